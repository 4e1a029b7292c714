/*
 * Binds one member-zone dashboard row from a MemberZoneViewData item: a trades-sum summary, three
 * shipping-status counters with a partial-shipping marker, a notification badge and a
 * spend-more-for-gift banner. The constructor looks up every child view once and wires the taps
 * for orders, notifications, history and e-coupons. On each call, bind fills those cached views.
 * For the trades sum, it picks a tier view or a site-total view from the display settings, builds
 * the detail rows for the consumption-record screen, and hands them to bindTradesSum.
 * bindTradesSum sets the header texts and, for VIPs, the tap that opens that screen.
 */
package com.torlanix.memberzone.v2.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.FullCostGiftData;
import com.torlanix.data.model.memberzone.ShippingStatusData;
import com.torlanix.data.model.memberzone.TradesInfo;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.ConsumeCategory;
import com.torlanix.memberzone.MemberLevel;
import com.torlanix.memberzone.models.MemberConsumeInfo;
import com.torlanix.memberzone.v2.MemberTierHelper;
import com.torlanix.memberzone.v2.menu.MemberZoneViewData;
import com.torlanix.notify.MessageType;
import com.torlanix.preferences.NotifyMessagePrefs;
import com.torlanix.text.PlainText;
import com.torlanix.text.SizeText;
import com.torlanix.text.TextSource;

import java.util.ArrayList;
import java.util.TimeZone;

public class MemberZoneDashboardViewHolder extends BaseViewHolder {

    /**
     * Taken from the item view in the constructor. Every string and color lookup and every
     * navigation call in this holder uses it.
     */
    private Context context;

    private LinearLayout giftLayout;
    private TextView giftDate;
    private TextView giftCost;

    private TextView tradesSumTitle;
    private TextView tradesSum;
    private TextView tradesSumUpdateTime;
    /**
     * Public so tests can read it. bindTradesSum fills it with the end date only when showing a
     * deadline; otherwise it blanks it and makes it INVISIBLE, so the row keeps its layout space.
     */
    @VisibleForTesting
    public TextView tradesSumLimitTime;
    private ImageView tradesSumArrow;

    /**
     * These count views are found inside the three reused order-status item layouts, and
     * setOrderCount writes them on each bind.
     */
    private TextView waitForShippingCount;
    private TextView shippingCount;
    private TextView deliveryCount;
    private TextView partialShippingView;

    private TextView notifyBadge;
    /**
     * Container of the whole trades-sum block. bind hides it when there are no display settings or
     * when neither sum is chosen, and bindTradesSum makes it visible again.
     */
    private View tradesSumLayout;

