/*
 * Like ModuleDelegate without the session: init takes the Application, and getEntryClassName names
 * the entry fragment as a string.
 */
package com.torlanix.base.app.module;

import android.app.Application;

/**
 * A feature module the application starts: it is initialised with the application and names the
 * fragment its entry opens.
 */
public interface ModuleEntry {
    void init(Application application);

    String getEntryClassName();
}
