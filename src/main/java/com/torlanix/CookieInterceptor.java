/*
 * Attaches the cached Cookie header from TorlaNixApp.cookie to each request. When the cache is
 * empty but CookieHelper can build a non-empty string, the cache is rebuilt first.
 */
package com.torlanix;

import com.torlanix.helper.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class CookieInterceptor implements Interceptor {
    final TorlaNixApp app;

    CookieInterceptor(TorlaNixApp app) { this.app = app; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request r = chain.request();

        // When both the cache and the built string are empty, the request goes out with no Cookie
        // header.
        if (!app.cookie.isEmpty() || !CookieHelper.buildCookieString(TorlaNixApp.application).isEmpty()) {
            if (app.cookie.isEmpty()) {
                app.createCookieRefresher().refresh();
            }
            r = r.newBuilder().addHeader("Cookie", app.cookie).build();
        }

        return chain.proceed(r);
    }

}
