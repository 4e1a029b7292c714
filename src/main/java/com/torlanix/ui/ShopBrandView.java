/*
 * Shows a brand bar with two link buttons whose URLs come from AppConfig, with its height held at
 * a fixed ratio to its width. Both buttons route the same way. An empty URL does nothing, and a
 * LinkHandler must be found for the activity given through setNavigatorActivity. In the PX region,
 * a link to the member relay page needs login, and the link is saved through BrandO2OTargetStore
 * first when the user is logged out. Other links go to an app config the handler matches, to
 * UrlLauncher for referral and messaging links, or else to the external URL opener.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.StoreType;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.ui.ShopBrandO2OView.MemberStatus;
import com.torlanix.web.UrlLauncher;

public class ShopBrandView extends ConstraintLayout {
    private FragmentActivity activity;
    /**
     * Public store where a logged-out tap on a relay link saves its target; ShopBrandO2OViewPx
     * reads this kind of store in onBrandClick to resume the target after login.
     */
    public BrandO2OTargetStore linkStore;

    public ShopBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.shopbrandlayout, this);
        v.setBackgroundColor(CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), AppResources.ColorResources.default_main_theme_color));
        linkStore = new BrandO2OTargetStore(getContext());

        Button buttonWhatsapp = (Button) v.findViewById(AppResources.IdResources.brand_link_btn1);
        buttonWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from getLineStoreUrl, whatever the button's variable name.
                String link = AppConfig.getInstance().getLineStoreUrl();
                if (!link.isEmpty()) {
                    // Depends on the activity set through setNavigatorActivity; when no handler
                    // comes back, the tap does nothing.
                    LinkHandler linkHandler = LinkRouter.getLinkHandler(getActivity());
                    if (linkHandler != null) {
                        StringBuilder builder = new StringBuilder("V2/VIPMember/CustomLinkRelay?shopId=");
                        AppConfig.getInstance();
                        // Builds the relay path with the number appended after shopId= and
                        // lower-cases it, so the contains check below ignores case on both sides.
                        String vipOuterCustomPagePx = builder.append(1327).toString().toLowerCase();
                        // Only in the PX region does a relay link skip the handler; elsewhere it
                        // falls through to the routing below.
                        if (isPxMode() && link.toLowerCase().contains(vipOuterCustomPagePx)) {
                            if (getMemberStatus() == MemberStatus.NotLogin) {
                                // goto login

                                linkStore.savePendingTarget("target.url", MemberStatus.NotLogin, link);
                                // The link was saved just above as a "target.url" target with
                                // NotLogin status, so it can be opened after login.
                                SchemeNavigator.openLogin(getContext(), null, null);
                            } else {
                                openLink(link);
                            }
                            // Returns so that a relay link is never also passed to the handler
                            // routing.
                            return;
                        }

                        // A link the handler recognises as an app screen is opened by initialising
                        // that config with the activity.
                        com.torlanix.base.config2.AppConfig appConfig = linkHandler.findAppConfig(link);
                        if (appConfig != null) {
                            appConfig.init(ShopBrandView.this.getActivity());
                        } else {
                            // Referral links and links containing the wasap or m.me hosts go
                            // through UrlLauncher; any other link opens as an external URL.
                            if (NotifyMessageParser.isRefUrl(link, false) || link.contains("http://wasap") || link.contains("https://wasap") || link.contains("http://m.me") || link.contains("https://m.me")) {
                                UrlLauncher.launch(ShopBrandView.this.getActivity(), link);
                            } else {
                                ExternalLinks.openExternalUrl(ShopBrandView.this.getActivity(), link, false);
                            }
                        }
                    }
                }
            }
        });
        // Same routing as the first button, but the URL comes from getFacebookPageUrl.
        Button buttonFacebook = (Button) v.findViewById(AppResources.IdResources.brand_link_btn2);
        buttonFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = AppConfig.getInstance().getFacebookPageUrl();
                if (!link.isEmpty()) {
                    LinkHandler linkHandler = LinkRouter.getLinkHandler(getActivity());
                    if (linkHandler != null) {
                        StringBuilder builder = new StringBuilder("V2/VIPMember/CustomLinkRelay?shopId=");
                        AppConfig.getInstance();
                        String vipOuterCustomPagePx = builder.append(1327).toString().toLowerCase();
                        if (isPxMode() && link.toLowerCase().contains(vipOuterCustomPagePx)) {
                            if (getMemberStatus() == MemberStatus.NotLogin) {
                                // goto login

                                linkStore.savePendingTarget("target.url", MemberStatus.NotLogin, link);
                                SchemeNavigator.openLogin(getContext(), null, null);
                            } else {
                                openLink(link);
                            }
                            return;
                        }

                        com.torlanix.base.config2.AppConfig appConfig = linkHandler.findAppConfig(link);
                        if (appConfig != null) {
                            appConfig.init(ShopBrandView.this.getActivity());
                        } else {
                            if (NotifyMessageParser.isRefUrl(link, false) || link.contains("http://wasap") || link.contains("https://wasap") || link.contains("http://m.me") || link.contains("https://m.me")) {
                                UrlLauncher.launch(ShopBrandView.this.getActivity(), link);
                            } else {
                                ExternalLinks.openExternalUrl(ShopBrandView.this.getActivity(), link, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Must be called before any tap, so the link handler and launchers get an activity.
     */
    public void setNavigatorActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width at about 4.74 to 1: 1280 px wide gives 270 px, and 1080 px gives
        // 228 after rounding. The height is forced with EXACTLY, so the parent's height spec is
        // ignored.
        int height = Math.round(width / 4.7407407f);
        int widthAccordingToHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthAccordingToHeight);
    }

    /**
     * Compares the configured region string with StoreType.PX.
     */
    public static boolean isPxMode() {
        return StoreType.fromString(AppConfig.getInstance().region) == StoreType.PX;
    }

    /**
     * Same rule as ShopBrandO2OViewPx: logged in maps to LocationVip, otherwise NotLogin.
     */
    public MemberStatus getMemberStatus() {
        return TorlaNixApp.getUserSession().isLoggedIn() ? MemberStatus.LocationVip : MemberStatus.NotLogin;
    }

    public void openLink(String url) {
        ExternalLinks.openInBrowser(getContext(), url);
    }
}
