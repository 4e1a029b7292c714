/*
 * Shows the first screen of a product page as one vertical list: an image pager, an optional SKU
 * row, applicable promotions, payment and delivery tags, description text, feature bullets and a
 * pull-up row. newInstance packs the flags and texts into arguments, and onCreateView unpacks them
 * and creates an empty adapter. setupAdapter fills the adapter once the host ProductPageActivity
 * reports its data ready, reading the sale page and activities from that host. Row clicks open
 * dialogs, navigate to promotion or coupon screens, or call back to the host through listeners
 * that onAttach binds and onDetach clears. The current image page and scroll offset are restored
 * after gallery returns, resumes and saved state.
 */
package com.torlanix.product.firstscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.data.option.SaleStatus;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.AdapterItemDecoration;
import com.torlanix.product.LargePicturePagerActivity;
import com.torlanix.product.ProductCallback;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductPageListener;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.applicable.ApplicableActivityDialog;
import com.torlanix.product.applicable.ApplicableActivityDialogHost;
import com.torlanix.product.delivery.DeliveryDialog;
import com.torlanix.product.model.DottedTextModel;
import com.torlanix.product.model.SimpleHeaderModel;
import com.torlanix.product.viewholder.DottedTextViewHolder;
import com.torlanix.product.viewholder.SimpleHeaderViewHolder;
import com.torlanix.product.firstscreen.item.ProductApplicableActivityModel;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.firstscreen.model.ProductFirstScreenInfo;
import com.torlanix.product.firstscreen.model.ProductMoreCountModel;
import com.torlanix.product.firstscreen.model.ProductPullUpModel;
import com.torlanix.product.firstscreen.model.ProductSkuTitleModel;
import com.torlanix.product.firstscreen.model.ProductSpaceModel;
import com.torlanix.product.firstscreen.model.ProductTagGroup;
import com.torlanix.product.firstscreen.model.ProductTextModel;
import com.torlanix.product.firstscreen.viewholder.ProductApplicableActivityViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductDeliveryViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductMoreCountViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductPagerViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductPullUpViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductSkuTitleViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductSpaceViewHolder;
import com.torlanix.product.firstscreen.viewholder.ProductTitleViewHolder;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the applicable activity listener so the promotions dialog can route a selected
 * activity back into onActivityClicked.
 */
