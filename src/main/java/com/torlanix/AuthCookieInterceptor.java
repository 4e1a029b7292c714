package com.torlanix;

import com.torlanix.base.repo.preferences.AuthPreferences;

import java.io.IOException;
import java.net.HttpCookie;

import okhttp3.Interceptor;
import okhttp3.Response;

// Stores the uAUTH cookie and the first "auth" cookie of a response, and refreshes the cached cookie header.
final class AuthCookieInterceptor implements Interceptor {
    final TorlaNixApp app;
    AuthCookieInterceptor(TorlaNixApp app) { this.app = app; }
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response res = chain.proceed(chain.request());

        if (!res.headers("Set-Cookie").isEmpty()) {
            // The member's uAUTH cookie, kept for CookieHelper (isLoggedIn, the cookie header); a
            // logout leaves it, as it leaves the WebView's.
            for (String cookieString : res.headers("Set-Cookie")) {
                if (cookieString.contains("uAUTH")) {
                    for (HttpCookie cookie : HttpCookie.parse(cookieString)) {
                        if (cookie.getName().equals("uAUTH")) {
                            AuthPreferences.getInstance(TorlaNixApp.application).preferences.edit().putString("com.torlanix.cookie.uauth", cookie.getValue()).commit();
                        }
                    }
                }
            }
            for (String cookieString : res.headers("Set-Cookie")) {
                // contains("auth") is only a cheap prefilter; the cookie name is matched exactly
                // below.
                if (cookieString.contains("auth")) {
                    for (HttpCookie cookie : HttpCookie.parse(cookieString)) {
                        if (cookie.getName().equals("auth")) {
                            AuthPreferences authPreferences = AuthPreferences.getInstance(TorlaNixApp.application);
                            // commit() writes synchronously, so the refresh below reads the new
                            // value.
                            authPreferences.preferences.edit().putString("com.torlanix.cookie.auth", cookie.getValue()).commit();
                            app.createCookieRefresher().refresh();
                            break;
                        }
                    }
                    // Stops after the first Set-Cookie header that mentions "auth", even if that
                    // header had no cookie named exactly "auth".
                    break;
                }
            }
        }

        return res;
    }

}
