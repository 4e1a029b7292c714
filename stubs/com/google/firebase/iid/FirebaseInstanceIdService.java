// Stand-in for firebase-iid's FirebaseInstanceIdService (dropped from firebase-iid before the served 20.1.5).
// A plain service whose onTokenRefresh() subclasses override; nothing calls it on its own.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
