/*
 * Adds a User-Agent header, built by UserAgentProvider from the application, to every request.
 * TorlaNixApp.init adds it first in the interceptor chain.
 */
package com.torlanix;

import com.torlanix.helper.UserAgentProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class UserAgentInterceptor implements Interceptor {
    final TorlaNixApp app;

    UserAgentInterceptor(TorlaNixApp app) { this.app = app; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request r = chain.request();
        // Rebuilt for each request rather than cached.
        String userAgent = UserAgentProvider.buildUserAgent(TorlaNixApp.application);

        r = r.newBuilder().addHeader("User-Agent", userAgent).build();

        return chain.proceed(r);
    }
}
