/*
 * Holds one eagerly made instance. showDebugMessage writes the message to the log at debug level
 * under the tag DebugHelper and displays nothing.
 */
package debug;

import android.content.Context;
import android.util.Log;

/**
 * Development aid: writes what a screen is showing (a promotion's serial, for example) to the log.
 */
public final class DebugHelper {
    private static final DebugHelper instance = new DebugHelper();

    public static DebugHelper getInstance() {
        return instance;
    }

    public void showDebugMessage(Context context, String message) {
        Log.d("DebugHelper", message);
    }
}
