// Stand-in for com.appsflyer.j, AppsFlyer SDK's minified logger (the name exists in no release on Maven
// Central). Messages are dropped.
package com.appsflyer;

public class j {

    public static void a(String message, boolean log) {
    }

    public static void c(String message, boolean log) {
    }
}
