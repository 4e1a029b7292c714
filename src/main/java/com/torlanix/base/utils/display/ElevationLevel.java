/*
 * Maps named elevation levels to dimension resources and applies them to an action bar or a view,
 * where DontChange or null leaves the elevation alone.
 */
package com.torlanix.base.utils.display;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.base.res.values.R;

public enum ElevationLevel {
    /**
     * Default, not change the elevation of the view
     */
    DontChange(R.dimen.elevation_level_dont_change),
    LevelZero(R.dimen.elevation_level_0),
    LevelOne(R.dimen.elevation_level_1);


    @DimenRes
    private int dimenResId;

    ElevationLevel(@DimenRes int dimenResId) {
        this.dimenResId = dimenResId;
    }

    /**
     * getDimension returns the unrounded pixel value, so fractional elevations are kept.
     */
    private float getElevationPx(@NonNull Context context) {
        return context.getResources().getDimension(this.dimenResId);
    }

    /**
     * Checks run in the order activity, action bar, level, and the method returns silently on any
     * miss; a failure while setting the elevation is printed and swallowed.
     */
    public static void setActionBarElevation(AppCompatActivity activity, ElevationLevel elevationLevel) {
        if (activity == null) {
            return;
        }
        if (activity.getSupportActionBar() == null) {
            return;
        }
        if (elevationLevel == null || elevationLevel == DontChange) {
            return;
        }

        ActionBar actionBar = activity.getSupportActionBar();
        try {
            actionBar.setElevation(elevationLevel.getElevationPx(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the action bar variant, exceptions here reach the caller.
     */
    public static void setViewElevation(View view, ElevationLevel elevationLevel) {
        if (elevationLevel == null || elevationLevel == DontChange) {
            return;
        }
        if (view == null) {
            return;
        }

        ViewCompat.setElevation(view, elevationLevel.getElevationPx(view.getContext()));
    }
}
