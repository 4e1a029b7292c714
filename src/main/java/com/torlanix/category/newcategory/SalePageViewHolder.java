/*
 * View holders for the sale page adapter, each binding a SalePageShort through the
 * ItemViewListener contract. ItemViewHolder fills a product card and forwards taps to the
 * adapter's click listener. HeaderViewHolder loads a banner image and posts a click event on the
 * EventBus. CountViewHolder writes a colored result-count line. The header and count holders
 * ignore data of any other type, so a recycled view keeps its previous content.
 */
package com.torlanix.category.newcategory;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.ProductImageConfigurable;
import com.torlanix.category.SalePageItem;
import com.torlanix.category.ui.CategoryItemCard;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageHeadClickEvent;
import com.torlanix.helper.ContentDescriptions;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 商品列表的 item、header、count ViewHolder
 */
@Deprecated
public abstract class SalePageViewHolder extends RecyclerView.ViewHolder implements ItemViewListener {

    public SalePageViewHolder(View itemView) {
        super(itemView);
    }

    public static final class ItemViewHolder extends SalePageViewHolder {

        CategoryItemCard cardItem;
        SalePageCategoryAdapter.OnItemClickListener onItemClickListener;
        SalePageShort salePage;
        String label;
        String subLabel;

        public ItemViewHolder(View itemView, SalePageCategoryAdapter.OnItemClickListener onItemClickListener,
                String label, String subLabel) {
            super(itemView);

            // The view passed in must implement CategoryItemCard, or this cast throws a
            // ClassCastException.
            cardItem = (CategoryItemCard) itemView;
            this.onItemClickListener = onItemClickListener;
            // The handler reads salePage when the tap happens, so taps before the first bind do
            // nothing. The position comes from getAdapterPosition at tap time, not from bind.
            itemView.setOnClickListener(v -> {
                if (this.onItemClickListener != null && salePage != null) {
                    this.onItemClickListener.onItemClick(salePage, getAdapterPosition());
                }
            });

            this.label = label;
            this.subLabel = subLabel;
        }

        @Override
        public void bind(SalePageShort data, int position) {
            // Stored first, because the click handler reads it.
            this.salePage = data;
            ContentDescriptions.setCategorySaleDescription(itemView, position);
            SalePageItem salePageItem = new SalePageItem(salePage);
            cardItem.bindData(salePageItem, label, subLabel);
            cardItem.setSoldOut(salePageItem);

            // Views that take several images get the whole PicList and the sale page id as a
            // string. Other views, or a null PicList, get the single picture from SalePageItem.
            if (itemView instanceof ProductImageConfigurable && data.PicList != null) {
                // Arrays.asList wraps the array without copying it.
                List<String> urls = Arrays.asList(data.PicList);
                ((ProductImageConfigurable) itemView).setImageUrls(urls);
                ((ProductImageConfigurable) itemView).setSalePageId(String.valueOf(data.SalePageId));
            } else {
                cardItem.setPic(salePageItem);
            }

        }

    }

    public static final class HeaderViewHolder extends SalePageViewHolder {

        private SalePageCategoryAdapter.HeadSalePageShort headData;

        private ImageView picView;

        public HeaderViewHolder(View headerView) {
            super(headerView);

            picView = headerView.findViewById(AppResources.IdResources.pic);
            // Passes true to ContentDescriptions.enableCategoryOffset each time a header holder is
            // created.
            ContentDescriptions.enableCategoryOffset(true);
            // Tracks the analytics result way, then posts the template of the most recently bound
            // header data.
            headerView.setOnClickListener(v -> {
                AnalyticsTracker.trackResultWay(
                        headerView.getContext().getString(AppResources.StringIds.fa_sale_page_category),
                        headerView.getContext().getString(AppResources.StringIds.fa_category_banner), null, null);
                EventBus.getDefault().post(new SalePageHeadClickEvent(headData.template));
            });
        }

        @Override
        public void bind(SalePageShort data, int position) {
            if (data instanceof SalePageCategoryAdapter.HeadSalePageShort) {

                // Kept for the click handler, which posts its template.
                headData = (SalePageCategoryAdapter.HeadSalePageShort) data;

                picView.setVisibility(View.VISIBLE);

                // The string "https:" is prepended to PicUrl, so PicUrl has to be an address
                // without a scheme that starts with "//".
                ImageLoader.getInstance(itemView.getContext()).displayImage("https:" + data.PicUrl, picView);
            }
        }
    }

    public static final class CountViewHolder extends SalePageViewHolder {

        TextView countTitle;

        public CountViewHolder(View viewItem) {
            super(viewItem);
            countTitle = viewItem.findViewById(AppResources.IdResources.salepage_list_count_title);
        }

        @Override
        public void bind(SalePageShort data, int position) {
            if (data instanceof SalePageCategoryAdapter.CountSalePageShort) {
                int count = ((SalePageCategoryAdapter.CountSalePageShort) data).count;
                Resources res = TorlaNixApp.application.getResources();

                // The text is head, then count, then end. Head and end share one color and the
                // count uses another, so a count of 25 shows its two digits highlighted between
                // the two strings.
                Spannable head = new SpannableString(res.getString(AppResources.StringIds.search_salepage_count_head));
                Spannable end = new SpannableString(res.getString(AppResources.StringIds.search_salepage_count_end));
                Spannable spannableCount = new SpannableString(String.valueOf(count));

                head.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        head.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                end.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        end.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableCount.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5353")),
                        0,
                        spannableCount.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // TextUtils.concat keeps each part's span in the combined text.
                countTitle.setText(TextUtils.concat(head, spannableCount, end));

            }
        }
    }

}
