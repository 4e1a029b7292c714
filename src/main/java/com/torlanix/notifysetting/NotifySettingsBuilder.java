/*
 * Builds the ordered list of setting rows for the notification settings screen and applies the
 * toggles behind them. buildItems reads the current flags from NotifyPrefs through the
 * NotifyDependencies it was given, resources through its context, and feature switches from
 * AppConfig, and creates a new list on each call. The toggle methods change only stored
 * preferences and never touch items, so buildItems must run again before the rows show new values.
 * Email and SMS toggles do nothing unless a user is logged in, and they also keep the JSON copy in
 * NotifyPrefs in step; the app notification toggles write only the flag.
 */
package com.torlanix.notifysetting;

import android.text.TextUtils;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.notifysettings.items.CheckableStatusItem;
import com.torlanix.notifysettings.items.CheckableSummaryItem;
import com.torlanix.notifysettings.items.DefaultConfig;
import com.torlanix.notifysettings.items.DetailTitleItem;
import com.torlanix.notifysettings.items.EditableItem;
import com.torlanix.notifysettings.items.EditableSummaryItem;
import com.torlanix.notifysettings.items.EditableToggleItem;
import com.torlanix.notifysettings.items.EmptyConfig;
import com.torlanix.notifysettings.items.EmptyItem;
import com.torlanix.notifysettings.items.HeaderItem;
import com.torlanix.notifysettings.items.IconItem;
import com.torlanix.notifysettings.items.PlainTitleItem;
import com.torlanix.notifysettings.items.SettingItem;
import com.torlanix.notifysettings.items.SubEditableItem;
import com.torlanix.notifysettings.items.SummaryItem;
import com.torlanix.notifysettings.items.TitleItem;
import com.torlanix.notifysettings.items.ToggleDetailItem;
import com.torlanix.notifysettings.items.ToggleHintItem;
import com.torlanix.notifysettings.items.ToggleIconItem;
import com.torlanix.notifysettings.items.ToggleItem;
import com.torlanix.notifysettings.items.ToggleNoteItem;
import com.torlanix.notifysettings.items.ToggleSummaryItem;

import java.util.ArrayList;
import java.util.List;

final public class NotifySettingsBuilder {

    /**
     * Source of the context and the preferences; every method here dereferences it, so it must not
     * be null.
     */
    private NotifyDependencies deps;

    /**
     * Null until buildItems first runs; each later call replaces it with a new list.
     */
    List<SettingItem> items;
    List<PendingItem> pendingEntries = new ArrayList<>();
    NotifyProfileReturnCode profileReturnCode;

    public NotifySettingsBuilder(NotifyDependencies deps) {
        this.deps = deps;
    }

