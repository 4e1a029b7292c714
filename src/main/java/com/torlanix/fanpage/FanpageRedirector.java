/*
 * Resolves a link to where it redirects on a new thread, then posts the chosen URL as a
 * FanPageRedirectEvent. It sends one request with the app's cookies and redirects turned off, and
 * it takes the Location header. The original URL is kept instead in any of these cases: the
 * request throws, the header does not parse as a URL, the header is a market details link, or the
 * original contains both the app's web domain and its official URL.
 */
package com.torlanix.fanpage;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.helper.CookieHelper;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FanpageRedirector {

    public final void redirect(final String url) {

        Thread thread = new Thread(new Runnable() {

            @Override
            public final void run() {

                String redirectUrl = url;
                try {

                    URL c = new URL(redirectUrl);
                    HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(c.openConnection());
                    final String cookie = CookieHelper.buildCookieString(TorlaNixApp.application);
                    conn.setRequestProperty("Cookie", cookie);
                    // Redirects are turned off because otherwise the connection would follow them
                    // and Location would not hold the first hop. getHeaderField then sends the
                    // request.
                    conn.setInstanceFollowRedirects(false);

                    String baseUrl = conn.getHeaderField("Location");
                    redirectUrl = baseUrl;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isValidUrl(redirectUrl)) {
                    redirectUrl = url;
                }

                if (redirectUrl.toLowerCase().startsWith("market://details?id=")) {
                    redirectUrl = url;
                }

                if (url != null) {
                    if (url.contains(AppConfig.getInstance()
                            .getWebDomain())) {
                        if (url.contains(AppConfig.getInstance()
                                .getOfficialUrl())) {
                            redirectUrl = url;
                        }
                    }
                }

                // The event is posted from the worker thread, so subscribers receive it on that
                // thread unless their EventBus handler asks for the main thread.
                EventBus.getDefault().post(new FanPageRedirectEvent(redirectUrl));
            }

        });

        thread.start();

    }

    /**
     * Checks only that java.net.URL can parse the string; on MalformedURLException it logs and
     * returns false.
     */
    static boolean isValidUrl(String urlStr) {
        try {
            new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
