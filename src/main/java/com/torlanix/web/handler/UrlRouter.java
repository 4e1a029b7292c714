/*
 * Picks the WebViewHandler for a URL opened from a WebView, or returns null when no case applies.
 * resolve tests cases in a fixed order: scheme-based ones first, then app error URLs, then ref
 * links built from the configured web and app-service hosts, then dynamic-link fallbacks. After
 * those come well-known schemes and prefixes, and finally cases driven by the public fields. The
 * caller sets those fields before calling resolve.
 */
package com.torlanix.web.handler;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.helper.UrlChecker;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.web.WebViewFragment.LoginPageDetector;
import com.torlanix.web.WebViewFragment.ShareUrlParser;
import com.torlanix.web.WebViewHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 網頁鏈接至各類服務等的路由工具
 */
public final class UrlRouter {

    /**
     * When true, URLs with a matching AppConfig become AppLinkHandler and other ref URLs become
     * InternalWebHandler; when false, both checks are skipped.
     */
    public boolean appLinkEnabled;

    /**
     * Only its forgetPwdMatched flag is read; a null value skips the content-frame case.
     */
    public LoginPageDetector routeConfig;

    /**
     * Handed to ShareToLineHandler when its matched flag is set; a null value skips the share
     * case.
     */
    public ShareUrlParser shareInfo;

    /**
     * A blank value disables the login check; otherwise URLs containing it open in a web fragment
     * while no user is logged in.
     */
    public String matchKeyword;

    public static WebViewHandler createDefaultHandler() {
        return new DefaultUrlHandler();
    }

