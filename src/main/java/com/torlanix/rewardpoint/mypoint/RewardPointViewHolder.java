/*
 * Row holders for the reward-point list, one per row kind, each binding its own item type through
 * the shared bind(state, position). The point cell derives one of four looks from whether the item
 * is exchangeable and reachable, and recolors a mutated circular background. It forwards clicks to
 * the item's action only in the exchangeable states. The summary row hides itself at 50 points or
 * fewer; otherwise it shows a styled sentence with the point count emphasised.
 */
package com.torlanix.rewardpoint.mypoint;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppContextHolder;
import com.torlanix.R;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.rewardpoint.model.RewardPointDateHeaderItem;
import com.torlanix.rewardpoint.model.RewardPointGiftItem;
import com.torlanix.rewardpoint.model.RewardPointGiftState;
import com.torlanix.rewardpoint.model.RewardPointSummaryItem;
import com.torlanix.text.BoldText;
import com.torlanix.text.ColorText;
import com.torlanix.text.PlainText;
import com.torlanix.text.SizeText;
import com.torlanix.text.SuffixText;

/**
 * Generic over the item type, so each subclass's bind takes its own model; the adapter calls bind
 * through a raw reference.
 */
public abstract class RewardPointViewHolder<T extends RewardPointGiftState> extends RecyclerView.ViewHolder {

