/*
 * One process-wide StringBuilder, reached through getInstance; append is synchronized on that
 * instance, so text from concurrent calls never interleaves within one append.
 */
package com.torlanix.retrofit;

/**
 * The HTTP log of this run, kept in memory as the logging interceptor writes it.
 */
public final class HttpLogBuffer {
    private static final HttpLogBuffer instance = new HttpLogBuffer();
    private final StringBuilder log = new StringBuilder();

    public static HttpLogBuffer getInstance() {
        return instance;
    }

    public synchronized void append(String text) {
        log.append(text);
    }
}
