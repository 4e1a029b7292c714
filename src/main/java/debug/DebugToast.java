/*
 * Holds one eagerly made instance. Each show call checks the debug switch anew, so turning the
 * switch on or off applies from the next call.
 */
package debug;

import android.content.Context;
import android.widget.Toast;

import com.torlanix.base.config.AppConfig;

/**
 * A toast for developers: shown only while the app's debug switch is on.
 */
public final class DebugToast {
    private static final DebugToast instance = new DebugToast();

    public static DebugToast getInstance() {
        return instance;
    }

    public void show(Context context, String message) {
        if (AppConfig.isDebugEnabled()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
