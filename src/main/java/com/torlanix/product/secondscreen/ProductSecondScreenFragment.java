/*
 * Builds the lower, scrollable part of a product page as a two-column RecyclerView. It stacks
 * full-width rows for an optional tab placeholder, YouTube video, HTML description, the sale page
 * ID, selling points and specs, then optionally a two-per-row grid of related sale pages.
 * Arguments travel through the Bundle made by newInstance and are read in onCreateView. The
 * hot-sale list and spec properties come from the host ProductPageActivity once it reports its
 * data loaded. setupContent then registers item types, fills the adapter in display order and
 * computes the row indexes shared by the nested scroll and tab listeners, which pin the tab, map
 * tab clicks to scroll targets and select tabs while scrolling.
 */
package com.torlanix.product.secondscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources.DimenResources;
import com.torlanix.AppResources.IdResources;
import com.torlanix.AppResources.Layout2;
import com.torlanix.AppResources.StringIds;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.product.AdapterItemDecoration;
import com.torlanix.product.OnProductEventListener;
import com.torlanix.product.OnStringSelectedListener;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.model.DottedTextModel;
import com.torlanix.product.model.PlainTextModel;
import com.torlanix.product.model.SimpleHeaderModel;
import com.torlanix.product.viewholder.DottedTextViewHolder;
import com.torlanix.product.viewholder.PlainTextViewHolder;
import com.torlanix.product.viewholder.SimpleHeaderViewHolder;
import com.torlanix.product.firstscreen.model.ProductBlankModel;
import com.torlanix.product.firstscreen.model.ProductSpaceModel;
import com.torlanix.product.firstscreen.viewholder.ProductBlankViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductSpaceViewHolder;
import com.torlanix.product.secondscreen.model.EmptyItem;
import com.torlanix.product.secondscreen.model.SalePageItem;
import com.torlanix.product.secondscreen.model.SpecItem;
import com.torlanix.product.secondscreen.model.TitleItem;
import com.torlanix.product.secondscreen.model.WebContentItem;
import com.torlanix.product.secondscreen.model.YoutubeItem;
import com.torlanix.product.secondscreen.viewholder.EmptyViewHolder;
import com.torlanix.product.secondscreen.viewholder.SalePageViewHolder;
import com.torlanix.product.secondscreen.viewholder.SpecViewHolder;
import com.torlanix.product.secondscreen.viewholder.TitleViewHolder;
import com.torlanix.product.secondscreen.viewholder.WebViewHolder;
import com.torlanix.product.secondscreen.viewholder.YoutubeViewHolder;
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView;
import com.torlanix.product.secondscreen.ui.ProductTabLayout;

import java.util.ArrayList;

/**
 * Must be hosted by ProductPageActivity, because loadContentIfReady and setupContent cast
 * getActivity() to that class to reach its loaded data.
 */
public class ProductSecondScreenFragment extends BaseFragment {

    /**
     * Every argument key is built from this prefix, so the keys are distinct dotted strings such
     * as "b.sale.page.id", and newInstance and onCreateView must use the same constants.
     */
    private static final String ARG_PREFIX = "b";
    private static final String ARG_SALE_PAGE_ID = ARG_PREFIX + ".sale.page.id";
    private static final String ARG_YOUTUBE_URL = ARG_PREFIX + ".youtube.url";
    private static final String ARG_SALE_INFO = ARG_PREFIX + ".sale.info";
    private static final String ARG_HTML_CONTENT = ARG_PREFIX + ".html.content";
    private static final String ARG_SHOP_CATEGORY_ID = ARG_PREFIX + ".shop.category.id";
    private static final String ARG_SHOP_CATEGORY_TEXT = ARG_PREFIX + ".shop.category.text";
    private static final String ARG_ENABLE_CATEGORY_TREE = ARG_PREFIX + ".enable.category.tree";
    private static final String ARG_ENABLE_TAB = ARG_PREFIX + ".enable.tab";
    private static final String ARG_ENABLE_HOT_SALE = ARG_PREFIX + ".enable.hot.sale";

