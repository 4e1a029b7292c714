/*
 * Binds the product's first-screen card: an image pager with a page counter, title, tags, price,
 * favorite button, sale start date, shipping and order-type notes, sold count and buyer-list link.
 * The owner assigns the public listener fields, and bind then reads a ProductFirstScreenInfo and
 * updates each view from it. The image adapter and its page-change listener are created on the
 * first bind only and reused afterwards. bind and the pager callbacks share the counter and one
 * fade animator: the counter is shown after each bind or swipe and fades once scrolling stops.
 * Taps on the buyer list and the video button leave the card through ProductPagerListener.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.option.SaleStatus;
import com.torlanix.product.firstscreen.ProductImagePagerAdapter;
import com.torlanix.product.firstscreen.model.ProductFirstScreenInfo;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.ui.SalePageImageListViewPager;

import java.util.ArrayList;

public class ProductPagerViewHolder extends BaseViewHolder {

    private TextView titleView;
    private ProductYoutubeLayout youtubeButton;
    private TextView onsaleTextView;
    private View onsaleContainer;
    private ProductTagView tagView;
    private TextView orderTypeTitle;
    private TextView orderTypeDescription;
    private TextView partialPickupLimitTitle;
    private TextView partialPickupLimitDescription;

    private FavoritePopBox favoriteButton;
    private ProductPriceView priceView;
    /**
     * Called with the new page index each time the pager selects a page, after the counter text is
     * updated.
     */
    public ProductImagePagerAdapter.OnPageChangeListener pageSelectedListener;
    /**
     * Handed to the favorite button on every bind as its external click listener.
     */
    public FavoritePopBox.OnFavoriteChangedListener favoriteClickListener;
    /**
     * Given to the image adapter only when the adapter is built on the first bind. The video
     * button's tap also returns early while this is null.
     */
    public ProductImagePagerAdapter.OnImageClickListener imageClickListener;
    private TextView shippingInfoText;
    private TextView shippingTypeText;
    private TextView excludeEcouponText;
    private TextView soldAmountText;
    private TextView buyerListText;
    private TextView purchaseExtraThresholdText;

    @Nullable
    private String salePageId;
    @Nullable
    private String videoUrl;

    public SalePageImageListViewPager imagePager;
    /**
     * Shows the current page as index plus one over the adapter's count, for example "3/5", and is
     * faded out by fadeOut.
     */
    TextView indicatorView;

    /**
     * Callbacks the host implements to handle taps that leave this card: opening the buyer list
     * for a sale page id, and playing a video URL.
     */
    public interface ProductPagerListener {
        void onBuyerListClick(String salePageId);
        void onVideoClick(@NonNull String url);
    }

    /**
     * Assigned by the owner. The buyer-list tap checks it for null before calling.
     */
    public ProductPagerListener pagerListener;

    public ProductPagerViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);

        imagePager = (SalePageImageListViewPager) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_pager);
        indicatorView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_indicator);
        titleView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_title_textview);
        youtubeButton = (ProductYoutubeLayout) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_youtube_button);
        onsaleTextView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_onsale_textview);
        onsaleContainer = itemView.findViewById(AppResources.IdResources.viewholder_product_pager_onsale_container);
        tagView = (ProductTagView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_tag_linearlayout);
        orderTypeTitle = (TextView) itemView.findViewById(AppResources.IdResources.product_what_is_this_order);
        orderTypeDescription = (TextView) itemView.findViewById(AppResources.IdResources.product_order_type_description);
        partialPickupLimitTitle = (TextView) itemView.findViewById(AppResources.IdResources.product_partial_pickup_limit_title);
        partialPickupLimitDescription = (TextView) itemView.findViewById(AppResources.IdResources.product_partial_pickup_limit_description);
        favoriteButton = (FavoritePopBox) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_FavoritePopBox);
        priceView = (ProductPriceView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_price_layout);
        excludeEcouponText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_exclude_ecoupon_textview);
        shippingInfoText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_shipping_info_textview);
        shippingTypeText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_shipping_type_textview);
        soldAmountText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_sold_amount_textview);
        buyerListText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_buyer_list_textview);
        purchaseExtraThresholdText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_pager_purchase_extra_threshold_textview);
        buyerListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded only when a listener is attached and a bind has stored a
                // non-null id.
                if (ProductPagerViewHolder.this.pagerListener != null && salePageId != null) {
                    pagerListener.onBuyerListClick(salePageId);
                }
            }
        });
        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when there is no video link or no image click listener has
                // been assigned.
                if (TextUtils.isEmpty(videoUrl) || imageClickListener == null) {
                    return;
                }
                // While the adult censor is in force, the tap on the video is ignored.
                if (!AccountManager.getInstance().shouldBlurContent()) {
                    ProductPagerViewHolder.this.pagerListener.onVideoClick(videoUrl);
                }
            }
        });
    }

    public boolean isLoading;

    /**
     * Built on the first bind and reused; later binds neither recreate it nor refill its image
     * list.
     */
    public ProductImagePagerAdapter adapter;

    @Nullable
    Animator fadeAnimator;

    // fades the view out after a short delay
    final void fadeOut(@Nullable View view) {
        // Cancelling comes before the null check, so fadeOut(null) still stops a pending fade.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (view == null) {
            return;
        }
        // The view goes from fully opaque to clear. It waits 3000 ms, then fades over 500 ms, so
        // it is gone 3.5 s after the call unless cancelled.
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeAnimator.setStartDelay(3000);
        fadeAnimator.setDuration(500);
        fadeAnimator.start();
    }

    @Override
    public final void bind(Object item, int position) {
        ProductFirstScreenInfo info = (ProductFirstScreenInfo) item;

        salePageId = info.tradesOrderListUrl;

        // The leading video has priority. The trailing one is used only when there is no leading
        // URL, and with neither the link is cleared.
        if (info.leadingYoutubeUrl != null) {
            videoUrl = info.leadingYoutubeUrl;
        } else if (info.tailingYoutubeUrl != null) {
            videoUrl = info.tailingYoutubeUrl;
        } else {
            videoUrl = null;
        }

        // The pager keeps its position across binds, so the index is clamped to the new image
        // list. For example, current item 4 with three images becomes 2, and the counter reads
        // "3/…".
        int indexCount = imagePager.getCurrentItem();
        if (indexCount >= info.getImageList().size()) {
            indexCount = info.getImageList().size() - 1;
        }
        
        // The adapter and page listener are created together and only once, so later binds never
        // add a second listener to the pager.
        if (adapter == null) {
            adapter = new ProductImagePagerAdapter(imageClickListener);
            adapter.images.clear();
            // The image list is filled before setAdapter, so the pager sees the full page count as
            // soon as it is attached.
            adapter.images.addAll(info.getImageList());
            adapter.notifyDataSetChanged();
            imagePager.setAdapter(adapter);

            imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (indicatorView != null) {
                        // Page positions start at zero, so position 2 of five images reads "3/5".
                        indicatorView.setText(position + 1 + "/" + imagePager.getAdapter().getCount());
                    }
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (indicatorView == null) {
                        return;
                    }
                    // A settled pager starts the delayed fade. Dragging or settling cancels it and
                    // sets the counter back to full opacity so it stays readable while pages move.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        fadeOut(indicatorView);
                    } else {
                        if (fadeAnimator != null) {
                            fadeAnimator.cancel();
                        }
                        if (indicatorView != null) {
                            indicatorView.setAlpha(1);
                        }
                    }
                }
            });
        }

        // The counter is written for the clamped index against the adapter's count, and a fade is
        // scheduled, so the counter appears briefly after every bind.
        indicatorView.setText(indexCount + 1 + "/" + imagePager.getAdapter().getCount());
        fadeOut(indicatorView);

        if (TextUtils.isEmpty(videoUrl)) {
            youtubeButton.setVisibility(View.GONE);
        } else {
            youtubeButton.setVisibility(View.VISIBLE);
        }

        // A null or blank title becomes an empty string instead of reaching setText.
        titleView.setText(StringUtils.defaultIfBlank(info.title, ""));
        if (info.tags != null && !info.tags.isEmpty()) {
            tagView.showTags(info.tags);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        if (info.hiddenSalePage) {
            favoriteButton.setVisibility(View.GONE);
        }

        // Items with SKUs show a min-to-max price with a min-to-max suggested price. Other items
        // show a single price with its suggested price.
        if (info.hasSku) {
            priceView.setPrice(
                    info.minPrice,
                    info.maxPrice,
                    info.minSuggestPrice,
                    info.maxSuggestPrice);
        } else {
            priceView.setPrice(info.price, info.suggestPrice);
        }

        // The start-of-sale line is set only for items whose status is NoStart and that carry a
        // start time. The timestamp is formatted by DateDisplayFactory and inserted into the
        // on-sale string.
        if (SaleStatus.NoStart.name().equals(info.statusDef)) {
            if (info.sellingStartDateTime.getTime() != null) {
                long timeStampStart = info.sellingStartDateTime.getTimeLong();

                String onsaleDate = DateDisplayFactory.fromTimestamp(timeStampStart).toString();

                String dateText = itemView.getContext().getString(AppResources.StringIds.product_onsale_title, onsaleDate);
                onsaleTextView.setText(dateText);
                onsaleContainer.setVisibility(View.VISIBLE);
                onsaleTextView.setVisibility(View.VISIBLE);
            }
        }

        // The favorite button is set up on every bind: mode 0, then the analytics category and
        // view-type strings, then the title and price for tracing, then binding to info.index.
        // info.price must be non-null here, since its doubleValue is read.
        this.favoriteButton.setMode(0);
        this.favoriteButton.setFrom(itemView.getContext().getString(AppResources.StringIds.ga_data_category_favorite_product_page));
        this.favoriteButton.setViewType(itemView.getContext().getString(AppResources.StringIds.fa_sale_page));
        this.favoriteButton.setTraceInfo(info.title, info.price.doubleValue());
        this.favoriteButton.bindItem(info.index, true);
        this.favoriteButton.setExternalOnClickListener(this.favoriteClickListener);

        if (info.purchaseExtra) {
            // The threshold amount is formatted with its currency symbol kept and inserted into
            // the purchase-extra string. This branch also shows the exclude-e-coupon note.
            PriceFormatter thresholdFormatter = PriceFormatHelper.createFormatter(info.purchaseExtraAmountThreshold);
            thresholdFormatter.keepCurrencySymbol = true;
            String threashButProductAnnotationPurchaseExtraThreshold = itemView.getContext().getString(AppResources.StringIds.product_annotation_purchase_extra_threshold,
                    thresholdFormatter.toString());
            excludeEcouponText.setVisibility(View.VISIBLE);
            purchaseExtraThresholdText.setVisibility(View.VISIBLE);
            purchaseExtraThresholdText.setText(threashButProductAnnotationPurchaseExtraThreshold);
        }

        if (info.displayExcludeECouponDiscount) {
            excludeEcouponText.setVisibility(View.VISIBLE);
        }

        // soldQty is turned into a string and inserted into the already-sold text, and only when
        // showSoldQty is set. Otherwise the line is hidden.
        if (info.showSoldQty) {
            String productAlreadySold = itemView.getContext().getString(AppResources.StringIds.product_already_sold,
                    String.valueOf(info.soldQty));
            soldAmountText.setText(productAlreadySold);
            soldAmountText.setVisibility(View.VISIBLE);
        } else {
            soldAmountText.setVisibility(View.GONE);
        }

        ArrayList<SalePageMajor> majorList = info.majorList;
        // Only the first entry of majorList decides the shipping notes, and a ShippingTypeDef of 1
        // adds none.
        if (majorList != null && !majorList.isEmpty()) {
            if (majorList.get(0).ShippingTypeDef != 1) {

                switch (majorList.get(0).ShippingTypeDef) {
                    // Type 2 is labelled as a pre-order with its formatted shipping date, and only
                    // when ShippingDate is set.
                    case 2:
                        if (majorList.get(0).ShippingDate != null) {
                            String preOrderShipppingDate = DateDisplayFactory.fromDate(majorList.get(0).ShippingDate).toString();
                            String type2ShippingInfoForFormat = itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type2, preOrderShipppingDate);
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_pre_order));
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(type2ShippingInfoForFormat);
                        }

                        break;
                    case 3:
                        // Without waiting days, only a not-set label appears in the type line.
                        // With them, the customize label and a waiting-days note are shown.
                        if (majorList.get(0).ShippingWaitingDays == null) {
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type3_not_set));
                        } else {
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_customize));
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type3_or_type6, majorList.get(0).ShippingWaitingDays));

                        }

                        break;
                    case 4:
                        shippingTypeText.setVisibility(View.VISIBLE);
                        shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_specify));
                        shippingInfoText.setVisibility(View.VISIBLE);
                        // This setText overload takes a string resource id, so the TextView loads
                        // that string itself.
                        shippingInfoText.setText(AppResources.StringIds.product_annotaion_shippingInfo_for_type4);
                        break;
                    case 5:
                        // Type 5 shows a pre-order label and a shipping range built from
                        // ShippingDate and ShippingEndDate. Nothing is shown unless ShippingDate
                        // is set.
                        if (majorList.get(0).ShippingDate != null) {
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_pre_order));
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type5,
                                    DateDisplayFactory.fromDate(majorList.get(0).ShippingDate),
                                    DateDisplayFactory.fromDate(majorList.get(0).ShippingEndDate)));
                        }

                        break;
                    case 6:
                        // Unlike type 3, missing waiting days here put the not-set text in the
                        // info line, and no type label is shown.
                        if (majorList.get(0).ShippingWaitingDays == null) {
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type6_not_set));
                        } else {
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_pre_order));
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(itemView.getContext().getString(AppResources.StringIds.product_annotaion_shippingInfo_for_type3_or_type6, majorList.get(0).ShippingWaitingDays));
                        }

                        break;
                    case 7:
                        // Type 7 always shows the regular-order explainer. The frequency line
                        // needs OrderFrequencySelectionDesc, which is shown as it is.
                        orderTypeTitle.setVisibility(View.VISIBLE);
                        orderTypeDescription.setVisibility(View.VISIBLE);

                        orderTypeTitle.setText(itemView.getContext().getString(AppResources.StringIds.product_what_is_regular_order));
                        orderTypeDescription.setText(itemView.getContext().getString(AppResources.StringIds.product_regular_order_description));

                        if (majorList.get(0).OrderFrequencySelectionDesc != null) {
                            shippingTypeText.setVisibility(View.VISIBLE);
                            shippingTypeText.setText(itemView.getContext().getString(AppResources.StringIds.product_shipping_type_regular_order));
                            shippingInfoText.setVisibility(View.VISIBLE);
                            shippingInfoText.setText(majorList.get(0).OrderFrequencySelectionDesc);
                        }
                        break;
                    case 8:
                        orderTypeTitle.setVisibility(View.VISIBLE);
                        orderTypeDescription.setVisibility(View.VISIBLE);
                        orderTypeTitle.setText(itemView.getContext().getString(AppResources.StringIds.product_what_is_partial_pickup));
                        orderTypeDescription.setText(itemView.getContext().getString(AppResources.StringIds.product_partial_pickup_description));
                        int pickupPeriod = majorList.get(0).PickupPeriodDays;
                        // A pickup period of zero shows no deadline rows. A positive value such as
                        // 30 is formatted into the deadline text.
                        if (pickupPeriod != 0) {
                            partialPickupLimitTitle.setVisibility(View.VISIBLE);
                            partialPickupLimitDescription.setVisibility(View.VISIBLE);
                            partialPickupLimitTitle.setText(itemView.getContext().getString(AppResources.StringIds.product_partial_pickup_deadline));

                            // a negative period means no deadline
                            if (pickupPeriod < 0) {
                                partialPickupLimitDescription.setText(itemView.getContext().getString(AppResources.StringIds.product_partial_pickup_deadline_description_unlimit));
                            } else {
                                partialPickupLimitDescription.setText(itemView.getContext().getString(AppResources.StringIds.product_partial_pickup_deadline_description, pickupPeriod));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }

        // The buyer-list link follows salePageId on every bind, so a recycled card hides it when
        // the new item has no id.
        if (!TextUtils.isEmpty(salePageId)) {
            buyerListText.setVisibility(View.VISIBLE);
        } else {
            buyerListText.setVisibility(View.GONE);
        }
    }
}
