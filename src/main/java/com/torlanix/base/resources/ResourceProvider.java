/*
 * Contract exposing the app name, a Context, Resources, a DataManager of settings and an icon
 * drawable, as served through ResourceProxy.
 */
package com.torlanix.base.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torlanix.data.DataManager;

public interface ResourceProvider {

    String getAppName();

    Context getContext();

    Resources getResources();

    DataManager getSettings();

    Drawable getIcon();
}
