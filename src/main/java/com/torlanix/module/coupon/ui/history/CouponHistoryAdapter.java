/*
 * Renders the coupon history list from a flat list of HistoryItem objects, in which each item's
 * view type picks one of three row kinds: a coupon usage row, a separator line, or a footer with
 * the update time. The adapter keeps whatever list it is given, and CouponHistoryView both clears
 * and replaces it. onCreateViewHolder builds the row view for a type. onBindViewHolder fills
 * coupon and footer rows from the item at that position, while line rows need no data.
 */
package com.torlanix.module.coupon.ui.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.history.holder.CouponViewHolder;
import com.torlanix.module.coupon.ui.history.holder.FooterViewHolder;
import com.torlanix.module.coupon.ui.history.holder.HistoryViewHolder;
import com.torlanix.module.coupon.ui.history.holder.LineViewHolder;
import com.torlanix.module.coupon.ui.history.item.CouponItem;
import com.torlanix.module.coupon.ui.history.item.FooterItem;
import com.torlanix.module.coupon.ui.history.item.HistoryItem;
import com.torlanix.module.coupon.ui.history.view.HistoryItemView;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public final class CouponHistoryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * RecyclerView positions index this list directly, so it must only change together with a
     * notify call.
     */
    List<HistoryItem> items = new ArrayList<>();

    public CouponHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its own type. The values 0, 1 and 2 must match the cases in
        // onCreateViewHolder and onBindViewHolder.
        return this.items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // coupon row
            case 0: {
                final HistoryItemView historyItemView = new HistoryItemView(parent.getContext());
                // A click opens offline use for the row's shop id and usage id, passing the
                // history screen's identifier string as the source. It uses the adapter's context
                // rather than the parent's.
                historyItemView.setOnCouponHistoryItemClickListener(new HistoryItemView.OnItemClickListener() {
                    @Override
                    public void onClick(int shopId, int useId) {
                        SchemeNavigator.openCouponOfflineUse(context, shopId, useId,
                                "com.torlanix.module.coupon.ui.use.offline.history");
                    }
                });
                return new CouponViewHolder(historyItemView);
            }
            // separator line
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.coupon_history_item_line_view, parent, false);
                return new LineViewHolder(view);
            }
            // footer with update time
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.coupon_history_item_footer_view, parent, false);
                // The footer's gray time-point icon is tinted with the cms_color_black_40 color,
                // which is passed for both tint arguments.
                Drawable drawable = ThemeTintHelper.tintDrawableResource(R.drawable.coupon_history_timepoint_gray,
                        context.getResources().getColor(R.color.cms_color_black_40),
                        context.getResources().getColor(R.color.cms_color_black_40));

                ((ImageView) view.findViewById(R.id.iv_coupon_history_item_footer_circle)).setImageDrawable(drawable);

                return new FooterViewHolder(view);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read back from the holder, so binding follows the same kind that was created
        // for this position.
        switch (((HistoryViewHolder) holder).getItemViewType()) {
            case 0: {
                CouponItem couponItem = (CouponItem) this.items.get(position);
                HistoryItemView historyItemView = ((CouponViewHolder) holder).historyItemView;
                Coupon coupon = couponItem.coupon;
                historyItemView.couponItem = coupon;

                long timeLong;
                String statusText;
                // A coupon that has not expired shows its use time and a use-source label. An
                // expired coupon shows its end time and the expired label instead.
                if (!coupon.expired) {
                    timeLong = coupon.usedDateTime.getTimeLong();
                    // Offline usage always gets the location label. For any other usage type the
                    // source decides: web, either app, or location wizard, with the generic used
                    // label for every other source.
                    if (HistoryItemView.StateType.parse(coupon.useType) == HistoryItemView.StateType.Offline) {
                        statusText = historyItemView.getResources()
                                .getString(R.string.coupon_history_use_source_location);
                    } else {
                        switch (HistoryItemView.SourceType.parse(coupon.useSource)) {
                            case Web:
                                statusText = historyItemView.getResources()
                                        .getString(R.string.coupon_history_use_source_web);
                                break;
                            case iOSApp:
                            case AndroidApp:
                                statusText = historyItemView.getResources()
                                        .getString(R.string.coupon_history_use_source_app);
                                break;
                            case LocationWizard:
                                statusText = historyItemView.getResources()
                                        .getString(R.string.coupon_history_use_source_location);
                                break;
                            default:
                                statusText = historyItemView.getResources().getString(R.string.coupon_history_used);
                                break;
                        }
                    }
                } else {
                    timeLong = coupon.endDateTime.getTimeLong();
                    statusText = historyItemView.getResources().getString(R.string.coupon_history_expired);
                }

                // The date text is two lines: the year on the first line and the month-day
                // pattern's output on the second. Both patterns come from the base module's
                // resources, not the coupon module's.
                String year = String.valueOf(DateUtils.getYear(timeLong));
                String monthDay = DateUtils.formatTime(timeLong,
                        historyItemView.getResources().getString(com.torlanix.R.string.date_format_mm_dd));
                StringBuilder builder = new StringBuilder(year).append("\n").append(monthDay);
                historyItemView.mDateText.setText(builder);
                // The time of day is formatted separately, with the base module's
                // hour-minute-second pattern, into its own text view.
                String time = DateUtils.formatTime(timeLong,
                        historyItemView.getResources().getString(com.torlanix.R.string.date_format_hh_mm_ss));
                historyItemView.mTimeText.setText(time);
                historyItemView.mCouponNameText.setText(coupon.name);
                historyItemView.mStateText.setText(statusText);

                // only offline usages that are not expired can be opened
                if (HistoryItemView.StateType.parse(coupon.useType) != HistoryItemView.StateType.Offline || coupon.expired) {
                    // Both branches set clickability and barcode visibility. Recycled row views
                    // keep the previous row's settings, so leaving either one out would carry a
                    // stale state onto this row.
                    historyItemView.setClickable(false);
                    historyItemView.mBarcodeImage.setVisibility(View.GONE);
                } else {
                    historyItemView.setClickable(true);
                    historyItemView.mBarcodeImage.setVisibility(View.VISIBLE);
                }

                break;
            }
            // Separator rows carry no data and need no binding.
            case 1: {
                break;
            }
            case 2: {
                // The footer shows the update time stored in its item, formatted with the full
                // date-time pattern and placed inside the footer string.
                FooterItem footerItem = (FooterItem) this.items.get(position);
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                long updateTime = footerItem.updateTime;
                Resources resources = footerHolder.updateTimeText.getResources();
                String formattedTime = DateUtils.formatTime(updateTime,
                        resources.getString(com.torlanix.R.string.date_format_yyyy_mm_dd_hh_mm_ss_1));
                footerHolder.updateTimeText.setText(
                        resources.getString(R.string.coupon_history_footer_updatetime, formattedTime));

                break;
            }
        }
    }
}