    /**
     * The order of adds is the display order: a title, the app notification toggles, the email
     * header and toggles, the SMS title and toggle, an EmptyItem, then the other section. The
     * e-coupon, referee and service announcement rows are added only when AppConfig enables them,
     * so every later row moves up one position for each row left out.
     */
    public final void buildItems() {
        items = new ArrayList<>();

        items.add(new EmptyConfig(getString(AppResources.StringIds.setting_notify_title)));
        // App notification rows show the stored flags, and an unset flag shows as off.
        items.add(
                new ToggleItem(
                        AppResources.DrawableResources.icon_common_sale,
                        getString(AppResources.StringIds.setting_promotion_title),
                        getString(AppResources.StringIds.setting_promotion_msg),
                        isPromotionEnabled()));
        items.add(
                new CheckableStatusItem(
                        AppResources.DrawableResources.icon_common_progress,
                        getString(AppResources.StringIds.setting_trades_order_title),
                        getString(AppResources.StringIds.setting_trades_order_msg),
                        isTradesOrderEnabled()));
        items.add(
                new CheckableSummaryItem(
                        AppResources.DrawableResources.icon_common_pricedrop,
                        getString(AppResources.StringIds.setting_price_drop_title),
                        getString(AppResources.StringIds.setting_price_drop_msg),
                        isPriceDropEnabled()));
        items.add(
                new ToggleSummaryItem(
                        AppResources.DrawableResources.icon_common_qa,
                        getString(AppResources.StringIds.setting_qa_title),
                        getString(AppResources.StringIds.setting_qa_msg),
                        isServiceReplyEnabled()));
        AppConfig.getInstance();
        // When the e-coupon feature is off this row is left out, and the email header comes
        // straight after the service reply row.
        if (AppConfig.hasECoupon()) {
            items.add(
                    new ToggleIconItem(
                            AppResources.DrawableResources.icon_ecoupon_price,
                            getString(AppResources.StringIds.setting_ecoupon_title),
                            getString(AppResources.StringIds.setting_ecoupon_msg),
                            isEcouponEnabled()));
        }
        items.add(
                new HeaderItem(getString(AppResources.StringIds.setting_email_notify_title)));
        // Email rows read through getBooleanPref directly, so an unset key shows as enabled. Their
        // message strings are the same ones the matching app rows use.
        items.add(
                new ToggleNoteItem(
                        AppResources.DrawableResources.icon_common_sale,
                        getString(AppResources.StringIds.setting_email_promotion_title),
                        getString(AppResources.StringIds.setting_promotion_msg),
                        NotifyPrefs.getBooleanPref("pref_email_promotion",
                                deps.prefs.preferences)));
        items.add(
                new ToggleHintItem(
                        AppResources.DrawableResources.icon_common_progress,
                        getString(AppResources.StringIds.setting_email_trades_order_title),
                        getString(AppResources.StringIds.setting_trades_order_msg),
                        NotifyPrefs.getBooleanPref("pref_email_trades_order",
                                deps.prefs.preferences)));
        items.add(
                new ToggleDetailItem(
                        AppResources.DrawableResources.icon_common_pricedrop,
                        getString(AppResources.StringIds.setting_email_price_drop_title),
                        getString(AppResources.StringIds.setting_price_drop_msg),
                        NotifyPrefs.getBooleanPref("pref_email_price_drop",
                                deps.prefs.preferences)));

        items.add(new EmptyConfig(getString(AppResources.StringIds.setting_sms_notify_title)));
        // The SMS key has no special default, so it shows as off until it is set.
        items.add(
                new EditableToggleItem(
                        AppResources.DrawableResources.icon_common_sale,
                        getString(AppResources.StringIds.setting_sms_promote_title),
                        getString(AppResources.StringIds.setting_sms_promote_msg),
                        NotifyPrefs.getBooleanPref("pref_sms_promote", deps.prefs.preferences)));

        items.add(new EmptyItem());

        items.add(new DefaultConfig(getString(AppResources.StringIds.setting_other_title)));
        // The row's second text is the version name from AppConfig.
        items.add(
                new SummaryItem(
                        AppResources.DrawableResources.icon_common_currentversion,
                        getString(AppResources.StringIds.setting_version_title),
                        AppConfig.getInstance().getVersionName()));
        items.add(
                new EditableSummaryItem(
                        AppResources.DrawableResources.icon_common_rate,
                        getString(AppResources.StringIds.setting_rating_title),
                        getString(AppResources.StringIds.setting_rating_msg)));

        AppConfig.getInstance();
        // When a referee store is saved, the row shows it with the saved name through
        // setting_referee_msg2. An empty or missing store falls back to setting_referee_msg1. A
        // missing name still formats, and appears as the text null.
        if (AppConfig.hasReferee()) {
            String refereeStore = deps.prefs.preferences.getString("newrefereeStore", null);
            if (!TextUtils.isEmpty(refereeStore)) {
                String text = String.format(
                        getString(AppResources.StringIds.setting_referee_msg2),
                        refereeStore,
                        deps.prefs.preferences.getString("newrefereeName", null));
                items.add(
                        new EditableItem(
                                AppResources.DrawableResources.icon_common_recommend,
                                getString(AppResources.StringIds.referee),
                                text));
            } else {
                items.add(
                        new SubEditableItem(
                                AppResources.DrawableResources.icon_common_recommend,
                                getString(AppResources.StringIds.referee),
                                getString(AppResources.StringIds.setting_referee_msg1)));
            }
        }

        items.add(
                new PlainTitleItem(
                        AppResources.DrawableResources.icon_common_privacy,
                        getString(AppResources.StringIds.setting_privacy_announcement)));
        // The service announcement row exists only when the AppConfig flag is set, so the
        // clear-temp row moves up when it is off.
        if (AppConfig.getInstance().serviceAnnouncementEnabled) {
            items.add(
                    new DetailTitleItem(
                            AppResources.DrawableResources.icon_common_service,
                            getString(AppResources.StringIds.setting_service_announcement)));
        }
        items.add(
                new TitleItem(
                        AppResources.DrawableResources.icon_common_clean,
                        getString(AppResources.StringIds.setting_clear_temp_title)));
        items.add(
                new IconItem(
                        AppResources.DrawableResources.icon_common_opensource,
                        getString(AppResources.StringIds.setting_3rd_party_sorfware_notice)));
    }

