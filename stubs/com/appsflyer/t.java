// Stand-in for com.appsflyer.t, AppsFlyer SDK's minified record of SDK calls (the name exists in no release
// on Maven Central). Nothing is recorded or sent.
package com.appsflyer;

public class t {

    private static final t instance = new t();

    public static t a() {
        return instance;
    }

    public void a(String method, String... args) {
    }
}
