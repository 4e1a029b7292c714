/*
 * Feeds a RecyclerView of CMS page modules: each CmsItem's view type picks a layout and holder,
 * and the holders receive this adapter's click listeners. Those listeners log an analytics event
 * and then navigate: products open a sale page, while banners, blog cards and text links decode a
 * URL and either route it in the app, open it externally, or launch a payment app when its
 * schemeRedirect parameter matches a fixed key. Routing casts the shared context to Activity, and
 * the UrlLauncher path to FragmentActivity. Items are only appended or cleared as a whole, each
 * time followed by a full notifyDataSetChanged.
 */
package com.torlanix.cms;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.utils.PackageUtils;
import com.torlanix.base.views.dialog.AlertDialogHelper;
import com.torlanix.cms.product.BlogBCell;
import com.torlanix.cms.product.BlogItem;
import com.torlanix.cms.product.CmsItem;
import com.torlanix.cms.product.CmsProductCell;
import com.torlanix.cms.viewholder.BannerViewHolder;
import com.torlanix.cms.viewholder.BlogViewHolder;
import com.torlanix.cms.viewholder.CarouselViewHolder;
import com.torlanix.cms.viewholder.HeaderCarouselViewHolder;
import com.torlanix.cms.viewholder.CmsViewHolder;
import com.torlanix.cms.viewholder.CountdownViewHolder;
import com.torlanix.cms.viewholder.CustomSettingViewHolder;
import com.torlanix.cms.viewholder.QuadBannerViewHolder;
import com.torlanix.cms.viewholder.SingleBannerViewHolder;
import com.torlanix.cms.viewholder.TextViewHolder;
import com.torlanix.cms.viewholder.TitleViewHolder;
import com.torlanix.cms.viewholder.TripleBannerViewHolder;
import com.torlanix.cms.views.CmsProductView;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.web.UrlLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CmsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Defaults to MainPage but the constructor always overwrites it; it is handed to every product
     * view.
     */
    private CmsPageType pageType = CmsPageType.MainPage;

    /**
     * Indexed by adapter position in getItemViewType and onBindViewHolder, so its order is the
     * display order.
     */
    List<CmsItem> items = new ArrayList<CmsItem>();

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from CmsItem.getViewType; types 2, 3 and 4 inflate the same columns
        // layout and differ only in the holder that fills it, and types 0 and 5 likewise share the
        // carousel layout.
        CmsViewHolder vh = null;

        View itemView;
        switch (viewType) {
            case 6: {
                // Product modules build their view in code with this adapter's context and page
                // type instead of inflating one from the parent.
                CmsProductView productView = new CmsProductView(this.context, this.pageType);
                vh = new CustomSettingViewHolder(productView, productClickListener, itemViewListener);
                break;
            }
            case 7: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_title, parent, false);
                vh = new TitleViewHolder(itemView);
                break;
            }
            case 0: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_carousel, parent, false);
                vh = new HeaderCarouselViewHolder(itemView, bannerClickListener);
                break;
            }
            case 1: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_carousel_with_two_img, parent, false);
                vh = new BannerViewHolder(itemView, bannerClickListener);
                break;
            }
            case 2: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_columns, parent, false);
                vh = new SingleBannerViewHolder(itemView, bannerClickListener);
                break;
            }
            case 3: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_columns, parent, false);
                vh = new TripleBannerViewHolder(itemView, bannerClickListener);
                break;
            }
            case 4: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_columns, parent, false);
                vh = new QuadBannerViewHolder(itemView, bannerClickListener);
                break;
            }
            case 5: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_item_view_carousel, parent, false);
                vh = new CarouselViewHolder(itemView, bannerClickListener);
                break;
            }
            case 8: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_blog_view, parent, false);
                vh = new BlogViewHolder(itemView, blogClickListener, urlClickListener);
                break;
            }
            case 9: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_blog_text_view, parent, false);
                vh = new TextViewHolder(itemView, blogTextClickListener);
                break;
            }
            case 10: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout2.cms_countdown_timer_view, parent, false);
                vh = new CountdownViewHolder(itemView);
                break;
            }
            default:
                break;
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((CmsViewHolder) holder).bind(this.items.get(position));
    }

    /**
     * Countdown holders are updated with the wall-clock time each time they reattach, so a row
     * scrolled back into view reflects the current time rather than the time of its last update.
     */
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        CmsViewHolder cmsViewHolder = (CmsViewHolder) holder;
        super.onViewAttachedToWindow(cmsViewHolder);
        if (cmsViewHolder instanceof CountdownViewHolder) {
            ((CountdownViewHolder) cmsViewHolder).updateTime(System.currentTimeMillis(), true);
        }
    }

    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((CmsViewHolder) holder);
    }

    public CmsAdapter(Context context, CmsPageType type) {
        this.context = context;
        this.pageType = type;
    }

    /**
     * Both mutators call notifyDataSetChanged, so every visible row rebinds; addItems appends
     * after the existing items rather than replacing them.
     */
    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void addItems(List<CmsItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /*product*/
    private CmsAdapter.ProductClickListener productClickListener = new CmsAdapter.ProductClickListener() {
        @Override
        public final void onProductClick(CmsProductCell cell) {
            // The analytics name joins module key and module title through the fa_title format; a
            // null title becomes an empty string.
            String item_name = String.format(context.getString(AppResources.StringIds.fa_title),
                                        cell.product.getModuleKey(),
                                        Objects.toString(cell.getCmsTitle().getTitle(), ""));
            // cell.index is zero-based, so the first product is reported as position 1.
            AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home),
                    context.getString(AppResources.StringIds.fa_cms_product_module),
                    cell.index + 1, item_name);

            // Hidden sale pages are opened by code and all others by id; if the needed field is
            // null the tap only logs analytics.
            if (SalePageKindDef.Hidden.name().equals(cell.product.getStatusDef())) {
                if (cell.product.getSalePageCode() != null) {
                    ExternalLinks.forSalePageCode(cell.product.getSalePageCode())
                            .init(context);
                }
            } else {
                if (cell.product.getSalePageId() != null) {
                    ExternalLinks.forSalePageId(cell.product.getSalePageId())
                            .init(context);
                }
            }
        }
    };

    public interface ProductClickListener {
        void onProductClick(CmsProductCell cell);
    }

    /*banner*/
    private BannerClickListener bannerClickListener = new BannerClickListener() {
        @Override
        public final void onBannerClick(final CmsBannerMaterial material) {
            // A null material exits before any analytics is sent.
            if (material == null) {
                return;
            }

            AnalyticsTracker.trackTriple(material.getGaCategory(context), material.getGaAction(context), material.getGaLabel(context));
            // Brand001 and Brand002 banners are logged as brand spotlight events; every other
            // material logs its own id and GA label.
            if ("Brand001".equals(material.getMaterialId())
                    || "Brand002".equals(material.getMaterialId())) {
                // Example: Brand002 with no carousel string logs the brand002 static label,
                // Brand002 with one logs the carousel label, and Brand001 logs "Brand001" itself.
                String gaMaterialId =
                        "Brand002".equals(material.getMaterialId())
                                ? material.getStrCarousel() == null
                                ? context.getString(
                                AppResources.StringIds.fa_cms_brand002_static)
                                : context.getString(
                                AppResources.StringIds.fa_cms_brand002_carousel)
                                : material.getMaterialId();
                AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home),
                        gaMaterialId,
                        material.getItemIndex() + 1,
                        context.getString(AppResources.StringIds.fa_cms_brand_spotlight));
            } else {
                AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home), material.getMaterialId(),
                        material.getItemIndex() + 1,
                        material.getGaLabel(context));
            }

            // A banner with no target URL is still logged, but the tap opens nothing.
            if (material.getNaviTargetUrl() == null || material.getNaviTargetUrl().isEmpty()) {
                return;
            }

            String decodeUrl;
            try {
                // Java guarantees UTF-8 support, so the catch exists only for the checked
                // exception and falls back to the raw URL; decoding turns escapes such as %2F back
                // into characters before parsing.
                decodeUrl = URLDecoder.decode(material.getNaviTargetUrl(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decodeUrl = material.getNaviTargetUrl();
            }
            if (decodeUrl == null || decodeUrl.isEmpty()) {
                return;
            }

            Uri uri = Uri.parse(decodeUrl);
            // URLs whose schemeRedirect query parameter is absent or differs from the fixed key go
            // through in-app routing; only an exact match takes the payment app path below.
            if (!CmsAdapter.O2O_APP_SCHEME_REDIRECT_KEY.equals(uri.getQueryParameter("schemeRedirect"))) {
                // The cast requires the context to be an Activity; with no link handler the tap
                // does nothing.
                LinkHandler linkHandler = LinkRouter.getLinkHandler((Activity) context);
                if (linkHandler == null) {
                    return;
                }

                // A matching in-app route is tried first, then URLs NotifyMessageParser accepts
                // open through UrlLauncher, and anything left opens externally.
                com.torlanix.base.config2.AppConfig routeTarget = linkHandler.findRoute(decodeUrl);
                if (routeTarget != null) {
                    routeTarget.init(context);
                    return;
                }

                if (NotifyMessageParser.isRefUrl(decodeUrl, false)) {
                    UrlLauncher.launch((FragmentActivity) context, decodeUrl);
                    return;
                }

                ExternalLinks.openExternal(context, decodeUrl, false);
                return;
            }

            // Package name and minimum version come from AppConfig; if the installed package is
            // below that version, a dialog offers the store page instead of a launch.
            String packageName = AppConfig.getInstance().getPackageName(AppConfig.getPxPayConfig());
            int minVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getPxPayConfig());
            if (!PackageUtils.isPackageVersionAtLeast(context, packageName, minVersion)) {
                final Intent intent = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + packageName));

                // The first listener starts the store intent and the second ignores the click, so
                // the dialog can be dismissed with no action.
                AlertDialogHelper.showDialog(context, null,
                        String.format(context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_message),
                                AppConfig.getInstance().getPxPayDisplayName()),
                        (dialog, which) -> CmsAdapter.this.startIntent(intent, dialog, which),
                        context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_download),
                        (dialog, which) -> ignoreDialogButton(dialog, which)
                ).show();
            } else {
                // The app is launched by explicit component with ACTION_VIEW and no data, so the
                // decoded URL is not passed on.
                ComponentName componentName = new ComponentName(packageName, AppConfig.getInstance().getPxPayComponentName());
                final Intent intent = new Intent()
                        .setComponent(componentName)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };

    /**
     * Passed to each product holder when it is created, so it must be assigned before product rows
     * are first built; holders already built keep the value they received.
     */
    OnItemViewListener<CmsProductCell> itemViewListener;

    public interface BannerClickListener {
        void onBannerClick(CmsBannerMaterial material);
    }

    /*webview*/
    private UrlClickListener urlClickListener = new UrlClickListener() {
        @Override
        public final void onUrlClick(String urlString) {
            // UrlParser produces the link to open; a null or empty result means nothing is opened.
            UrlParser urlParser = new UrlParser();
            String parsedURL = urlParser.parseUrl(urlString);
            if (TextUtils.isEmpty(parsedURL)) {
                return;
            }
            ExternalLinks.openLink((Activity) context, parsedURL);
        }
    };

    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    /*blog*/
    private BlogClickListener blogClickListener = new BlogClickListener() {
        @Override
        public final void onBlogClick(BlogItem blog) {
            // Unlike banners, a blog card with no link logs nothing and returns early.
            if (blog.article.getLinkUrl() == null) {
                return;
            }

            // Article indexes are zero-based, so the first article is reported as 1.
            int index = blog.article.getItemIndex() + 1;
            String title = String.format(context.getString(AppResources.StringIds.fa_title),
                                        blog.tag,
                                        null != blog.detail.getTitle() ? blog.detail.getTitle() : "");
            // Video articles and every other media type are logged under separate labels with the
            // same index and title.
            if (blog.article.getMediaType().equals("video")) {
                AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home),
                        context.getString(AppResources.StringIds.fa_cms_blog001_video),
                        index, title);
            } else {
                AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home),
                        context.getString(AppResources.StringIds.fa_cms_blog001_image),
                        index, title);
            }

            // From here the flow matches the banner listener: decode, route in the app unless
            // schemeRedirect matches the key, otherwise check and launch the payment app.
            String decodeUrl;
            try {
                decodeUrl = URLDecoder.decode(blog.article.getLinkUrl(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decodeUrl = blog.article.getLinkUrl();
            }
            if (decodeUrl == null || decodeUrl.isEmpty()) {
                return;
            }

            Uri uri = Uri.parse(decodeUrl);
            if (!CmsAdapter.O2O_APP_SCHEME_REDIRECT_KEY.equals(uri.getQueryParameter("schemeRedirect"))) {
                LinkHandler linkHandler = LinkRouter.getLinkHandler((Activity) context);
                if (linkHandler == null) {
                    return;
                }

                com.torlanix.base.config2.AppConfig routeTarget = linkHandler.findRoute(decodeUrl);
                if (routeTarget != null) {
                    routeTarget.init(context);
                    return;
                }

                if (NotifyMessageParser.isRefUrl(decodeUrl, false)) {
                    UrlLauncher.launch((FragmentActivity) context, decodeUrl);
                    return;
                }

                ExternalLinks.openExternal(context, decodeUrl, false);
                return;
            }

            String packageName = AppConfig.getInstance().getPackageName(AppConfig.getPxPayConfig());
            int minVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getPxPayConfig());
            if (!PackageUtils.isPackageVersionAtLeast(context, packageName, minVersion)) {
                final Intent intent = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + packageName));

                AlertDialogHelper.showDialog(context, null,
                        String.format(context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_message),
                                AppConfig.getInstance().getPxPayDisplayName()),
                        (dialog, which) -> CmsAdapter.this.startIntent(intent, dialog, which),
                        context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_download),
                        (dialog, which) -> ignoreDialogButton(dialog, which)
                ).show();
            } else {
                ComponentName componentName = new ComponentName(packageName, AppConfig.getInstance().getPxPayComponentName());
                final Intent intent = new Intent()
                        .setComponent(componentName)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };

    public interface BlogClickListener {
        void onBlogClick(BlogItem blog);
    }

    /*textLink*/
    private BlogTextClickListener blogTextClickListener = new BlogTextClickListener() {
        @Override
        public final void onTextClick(String decodeUrl, BlogBCell blogBCell) {
            // The analytics name uses the blog tag and detail title, with a null title replaced by
            // an empty string.
            String item_name =
                    String.format(context.getString(AppResources.StringIds.fa_title),
                        blogBCell.tag,
                        Objects.toString(blogBCell.detail.getTitle(), ""));
            // Text links pass null as the position because they carry no index.
            AnalyticsTracker.trackResultWay(context.getString(AppResources.StringIds.fa_home),
                    context.getString(AppResources.StringIds.fa_cms_blog002), null, item_name);
            // Starts as the raw URL so it is kept if decoding throws; the rest mirrors the banner
            // flow.
            String convertedUrl = decodeUrl;

            try {
                convertedUrl = URLDecoder.decode(decodeUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the undecoded url
            }
            if (convertedUrl == null || convertedUrl.isEmpty()) {
                return;
            }

            Uri uri = Uri.parse(convertedUrl);
            if (!CmsAdapter.O2O_APP_SCHEME_REDIRECT_KEY.equals(uri.getQueryParameter("schemeRedirect"))) {
                LinkHandler linkHandler = LinkRouter.getLinkHandler((Activity) context);
                if (linkHandler == null) {
                    return;
                }

                com.torlanix.base.config2.AppConfig routeTarget = linkHandler.findRoute(convertedUrl);
                if (routeTarget != null) {
                    routeTarget.init(context);
                    return;
                }

                if (NotifyMessageParser.isRefUrl(convertedUrl, false)) {
                    UrlLauncher.launch((FragmentActivity) context, convertedUrl);
                    return;
                }

                ExternalLinks.openExternal(context, convertedUrl, false);
                return;
            }

            String packageName = AppConfig.getInstance().getPackageName(AppConfig.getPxPayConfig());
            int minVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getPxPayConfig());
            if (!PackageUtils.isPackageVersionAtLeast(context, packageName, minVersion)) {
                final Intent intent = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + packageName));

                AlertDialogHelper.showDialog(context, null,
                        String.format(context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_message),
                                AppConfig.getInstance().getPxPayDisplayName()),
                        (dialog, which) -> CmsAdapter.this.startIntent(intent, dialog, which),
                        context.getString(AppResources.StringIds.shop_brand_o2o_app_not_install_download),
                        (dialog, which) -> ignoreDialogButton(dialog, which)
                ).show();
            } else {
                ComponentName componentName = new ComponentName(packageName, AppConfig.getInstance().getPxPayComponentName());
                final Intent intent = new Intent()
                        .setComponent(componentName)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };

    public interface BlogTextClickListener {
        void onTextClick(String url, BlogBCell blogBCell);
    }

    /**
     * dialog and which are unused; the parameters only match the dialog listener lambda.
     */
    private void startIntent(final Intent intent, DialogInterface dialog, int which) {
        context.startActivity(intent);
    }

    private static void ignoreDialogButton(DialogInterface dialog, int which) {

        // ignore the button click event
        return;
    }

    /**
     * Compared with the schemeRedirect query parameter of decoded banner, blog and text link URLs.
     */
    private static final String O2O_APP_SCHEME_REDIRECT_KEY = "com-pxmart-pxpay";
}
