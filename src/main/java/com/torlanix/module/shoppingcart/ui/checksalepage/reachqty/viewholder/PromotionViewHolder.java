/*
 * Shows one promotion: its title, a bulleted list of its rules followed by one fixed extra bullet,
 * and its date range. Only the rules part of that text is tinted red. Tapping the notice image
 * hands the whole PromotionDetail to the listener given at construction.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.R;

public final class PromotionViewHolder extends BaseViewHolder<PromotionDetail> {

    private TextView title;
    private TextView info;
    private TextView dueDate;

    private ImageView image;

    /**
     * Called without a null check when the notice image is tapped.
     */
    PromotionClickListener listener;

    public PromotionViewHolder(View itemView, PromotionClickListener listener) {
        super(itemView);
        this.listener = listener;

        image = itemView.findViewById(R.id.shoppingcart_pomote_notice);
        title = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_name);
        info = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_infomation);
        dueDate = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_due_date);
    }

    @Override
    public void bind(@NonNull final PromotionDetail promotionDetail) {

        title.setText(promotionDetail.PromotionDetail.Title);

        // Builds one bulleted line per rule, joined by the newline resource; rules A and B give
        // bullet A, newline, bullet B. With no rules the builder stays empty.
        StringBuilder rules = new StringBuilder();
        for (String rule : promotionDetail.PromotionDetail.Rules) {
            if (rules.length() == 0) {
                rules.append(TorlaNixApp.getResources().getString(AppResources.StringIds.product_salepage_startwith_dot, rule));
            } else {
                rules.append(itemView.getContext().getString(AppResources.StringIds.nextline));
                rules.append(TorlaNixApp.getResources().getString(AppResources.StringIds.product_salepage_startwith_dot, rule));
            }
        }

        // Length of the rules text alone, taken before the extra line is appended, so the color
        // span ends exactly where the rules end.
        final int ruleLength = rules.length();

        // append returns the same builder, so messageBuilder and rules are one object; that is why
        // ruleLength had to be captured first.
        StringBuilder messageBuilder = rules.append(TorlaNixApp.getResources().getString(AppResources.StringIds.nextline))
                .append(TorlaNixApp.getResources().getString(AppResources.StringIds.product_salepage_startwith_dot,
                        TorlaNixApp.getResources().getString(R.string.shoppingcart_circular_added)));

        Spannable textSpan = new SpannableString(messageBuilder);

        // Colors characters 0 up to ruleLength; with no rules the span is empty and nothing turns
        // red.
        textSpan.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.cms_color_regularRed)),
                0, ruleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setText(textSpan);

        Promotion promotionPrivate = promotionDetail.PromotionDetail;
        // Start and end times come back from getTime as text and are parsed as long timestamps; a
        // non-numeric value throws NumberFormatException.
        String dateString = DateDisplayFactory
                .fromTimestampRange(Long.parseLong(promotionPrivate.StartTime.getTime()),
                        Long.parseLong(promotionPrivate.EndTime.getTime()))
                .toString();
        dueDate.setText(dateString);

        // A new listener is set on every bind, so a recycled holder reports the promotion it
        // currently shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPromotionClick(promotionDetail);
            }
        });
    }

    public interface PromotionClickListener {
        void onPromotionClick(PromotionDetail promotionDetail);
    }

}
