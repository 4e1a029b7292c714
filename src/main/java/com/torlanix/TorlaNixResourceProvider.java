package com.torlanix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torlanix.base.resources.ResourceProvider;
import com.torlanix.data.DataManager;

/**
 * Exposes the app's resources, context and DataManager through the static fields on TorlaNixApp. It
 * works only after the TorlaNixApp constructor has run.
 */
final class TorlaNixResourceProvider implements ResourceProvider {
    final TorlaNixApp app;

    TorlaNixResourceProvider(TorlaNixApp app) { this.app = app; }

    @Override
    public Resources getResources() {
        return TorlaNixApp.application.getResources();
    }

    @Override
    public Drawable getIcon() {
        return TorlaNixApp.application.getResources().getDrawable(AppResources.drawable.logo_nav);
    }

    @Override
    public Context getContext() {
        return TorlaNixApp.application;
    }

    @Override
    public DataManager getSettings() {
        return TorlaNixApp.instance.dataManager;
    }

    @Override
    public String getAppName() {
        // Fixed name, not read from string resources.
        return "TorlaNix";
    }
}