    /**
     * 依網址選擇對應的處理器，無對應時回傳 null
     */
    public WebViewHandler resolve(final FragmentActivity activity, String url) {
        // May be null; only the dynamic-link and app-link branches read it, and each guards
        // against null.
        LinkHandler linkHandler = LinkRouter.getLinkHandler(activity);
        Uri uri = Uri.parse(url);

        // Order matters: the intent: checks must come before the general cases, or a dynamic link
        // or a package intent would be matched by later rules.
        if ("analytics".equals(uri.getScheme())) {
            return new NoOpHandler();
        } else if ("intent".equals(uri.getScheme()) && url.contains("package=jp.naver.line.android")) {
            return new LineIntentHandler(uri);
        } else if (url.contains("intent://") && !url.contains("action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK")) {
            return new IntentPackageHandler();
        } else {
            String urlQuery = uri.getQuery() == null ? "" : uri.getQuery();
            // Only app URLs with errMsg= in their query get the error dialog; an errMsg in a
            // fragment, or on a non-app host, falls through.
            if (UrlChecker.isAppUrl(url) && urlQuery.indexOf("errMsg=") >= 0) {
                return new ErrorMessageHandler();
            } else {
                AppConfig.init();
                String webDomain1 = AppConfig.getWebDomain();
                AppConfig.init();
                // Each pattern accepts either host, with the domain strings inserted into the
                // regex as they are, so any dots in them match any character. Group 1 is the host
                // alternation, and in the shophome patterns group 2 is the number after /ref/.
                String newLinkPrefix1 = "http://(" + webDomain1 + "|" + AppConfig.getAppServiceHost() + ")/ref/\\d+/mallhome/{0,1}.*";

                AppConfig.init();
                String webDomain2 = AppConfig.getWebDomain();
                AppConfig.init();
                String newLinkPrefix2 = "http://(" + webDomain2 + "|" + AppConfig.getAppServiceHost() + ")/ref/(\\d+)/shophome/\\d+.*";

                AppConfig.init();
                String webDomain3 = AppConfig.getWebDomain();
                AppConfig.init();
                String newLinkPrefix3 = "https://(" + webDomain3 + "|" + AppConfig.getAppServiceHost() + ")/ref/\\d+/mallhome/{0,1}.*";

                AppConfig.init();
                String webDomain4 = AppConfig.getWebDomain();
                AppConfig.init();
                String newLinkPrefix4 = "https://(" + webDomain4 + "|" + AppConfig.getAppServiceHost() + ")/ref/(\\d+)/shophome/\\d+.*";
                // Mallhome links under /ref/<digits>/ open the shop app with id 0; the {0,1} makes
                // the slash after mallhome optional.
                if (matches(newLinkPrefix1, url) || matches(newLinkPrefix3, url)) {
                    return new AppByIdHandler(0);
                }
                if (matches(newLinkPrefix2, url) || matches(newLinkPrefix4, url)) {
                    //從網址取出 shopId
                    Pattern pattern = Pattern.compile(matches(newLinkPrefix2, url) ? newLinkPrefix2 : newLinkPrefix4);
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        // For /ref/12/shophome/3 this yields 12, not the trailing 3; a number
                        // beyond int range makes parseInt throw NumberFormatException.
                        int shopId = Integer.parseInt(matcher.group(2));
                        return new AppByIdHandler(shopId);
                    }
                }
                if (url.contains("action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK")) {
                    //先接 dynamic link url, 抽取網址
                    String[] s2 = url.split(";");
                    Map<String, String> paramMap = new HashMap<>();
                    for (String s : s2) {
                        String[] keyValue = s.split("=");

                        if (keyValue.length > 1) {
                            paramMap.put(keyValue[0], keyValue[1]);
                        }
                    }
                    // When S.browser_fallback_url is missing, resolve falls through to the scheme
                    // and prefix checks below.
                    if (paramMap.get("S.browser_fallback_url") != null) {
                        //取得&解碼欄位 S.browser_fallback_url
                        String dynamicLinkOpenUrl = paramMap.get("S.browser_fallback_url");

                        String decodeUrl = "";
                        String dynamicLinkOpenUrl2 = null;
                        try {
                            decodeUrl = URLDecoder.decode(dynamicLinkOpenUrl, "UTF-8");

                            //解碼後再抽取 S.browser_fallback_url?url=
                            Uri parseUrl = Uri.parse(decodeUrl);
                            // The decoded fallback may itself carry the real target in its url
                            // query parameter.
                            dynamicLinkOpenUrl2 = parseUrl.getQueryParameter("url");

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        //優先使用 url 參數，其次為解碼後的網址
                        if (dynamicLinkOpenUrl2 != null || !decodeUrl.isEmpty()) {
                            // Preference order: the url parameter of the decoded fallback, then
                            // the decoded fallback itself, then the raw value if decoding failed.
                            if (dynamicLinkOpenUrl2 != null) {
                                dynamicLinkOpenUrl = dynamicLinkOpenUrl2;
                            } else {
                                dynamicLinkOpenUrl = decodeUrl;
                            }
                        }

                        // A target that LinkHandler maps to an AppConfig opens through
                        // AppLinkHandler with the stored URL; anything else goes through
                        // FixedUrlHandler.
                        if (linkHandler != null && linkHandler.getAppConfig(dynamicLinkOpenUrl) != null) {
                            return new AppLinkHandler(dynamicLinkOpenUrl);
                        } else {
                            return new FixedUrlHandler(dynamicLinkOpenUrl);
                        }
                    }
                }

                // Simple scheme and prefix cases, checked in this order before any field-driven
                // case.
                if (url.startsWith("tel:")) {
                    return new DialerHandler();
                } else if (url.startsWith("http://line.naver.jp/ti/p/")) {
                    return new LineShareHandler();
                } else if (url.startsWith("mailto:")) {
                    return new MailtoHandler();
                } else if (url.matches("\\S+play.google.com\\S+|market://\\S+")) {
                    return new PlayStoreHandler();
                } else if (!StringUtils.isBlank(matchKeyword) && url.contains(matchKeyword) && !TorlaNixApp.getUserSession().isLoggedIn()) {
                    return new WebFragmentHandler();
                } else {
                    if (appLinkEnabled) {
                        com.torlanix.base.config2.AppConfig appConfig = null;
                        if (linkHandler != null) {
                            appConfig = linkHandler.getAppConfig(url);
                            if (appConfig != null) {
                                // Built with no URL, so it looks up the AppConfig again from the
                                // URL that handle receives.
                                return new AppLinkHandler();
                            }
                        }

                        // Reached only when no AppConfig matched, so a ref URL falls to
                        // InternalWebHandler.
                        if (appConfig == null && NotifyMessageParser.isRefUrl(url, false)) {
                            return new InternalWebHandler();
                        }
                    }
                    // App URLs mentioning CustomerServiceCenter get the fixed shopId appended by
                    // ShopIdUrlHandler; other app URLs continue below.
                    if (UrlChecker.isAppUrl(url)) {
                        if (url.contains("CustomerServiceCenter")) {
                            return new ShopIdUrlHandler();
                        }
                    }
                    // The content-frame case needs both the forgetPwdMatched flag and a fixed host
                    // prefix in the URL, and it is checked before the share case.
                    if (routeConfig != null && (routeConfig.forgetPwdMatched && url.indexOf("http://mall.example/") >= 0)) {
                        return new ContentFrameHandler();
                    } else if (shareInfo != null && shareInfo.matched) {
                        ShareToLineHandler handler = new ShareToLineHandler();
                        handler.shareInfo = shareInfo;
                        return handler;
                    } else {
                        AppConfig.init();
                        // Only the bare root of either host, with its trailing slash and nothing
                        // after it, counts as the home page; any longer path returns null.
                        String appServiceDomain = AppConfig.getAppServiceHost();

                        AppConfig.init();
                        String webDomain = AppConfig.getWebDomain();
                        //首頁網址改開主程式首頁
                        if (url.matches("(http|https)://(" + appServiceDomain + "|" + webDomain + ")/")) {
                            return new ShopHomeHandler();
                        } else {
                            // Null tells the caller that no handler claimed the URL.
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Compiles the regex on every call and requires the whole string to match, not just a prefix
     * of it.
     */
    private static boolean matches(String regex, String name) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(name).matches();
    }

}
