/*
 * Binds one timed promotion discount to a list row: its title, tag chips, a start-to-end time
 * range, up to three sale-page thumbnails, and two click targets that pass the item to the
 * adapter's listener. The tags are the top label, then the label list, then at most one time tag.
 * The "coming to end" tag takes precedence over "newest". Both time checks compare against the
 * moment this holder was constructed, not the moment of binding. Because holders are recycled,
 * bind clears the thumbnail row and installs fresh click handlers each time.
 */
package com.torlanix.module.promotion.ui.list.viewholder;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.list.PromotionDiscountAdapter;
import com.torlanix.module.promotion.ui.list.PromotionItemViewHolder;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;
import com.torlanix.module.promotion.ui.list.model.TimedPromotionDiscount;
import com.torlanix.product.firstscreen.ui.ProductTagView;

import java.util.ArrayList;

public final class PromotionDiscountViewHolder extends PromotionItemViewHolder<PromotionDiscountData> {
    /**
     * May be null, in which case both click handlers do nothing.
     */
    PromotionDiscountAdapter.OnPromotionItemClickListener         listener;
    private TextView                                              titleView;
    private TextView                                              timeView;
    private LinearLayout                                          imageLayout;
    private RelativeLayout                                        navigateLayout;
    private ProductTagView                                        tagView;
    private DisplayMetrics                                        metrics;
    /**
     * Captured once per holder. Every later bind of this recycled holder measures the 24-hour
     * windows from this same instant.
     */
    private long                                                  createdTime = System.currentTimeMillis();

    public PromotionDiscountViewHolder(View itemView, PromotionDiscountAdapter.OnPromotionItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        titleView = (TextView) itemView.findViewById(PromotionResources.id.promotion_discount_item_title);
        timeView = (TextView) itemView.findViewById(PromotionResources.id.promotion_discount_item_start_end_time);
        imageLayout = (LinearLayout) itemView.findViewById(PromotionResources.id.promotion_discount_img_layout);
        navigateLayout = (RelativeLayout) itemView.findViewById(PromotionResources.id.promotion_discount_navigate_layout);
        tagView = (ProductTagView) itemView.findViewById(PromotionResources.id.promotion_discount_tag_view);
        // Cached so the thumbnail loop can convert dp sizes without looking up the resources on
        // every bind.
        metrics = itemView.getContext().getResources().getDisplayMetrics();
    }

    @Override
    public void bind(PromotionDiscountData data) {
        // The cast means bind only accepts TimedPromotionDiscount instances. Any other
        // PromotionDiscountData subtype throws ClassCastException here.
        final TimedPromotionDiscount item = (TimedPromotionDiscount) data;
        super.bind(item);
        // A recycled holder still contains the previous item's thumbnails, so the row must be
        // emptied before new ones are added.
        imageLayout.removeAllViews();

        titleView.setText(item.promotion.getName());

        ArrayList<String> tags = new ArrayList<>();
        // A blank top label is left out, so it never appears as an empty chip. When present, it is
        // always the first tag.
        if (!StringUtils.isBlank(item.promotion.getPromotionTopLabel())) {
            tags.add(item.promotion.getPromotionTopLabel());
        }
        // A null label list adds nothing. Labels keep their list order after the top label.
        if (item.promotion.getPromotionLabelList() != null) {
            for (String tag : item.promotion.getPromotionLabelList()) {
                tags.add(tag);
            }
        }

        long endTime = item.getEndTime();
        // Only one time tag is ever added. An item that both ends and starts within 24 hours of
        // createdTime gets only the ending tag.
        if (PromotionDiscountUtils.isEndTimeLessThan24hours(createdTime, endTime)) {
            // 快結束
            tags.add(itemView.getContext().getString(PromotionResources.string.promotion_discount_coming_to_end_tag));
        } else {
            long startTime = item.getStartTime();
            if (PromotionDiscountUtils.isStartTimeLessThan24hours(createdTime, startTime)) {
                // 最新上線
                tags.add(itemView.getContext().getString(PromotionResources.string.promotion_discount_newest_tag));
            }
        }

        // Hiding the view when there are no tags keeps an empty tag strip from taking space in the
        // row.
        if (tags.isEmpty()) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.showTags(tags);
        }

        // Shows the same start and end timestamps that the tag checks above use.
        timeView.setText(DateDisplayFactory.fromTimestampRange(item.getStartTime(), item.getEndTime()).toString());

        int length = item.promotion.getSalePageList().size();
        // With no sale pages, the whole image row is hidden.
        if (length == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {

            imageLayout.setVisibility(View.VISIBLE);
            int addImg;
            // At most three thumbnails fit the row: four or more pages show three, fewer show all.
            if (length > 3) {
                addImg = 3;
            } else {
                addImg = length;
            }

            // Each thumbnail is a new ImageView of 92 by 92 dp with a 10 dp right margin. For
            // example, with five sale pages, addImg is 3 and only the first three pages are shown.
            for (int i = 0; i < addImg; i++) {
                ImageView imageView = new ImageView(itemView.getContext());
                int pxWidth = DisplayUtils.dpToPx(92, metrics);
                int pxHeight = DisplayUtils.dpToPx(92, metrics);
                int rightMargin = DisplayUtils.dpToPx(10, metrics);

                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(pxWidth, pxHeight);
                mParams.rightMargin = rightMargin;

                // The scheme is prefixed to each stored image URL before loading.
                ImageLoader.with(itemView.getContext()).load("https:" + item.promotion.getSalePageList().get(i).getSalePageImageUrl(), imageView);
                imageLayout.addView(imageView, mParams);
            }
        }


        // The handlers are replaced on every bind and capture the current item, so a recycled row
        // reports the item it now shows. Tapping the text area calls onItemClick, and tapping the
        // thumbnails calls onItemImageClick.
        navigateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemImageClick(item);
                }
            }
        });
    }
}
