// Stand-in for the runtime-permission library's ActivityWrapper (no served artifact): the Activity that
// PermissionHelper asks for permissions through.
package com.runtime.permission;

import android.app.Activity;

public class ActivityWrapper {

    private final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
