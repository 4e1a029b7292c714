/*
 * On each call, decides from the current grant, the system's rationale flag and a per-permission
 * flag in a private preferences file whether to report granted, show a rationale, report denied or
 * prompt. The flag is written just before the first prompt, so a later call with no rationale due
 * treats the user's silence as a permanent refusal.
 */
package com.torlanix.shopapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.runtime.permission.ActivityWrapper;

/**
 * Asks for one runtime permission: granted at once when held, a rationale first when the system
 * says one is due (its listener asks again), otherwise the system prompt, or denied when the user
 * turned the prompt off.
 */
public class PermissionHelper {

    /**
     * The prompt's answer reaches the host activity's onRequestPermissionsResult under this code;
     * no callback method is called for it here.
     */
    private static final int REQUEST_CODE = 0x5e;

    private final ActivityWrapper activityWrapper;

    public PermissionHelper(ActivityWrapper activityWrapper) {
        this.activityWrapper = activityWrapper;
    }

    public void requestPermission(final String permission, Activity activity, final PermissionCallback callback) {
        // A null activity falls back to the wrapper's activity.
        final Activity host = activity != null ? activity : activityWrapper.getActivity();
        if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
            callback.showRationale(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry from the rationale sends the prompt without touching the
                    // preferences flag.
                    ActivityCompat.requestPermissions(host, new String[]{permission}, REQUEST_CODE);
                }
            });
        } else if (host.getSharedPreferences("com.torlanix.permission", Activity.MODE_PRIVATE).getBoolean(permission, false)) {
            // Asked before and no rationale is due: the user chose "don't ask again".
            callback.onPermissionDenied();
        } else {
            host.getSharedPreferences("com.torlanix.permission", Activity.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
            ActivityCompat.requestPermissions(host, new String[]{permission}, REQUEST_CODE);
        }
    }

    public interface PermissionCallback {

        void showRationale(View.OnClickListener listener);

        void onPermissionGranted();

        void onPermissionDenied();
    }
}
