/*
 * Drives the sale page screen: onCreate reads the page id, cart flag and code from the intent,
 * shows progress and asks the base class to load the page, which then calls showLoading and
 * showSalePage. showSalePage keeps the loaded page and hot list, feeds the bottom button, replaces
 * both screen fragments, records the visit and reports it to analytics. The fragments call back
 * through the implemented listener interfaces, which open the SKU dialog, turn the drag layout to
 * the second screen or open the product-plus page.
 */
package com.torlanix.product;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.option.SaleStatus;
import com.torlanix.ecoupon.SalePageActivityBuilder;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.productplus.ProductPlusWebActivity;
import com.torlanix.product.secondscreen.ProductSecondScreenFragment;
import com.torlanix.product.sku.SkuDialog;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sale page (product page), opened by the product-page scheme with the sale page id (or a
 * hidden page's code) in its extras. It loads the page through SalePageActivityBase, then shows
 * the first screen (images, title, price, tags, SKU row, activities) over the second screen
 * (description, spec, related hot sales), which the user reaches by dragging up, with the bottom
 * button to add to the cart or buy now. Every page shown is added to the browsing history.
 */
public class ProductPageActivity extends SalePageActivityBase implements ProductCallback,
        ProductPageListener, OnProductEventListener, OnStringSelectedListener {

    /**
     * Extras keys are this prefix plus SalePageId, IsShoppingCart or Code, so the starter must use
     * the same names.
     */
    private static final String ARGUMENT_PREFIX = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.";

    /**
     * Null until showSalePage runs; isDataReady and isDataLoaded test it.
     */
    public SalePageWrapper salePageWrapper;
    /** The same page, as the second screen reads it. */
    public SalePageWrapper salePage;
    /**
     * Cleared and refilled on each showSalePage, so the list object stays the same across reloads.
     */
    public ArrayList<ProductApplicableActivityDetailModel> activities = new ArrayList<>();
    public SalePageHotList salePageHotList;

    private int salePageId;
    private boolean isShoppingCart;
    private ViewDragLayout dragLayout;
    private ProductPageBottomButton bottomButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_page);
        setSupportActionBar(findViewById(R.id.toolbar));
        dragLayout = findViewById(R.id.activity_product_page_drag_layout);
        bottomButton = findViewById(R.id.activity_product_page_bottom_button);

        // A missing extras bundle becomes an empty one, so the id reads 0, the flag false and the
        // code null rather than throwing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        salePageId = extras.getInt(ARGUMENT_PREFIX + "SalePageId");
        isShoppingCart = extras.getBoolean(ARGUMENT_PREFIX + "IsShoppingCart");
        String code = extras.getString(ARGUMENT_PREFIX + "Code");

        showProgress();
        loadSalePage(salePageId, code);
        // Runs on every onCreate, so a recreated activity counts as another launch.
        new ProductMemberAlert(this).onProductPageLaunched();
    }

    public boolean isDataReady() {
        return salePageWrapper != null;
    }

    public boolean isDataLoaded() {
        // Both fields are set together in showSalePage; this also requires the hot list to be
        // non-null.
        return salePageWrapper != null && salePageHotList != null;
    }

    @Override
    protected void showLoading() {
        showProgress();
    }

    @Override
    protected void showSalePage(SalePageWrapper infoWrapper, ArrayList<LayoutTemplateData> cmsTemplateArray, SalePageHotList salePageHotList) {
        hideProgress();
        this.salePageWrapper = infoWrapper;
        this.salePage = infoWrapper;
        this.salePageHotList = salePageHotList;
        // A page opened only by its code starts with id 0; from here on the loaded page's own id
        // is used for the fragments, history and analytics.
        salePageId = infoWrapper.getSalePageId();
        setActionBarTitle(infoWrapper.getTitle());
        activities.clear();
        activities.addAll(applicableActivities(infoWrapper));

        bottomButton.setIsHiddenSalePage(infoWrapper.isHiddenSalePage());
        bottomButton.setSalePage(infoWrapper, null);
        bottomButton.updateStatus(SaleStatus.valueOf(infoWrapper.getStatusDef()));

        // A null or empty hot list tells the second screen there are no related hot sales.
        boolean hasHotSale = salePageHotList.data != null && !salePageHotList.data.isEmpty();
        // commitAllowingStateLoss lets the replacement go through even if the result arrives after
        // the activity saved its state, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_product_page_first_screen, ProductFirstScreenFragment.newInstance(
                        isShoppingCart, salePageId, adTags(cmsTemplateArray), lines(infoWrapper.getSubDescript()),
                        lines(infoWrapper.getShortDescription())))
                .replace(R.id.activity_product_page_second_screen, ProductSecondScreenFragment.newInstance(
                        salePageId, infoWrapper.getSecondScreenYoutubeURL(), null,
                        TextUtils.isEmpty(infoWrapper.getSaleProductDescContent()) ? null : infoWrapper.getSaleProductDescContent(),
                        infoWrapper.getShopCategoryId(), infoWrapper.getShopCategoryText(), false, true, hasHotSale))
                .commitAllowingStateLoss();
        // Recorded on every showSalePage call, so a reload moves the page to the newest end of the
        // history again.
        recordBrowsing(this, salePageId);
        AnalyticsTracker.trackProductView(this, infoWrapper.getPrice().doubleValue(), infoWrapper.getShopCategoryId(),
                salePageId, infoWrapper.getTitle(), null);
    }

    /** Promotions, gifts and e-coupons of the page, as the first screen and its dialog list them. */
    private ArrayList<ProductApplicableActivityDetailModel> applicableActivities(SalePageWrapper wrapper) {
        return new SalePageActivityBuilder().buildProductActivityList(wrapper);
    }

    /** The sale page ads of the page's category (its SpItemAd layout templates), as the tags under the title. */
    private static ArrayList<String> adTags(ArrayList<LayoutTemplateData> templates) {
        ArrayList<String> tags = new ArrayList<>();
        // Templates without a title are skipped; e.g. titles A, empty, B give tags [A, B].
        for (LayoutTemplateData template : templates) {
            if (!TextUtils.isEmpty(template.getTitle())) {
                tags.add(template.getTitle());
            }
        }
        return tags;
    }

    private static String[] lines(String text) {
        // Null, not an empty array, for missing text.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Splits on newlines and drops lines that are blank after trimming, but keeps the kept
        // lines untrimmed: "a\n\n b" gives ["a", " b"].
        return Arrays.stream(text.split("\n")).filter(line -> !line.trim().isEmpty()).toArray(String[]::new);
    }

    /**
     * Adds the sale page to the browsing history that HistoryFragment lists: a comma-separated list
     * of ids, oldest first, each id once.
     */
    static void recordBrowsing(Context context, int salePageId) {
        SharedPreferences preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS);
        String records = preferences.getString("com.torlanix.browse.record", null);
        ArrayList<String> ids = new ArrayList<>();
        // The isEmpty check keeps an empty stored string from becoming one blank id.
        if (!TextUtils.isEmpty(records)) {
            ids.addAll(Arrays.asList(records.split(",")));
        }
        // Removing before adding moves a revisited id to the end: "3,7,5" with id 7 becomes
        // "3,5,7".
        ids.remove(String.valueOf(salePageId));
        ids.add(String.valueOf(salePageId));
        preferences.edit().putString("com.torlanix.browse.record", TextUtils.join(",", ids)).apply();
    }

    /**
     * The gallery the first screen opens (from this activity, request code 1) answers here: its
     * last page goes on to the first screen, which turns its picture pager to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result arriving before showSalePage has added the fragment.
        Fragment firstScreen = getSupportFragmentManager().findFragmentById(R.id.activity_product_page_first_screen);
        if (firstScreen != null) {
            firstScreen.onActivityResult(requestCode, resultCode, data);
        }
    }

    // The first screen's "pull up" row turns to the second screen.
    @Override
    public void onRefresh() {
        // requestLayout schedules a layout pass after the page change.
        dragLayout.setCurrentPage(1);
        dragLayout.requestLayout();
    }

    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void onSkuSelected(SalePageWrapper salePageWrapper) {
        // A page opened from the cart uses the cart's content action, others the normal one.
        AddShoppingCartButton.AddCartAction action = isShoppingCart
                ? new AddShoppingCartButton.AddCartAction.ShoppingCartProductPageContentAction()
                : new AddShoppingCartButton.AddCartAction.ProductPageContentAction();
        SkuDialog.create(this, salePageWrapper, action, null, null).show();
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    // The second screen's description, zoomed in the product-plus page.
    @Override
    public void onValueSelected(@NonNull String subject) {
        // The text travels as an intent extra under the product-plus page's content key.
        startActivity(new Intent(this, ProductPlusWebActivity.class)
                .putExtra("com.torlanix.product.productplus.webviewContent", subject));
    }
}
