/*
 * Product card view for CMS pages. The constructor inflates the card layout and keeps references
 * to its image pager, title, price, suggested price and favorite box. setup then fills these from
 * a CmsProduct: it picks placeholders and visibility from whether API data has arrived, falls back
 * when images, title or prices are missing, and tags the favorite box with the page type.
 * setCustomSettingFromInfo separately adjusts the pager's aspect ratio and scaling.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSetting;
import com.torlanix.cms.CmsPageType;
import com.torlanix.data.model.cms.model.data.CmsProduct;
import com.torlanix.data.model.cms.model.data.CmsProductACardEdge;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class CmsProductView extends RelativeLayout {

    private ProductImagePagerView imagePager;
    private TextView titleText;
    private TextView priceText;
    private TextView suggestPriceText;
    private FavoritePopBox favBox;
    private CmsPageType pageType = CmsPageType.MainPage;

    public CmsProductView(Context context, CmsPageType pageType) {
        super(context);
        this.pageType = pageType;

        ViewCompat.setElevation(this, 1.0f);

        this.setBackgroundColor(Color.WHITE);

        View view = LayoutInflater.from(getContext())
                .inflate(AppResources.Layout2.cms_product_layout, this, true);

        imagePager = view.findViewById(AppResources.IdResources.cms_product_img_pager);


        titleText = view.findViewById(AppResources.IdResources.cms_product_info_title);


        priceText = view.findViewById(AppResources.IdResources.cms_product_info_price);


        suggestPriceText = view.findViewById(AppResources.IdResources.cms_product_info_suggest_price);

        // Adds the strike-through flag to the suggested-price text at construction.
        suggestPriceText.setPaintFlags(suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        favBox = view.findViewById(AppResources.IdResources.cms_product_info_fav_box);

    }

    /**
     * Binds the product data to this view.
     *
     * @param product Data
     */
    public final void setup(CmsProduct product) {
        // Before API data arrives, the card shows a default background and hides the text and
        // favorite box with INVISIBLE, so the card keeps its size. Once data is back, the no-data
        // image becomes the fallback and the fields show.
        if (product.getIsApiDataBack()) {
            imagePager.setDefaultImg(getResources().getDrawable(AppResources.DrawableResources.ic_cms_nodata));
            titleText.setVisibility(VISIBLE);
            priceText.setVisibility(VISIBLE);
            suggestPriceText.setVisibility(VISIBLE);
            favBox.setVisibility(VISIBLE);
        } else {
            imagePager.setDefaultImg(getResources().getDrawable(AppResources.DrawableResources.bg_default));
            titleText.setVisibility(INVISIBLE);
            priceText.setVisibility(INVISIBLE);
            suggestPriceText.setVisibility(INVISIBLE);
            favBox.setVisibility(INVISIBLE);
        }

        // Taps on the image pager are forwarded to this card's performClick, so a click listener
        // set on the card also receives image taps.
        imagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                performClick();
            }
        });

        if (product.getPictureList() != null) {
            imagePager.setImageUrls(product.getPictureList());
        } else {
            // Without a picture list, the pager gets a one-element list holding imgUrl.
            List<String> url = new ArrayList<>();
            url.add(product.getImgUrl());
            imagePager.setImageUrls(url);
        }

        if (product.getTitle() != null) {
            titleText.setText(product.getTitle());
        } else {
            titleText.setText(AppResources.StringIds.cms_item_product_no_title);
        }

        PriceDisplayHelper priceDisplayHelper = new PriceDisplayHelper(priceText, suggestPriceText);
        // If either price is missing, both are shown as zero rather than pairing one real value
        // with a missing one.
        if (product.getPrice() == null || product.getSuggestPrice() == null) {
            priceDisplayHelper.setPrice(BigDecimal.valueOf(0L), BigDecimal.valueOf(0L));
        } else {
            priceDisplayHelper.setPrice(product.getPrice(), product.getSuggestPrice());
        }

        if (product.getSalePageId() != null) {
            // A present sale page id overrides the visibility chosen above and shows the box; its
            // trace price falls back to 0 when the price is null. Without an id, the box is
            // removed from layout with GONE.
            favBox.setMode(0);
            favBox.bindItem(product.getSalePageId().intValue(), true);
            favBox.setTraceInfo(product.getTitle(), product.getPrice() != null ? product.getPrice().doubleValue() : 0);
            favBox.setVisibility(VISIBLE);
        } else {
            favBox.setVisibility(GONE);
        }

        // The page type picks the from and view-type strings given to the favorite box; any other
        // type leaves them unchanged.
        switch (pageType) {
            case CustomPage:
                favBox.setFrom(getResources().getString(AppResources.StringIds.ga_data_category_custompage));
                favBox.setViewType(getResources().getString(AppResources.StringIds.fa_custom_page));
                break;
            case HiddenPage:
                favBox.setFrom(getResources().getString(AppResources.StringIds.ga_data_category_hiddenpage));
                favBox.setViewType(getResources().getString(AppResources.StringIds.fa_hidden_page));
                break;
            case MainPage:
                favBox.setFrom(getResources().getString(AppResources.StringIds.ga_data_category_favorite_homepage));
                favBox.setViewType(getResources().getString(AppResources.StringIds.fa_home));
                break;
            default:
                break;
        }
    }

    public final void setImagePagerScrollListener(ProductImagePagerView.ProductImageScrollListener listener) {
        imagePager.setImagePagerScrollListener(listener);
    }

    public final void setCustomSettingFromInfo(CmsProductACardEdge info) {
        if (info == null) {
            return; // Dont adapt setting
        }

        double ratio = info.getHeightWidthRatio();
        ProductInfoSetting setting = new ProductInfoSetting();
        setting.ratio = ratio;

        // Any ratio other than exactly 1 switches images to center crop; a ratio of 1 keeps
        // ProductInfoSetting's default scale type.
        if (ratio != 1) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        imagePager.setCustomSetting(setting);
    }
}
