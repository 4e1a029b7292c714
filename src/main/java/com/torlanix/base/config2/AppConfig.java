/*
 * Contract for an on/off configuration initialized with a Context; setEnabled returns an
 * AppConfig.
 */
package com.torlanix.base.config2;

import android.content.Context;

public interface AppConfig {

    AppConfig setEnabled(boolean enabled);

    void init(Context context);

    boolean isEnabled();
}
