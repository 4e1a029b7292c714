/*
 * Appends each line from OkHttp's logging interceptor, with a newline added, to the shared
 * HttpLogBuffer.
 */
package com.torlanix;

import com.torlanix.retrofit.HttpLogBuffer;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {
    final TorlaNixApp app;

    HttpLogger(TorlaNixApp app) { this.app = app; }

    @Override
    public final void log(String s) {
        HttpLogBuffer.getInstance().append(s + "\n");
    }
}
