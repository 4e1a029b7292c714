/*
 * Binds one notification message to a list row. It picks an icon by matching the message's type
 * string against the NotifyMessageType constants, shows or hides the title, and renders the
 * content and a formatted timestamp. The constructor looks up the four child views once, and bind
 * reuses them each time the holder is recycled onto another item.
 */
package com.torlanix.notify.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.option.NotifyMessageType;

public class NotifyListItemViewHolder extends BaseViewHolder {

    private final ImageView icon;
    private final TextView title, content, time;

    @Override
    public final void bind(Object data, int position) {
        NotifyMessage item = (NotifyMessage) data;
        // Clears the icon first so that a recycled row never keeps the previous item's image when
        // this item's type is unknown or maps to no icon.
        setIcon(0);
        String type = item.Type;
        NotifyMessageType notifyType = null;
        // Linear search that compares the type string with each constant's toString, ignoring
        // case, so a value differing only in letter case still matches. If nothing matches,
        // notifyType stays null and the blank icon from the reset above remains.
        for (NotifyMessageType notifyTypeItem : NotifyMessageType.values()) {
            if (type.equalsIgnoreCase(notifyTypeItem.toString())) {
                notifyType = notifyTypeItem;
                break;
            }
        }
        if (notifyType != null) {
            // A constant with no case here falls through the switch untouched, so it keeps the
            // blank icon.
            switch (notifyType) {
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                case TradesOrderList:
                case StoreCloseCancel:
                case RegularOrder:
                    setIcon(AppResources.DrawableResources.icon_member_trade);
                    break;
                case LocationRewardPoint:
                    setIcon(AppResources.DrawableResources.icon_member_point);
                    break;
                case AllAct:
                case ShopAct:
                    setIcon(AppResources.DrawableResources.icon_member_news);
                    break;
                case CustomerService:
                    setIcon(AppResources.DrawableResources.icon_member_customer);
                    break;
                case MyECoupon:
                case ECoupon:
                case EcouponList:
                case Coupon:
                    setIcon(AppResources.DrawableResources.icon_member_coupon);
                    break;
                case LoyaltyPoint:
                    setIcon(AppResources.DrawableResources.ic_icon_loyalty_point);
                    break;
                case TraceListPriceReduction:
                    setIcon(AppResources.DrawableResources.icon_member_pricedrop);
                    break;
                case Invoice:
                case InvoiceV2:
                    setIcon(AppResources.DrawableResources.icon_member_winning);
                    break;
            }
        }

        // A null or empty title collapses the view with GONE, so the row takes no space for it
        // rather than showing a blank line.
        if (item.Title != null && !item.Title.isEmpty()) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(item.Title);
        } else {
            this.title.setVisibility(View.GONE);
        }
        this.content.setText(item.Content);

        // The message time is turned into a long timestamp and formatted through
        // DateDisplayFactory before it is shown.
        String timeDisplay = DateDisplayFactory
                .fromTimestamp(item.DateTime.getTimeLong()).toString();
        this.time.setText(timeDisplay);
    }

    public NotifyListItemViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(AppResources.IdResources.notify_list_item_icon);
        title = (TextView) view.findViewById(AppResources.IdResources.notify_list_item_title);
        content = (TextView) view.findViewById(AppResources.IdResources.notify_list_item_content);
        time = (TextView) view.findViewById(AppResources.IdResources.notify_list_item_time);
    }

    /**
     * Any res of zero or below means "no icon" and clears the image. bind relies on this when it
     * passes 0 for its reset. A positive id is loaded through the application-wide Resources.
     */
    private void setIcon(int res) {
        if (res > 0) {
            this.icon.setImageDrawable(TorlaNixApp.application.getResources().getDrawable(res));
        } else {
            this.icon.setImageDrawable(null);
        }
    }

}