    /**
     * Looks the string resource up through the dependency context; an id that does not exist
     * throws Resources.NotFoundException.
     */
    String getString(int storeSettngServAnnounceKey) {
        return deps.context.getResources().getString(storeSettngServAnnounceKey);
    }

    /**
     * These five readers delegate to NotifyPrefs, which defaults these keys to false.
     */
    public final boolean isServiceReplyEnabled() {
        return deps.prefs.isServiceReplyEnabled();
    }

    public final boolean isPromotionEnabled() {
        return deps.prefs.isPromotionEnabled();
    }

    public final boolean isPriceDropEnabled() {
        return deps.prefs.isPriceDropEnabled();
    }

    public final boolean isTradesOrderEnabled() {
        return deps.prefs.isTradesOrderEnabled();
    }

    public final boolean isEcouponEnabled() {
        return deps.prefs.isEcouponEnabled();
    }

    /**
     * The flag is flipped first, and then updateEmailNotifyData reads it into the JSON object; in
     * the opposite order the object would keep the old value. Example: an unset key reads true,
     * false is stored, and the object's EDM field becomes false. While logged out the call does
     * nothing.
     */
    public final void toggleEmailPromotion() {
        if (NotifyDependencies.isNotifyEnabled()) {
            NotifyPrefs prefs = deps.prefs;
            prefs.toggleEmailPref("pref_email_promotion", prefs.preferences);
            prefs.updateEmailNotifyData("pref_email_promotion", prefs.preferences);
        }
    }

    public final void toggleEmailPriceDrop() {
        if (NotifyDependencies.isNotifyEnabled()) {
            NotifyPrefs prefs = deps.prefs;
            prefs.toggleEmailPref("pref_email_price_drop", prefs.preferences);
            prefs.updateEmailNotifyData("pref_email_price_drop", prefs.preferences);
        }
    }

    public final void toggleEmailTradesOrder() {
        if (NotifyDependencies.isNotifyEnabled()) {
            NotifyPrefs prefs = deps.prefs;
            prefs.toggleEmailPref("pref_email_trades_order", prefs.preferences);
            prefs.updateEmailNotifyData("pref_email_trades_order", prefs.preferences);
        }
    }

    /**
     * Same pattern for SMS, but the unset flag reads false, so the first toggle stores true.
     */
    public final void toggleSmsPromote() {
        if (NotifyDependencies.isNotifyEnabled()) {
            NotifyPrefs prefs = deps.prefs;
            prefs.toggleEmailPref("pref_sms_promote", prefs.preferences);
            prefs.updateEmailNotifyData("pref_sms_promote", prefs.preferences);
        }
    }

    NotifyPrefs getPrefs() {
        return deps.prefs;
    }

    /**
     * Parses the stored JSON on each call, using the empty string when nothing is stored; no
     * fallback object is made when parsing gives null.
     */
    final EmailNotificationData getEmailNotificationData() {
        String json = deps.prefs.preferences.getString("pref_email_notify_data", "");
        EmailNotificationData notifyData;
        notifyData = JsonHelper.JsonUtils.fromJson(json, EmailNotificationData.class);
        return notifyData;
    }

    /**
     * App notification toggles skip the login check and the JSON copy. Each flips one flag, so an
     * unset key becomes true on the first call.
     */
    public final void toggleServiceReply() {
        NotifyPrefs prefs = deps.prefs;
        prefs.toggleEmailPref("pref_serv_reply", prefs.preferences);
    }

    public final void togglePromotion() {
        NotifyPrefs prefs = deps.prefs;
        prefs.toggleEmailPref("pref_promotion", prefs.preferences);
    }

    public final void togglePriceDrop() {
        NotifyPrefs prefs = deps.prefs;
        prefs.toggleEmailPref("pref_price_drop", prefs.preferences);
    }

    public final void toggleTradesOrder() {
        NotifyPrefs prefs = deps.prefs;
        prefs.toggleEmailPref("pref_trades_order", prefs.preferences);
    }

    public final void toggleEcoupon() {
        NotifyPrefs prefs = deps.prefs;
        prefs.toggleEmailPref("pref_ecoupon", prefs.preferences);
    }
}