    /**
     * The item is cast straight to MemberZoneViewData, so any other item type throws
     * ClassCastException. tradesInfo must be non-null, because its update time is read before any
     * check.
     */
    @Override
    public final void bind(Object object, int listPosition) {
        MemberZoneViewData memberZoneViewData = ((MemberZoneViewData) object);
        TradesInfo cachedTradesInfo = memberZoneViewData.tradesInfo;
        // This header update time comes from the cached TradesInfo on the view data, while the
        // footer rows below read the TradesInfo held by vipMemberData.
        final String lastUpdateTime = cachedTradesInfo.getLastTradesDataUpdatedDateTime();

        // isVip becomes true only when a member feature is on and the status equals the Vip or
        // LocationVip level name, ignoring case. The module flag is read only as a fallback when
        // the location-member flag is false, with AppConfig.init() called before each read.
        boolean isVip = false;
        AppConfig.init();
        boolean hasMemberFeature = AppConfig.hasLocationMember();
        if (!hasMemberFeature) {
            AppConfig.init();
            hasMemberFeature = AppConfig.hasMemberModule();
        }
        if (hasMemberFeature) {
            // When a member feature is on, vipMemberData and its VipMember must be non-null. A
            // null status leaves isVip false.
            String statusTypeDef = memberZoneViewData.vipMemberData.getVipMember().getStatusTypeDef();
            isVip = statusTypeDef != null && (MemberLevel.Vip.name.equalsIgnoreCase(statusTypeDef)
                    || MemberLevel.LocationVip.name.equalsIgnoreCase(statusTypeDef));
        }

        VIPMemberDisplaySettingsData settings = memberZoneViewData.displaySettings;

        // Without settings, the whole trades-sum block is hidden and the tier and date work is
        // skipped. The shipping, badge and gift parts below still bind.
        if (settings == null) {
            tradesSumLayout.setVisibility(View.GONE);
        } else {
            CrmMemberTier crmMemberTier = memberZoneViewData.crmMemberTier;
            // endDate stays empty when there is no tier or no end date, so the limit-date strings
            // built from it get a blank argument.
            String endDate = "";
            if ((crmMemberTier != null) && (crmMemberTier.TradesSumEndDateTime != null)) {
                endDate = DateDisplayFactory
                        .fromDate(crmMemberTier.TradesSumEndDateTime).toString();
                // The check compares against the literal "9999/12/31", so it relies on
                // DateDisplayFactory producing exactly that slash format. On a match, the
                // localized "forever" text replaces the date.
                if (endDate.equals("9999/12/31")) {
                    endDate = TorlaNixApp.appContext.getResources().getString(
                            AppResources.StringIds.memberzone_forever);
                }
            }

            // The label lets the no-sum case leave the tier branch with break. That skips building
            // the lists and calling bindTradesSum, but still reaches the shipping, badge and gift
            // code after the if/else.
            tradesSumSection:
            if (memberZoneViewData.isMemberTierEnabled) {
                // 顯示等階消費累計或累計消費
                double tradesSumAmount = 0.0;
                String title = "";

                // When both flags are set, the tier sum wins. The header then shows the tier's
                // daily summary titled with the member card name, instead of the location plus
                // mobile total.
                if (settings.IsShowTierTradesSum) { // 等階會員累計消費金額
                    // When tiers are enabled and tier sums are shown, crmMemberTier and its
                    // DailySummary must be non-null.
                    tradesSumAmount = memberZoneViewData.crmMemberTier.DailySummary.TradesSum;
                    title = context.getString(AppResources.StringIds.memberzone_trades_sum_with_name, memberZoneViewData.crmMemberTier.MemberCardName);
                } else if (settings.IsShowTotalTradesSum) { // 全站會員累計消費金額
                    TradesInfo tradesInfo = memberZoneViewData.vipMemberData.getTradesInfo();
                    tradesSumAmount = tradesInfo.getLocationTradesSum() + tradesInfo.getMobileTradesSum();
                    title = context.getString(AppResources.StringIds.memberzone_consumedetail_title_crm);
                } else {
                    // 不顯示累計消費區塊
                    tradesSumLayout.setVisibility(View.GONE);
                    break tradesSumSection;
                }

                CrmMemberTier campaignMember = memberZoneViewData.crmMemberTier;
                VipMemberData vipMemberData = memberZoneViewData.vipMemberData;
                // The detail rows are added in this order: an optional tier row, the site total,
                // the online sum, a store or point row chosen by status, and a footer with the
                // last update time. The list goes to the consumption-record screen in that order.
                ArrayList<MemberConsumeInfo> memberConsumeInfos = new ArrayList<>();

                if (settings.IsShowTierTradesSum) { // 等階會員
                    MemberConsumeInfo tierConsumeInfo = new MemberConsumeInfo();
                    tierConsumeInfo.title = context.getString(
                            AppResources.StringIds.memberzone_trades_sum_with_colon_and_name,
                            campaignMember.MemberCardName);
                    Double tierTradesSum = campaignMember.DailySummary.TradesSum;
                    PriceFormatter tierFormatter = PriceFormatHelper.getInstance()
                            .newFormatter(tierTradesSum);
                    tierFormatter.keepCurrencySymbol = true;
                    tierConsumeInfo.value = tierFormatter.toString();
                    // The tier row is tagged with the ONLINE category, the same as the online-sum
                    // row below.
                    tierConsumeInfo.category = ConsumeCategory.ONLINE.value;
                    // limitDate reuses endDate, so it holds the "forever" text for the sentinel
                    // date and a blank argument when no end date exists.
                    tierConsumeInfo.limitDate = context.getString(AppResources.StringIds.memberzone_limitdate, endDate);

                    memberConsumeInfos.add(tierConsumeInfo);
                }

                MemberConsumeInfo allLocationsConsumeInfo = new MemberConsumeInfo();
                allLocationsConsumeInfo.title = context.getString(AppResources.StringIds.memberzone_consumedetail_title_crm);
                // The total is the location sum plus the mobile sum; for example, 1200.0 + 300.0
                // formats 1500.0 with the currency symbol kept.
                PriceFormatter totalFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getLocationTradesSum() + vipMemberData.getTradesInfo().getMobileTradesSum());
                totalFormatter.keepCurrencySymbol = true;
                allLocationsConsumeInfo.value = totalFormatter.toString();
                allLocationsConsumeInfo.category = ConsumeCategory.TOTAL.value;
                memberConsumeInfos.add(allLocationsConsumeInfo);

                MemberConsumeInfo allWebsiteConsumeInfo = new MemberConsumeInfo();
                allWebsiteConsumeInfo.title = context.getString(AppResources.StringIds.memberzone_buydetail_total_consume_online);
                PriceFormatter onlineFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlineFormatter.keepCurrencySymbol = true;
                allWebsiteConsumeInfo.value = onlineFormatter.toString();
                allWebsiteConsumeInfo.category = ConsumeCategory.ONLINE.value;
                memberConsumeInfos.add(allWebsiteConsumeInfo);

                // The store row depends on the exact status. Vip gives a store-amount row;
                // LocationVip gives a row flagged isPoint that reads the same location sum; any
                // other status, including null (equalsIgnoreCase(null) is false), adds no row.
                // Both rows use the STORE category.
                if (MemberLevel.Vip.name.equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef())) {
                    MemberConsumeInfo store = new MemberConsumeInfo();
                    store.title = context.getString(AppResources.StringIds.memberzone_buydetail_total_consume);
                    PriceFormatter storeFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storeFormatter.keepCurrencySymbol = true;
                    store.value = storeFormatter.toString();
                    store.category = ConsumeCategory.STORE.value;
                    memberConsumeInfos.add(store);
                } else if (MemberLevel.LocationVip.name.equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef())) {
                    MemberConsumeInfo location = new MemberConsumeInfo();
                    location.title = context.getString(AppResources.StringIds.memberzone_consume_point_title);
                    PriceFormatter locationFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getLocationTradesSum());
                    locationFormatter.keepCurrencySymbol = true;
                    location.value = locationFormatter.toString();
                    location.category = ConsumeCategory.STORE.value;
                    location.isPoint = true;
                    memberConsumeInfos.add(location);
                }

                // The footer row has only a title: the label string joined directly to the raw
                // update-time string, with no separator added here. Its value is never set.
                String veryLastUpdate = context.getString(AppResources.StringIds.memberzone_buydetail_lastupdate) + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo veryLastUpdated = new MemberConsumeInfo();
                veryLastUpdated.title = veryLastUpdate;
                veryLastUpdated.category = ConsumeCategory.FOOTER.value;
                memberConsumeInfos.add(veryLastUpdated);

                ArrayList<MemberConsumeInfo> locationMemberInfos = new ArrayList<>();
                // Channel rows are built only when MemberTierHelper treats the status as a
                // location-VIP level; otherwise an empty list is passed on.
                if (MemberTierHelper.isLocationVipLevel(memberZoneViewData.vipMemberData.getVipMember().getStatusTypeDef())) {
                    locationMemberInfos = buildChannelConsumeInfo(memberZoneViewData.vipMemberData);
                }

                // The arrow and tap are enabled only for a VIP who also has the total-sum flag.
                // The deadline line is shown, because isMemberTierEnabled is true in this branch.
                bindTradesSum(tradesSumAmount, title, lastUpdateTime, endDate,
                        memberConsumeInfos, locationMemberInfos, isVip && settings.IsShowTotalTradesSum,
                        memberZoneViewData.isMemberTierEnabled);
            } else if (settings != null && settings.IsShowTotalTradesSum) {
                // 顯示全站累計消費
                double tradesSum = cachedTradesInfo.getLocationTradesSum() + cachedTradesInfo.getMobileTradesSum();

                String title = context.getString(AppResources.StringIds.memberzone_trades_sum);

                VipMemberData vipMemberData = memberZoneViewData.vipMemberData;
                String statusTypeDefValue = vipMemberData.getVipMember().getStatusTypeDef();
                // A null status becomes "", which can never equal the resource text below, so such
                // a member is treated as non-location.
                String membershipLevelString = statusTypeDefValue == null ? "" : statusTypeDefValue.toLowerCase();

                boolean isLocationVip = false;
                String locationVipString = context.getString(AppResources.StringIds.member_zone_location_vip);
                // The status is matched against the localized member_zone_location_vip string
                // after lower-casing, so the match holds only when that resource text is itself
                // the lower-case status value.
                if (locationVipString.equals(membershipLevelString.toLowerCase())) {
                    isLocationVip = true;
                }

                ArrayList<MemberConsumeInfo> memberConsumeInfos = new ArrayList<>();
                MemberConsumeInfo allLocationsConsumeInfo = new MemberConsumeInfo();
                allLocationsConsumeInfo.title = context.getString(AppResources.StringIds.memberzone_consumedetail_title);
                PriceFormatter totalFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getLocationTradesSum() + vipMemberData.getTradesInfo().getMobileTradesSum());
                totalFormatter.keepCurrencySymbol = true;
                allLocationsConsumeInfo.value = totalFormatter.toString();
                allLocationsConsumeInfo.category = ConsumeCategory.TOTAL.value;

                // On an empty list, adding at indexes 0, 1 and 2 is the same as appending in
                // order; the footer then goes last at index 3.
                memberConsumeInfos.add(0, allLocationsConsumeInfo);

                MemberConsumeInfo allWebsiteConsumeInfo = new MemberConsumeInfo();
                allWebsiteConsumeInfo.title = context.getString(AppResources.StringIds.memberzone_buydetail_total_consume_online);
                PriceFormatter onlineFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlineFormatter.keepCurrencySymbol = true;
                allWebsiteConsumeInfo.value = onlineFormatter.toString();
                allWebsiteConsumeInfo.category = ConsumeCategory.ONLINE.value;

                memberConsumeInfos.add(1, allWebsiteConsumeInfo);

                // Unlike the tier branch, this branch always adds a location row. isLocationVip
                // only switches its title and sets isPoint.
                MemberConsumeInfo location = new MemberConsumeInfo();
                if (isLocationVip) {
                    location.title = context.getString(AppResources.StringIds.memberzone_consume_point_title);
                } else {
                    location.title = context.getString(AppResources.StringIds.memberzone_buydetail_total_consume);
                }
                location.isPoint = isLocationVip;
                PriceFormatter locationFormatter = PriceFormatHelper.createFormatter(vipMemberData.getTradesInfo().getLocationTradesSum());
                locationFormatter.keepCurrencySymbol = true;
                location.value = locationFormatter.toString();
                location.category = ConsumeCategory.STORE.value;
                memberConsumeInfos.add(2, location);

                String veryLastUpdate = context.getString(AppResources.StringIds.memberzone_buydetail_lastupdate) + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo veryLastUpdated = new MemberConsumeInfo();
                veryLastUpdated.title = veryLastUpdate;
                veryLastUpdated.category = ConsumeCategory.FOOTER.value;
                memberConsumeInfos.add(veryLastUpdated);

                // Here the channel rows are built for every level. The list is empty when the
                // channel list is null or empty.
                ArrayList<MemberConsumeInfo> locationMemberInfos = buildChannelConsumeInfo(memberZoneViewData.vipMemberData);

                // isShowDeadline is the tier flag, which is false in this branch, so bindTradesSum
                // blanks the limit line and keeps it INVISIBLE.
                bindTradesSum(tradesSum, title, lastUpdateTime, endDate, memberConsumeInfos, locationMemberInfos, isVip, memberZoneViewData.isMemberTierEnabled);
            } else {
                // 不顯示累計消費區塊
                tradesSumLayout.setVisibility(View.GONE);
            }
        }

        // The counters are written only when shipping data is present; otherwise these views keep
        // whatever text they last held.
        ShippingStatusData orderCount = memberZoneViewData.shippingStatusData;
        if (orderCount != null) {
            setOrderCount(waitForShippingCount, orderCount.WaitingToShippingCount);
            setOrderCount(shippingCount, orderCount.ShippingFinishCount);
            setOrderCount(deliveryCount, orderCount.ShippingArrivedCount);
            if (orderCount.HasPartialShippingFinish) {
                partialShippingView.setVisibility(View.VISIBLE);
            } else {
                partialShippingView.setVisibility(View.GONE);
            }
        }

        // The badge reads NotifyMessagePrefs on every bind rather than anything in the view data.
        if (new NotifyMessagePrefs(context).hasNewNotifyMessage()) {
            notifyBadge.setVisibility(View.VISIBLE);
        } else {
            notifyBadge.setVisibility(View.GONE);
        }

        FullCostGiftData fullCostGiftData = memberZoneViewData.fullCostGiftData;
        if (fullCostGiftData != null) {
            TorlanixDate torlanixDate = fullCostGiftData.getEndDateTime();
            // The gift end time in milliseconds is formatted in the pattern from
            // DateUtils.formatToday, in a zone built as "GMT" plus the stored offset; for example,
            // "+8" gives "GMT+8". TimeZone.getTimeZone returns GMT for an ID it cannot parse.
            String date = DateUtils.formatTimeInZone(torlanixDate.getTimeLong(),
                    DateUtils.formatToday(),
                    TimeZone.getTimeZone("GMT" + torlanixDate.getTimezone()));

            giftLayout.setVisibility(View.VISIBLE);
            giftDate.setText(context.getString(AppResources.StringIds.memberzone_dashboard_gift_date, date));

            // The still-needed cost keeps its currency symbol, while the gift count goes through a
            // price formatter without that flag. Both fill the HTML string template, and
            // Html.fromHtml renders its markup.
            PriceFormatter stillNeedCostFormatter = PriceFormatHelper.createFormatter(fullCostGiftData.getStillNeedCost());
            stillNeedCostFormatter.keepCurrencySymbol = true;
            String stillNeedCost = stillNeedCostFormatter.toString();
            PriceFormatter giftCountFormatter = PriceFormatHelper.createFormatter(fullCostGiftData.getGiftCount(fullCostGiftData.getWillGetPresents()));
            String giftCount = giftCountFormatter.toString();

            giftCost.setText(Html.fromHtml(context.getString(AppResources.StringIds.memberzone_dashboard_gift_cost,
                    stillNeedCost,
                    giftCount)));
        } else {
            giftLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Each order-status item layout reuses the same text and count IDs, so those views are found
     * inside each item view rather than from the root.
     */
    public MemberZoneDashboardViewHolder(View view) {
        super(view);

        context = view.getContext();

        giftLayout = view.findViewById(AppResources.IdResources.memberzone_dashboard_gift_bg);
        giftDate = view.findViewById(AppResources.IdResources.memberzone_dashboard_gift_date);
        giftCost = view.findViewById(AppResources.IdResources.memberzone_dashboard_gift_cost);

        tradesSumTitle = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum_title);
        tradesSum = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum);
        tradesSumUpdateTime = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum_updatetime);
        tradesSumLimitTime = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum_limittime);
        tradesSumArrow = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum_arrow);

        View waitForShipping = view.findViewById(AppResources.IdResources.memberzone_dashboard_order_status_wait_for_shipping);
        TextView waitForShippingText = waitForShipping.findViewById(AppResources.IdResources.dashboard_order_status_item_text);
        // The three status labels are set once here from string resources; bind only writes the
        // counts.
        waitForShippingText.setText(AppResources.StringIds.memberzone_dashboard_order_wait_for_shipping);
        waitForShippingCount = waitForShipping.findViewById(AppResources.IdResources.dashboard_order_status_item_count);

        View shipping = view.findViewById(AppResources.IdResources.memberzone_dashboard_order_status_shipping);
        TextView shippingText = shipping.findViewById(AppResources.IdResources.dashboard_order_status_item_text);
        shippingText.setText(AppResources.StringIds.memberzone_dashboard_order_shipping);
        shippingCount = shipping.findViewById(AppResources.IdResources.dashboard_order_status_item_count);

        View arrived = view.findViewById(AppResources.IdResources.memberzone_dashboard_order_status_delivery);
        TextView arrivedText = arrived.findViewById(AppResources.IdResources.dashboard_order_status_item_text);
        arrivedText.setText(AppResources.StringIds.memberzone_dashboard_order_delivery);
        deliveryCount = arrived.findViewById(AppResources.IdResources.dashboard_order_status_item_count);

        partialShippingView = view.findViewById(AppResources.IdResources.memberzone_dashboard_order_status_partial_shipping);

        View itemClickView = view.findViewById(AppResources.IdResources.memberzone_dashboard_order_button);
        itemClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalLinks.openOrderList(context);
            }
        });

        View notifyClickView = view.findViewById(AppResources.IdResources.memberzone_dashboard_notify);
        notifyClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut tap navigates first, then logs a three-part analytics event built
                // from string resources.
                ExternalLinks.openNotifyMessage(MessageType.MemberMessage).init(context);
                AnalyticsTracker.trackTriple(
                        context.getString(AppResources.StringIds.ga_ui_action),
                        context.getString(AppResources.StringIds.ga_member),
                        context.getString(AppResources.StringIds.ga_member_notify));
            }
        });

        View historyClickView = view.findViewById(AppResources.IdResources.memberzone_dashboard_history);
        historyClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalLinks.openMemberHistory().init(context);
                AnalyticsTracker.trackTriple(
                        context.getString(AppResources.StringIds.ga_ui_action),
                        context.getString(AppResources.StringIds.ga_member),
                        context.getString(AppResources.StringIds.ga_member_history));
            }
        });

        View eCouponClickView = view.findViewById(AppResources.IdResources.memberzone_dashboard_ecoupon);
        eCouponClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeNavigator.openMyCoupon(context);
                AnalyticsTracker.trackTriple(
                        context.getString(AppResources.StringIds.ga_ui_action),
                        context.getString(AppResources.StringIds.ga_member),
                        context.getString(AppResources.StringIds.ga_member_ecoupon));
            }
        });

        notifyBadge = view.findViewById(AppResources.IdResources.memberzone_dashboard_notify_badge);

        tradesSumLayout = view.findViewById(AppResources.IdResources.memberzone_dashboard_trades_sum_layout);
    }

    /**
     * Formats the header amount with its currency symbol and sets the title and the update line
     * from lastUpdate. It shows the limit line only when isShowDeadline is true. When isVip is
     * true, it shows the arrow and attaches a tap that opens the consumption-record screen with
     * both detail lists.
     */
    @VisibleForTesting
    private void bindTradesSum(final double tradesSumData, String title,
            String lastUpdate, String limitTime,
            final ArrayList<MemberConsumeInfo> tradesSumDetail,
            final ArrayList<MemberConsumeInfo> tradesSumLocationDetail,
            boolean isVip, boolean isShowDeadline) {
        PriceFormatter formatter = PriceFormatHelper.createFormatter(tradesSumData);
        formatter.keepCurrencySymbol = true;
        String strTradesSum = formatter.toString();
        PlainText pt = new PlainText(strTradesSum);
        // SizeText wraps the plain amount text at size 20. TextUtils.concat then turns its result
        // into the CharSequence passed to the view.
        TextSource st = new SizeText(pt, 20);

        tradesSumLayout.setVisibility(View.VISIBLE);
        tradesSumTitle.setText(title);
        tradesSum.setText(TextUtils.concat(st.getText()));
        tradesSumUpdateTime.setText(TorlaNixApp.appContext.getResources().getString(
                AppResources.StringIds.memberzon_update, lastUpdate));

        if (isShowDeadline) {
            tradesSumLimitTime.setText(TorlaNixApp.appContext.getResources().getString(
                    AppResources.StringIds.memberzone_limitdate, limitTime));
            tradesSumLimitTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the header layout does not
            // shift between members.
            tradesSumLimitTime.setText("");
            tradesSumLimitTime.setVisibility(View.INVISIBLE);
        }

        // The VIP case is the only place the arrow is shown and the tap is attached. The listener
        // captures both detail lists, logs the analytics event and then opens the record screen.
        if (isVip) {
            tradesSumArrow.setVisibility(View.VISIBLE);
            tradesSumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackTriple(
                            context.getString(AppResources.StringIds.ga_category_ui_action),
                            context.getString(AppResources.StringIds.ga_action_location_member),
                            context.getString(AppResources.StringIds.ga_label_consume_record));
                    ExternalLinks.openConsumeRecord(context, tradesSumDetail, tradesSumLocationDetail,
                            context.getString(AppResources.StringIds.memberzone_buydetail_actionbartitle));

                }
            });
        }
    }

    /**
     * Writes the count as text and colors it: red when positive, black for zero or below. For
     * example, 3 shows in red and 0 in black.
     */
    private void setOrderCount(TextView textView, int count) {
        textView.setText(String.valueOf(count));
        if (count > 0) {
            textView.setTextColor(context.getResources().getColor(AppResources.ColorResources.cms_color_regularRed));
        } else {
            textView.setTextColor(context.getResources().getColor(AppResources.ColorResources.cms_color_black));
        }
    }

    /**
     * Returns one row per channel, in list order, copying the channel name and value. A channel
     * type that equals the LOCATION value after lower-casing gets LOCATION; every other type gets
     * OTHER. A null or empty channel list yields an empty list, never null, and each channel type
     * must be non-null.
     */
    private static ArrayList<MemberConsumeInfo> buildChannelConsumeInfo(VipMemberData vipMemberData) {
        ArrayList<MemberConsumeInfo> list = new ArrayList<>();
        if (vipMemberData.mVipMemberChannelList != null
                && vipMemberData.mVipMemberChannelList.size() > 0) {
            for (int i = 0; i < vipMemberData.mVipMemberChannelList.size(); i++) {
                MemberConsumeInfo m = new MemberConsumeInfo();
                m.title = vipMemberData.mVipMemberChannelList.get(i).getChannelName();
                m.value = vipMemberData.mVipMemberChannelList.get(i).getChannelValue();
                if (ConsumeCategory.LOCATION.value.equals(vipMemberData.mVipMemberChannelList.get(i).getChannelType().toLowerCase())) {
                    m.category = ConsumeCategory.LOCATION.value;
                } else {
                    m.category = ConsumeCategory.OTHER.value;
                }

                list.add(m);
            }
        }
        return list;
    }
}