public class ProductFirstScreenFragment extends BaseFragment
        implements ApplicableActivityDialogHost.ApplicableActivityListener {

    /**
     * Features are stored under KEY_ADS, the same key onCreateView reads them from. Null
     * descriptions or features just leave out their rows, because setupAdapter checks them with
     * isEmptyArray.
     */
    public static ProductFirstScreenFragment newInstance(boolean isShoppingCart,
                                                         int salePageId,
                                                         @Nullable ArrayList<String> tags,
                                                         String[] descriptions,
                                                         String[] features) {
        Bundle arg = new Bundle();
        arg.putBoolean(KEY_IS_SHOPPING_CART, isShoppingCart);
        arg.putInt(KEY_SALE_PAGE_ID, salePageId);
        arg.putStringArrayList(KEY_TAGS, tags);
        arg.putStringArray(KEY_DESCRIPTIONS, descriptions);
        arg.putStringArray(KEY_ADS, features);
        ProductFirstScreenFragment f = new ProductFirstScreenFragment();
        f.setArguments(arg);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Bundle arg = getArguments();
        // Without arguments the fields keep their defaults: false, 0 and null.
        if (arg != null) {
            isShoppingCart = arg.getBoolean(KEY_IS_SHOPPING_CART);
            salePageId = arg.getInt(KEY_SALE_PAGE_ID);
            tags = arg.getStringArrayList(KEY_TAGS);
            features = arg.getStringArray(KEY_ADS);
            descriptions = arg.getStringArray(KEY_DESCRIPTIONS);
        }

        View view = inflater.inflate(AppResources.Layout2.fragment_product_first_screen,
                container, false);

        recyclerView = view.findViewById(
                AppResources.IdResources.fragment_product_first_screen_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here but filled only by setupAdapter, so the list stays empty
        // until the host data is ready.
        adapter = new ProductFirstScreenAdapter();
        initIfReady();

        return view;
    }

    public final void initIfReady() {
        // The host must be a ProductPageActivity, because the cast fails for any other activity.
        // While its data is not ready nothing is built, and the list stays empty until this method
        // runs again with data ready.
        ProductPageActivity activity = (ProductPageActivity) getActivity();
        if (!activity.isDataReady()) {
            return;
        }
        setupAdapter();
    }

    private void setupAdapter() {
        ProductPageActivity productActivity = (ProductPageActivity) getActivity();
        // The sale page and activities come from the host, not from the arguments, so the host
        // must have loaded them before this runs.
        salePageWrapper = productActivity.salePageWrapper;
        activities.clear();
        activities = productActivity.activities;

        // Together these two values decide below whether the SKU button is enabled.
        statusDef = SaleStatus.valueOf(salePageWrapper.getStatusDef());
        isSharedToBuy = salePageWrapper.isShareToBuy();

        // Each registerType call ties a model class to a view holder class, a layout and an
        // optional ItemBinder whose onItemClick handles row clicks. null is passed for rows that
        // get no click handling here.
        adapter.registerType(ProductFirstScreenInfo.class,
                ProductPagerViewHolder.class,
                AppResources.Layout2.viewholder_product_pager,
                null);

        adapter.registerType(ProductSkuTitleModel.class,
                ProductSkuTitleViewHolder.class,
                AppResources.Layout2.viewholder_product_sku,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        ProductSkuTitleModel model = (ProductSkuTitleModel) data;
                        // A disabled SKU row ignores clicks completely, so neither analytics nor
                        // the page listener fires.
                        if (!model.isAddToCartEnabled) {
                            return;
                        }
                        AddShoppingCartButton.AddCartAction addCartAction;
                        // The analytics action differs between the shopping cart version of the
                        // page and the normal product page. The sale page id is sent as the label.
                        if (isShoppingCart) {
                            addCartAction = new AddShoppingCartButton.AddCartAction.ShoppingCartProductPageContentAction();
                        } else {
                            addCartAction = new AddShoppingCartButton.AddCartAction.ProductPageContentAction();
                        }
                        AnalyticsTracker.trackTriple(
                                addCartAction.getCategory(),
                                addCartAction.getSkuAction(),
                                String.valueOf(salePageId));

                        if (pageListener != null) {
                            pageListener.onSkuSelected(salePageWrapper);
                        }
                    }
                });

        adapter.registerType(ProductMoreCountModel.class,
                ProductMoreCountViewHolder.class,
                AppResources.Layout2.viewholder_product_applicable_activity_header,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        ProductMoreCountModel item = (ProductMoreCountModel) data;
                        // The header row opens the dialog only when its model allows it.
                        // Dismissing the old dialog first means a repeated click never leaves two
                        // activity dialogs showing.
                        if (!item.shouldShowDialog()) {
                            return;
                        }
                        //show dialog
                        dismissDialog(activityDialog);
                        // Passing this fragment as the listener sends a selection in the dialog to
                        // onActivityClicked.
                        activityDialog = ApplicableActivityDialog
                                .create(getActivity(), activities, ProductFirstScreenFragment.this);
                        activityDialog.show();
                    }
                });
        adapter.registerType(ProductApplicableActivityModel.class,
                ProductApplicableActivityViewHolder.class,
                AppResources.Layout2.viewholder_product_applicable_activity_detail,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        ProductApplicableActivityModel item = (ProductApplicableActivityModel) data;
                        onActivityClicked(item.detail);
                    }
                });
        adapter.registerType(ProductTagGroup.class,
                ProductDeliveryViewHolder.class,
                AppResources.Layout2.viewholder_product_delivery,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        // Follows the same dismiss-then-create order as the activities dialog, so
                        // only one delivery dialog is shown at a time.
                        dismissDialog(deliveryDialog);
                        deliveryDialog = DeliveryDialog
                                .create(getActivity(), salePageWrapper);
                        deliveryDialog.show();
                        AnalyticsTracker.trackPair(
                                getContext().getString(AppResources.StringIds.ga_category_product_page),
                                getContext().getString(
                                        AppResources.StringIds.ga_action_product_page_click_delivery));
                    }
                });

        adapter.registerType(ProductTextModel.class,
                ProductTitleViewHolder.class,
                AppResources.Layout2.viewholder_product_ad,
                null);

        adapter.registerType(SimpleHeaderModel.class,
                SimpleHeaderViewHolder.class,
                AppResources.Layout2.viewholder_product_simple_header,
                null);

        adapter.registerType(DottedTextModel.class,
                DottedTextViewHolder.class,
                AppResources.Layout2.viewholder_product_dotted_textview,
                null);

        adapter.registerType(ProductPullUpModel.class,
                ProductPullUpViewHolder.class,
                AppResources.Layout2.viewholder_product_please_pull_up,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        // Without an attached host callback the click does nothing, and no
                        // analytics are sent either.
                        if (activityListener != null) {
                            activityListener.onRefresh();
                            AnalyticsTracker.trackTriple(
                                    getContext().getString(AppResources.StringIds.ga_category_product_page),
                                    getContext().getString(AppResources.StringIds.ga_action_product_page_page_change),
                                    getContext().getString(AppResources.StringIds.ga_label_product_page_page_change_click_to_second));
                        }
                    }
                });

        adapter.registerType(ProductSpaceModel.class,
                ProductSpaceViewHolder.class,
                AppResources.Layout2.viewholder_product_empty,
                null);
        //--- add data to adapter

        ProductFirstScreenInfo bannerAsset = ProductFirstScreenInfo
                .fromWrapper(salePageId, salePageWrapper, tags);

        // The small gap is a fixed 8 dp converted with the app's display metrics. The large gap
        // comes from a dimension resource and is used after the description text.
        int smallSpace = DisplayUtils
                .dpToPx(8.0f, TorlaNixApp.application.getResources().getDisplayMetrics());
        int largeSpace = DisplayUtils
                .getDimenPixelSize(AppResources.DimenResources.slarge_space);

        // The banner row is added first so that it sits at position 0, which notifyPageChanged and
        // the parallax scroll listener both address directly.
        adapter.addItem(bannerAsset, 0, 0, 0);

        if (salePageWrapper.hasSKU()) {
            // sku header
            boolean displaySkuButton = (statusDef == SaleStatus.Normal) && !isSharedToBuy;
            // The button is enabled only for a sale in Normal status that is not share-to-buy.
            // skuItem keeps a public reference to this row model.
            skuItem = new ProductSkuTitleModel(displaySkuButton);
            adapter.addItem(skuItem, 0, smallSpace, 0);
        }

        //activities
        if (hasActivities(activities)) {
            // Two rows are built from the activities list, a header carrying the count and a list
            // row, and a small spacer follows them before the tag group.
            ProductMoreCountModel moreCount = new ProductMoreCountModel(activities.size());
            ProductMoreCountModel activitiesArr = ProductMoreCountModel.fromActivities(activities);

            adapter.addItem(moreCount, 0, smallSpace, 0); // header
            adapter.addItem(activitiesArr, 0, 0, 0); // list

            ProductSpaceModel noSpace = new ProductSpaceModel(smallSpace);
            adapter.addItem(noSpace, 0, 0, 0);  // add space between activity list and pay type
        }

        // The tag group row is always added. It carries the pay profile types and the free
        // shipping tag, and clicking it opens the delivery dialog.
        ProductTagGroup arrTag = new ProductTagGroup(
                salePageWrapper.getPayProfileTypeDefList(),
                salePageWrapper.getFreeShippingTag());

        // tags
        adapter.addItem(arrTag, 0, smallSpace, 0);

        // The whole text block, with its top and bottom spacers, is added only when there are
        // descriptions or features.
        if (!isEmptyArray(descriptions) || !isEmptyArray(features)) {
            // space above the ad text and features
            int topSpace = DisplayUtils
                    .getDimenPixelSize(AppResources.DimenResources.middle_margin_top);
            int bottomSpace = DisplayUtils
                    .getDimenPixelSize(AppResources.DimenResources.middle_margin_bottom);

            // topSpace and bottomSpace frame the text block as spacer rows.
            ProductSpaceModel space1 = new ProductSpaceModel(topSpace);
            adapter.addItem(space1, 0, smallSpace, 0);

            if (!isEmptyArray(descriptions)) {
                // lines joined with line breaks
                StringBuilder stringBuilder = new StringBuilder();
                // Each line gets a trailing newline and the last one is then removed, so ["A",
                // "B"] becomes "A\nB". The array is non-empty here, so there is always a character
                // to delete.
                for (String detail : descriptions) {
                    stringBuilder.append(detail);
                    stringBuilder.append("\n");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                ProductTextModel infoText = new ProductTextModel(stringBuilder.toString());
                adapter.addItem(infoText, 0, 0, 0);

                // the bottom space
                ProductSpaceModel space3 = new ProductSpaceModel(largeSpace);
                adapter.addItem(space3, 0, 0, 0);
            }

            // Features get their own header, followed by one dotted row per entry in array order.
            if (!isEmptyArray(features)) {
                SimpleHeaderModel productFeatureHeader = new SimpleHeaderModel(
                    getString(AppResources.StringIds.product_features));
                adapter.addItem(productFeatureHeader, 0, 0, 0);

                //product features
                for (String feature : features) {
                    DottedTextModel productFeature = new DottedTextModel(feature);
                    adapter.addItem(productFeature, 0, 0, 0);
                }
            }

            // bottom space
            ProductSpaceModel space2 = new ProductSpaceModel(bottomSpace);
            adapter.addItem(space2, 0, 0, 0);
        }

        // Please pull up element
        ProductPullUpModel pullUp = new ProductPullUpModel(true);
        // The pull-up row is always the last one added.
        adapter.addItem(pullUp, 0, 0, 0);

        // The listeners below are stored on the adapter before setAdapter runs, so createHolder
        // can hand them to the pager holder when it is first built.
        adapter.onImageClickListener = new ProductImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClicked(ArrayList<String> images,
                                       int pageIndex,
                                       LargePicturePagerActivity.PictureDescription description) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Request code 1 is the one onActivityResult checks to read back the page the user
                // ended on in the gallery.
                ExternalLinks.openImageGallery(activity, images, pageIndex, null, 1);
            }
        };

        adapter.onYoutubeListener = new ProductPagerViewHolder.ProductPagerListener() {
            @Override
            public void onVideoClick(@NonNull String url) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                AnalyticsTracker.trackPair(
                        getString(AppResources.StringIds.ga_category_product_page),
                        getString(AppResources.StringIds.ga_action_product_page_click_youtube));
                // The video URL goes through UrlParser before it is opened.
                UrlParser urlParser = new UrlParser();
                ExternalLinks.openUrl(activity, urlParser.parseUrl(url));
            }

            @Override
            public void onBuyerListClick(String url) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ExternalLinks.openVideo(activity, url, isShoppingCart);
            }
        };

        adapter.onPageChangeListener = new ProductImagePagerAdapter.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last selected page is kept so that onResume and gallery returns can restore
                // it.
                pageIndex = position;
            }
        };

        adapter.onFavoriteListener = new FavoritePopBox.OnFavoriteChangedListener() {
            @Override
            public void onFavoriteChanged(boolean isChecked) {
                if (!isChecked) {
                    final FragmentActivity activity = getActivity();
                    if (salePageWrapper != null && activity != null) {
                        AnalyticsTracker.trackAddToWishlist(
                                activity,
                                salePageWrapper.getPrice().doubleValue(),
                                salePageWrapper.getShopCategoryId(),
                                salePageWrapper.getSalePageId(),
                                salePageWrapper.getTitle(),
                                getString(AppResources.StringIds.ga_category_product_page));
                    }
                }
            }
        };

        // createHolder copies this into each pager holder's isLoading field.
        adapter.shoppingCart = isShoppingCart;

        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());
        recyclerView.addScrollListener(new ProductRecyclerView.ScrollListener() {
            @Override
            public void onScrollPositionChanged(RecyclerView recyclerView, int scrollY, int indexMax) {
                // parallax the bg
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    // Only the row at position 0, the pager, is moved. Its pager view shifts down
                    // by a third of the scroll, so scrolling 300 px moves it 100 px and it trails
                    // the list. Once that row is off screen and not laid out, nothing is moved.
                    View child = llm.findViewByPosition(0);
                    if (child != null) {
                        child.findViewById(AppResources.IdResources.viewholder_product_pager_pager)
                             .setTranslationY(scrollY / 3.0f);
                    }
                }
            }
        });
        recyclerView.addScrollListener(new ProductRecyclerView.ScrollListener() {
            @Override
            public void onScrollPositionChanged(RecyclerView recyclerView, int scrollY, int indexMax) {
                // Reports the highest visible index to the host on every scroll change while a
                // callback is attached.
                if (activityListener != null) {
                    activityListener.onIndexSelected(indexMax);
                }
            }
        });
        recyclerView.addItemDecoration(new AdapterItemDecoration());
        // Rebinds every row after the whole list is built and the adapter is attached.
        adapter.notifyDataSetChanged(); // force update data list
    }

    /**
     * Returns 0 before the view exists.
     */
    private int getScrollY() {
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.getComputedScrollY();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each callback is optional. A host that implements neither leaves both null, and each
        // place that uses them checks for null first.
        if (context instanceof ProductCallback) {
            activityListener = (ProductCallback) context;
        }
        if (context instanceof ProductPageListener) {
            pageListener = (ProductPageListener) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery opened with request code 1 is handled. The returned page, which
        // defaults to 0, is pushed into the pager through a payload update.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pageIndex = data.getIntExtra("resultExtraPageIndex", 0);
            adapter.notifyPageChanged(pageIndex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityListener = null;
        pageListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the last known page each time the fragment resumes.
        adapter.notifyPageChanged(pageIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the computed scroll and the cached pager height, so getPagerHeight still has a
        // height after a restore when the pager row may not be laid out.
        outState.putInt(KEY_SCROLL_Y, recyclerView.getComputedScrollY());
        outState.putInt(KEY_VIEWPAGER_HEIGHT, recyclerView.getViewPagerCacheHeight());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Puts both values back on the recycler view; a missing key gives 0, which
            // getPagerHeight treats as no height known.
            recyclerView.setComputedScrollY(savedInstanceState.getInt(KEY_SCROLL_Y));
            recyclerView.viewPagerCacheHeight = savedInstanceState.getInt(KEY_VIEWPAGER_HEIGHT);
        }
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    /**
     * Accepts null so callers can pass a dialog field that has never been set.
     */
    private static void dismissDialog(@Nullable Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Treats null and zero-length arrays alike, so both skip their rows.
     */
    private static boolean isEmptyArray(@Nullable String[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * Read from the sale page in setupAdapter.
     */
    public boolean isSharedToBuy = false;

    public ProductRecyclerView recyclerView;
    public @Nullable ProductSkuTitleModel skuItem;
    public ProductFirstScreenAdapter adapter;
    /**
     * Last image page, set by page selection or by the gallery result. It starts at 0.
     */
    private int pageIndex;

    static {
        // All argument and state keys share one prefix and are built once when the class loads,
        // before any instance can use them.
        final String prefix = "b";
        KEY_IS_SHOPPING_CART = prefix + ".is.shoppingcart";
        KEY_SALE_PAGE_ID = prefix + ".sale.page.id";
        KEY_SALE_PAGE = prefix + ".sale.page";
        KEY_ACTIVITIES = prefix + ".activities";
        KEY_TAGS = prefix + ".tags";
        KEY_DESCRIPTIONS = prefix + ".descriptions";
        KEY_ADS = prefix + ".ads";

        KEY_SCROLL_Y = prefix + ".scrollY";
        KEY_VIEWPAGER_HEIGHT = prefix + ".viewpager.height";
    }
    private static final String KEY_IS_SHOPPING_CART;
    private static final String KEY_SALE_PAGE_ID;
    private static final String KEY_SALE_PAGE;
    private static final String KEY_ACTIVITIES;
    private static final String KEY_TAGS;
    private static final String KEY_DESCRIPTIONS;
    private static final String KEY_ADS;
    private static final String KEY_SCROLL_Y;
    private static final String KEY_VIEWPAGER_HEIGHT;

    private boolean isShoppingCart;
    private int salePageId;
    private SalePageWrapper salePageWrapper;
    @NonNull
    private SaleStatus statusDef;
    private @Nullable
    ArrayList<String> tags;
    private @Nullable
    String[] descriptions;
    private String[] features;
    @NonNull
    private ArrayList<ProductApplicableActivityDetailModel> activities = new ArrayList<>();
    /**
     * Kept so that a second click dismisses the previous dialog before a new one is shown.
     */
    private Dialog activityDialog;
    private Dialog deliveryDialog;
    private ProductCallback activityListener;
    private ProductPageListener pageListener;

    /**
     * True only for a non-null list with at least one entry.
     */
    private static boolean hasActivities(List<ProductApplicableActivityDetailModel> activities) {
        return activities != null && activities.size() > 0;
    }

    /**
     * 處理促銷活動按下去的反應，以及傳送GA記錄
     *
     * @param activity 按下去的促銷活動
     */
    @Override
    public final void onActivityClicked(
            ProductApplicableActivityDetailModel activity) {
        // When the fragment is detached nothing happens, and no analytics are sent either.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }

        ProductApplicableActivityDetailModel.ApplicableActivityType activityType = activity.activityType;
        int activityId = activity.activityId;

        // Promotions open the new or the old promotion screen depending on promotionEngine. Gifts
        // and e-coupons open their detail screens. Any other type skips navigation but is still
        // tracked below.
        switch (activityType) {

            case Promotion:
                if (activity.promotionEngine) {
                    SchemeNavigator.openNewPromotion(fragmentActivity, activityId, false);
                } else {
                    SchemeNavigator.openPromotion(fragmentActivity, activityId, false);
                }
                break;

            case Gift:
                SchemeNavigator.openPromotionFreeGiftDetail(fragmentActivity, activityId);
                break;
            case ECoupon:
                SchemeNavigator.openCouponDetail(fragmentActivity, activityId, "arg_from_other");
                break;
            default:
                break;
        }

        AnalyticsTracker.trackTriple(
                getContext().getString(AppResources.StringIds.ga_category_product_page),
                getContext().getString(AppResources.StringIds.ga_action_product_page_applicable_activity),
                activity.title);
    }

    /**
     * Maps scroll progress over the pager to the range 0 to 1. With a pager height of 600 px, a
     * scroll of 300 px gives 0.5 and a scroll of 900 px is capped at 1. A missing or zero height
     * gives 0.
     */
    public final float getScrollRatio() {
        int pagerHeight = getPagerHeight();
        if (pagerHeight <= 0) {
            return 0.0f;
        }
        float ratio = getScrollY() / ((float) pagerHeight);
        if (ratio < 0.0f) {
            return 0.0f;
        }
        return ratio >= 1.0f ? 1.0f : ratio;
    }

    /**
     * Uses two thirds of the pager's measured height, so a 900 px pager yields 600. While the
     * pager row is laid out, its height is also cached on the recycler view. Otherwise the cached
     * or restored height is used, and 0 if none is known.
     */
    private int getPagerHeight() {
        if (adapter == null || recyclerView == null) {
            return 0;
        }
        // Finds the pager row by its model type rather than assuming position 0.
        int index = adapter.indexOfType(ProductFirstScreenInfo.class);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View first = layoutManager.findViewByPosition(index);
        if (first != null) {
            View item = first.findViewById(
                    AppResources.IdResources.viewholder_product_pager_pager);
            if (item == null) {
                return 0;
            }
            recyclerView.viewPagerCacheHeight
                    = item.getMeasuredHeight();
            return Math.max(item.getMeasuredHeight() * 2 / 3, 0);

        } else {

            int height = recyclerView.getViewPagerCacheHeight();
            if (height > 0) {
                return Math.max(height * 2 / 3, 0);
            }
        }
        return 0;
    }
}
