/*
 * Adds an Accept-Language header to every request through the HTTP client, using the language tag
 * of the locale that LocaleUtils reports for the application's resources.
 */
package com.torlanix;

import com.torlanix.base.utils.LocaleUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AcceptLanguageInterceptor implements Interceptor {
    final TorlaNixApp app;

    AcceptLanguageInterceptor(TorlaNixApp app) { this.app = app; }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request r = chain.request();
        // The tag is read again for each request, so a locale change applies from the next call
        // on.
        String lang = LocaleUtils.getLocale(TorlaNixApp.application.getResources()).toLanguageTag();

        r = r.newBuilder().addHeader("Accept-Language", lang).build();

        return chain.proceed(r);
    }
}