    public RewardPointViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T state, int position);

    public static final class ActivityTimeViewHolder extends RewardPointViewHolder<RewardPointDateHeaderItem> {

        TextView activityTime;
        TextView exchangeTime;

        public ActivityTimeViewHolder(View itemView) {
            super(itemView);
            activityTime = (TextView) itemView.findViewById(R.id.activity_time);
            exchangeTime = (TextView) itemView.findViewById(R.id.exchange_time);
        }

        @Override
        public final void bind(RewardPointDateHeaderItem item, int position) {
            activityTime.setText(item.activityTime);
            exchangeTime.setText(item.exchangeTime);
        }
    }

    public static final class PointNumberViewHolder extends RewardPointViewHolder<RewardPointGiftItem> implements
            View.OnClickListener {

        TextView numberView;
        /**
         * The background is mutated so recoloring it affects only this cell's drawable. The cast
         * expects the current drawable to be a GradientDrawable.
         */
        GradientDrawable circleBackground;

        /**
         * Replaced on every bind, so a recycled holder's clicks act on the row it now shows.
         */
        RewardPointGiftItem selectedItem;

        public PointNumberViewHolder(View view) {
            super(view);
            this.numberView = (TextView) view.findViewById(R.id.rewardpoint_number);

            // Get the background's current drawable.
            circleBackground = (GradientDrawable) numberView.getBackground().mutate().getCurrent();

            DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();

            // set circle size 44dp
            this.circleBackground.setSize(DisplayUtils.dpToPx(44, displayMetrics),
                    DisplayUtils.dpToPx(44, displayMetrics));
        }

        @Override
        public final void bind(RewardPointGiftItem item, int position) {
            this.selectedItem = item;

            int state;

            // The two flags collapse into one state: exchangeable and reachable is 0, exchangeable
            // only 1, reachable only 2, and neither 3.
            if (item.isExchangeable()) {
                if (item.isReachable()) {
                    state = 0;
                } else {
                    state = 1;
                }
            } else {
                if (item.isReachable()) {
                    state = 2;
                } else {
                    state = 3;
                }
            }

            switch (state) {
                case 0: //reach point, can exchange
                    numberView.setTextColor(AppContextHolder.context.getResources().getColor(R.color.white));
                    this.circleBackground.setColor(itemView.getResources().getColor(R.color.bg_point_finished));

                    // The stroke is 3dp wide; its color comes from ThemeColors with a resource
                    // color as the fallback.
                    this.circleBackground.setStroke(DisplayUtils.dpToPx(3, AppContextHolder.context.getResources()
                            .getDisplayMetrics()),
                            ThemeColors.getColorOrDefault("ToBeConfirmedZ", ResourceProxy.getInstance().getResources()
                                    .getColor(library.theme.res.common.R.color.outline_point_finished)));
                    // Only the exchangeable cases register a listener; cases 2 and 3 clear it and
                    // make the cell non-clickable.
                    numberView.setOnClickListener(this);
                    break;
                case 1: //not reach point, can exchange
                    numberView.setTextColor(AppContextHolder.context.getResources().getColor(R.color.reward_point_number));
                    this.circleBackground.setColor(AppContextHolder.context.getResources().getColor(R.color.cart_bg));
                    this.circleBackground.setStroke(DisplayUtils.dpToPx(3, AppContextHolder.context.getResources()
                            .getDisplayMetrics()), AppContextHolder.context.getResources().getColor(R.color.line_gray));
                    // setOnClickListener also makes the view clickable again, undoing
                    // setClickable(false) from an earlier bind of a recycled holder.
                    numberView.setOnClickListener(this);
                    break;
                case 2: // reach point, can't exchange
                    numberView.setTextColor(AppContextHolder.context.getResources().getColor(R.color.white));
                    this.circleBackground.setColor(itemView.getResources().getColor(R.color.bg_point_finished));
                    this.circleBackground.setStroke(DisplayUtils.dpToPx(3, AppContextHolder.context.getResources()
                            .getDisplayMetrics()), AppContextHolder.context.getResources().getColor(R.color.torlanix_bg));
                    numberView.setOnClickListener(null);
                    numberView.setClickable(false);
                    break;
                case 3: //not reach point, can't exchange
                    numberView.setTextColor(AppContextHolder.context.getResources().getColor(R.color.white));
                    this.circleBackground.setColor(AppContextHolder.context.getResources().getColor(R.color.cart_bg));
                    this.circleBackground.setStroke(DisplayUtils.dpToPx(3, AppContextHolder.context.getResources()
                            .getDisplayMetrics()), AppContextHolder.context.getResources().getColor(R.color.torlanix_bg));
                    numberView.setOnClickListener(null);
                    numberView.setClickable(false);
                    break;
            }

            // The point value is written in every state, after the colors.
            this.numberView.setText(Integer.toString(item.point));
        }

        @Override
        public final void onClick(View v) {
            getPosition();

            // Nothing happens before the first bind, and a null clickAction also does nothing.
            if (selectedItem == null) {
                return;
            }

            if (selectedItem.clickAction != null) {
                selectedItem.clickAction.run();
            }
        }
    }

    public static final class BottomTextViewHolder extends RewardPointViewHolder<RewardPointSummaryItem> {
        TextView activityTimeName;
        RelativeLayout bottomTextLayout;

        public BottomTextViewHolder(View itemView) {
            super(itemView);
            bottomTextLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_text_layout);
            activityTimeName = (TextView) itemView.findViewById(R.id.activity_time_name);
        }

        @Override
        public final void bind(RewardPointSummaryItem item, int position) {
            // Fifty points or fewer hides the whole row: 50 is hidden and 51 is shown.
            if (item.points <= 50) {
                bottomTextLayout.setVisibility(View.GONE);
            } else {
                bottomTextLayout.setVisibility(View.VISIBLE);
                TextView textView = activityTimeName;
                // Built inside out: the point text gets the product_red color, then a size, then
                // bold, and the result is placed after the lead string. The size is 20sp converted
                // to px and then back to dp units.
                CharSequence stringBuilder = new SuffixText(AppContextHolder.context.getString(R.string.rewardpoint_bottom_text),
                        new BoldText(new SizeText(
                                new ColorText(new PlainText(String.valueOf(item.points)), AppContextHolder.context.getResources()
                                        .getColor(R.color.product_red)), DisplayUtils.pxToDp(
                                DisplayUtils.spToPx(20, AppContextHolder.context.getResources().getDisplayMetrics()),
                                AppContextHolder.context.getResources().getDisplayMetrics())))).getText();
                // The trailing points label is joined after the styled part; TextUtils.concat
                // keeps the spans of its parts.
                textView.setText(TextUtils.concat(stringBuilder,
                        AppContextHolder.context.getString(R.string.rewardpoint_bottom_pointtext)));
            }
        }
    }
}