    private RecyclerView recyclerView;
    private ProductTabLayout tabLayout;
    /**
     * Its height is set in onResume to the theme's action bar size, or 0 when that attribute does
     * not resolve.
     */
    public ProductSecondScreenGapView gapView;
    private ImageView gotoTopImageView;
    private ImageView zoomImageView;

    private ProductSecondScreenAdapter adapter;
    /**
     * Passed into every SalePageItem built for the related-products grid.
     */
    private int shopCategoryId;
    /**
     * Read from the stickytab_height dimension in setupContent and handed to the tab listeners, so
     * rows whose bottom lies within this many pixels of the top count as hidden behind the tab,
     * and tab clicks land just below it.
     */
    private int stickyTabHeight;

    private int salePageId;
    /**
     * Each entry becomes one dotted text row; a null or empty array drops the whole selling-point
     * section.
     */
    private String[] sellingPoints;
    @Nullable
    private String htmlContent = null;
    @Nullable
    private String youtubeUrl;
    /**
     * A list of inner lists taken from the host; setupContent flattens all inner lists into one
     * grid, so it must be non-null whenever hot sales are enabled.
     */
    private SalePageHotList hotSaleList;
    /**
     * These defaults apply only when the fragment has no arguments; otherwise onCreateView
     * overwrites both from the Bundle.
     */
    private boolean enableTab = false;
    private boolean enableHotSale = true;

    @Nullable
    private ArrayList<SalePageNotKeyProperty> notKeyPropertyList;

    private OnProductEventListener eventListener;
    private OnStringSelectedListener productListener;

    private View rootView;

    /**
     * Makes trackItemList fire once per fragment instance, on the first related-item impression,
     * while per-item impressions keep firing.
     */
    private boolean hotSaleTracked = false;
    private ImpressionTracker<SalePageItem> impressionTracker = new ImpressionTracker<>();

