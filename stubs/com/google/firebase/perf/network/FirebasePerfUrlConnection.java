// Stand-in for firebase-perf's FirebasePerfUrlConnection (Google's Maven only, not served on Maven Central).
// Performance monitoring is not rebuilt: the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