    /**
     * Packs every argument into a Bundle set as the fragment's arguments, so the values can be
     * read back in onCreateView; the nullable YouTube URL and HTML are stored as given, and null
     * reads back as null.
     */
    public static ProductSecondScreenFragment newInstance(int salePageId, @Nullable String youtubeUrl, String[] saleInfo,
                                                          @Nullable String html, int shopCategoryId, String shopCategoryText,
                                                          boolean enableCategoryTree, boolean enableTab, boolean enableHotSale) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SALE_PAGE_ID, salePageId);
        bundle.putString(ARG_YOUTUBE_URL, youtubeUrl);
        bundle.putStringArray(ARG_SALE_INFO, saleInfo);
        bundle.putString(ARG_HTML_CONTENT, html);
        bundle.putInt(ARG_SHOP_CATEGORY_ID, shopCategoryId);
        bundle.putString(ARG_SHOP_CATEGORY_TEXT, shopCategoryText);
        bundle.putBoolean(ARG_ENABLE_CATEGORY_TREE, enableCategoryTree);
        bundle.putBoolean(ARG_ENABLE_TAB, enableTab);
        bundle.putBoolean(ARG_ENABLE_HOT_SALE, enableHotSale);

        ProductSecondScreenFragment fragment = new ProductSecondScreenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an arguments Bundle the fields keep their initial values, for example
        // enableHotSale stays true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            salePageId = bundle.getInt(ARG_SALE_PAGE_ID);
            youtubeUrl = bundle.getString(ARG_YOUTUBE_URL);
            sellingPoints = bundle.getStringArray(ARG_SALE_INFO);
            htmlContent = bundle.getString(ARG_HTML_CONTENT, null);
            shopCategoryId = bundle.getInt(ARG_SHOP_CATEGORY_ID);
            enableTab = bundle.getBoolean(ARG_ENABLE_TAB);
            enableHotSale = bundle.getBoolean(ARG_ENABLE_HOT_SALE);
        }

        rootView = inflater.inflate(Layout2.fragment_product_second_screen, container, false);
        recyclerView = rootView.findViewById(IdResources.fragment_product_second_screen_recyclerview);
        tabLayout = rootView.findViewById(IdResources.fragment_product_second_screen_tablayout);
        gapView = rootView.findViewById(IdResources.fragment_product_second_screen_gap_view);
        gotoTopImageView = rootView.findViewById(IdResources.fragment_product_second_screen_goto_top_imageview);
        zoomImageView = rootView.findViewById(IdResources.fragment_product_second_screen_webview_zoom_image);

        adapter = new ProductSecondScreenAdapter();

        // Two spans per row; the span lookup below decides how many each item takes.
        GridLayoutManager lm = new ProductLayoutManager(rootView.getContext(), 2, this.stickyTabHeight);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                // Related sale pages take one of the two spans, so consecutive SalePageItems pair
                // up side by side, while every other row, such as the TitleItem above them, takes
                // both spans and fills the width.
                if (adapter.getItem(position) instanceof SalePageItem) {
                    return 1;
                }

                return 2;
            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);

        lm.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        // When the host has not loaded its data yet, the adapter stays empty until
        // loadContentIfReady is called again.
        this.loadContentIfReady();

        return this.rootView;
    }

    public final void loadContentIfReady() {
        // Requires the fragment to be attached to a ProductPageActivity, since the result of
        // getActivity() is cast and dereferenced directly.
        ProductPageActivity activity = ((ProductPageActivity) getActivity());
        if (activity.isDataLoaded()) {
            setupContent();
        }
    }

    /**
     * Reads dimensions and the host's data, configures the zoom, go-to-top and tab views,
     * registers each item type with its layout and click handler, and adds rows in display order.
     * The index lookups and listener setup at the end depend on every addItem call having already
     * run.
     */
    private void setupContent() {
        int largeMarginTop = DisplayUtils.getDimenPixelSize(com.torlanix.AppResources.DimenResources.large_margin_top);
        int largeSpace = DisplayUtils.getDimenPixelSize(DimenResources.large_space);
        int productSeeondScreenBelowMarginTop = DisplayUtils.getDimenPixelSize(DimenResources.product_second_screen_hotsale_bottom_empty_height);

        ProductPageActivity activity = (ProductPageActivity) getActivity();
        hotSaleList = activity.salePageHotList;
        notKeyPropertyList = activity.salePage.getNotKeyPropertyList();

        // With 8dp for elevationMargin and half of it for topMargin, a screen of density 2.0 gives
        // 16px and 8px respectively.
        final int elevationMargin = DisplayUtils.dpToPx(8f, TorlaNixApp.application.getResources().getDisplayMetrics());
        final int topMargin = elevationMargin / 2;
        final int sideMargin = DisplayUtils.dpToPx(16f, TorlaNixApp.application.getResources().getDisplayMetrics());

        stickyTabHeight = (int) rootView.getResources().getDimension(DimenResources.stickytab_height);

        recyclerView.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());
        gapView.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());

        // The zoom button appears only when there is HTML content to show.
        if (this.htmlContent != null) {
            zoomImageView.setVisibility(View.VISIBLE);
            zoomImageView.setOnClickListener(view -> {
                FragmentActivity currentActivity = getActivity();
                // Checked again at click time because the click can arrive after the fragment has
                // been detached.
                if (htmlContent == null || currentActivity == null) {
                    return;
                }

                String showHtml = htmlContent;
                // With a video, an embedded player iframe built from the parsed video ID is placed
                // before the HTML, the same markup initWebView builds for the web row click.
                if (youtubeUrl != null) {
                    showHtml = String.format(
                            "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s"
                            , new UrlParser().getYoutubeVideoId(youtubeUrl), htmlContent);
                }
                if (productListener != null) {
                    productListener.onValueSelected(showHtml);
                }

                AnalyticsTracker.trackPair(getContext().getString(StringIds.ga_category_product_page),
                        getContext().getString(StringIds.ga_action_product_page_click_zoom));
            });
        } else {
            zoomImageView.setVisibility(View.INVISIBLE);
        }

        gotoTopImageView.setOnClickListener(view -> {
            // Jumps to adapter position 1, the row just after the first one, which is the tab
            // placeholder when tabs are enabled.
            recyclerView.scrollToPosition(1);

            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                AnalyticsTracker.trackPair(currentActivity.getString(StringIds.ga_category_product_page),
                        currentActivity.getString(StringIds.ga_action_product_page_click_goto_top));
            }
            if (eventListener != null) {
                eventListener.onShow();
                eventListener.onHide();
            }
        });
        // The label order defines the tab indexes TabClickListener switches on: 0 for detail, 1
        // for info, 2 for recommend.
        tabLayout.setTabTexts(StringIds.product_plus_stickytab_detail, StringIds.product_plus_stickytab_info, StringIds.product_plus_stickytab_recommand);
        // Starts disabled and reset; TabSelectScrollListener enables it once the list scrolls past
        // the web content.
        tabLayout.setEnabled(false);
        tabLayout.reset();

        // The adapter hands each item and its position to this listener; only SalePageItem entries
        // reach impressionTracker, whose callback sends the list, impression and list-content
        // events.
        adapter.itemListener = (item, position) -> {
            if (item instanceof SalePageItem) {
                SalePageItem saleItem = (SalePageItem) item;

                impressionTracker.track(saleItem, position, (object, position1) -> {
                    SalePageItem impression = (SalePageItem) object;

                    if (!hotSaleTracked) {
                        hotSaleTracked = true;
                        AnalyticsTracker.trackItemList(getString(StringIds.fa_sale_page), String.valueOf(impression.index), null);
                    }

                    AnalyticsTracker.trackImpression(
                            String.valueOf(impression.salePage.SalePageId),
                            impression.salePage.Title,
                            position1,
                            PageType.ProductHotSale.getLabel(getContext())
                    );
                    // Sends total + 1, the same value the click handler below passes to
                    // trackResultWay.
                    AnalyticsTracker.trackItemListContent(impression.total + 1,
                            String.valueOf(impression.salePage.SalePageId),
                            impression.salePage.Title
                    );
                });
            }
        };

        // Item classes are bound to holder classes and layouts here; a null handler means rows of
        // that type react to no click.
        adapter.registerType(EmptyItem.class, EmptyViewHolder.class, Layout2.viewholder_product_tab, null);
        adapter.registerType(YoutubeItem.class, YoutubeViewHolder.class, Layout2.viewholder_product_youtube, (item, safePosition) -> {
            YoutubeItem youtubeItem = (YoutubeItem) item;
            String youTubeVideoId = new UrlParser().getYoutubeVideoId(youtubeItem.videoUrl);
            FragmentActivity currentActivity = getActivity();
            // Nothing is opened while the adult censor is in force or when no video ID can be parsed from the
            // URL.
            if (currentActivity == null || TextUtils.isEmpty(youTubeVideoId) || AccountManager.getInstance().shouldBlurContent()) {
                return;
            }
            ExternalLinks.openYoutubeVideo(currentActivity, youTubeVideoId);
        });
        // A tap on the web row passes its HTML, with the video player prepended when a URL exists,
        // to the host through initWebView.
        adapter.registerType(WebContentItem.class, WebViewHolder.class, Layout2.viewholder_product_webview, (item, safePosition) -> {
            WebContentItem webItem = (WebContentItem) item;
            String content = webItem.content;
            FragmentActivity currentActivity = getActivity();
            if (currentActivity == null || TextUtils.isEmpty(content)) {
                return;
            }
            initWebView(currentActivity, content, youtubeUrl);
        });
        adapter.registerType(SimpleHeaderModel.class, SimpleHeaderViewHolder.class, Layout2.viewholder_product_simple_header, null);
        adapter.registerType(PlainTextModel.class, PlainTextViewHolder.class, Layout2.viewholder_product_simple_text, null);
        adapter.registerType(DottedTextModel.class, DottedTextViewHolder.class, Layout2.viewholder_product_dotted_textview, null);
        adapter.registerType(SpecItem.class, SpecViewHolder.class, Layout2.viewholder_product_spec, null);
        // A tap on a related product sends three analytics events with its adapter position and
        // then opens that sale page.
        adapter.registerType(SalePageItem.class, SalePageViewHolder.class, Layout2.viewholder_product_related, (item, position) -> {
            SalePageItem saleItem = (SalePageItem) item;
            FragmentActivity currentActivity = getActivity();
            if (currentActivity == null) {
                return;
            }

            AnalyticsTracker.trackPair(getContext().getString(StringIds.ga_category_product_page),
                    getContext().getString(StringIds.ga_action_product_page_click_related));
            AnalyticsTracker.trackProductClick(String.valueOf(saleItem.salePage.SalePageId),
                    saleItem.salePage.Title, null, position,
                    PageType.ProductHotSale.getLabel(getContext()), null);
            AnalyticsTracker.trackResultWay(getString(StringIds.fa_sale_page),
                    getString(StringIds.fa_category_hot_sale_ranking),
                    saleItem.total + 1, "(" + saleItem.salePage.SalePageId + ")" + saleItem.salePage.Title);

            ExternalLinks.openSalePage(currentActivity, saleItem.salePage.SalePageId);
        });
        adapter.registerType(TitleItem.class, TitleViewHolder.class, Layout2.viewholder_product_hotsale_section, null);

        adapter.registerType(ProductSpaceModel.class, ProductSpaceViewHolder.class, Layout2.viewholder_product_empty, null);
        adapter.registerType(ProductBlankModel.class, ProductBlankViewHolder.class, Layout2.viewholder_product_hotsale_empty, null);

        // Rows are appended in this order, and the index lookups below depend on it; non-grid rows
        // pass zero for all three spacing values.
        if (enableTab) {
            // Tab
            adapter.addItem(new EmptyItem(), 0, 0, 0);
        }

        // YouTube
        if (!TextUtils.isEmpty(youtubeUrl)) {
            adapter.addItem(new YoutubeItem(youtubeUrl), 0, 0, 0);
        }
        // Web
        if (htmlContent != null) {
            adapter.addItem(new WebContentItem(htmlContent), 0, 0, 0);
            adapter.html = htmlContent;
        }
        // Space
        adapter.addItem(new ProductSpaceModel(largeSpace), 0, 0, 0);
        // Sale page ID
        adapter.addItem(new SimpleHeaderModel(getString(StringIds.product_salepage_salepageid_title)), 0, 0, 0);
        // The sale page ID header and its value are added on every call, unlike the optional
        // sections around them.
        adapter.addItem(new PlainTextModel(Integer.toString(salePageId)), 0, 0, 0);
        // Selling Points
        if (this.sellingPoints != null && this.sellingPoints.length != 0) {
            adapter.addItem(new ProductSpaceModel(DisplayUtils.getDimenPixelSize(DimenResources.slarge_space)), 0, 0, 0);
            adapter.addItem(new SimpleHeaderModel(getString(StringIds.product_selling_point)), 0, 0, 0);
            for (String sellingPoint : sellingPoints) {
                adapter.addItem(new DottedTextModel(sellingPoint), 0, 0, 0);
            }
        }
        // Standard Specs
        if (hasNotKeyProperties(notKeyPropertyList)) {
            adapter.addItem(new ProductSpaceModel(DisplayUtils.getDimenPixelSize(DimenResources.slarge_space)), 0, 0, 0);
            adapter.addItem(new SimpleHeaderModel(getString(StringIds.product_spec)), 0, 0, 0);
            adapter.addItem(new SpecItem(notKeyPropertyList), 0, 0, 0);
        }
        if (adapter.getItemCount() != 0) {
            adapter.addItem(new ProductSpaceModel(DisplayUtils.getDimenPixelSize(DimenResources.slarge_space)), 0, 0, 0);
        }

        // Related Salepages
        if (enableHotSale) {
            adapter.addItem(new TitleItem(getString(StringIds.shop_related_products)), sideMargin, largeMarginTop, sideMargin);
            // Even positions sit in the left column, odd ones in the right column
            int listSize = hotSaleList.data.size();
            int positionNum = 0;
            for (int j = 0; j < listSize; j++) {
                ArrayList<SalePageShort> item = hotSaleList.data.get(j);
                int innerListSize = item.size();
                for (int k = 0; k < innerListSize; k++) {
                    if (positionNum % 2 == 0) {
                        // The left and right columns get mirrored spacing values, elevationMargin
                        // on the outer side and the halved topMargin on the side facing the other
                        // column.
                        adapter.addItem(new SalePageItem(item.get(k), shopCategoryId, positionNum), elevationMargin, elevationMargin, topMargin);
                    } else {
                        adapter.addItem(new SalePageItem(item.get(k), shopCategoryId, positionNum), topMargin, elevationMargin, elevationMargin);
                    }
                    positionNum++;
                }
            }

            // A closing blank row follows the grid so the last related products are not flush with
            // the list end.
            adapter.addItem(new ProductBlankModel(productSeeondScreenBelowMarginTop), elevationMargin, 0, elevationMargin);
        }

        // indexOfType returns -1 for a type that was never added, as the comparisons below rely
        // on.
        int indexYoutube = adapter.indexOfType(YoutubeItem.class);
        int indexWebContent = adapter.indexOfType(WebContentItem.class);
        // The detail tab targets the video row, or the web row when there is no video; when both
        // are absent this stays -1.
        int indexTabYoutube = indexYoutube != -1 ? indexYoutube : indexWebContent;
        // The first SimpleHeaderModel added is the sale page ID header, so the info tab scrolls
        // there.
        int indexHeader = adapter.indexOfType(SimpleHeaderModel.class);
        int indexHotSale = adapter.indexOfType(TitleItem.class);
        // Keep a single web view holder for reuse
        int typeIndex = adapter.getTypeIndex(WebContentItem.class);
        recyclerView.setRecycledViewPool(new SingleViewHolderPool(typeIndex));

        if (enableTab) {
            int indexTabProduct = adapter.indexOfType(EmptyItem.class);

            // Keep the tab fixed at the top
            if (indexTabProduct != -1) {
                // Tracks the placeholder row's position so the real tab can follow it and then
                // stick.
                recyclerView.addOnScrollListener(new StickyTabScrollListener(tabLayout, indexTabProduct));
                tabLayout.setOnTabClickListener(new TabClickListener(indexTabYoutube, indexHeader, indexHotSale, recyclerView, stickyTabHeight));
            }

            // Switch to corresponding tab when scroll
            if (adapter.indexOfType(WebContentItem.class) != -1) {
                // Scroll-driven tab selection is set up only when a web row exists, so with tabs
                // but no HTML the selected tab changes only through clicks.
                recyclerView.addOnScrollListener(new TabSelectScrollListener(indexWebContent, indexHotSale, tabLayout, zoomImageView, stickyTabHeight));
            }
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every vertical scroll delta to the host.
                eventListener.onPositionChanged(dy);
            }
        });

        recyclerView.addItemDecoration(new AdapterItemDecoration());

        // One full refresh after all rows and listeners are in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewGroup.LayoutParams layoutParams = gapView.getLayoutParams();
        Context context = getActivity();
        TypedValue typedValue = new TypedValue();
        // For example, an action bar size of 56dp on a density-3 screen sets the gap to 168px.
        layoutParams.height = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                ? TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics()) : 0;
        gapView.setLayoutParams(layoutParams);

        // The tab is shown only when tabs are enabled; the EmptyItem row that reserves its space
        // is added under the same condition.
        tabLayout.setVisibility(enableTab ? View.VISIBLE : View.GONE);

        // Rebinds every row on each resume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that implements neither interface leaves both listeners null; the zoom, go-to-top
        // and web row handlers check for null before using them.
        if (context instanceof OnProductEventListener) {
            eventListener = (OnProductEventListener) context;
        }
        if (context instanceof OnStringSelectedListener) {
            productListener = (OnStringSelectedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eventListener = null;
        productListener = null;
    }

    /**
     * False for both a null and an empty list, so the spec section needs at least one property.
     */
    private static boolean hasNotKeyProperties(final ArrayList<SalePageNotKeyProperty> list) {
        return list != null && list.size() > 0;
    }

    // Prepends an embedded YouTube player to the html when a video is present and hands it to the listener
    private void initWebView(Activity activity, String html, String youtubeUrl) {
        String showHtml = html;
        if (youtubeUrl != null) {
            showHtml = String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s"
                    , new UrlParser().getYoutubeVideoId(youtubeUrl), html);
        }
        if (productListener != null) {
            productListener.onValueSelected(showHtml);
        }
    }

    /**
     * Maps tab 0 to the detail row, tab 1 to the info header and any other index to the hot-sale
     * title, then scrolls there. A target that is laid out and shown is scrolled to exactly;
     * otherwise the list smooth-scrolls toward the position.
     */
    static final class TabClickListener implements ProductTabLayout.OnTabClickListener {
        private int detailPosition;
        private int infoPosition;
        private int hotSalePosition;
        private RecyclerView recyclerView;
        private int stickyTabHeight;

        public TabClickListener(int detailPosition, int infoPosition, int hotSalePosition, RecyclerView recyclerView, int stickyTabHeight) {
            this.detailPosition = detailPosition;
            this.infoPosition = infoPosition;
            this.hotSalePosition = hotSalePosition;
            this.recyclerView = recyclerView;
            this.stickyTabHeight = stickyTabHeight;
        }

        @Override
        public final void onTabSelected(int tab) {
            RecyclerView view = recyclerView;
            if (view != null && view.getContext() != null) {
                Context context = recyclerView.getContext();
                int targetPosition;
                if (tab == 0) {
                    targetPosition = detailPosition;
                    AnalyticsTracker.trackTriple(context.getString(StringIds.ga_category_product_page),
                            context.getString(StringIds.ga_action_product_page_click_switch_tab),
                            context.getString(StringIds.ga_label_product_page_tab_detail));
                } else if (tab == 1) {
                    targetPosition = infoPosition;
                    AnalyticsTracker.trackTriple(context.getString(StringIds.ga_category_product_page),
                            context.getString(StringIds.ga_action_product_page_click_switch_tab),
                            context.getString(StringIds.ga_label_product_page_tab_info));
                } else {
                    targetPosition = hotSalePosition;
                    AnalyticsTracker.trackTriple(context.getString(StringIds.ga_category_product_page),
                            context.getString(StringIds.ga_action_product_page_click_switch_tab),
                            context.getString(StringIds.ga_label_product_page_tab_recommend));
                }
                // Stops any running fling first so it cannot keep moving the list against the
                // requested scroll.
                recyclerView.stopScroll();
                View targetView = recyclerView.getLayoutManager().findViewByPosition(targetPosition);
                if (targetView != null && targetView.isShown()) {
                    int top = recyclerView.getLayoutManager().findViewByPosition(targetPosition).getTop();
                    // Moves the target's top to just below the tab: a top of 900px with a 120px
                    // tab height scrolls by 780px.
                    recyclerView.smoothScrollBy(0, top - stickyTabHeight);
                    return;
                }
                // A target of -1 for a missing row is clamped to 0, so the list scrolls back to
                // its start.
                recyclerView.smoothScrollToPosition(targetPosition <= 0 ? 0 : targetPosition);
            }
        }
    }

    /**
     * Makes the tab appear to sit in the list while its placeholder row is still below the top
     * edge, then pins it at the top once the placeholder scrolls past. For example, a placeholder
     * top of 300 draws the tab 300px down, while a top of -20, or no laid-out placeholder, puts
     * the translation back to 0.
     */
    static final class StickyTabScrollListener extends RecyclerView.OnScrollListener {
        private View tabView;
        private int tabPosition;

        StickyTabScrollListener(View tabView, int tabPosition) {
            this.tabView = tabView;
            this.tabPosition = tabPosition;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View anchorView = recyclerView.getLayoutManager().findViewByPosition(tabPosition);
            if (anchorView != null && anchorView.getTop() > 0) {
                int top = anchorView.getTop();
                tabView.setTranslationY(top);
                return;
            }
            tabView.setTranslationY(0.0F);
        }
    }

    /**
     * Chooses the tab from the first row not hidden behind the sticky tab. At or before the web
     * row it resets the tabs and shows the zoom button; before the hot-sale title it selects tab
     * 1; otherwise it selects tab 2 and hides the zoom button.
     */
    static final class TabSelectScrollListener extends RecyclerView.OnScrollListener {
        private int webContentPosition;
        private int hotSalePosition;
        private ProductTabLayout tabLayout;
        private View zoomView;
        private int stickyTabHeight;

        TabSelectScrollListener(int webContentPosition, int hotSalePosition, ProductTabLayout tabLayout, View zoomView, int stickyTabHeight) {
            this.webContentPosition = webContentPosition;
            this.hotSalePosition = hotSalePosition;
            this.tabLayout = tabLayout;
            this.zoomView = zoomView;
            this.stickyTabHeight = stickyTabHeight;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The grid manager used here is a GridLayoutManager, which extends
            // LinearLayoutManager, so this check passes for it.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            // Items hidden behind the sticky tab do not count as visible
            while (manager.findViewByPosition(firstVisiblePosition).getBottom() <= stickyTabHeight) {
                firstVisiblePosition++;
            }
            if (firstVisiblePosition <= webContentPosition) {
                tabLayout.reset();
                zoomView.setVisibility(View.VISIBLE);
                return;
            }
            if (firstVisiblePosition < hotSalePosition) {
                ProductTabLayout tabs = tabLayout;
                tabs.setEnabled(true);
                tabs.selectTab(1);
                zoomView.setVisibility(View.INVISIBLE);
                return;
            }
            ProductTabLayout tabs = tabLayout;
            tabs.setEnabled(true);
            tabs.selectTab(2);
            zoomView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For one view type, keeps only the most recently recycled holder and returns that same holder
     * on each request without removing it; holders of other types use the normal pool. With the
     * web type index, a single web row holder is reused.
     */
    static final class SingleViewHolderPool extends RecyclerView.RecycledViewPool {
        private RecyclerView.ViewHolder cachedHolder = null;
        private int viewType;

        SingleViewHolderPool(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public final RecyclerView.ViewHolder getRecycledView(int type) {
            if (type == viewType) {
                RecyclerView.ViewHolder holder = cachedHolder;
                if (holder != null) {
                    return holder;
                }
            }
            return super.getRecycledView(type);
        }

        @Override
        public final void putRecycledView(RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() == viewType) {
                cachedHolder = holder;
                return;
            }
            super.putRecycledView(holder);
        }
    }

}
