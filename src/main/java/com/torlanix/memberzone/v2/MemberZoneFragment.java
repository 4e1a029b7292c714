/*
 * Builds the member zone screen as a RecyclerView list made from one MemberWrapper of member,
 * tier, present, shipping and display data. On each resume, the fragment either rebuilds the
 * wrapper from JSON saved through MemberZoneDataSaver or calls loadMemberData. The offline route
 * needs no connection and all six required saved keys; loadMemberData checks phantom-member status
 * first, then runs a chain of RxJava stages that ends in FullCostGiftObserver. onDataLoaded stores
 * the wrapper as shownMemberWrapper, adds a header row, a dashboard row and menu rows in a fixed
 * order, then hands them to the adapter. The click binder set up in onCreateView reads
 * shownMemberWrapper to decide where each menu row leads.
 */
package com.torlanix.memberzone.v2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.StoreType;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.NetworkUtils;
import com.torlanix.base.utils.DateRangeFormatter;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.MemberzoneSettingList;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.discount.PromotionDiscountList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.AppUtils;
import com.torlanix.memberzone.ConsumeCategory;
import com.torlanix.memberzone.ChangePasswordFragment;
import com.torlanix.memberzone.MemberLevel;
import com.torlanix.memberzone.models.MemberConsumeInfo;
import com.torlanix.memberzone.v2.menu.MemberCardRow;
import com.torlanix.memberzone.v2.menu.MemberMenu;
import com.torlanix.memberzone.v2.menu.MemberZoneViewData;
import com.torlanix.memberzone.v2.viewholder.MemberCardViewHolder;
import com.torlanix.memberzone.v2.viewholder.MemberZoneDashboardViewHolder;
import com.torlanix.memberzone.v2.viewholder.MemberZoneItemViewHolder;
import com.torlanix.navigation.ContentFragmentLauncher;
import com.torlanix.preferences.CouponPointExchangePrefs;
import com.torlanix.preferences.LoyaltyPointPrefs;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppEnv;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;
import com.torlanix.web.InvoiceBookFragment;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class MemberZoneFragment extends DisposableFragment {

    /**
     * Created in onCreate; on the offline route it supplies the saved JSON for every part of the
     * wrapper.
     */
    MemberZoneDataSaver dataSaver;

    /**
     * A new wrapper is made on every onResume. hasValidMemberCard reads this field, not
     * shownMemberWrapper or the argument passed to onDataLoaded.
     */
    MemberWrapper memberWrapper;

    /**
     * Holds the Bundle given to onCreate and later the one from onSaveInstanceState. onDataLoaded
     * only considers opening the member info page while this is null.
     */
    private Bundle savedState;
    /**
     * Besides binding rows, the click binder reads items back from this adapter by position for
     * display-link and consume-info rows.
     */
    MemberZoneAdapter<Object> adapter;
    /**
     * Null until the first onDataLoaded. Every menu click handler dereferences it, so rows must
     * never be clickable before it is set.
     */
    MemberWrapper shownMemberWrapper;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    /**
     * Its stored status type is read by onDataLoaded before the list is built and written again
     * after it, so the redirect check always sees the status saved by an earlier load.
     */
    private VipMemberPrefs vipMemberHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSaver = new MemberZoneDataSaver();
        savedState = savedInstanceState;
        // VipMemberPrefs is built from the attached Context here, before onCreateView and onResume
        // use it.
        vipMemberHelper = new VipMemberPrefs(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, separately from the screen view that onResume tracks.
        AnalyticsTracker.trackStringEvent(this.getString(AppResources.StringIds.ga_member_page));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.memberzone_layout_v2, null, false);
        progressBar = view.findViewById(AppResources.IdResources.memberzone_progressbar);
        recyclerView = view.findViewById(AppResources.IdResources.memberzone_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(CmsColorSettings.getInstance()
                .getRegularBlack94(view.getResources().getColor(AppResources.ColorResources.bg_gradient)));

        // Each registration pairs an item class with a view holder, a layout and an optional click
        // binder. MemberCardRow is the header, MemberZoneViewData the dashboard, and MemberMenu
        // every menu row.
        adapter = new MemberZoneAdapter<>();
        // The header card gets no binder, so it has no click handling here.
        adapter.registerItemType(MemberCardRow.class,
                MemberCardViewHolder.class,
                AppResources.Layout2.memberzone_membercard_viewholder,
                null);
        // The dashboard binder is registered with an empty click handler, so taps on the dashboard
        // row do nothing.
        adapter.registerItemType(MemberZoneViewData.class, MemberZoneDashboardViewHolder.class, AppResources.Layout2.memberzone_dashboard_viewholder, new ItemBinder() {
            @Override
            public void onItemClick(Object data, int position) {
            }
        });
        // Menu clicks branch on the row's menuItem through one if/else chain; each branch either
        // records analytics, opens a screen or shows a dialog. A menuItem with no branch is
        // ignored.
        adapter.registerItemType(MemberMenu.class, MemberZoneItemViewHolder.class, AppResources.Layout2.memberzone_item_viewholder, new ItemBinder() {
            @Override
            public void onItemClick(Object data, int position) {
                MemberMenu activityItem = (MemberMenu) data;
                // For non-VIP members, a notice dialog with an empty title is shown. Its positive
                // button opens member info only when member data has been loaded.
                if (activityItem.menuItem == MemberMenu.MenuItem2.NonVIPOpenCard) {
                    AnalyticsTracker.trackEvent(
                            getString(AppResources.StringIds.ga_category_ui_action),
                            getString(AppResources.StringIds.ga_action_member),
                            getString(AppResources.StringIds.ga_label_open_card_button_missing_data));

                    ErrorDialogFragment.ErrorDialogFragmentBuilder builder = new ErrorDialogFragment.ErrorDialogFragmentBuilder(getActivity());
                    builder.title = "";
                    ErrorDialogFragment.ErrorDialogFragmentBuilder messageBuilder = builder.setMessage(AppResources.StringIds.membercard_opencard_notice);
                    messageBuilder.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (shownMemberWrapper.vipMemberDataRoot != null) {
                                ExternalLinks.openMemberInfo(getActivity());
                            }
                        }
                    };
                    messageBuilder.show();
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.OpenCard) {
                    AnalyticsTracker.trackEvent(
                            getString(AppResources.StringIds.ga_category_ui_action),
                            getString(AppResources.StringIds.ga_action_member),
                            getString(AppResources.StringIds.ga_label_open_card_button_information_already));
                    // sourceId stays 0 when SourceId is null or not a decimal number, because the
                    // NumberFormatException is caught and navigation goes on. For example, "42"
                    // gives 42 and "abc" gives 0.
                    int sourceId = 0;
                    try {
                        sourceId = Integer.valueOf(shownMemberWrapper.openCardPresentStatus.Data.SourceId);
                    } catch (NumberFormatException e) {
                        new StringBuilder("NumberFormatException ").append(e);
                    }
                    // The present's SourceType is matched against the PresentSourceType names.
                    // Coupon opens the coupon detail through ExternalLinks, ECoupon opens it
                    // through SchemeNavigator with "arg_from_other", and any other type falls
                    // through to the update dialog.
                    if (PresentSourceType.Coupon.toString().equals(shownMemberWrapper.openCardPresentStatus.Data.SourceType)) {
                        ExternalLinks.openCouponDetail(getActivity(), sourceId);
                    } else if (PresentSourceType.ECoupon.toString().equals(shownMemberWrapper.openCardPresentStatus.Data.SourceType)) {
                        SchemeNavigator.openCouponDetail(getActivity(), sourceId, "arg_from_other");
                    } else {
                        // This non-cancelable dialog suggests an update; both of its buttons only
                        // dismiss it.
                        AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(getActivity());
                        builder.setMessage(AppResources.StringIds.alert_suggest_update_to_download);
                        builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(AppResources.StringIds.infomodule_update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.cancelable = false;
                        builder.show();
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.Birthday) {
                    AnalyticsTracker.trackEvent(
                            getString(AppResources.StringIds.ga_category_ui_action),
                            getString(AppResources.StringIds.ga_action_member),
                            getString(AppResources.StringIds.ga_label_birthday_present_has_data));
                    // Parsed the same way as the open-card present. In the ECoupon case, though,
                    // the member's e-coupon list opens and the parsed sourceId goes unused.
                    int sourceId = 0;
                    try {
                        sourceId = Integer.valueOf(shownMemberWrapper.birthdayPresentStatus.Data.SourceId);
                    } catch (NumberFormatException e) {
                        new StringBuilder("NumberFormatException ").append(e);
                    }
                    if (PresentSourceType.Coupon.toString().equals(shownMemberWrapper.birthdayPresentStatus.Data.SourceType)) {
                        ExternalLinks.openCouponDetail(getActivity(), sourceId);
                    } else if (PresentSourceType.ECoupon.toString().equals(shownMemberWrapper.birthdayPresentStatus.Data.SourceType)) {
                        SchemeNavigator.openMyEcoupon(getActivity());
                    } else {
                        AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(getActivity());
                        builder.setMessage(AppResources.StringIds.alert_suggest_update_to_download);
                        builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(AppResources.StringIds.infomodule_update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.cancelable = false;
                        builder.show();
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.RewardPoint) {
                    AnalyticsTracker.trackEvent(
                            getString(AppResources.StringIds.ga_category_ui_action),
                            getString(AppResources.StringIds.ga_action_member),
                            getString(AppResources.StringIds.ga_label_reward_point));
                    // The reward point page is opened with an empty argument Bundle.
                    ExternalLinks.rewardPointPage(new Bundle()).init(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.MemberInfo) {
                    // Without loaded member data this click does nothing. With it, the analytics
                    // label depends on whether the member is at normal level, and member info
                    // opens in both cases.
                    if (shownMemberWrapper.vipMemberDataRoot != null) {
                        if (MemberTierHelper.isNormalLevel(shownMemberWrapper.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
                            AnalyticsTracker.trackEvent(
                                    getString(AppResources.StringIds.ga_category_ui_action),
                                    getString(AppResources.StringIds.ga_action_member),
                                    getString(AppResources.StringIds.ga_label_member_button_missing_data));
                        } else {
                            AnalyticsTracker.trackEvent(
                                    getString(AppResources.StringIds.ga_category_ui_action),
                                    getString(AppResources.StringIds.ga_action_member),
                                    getString(AppResources.StringIds.ga_label_member_button_information_already));
                        }
                        ExternalLinks.openMemberInfo(getActivity());
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.LevelDescription) {
                    // Needs both tier data and shop card data. The row is only added when
                    // hasValidMemberCard held while the list was built.
                    ExternalLinks.openLevelDescription(getActivity(), shownMemberWrapper.crmMemberTierData.Data, shownMemberWrapper.crmShopMemberCard.Data);
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.ShopQA) {
                    ExternalLinks.shopQaPage().init(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.LocationBook) {
                    ExternalLinks.openLocationBook(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.Invoice) {
                    ExternalLinks.fragmentPage(InvoiceBookFragment.class, new Bundle()).init(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.ChangePassword) {
                    // Only an app-account login leads to ChangePasswordFragment. Facebook and
                    // third-party logins get an explanatory dialog instead, and any other session
                    // type gets no response.
                    if (TorlaNixApp.getUserSession().isTorlaNixLogin()) {
                        ContentFragmentLauncher launcher = ContentFragmentLauncher.forTarget(ChangePasswordFragment.class);
                        launcher.arguments = new Bundle();
                        launcher.init(getActivity());
                    } else if (TorlaNixApp.getUserSession().isFacebookLogin()) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(AppResources.StringIds.memberzone_cant_change_password))
                                .setMessage(getString(AppResources.StringIds.memberzone_change_password_fb_alert))
                                .setPositiveButton(getString(AppResources.StringIds.login_process_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (TorlaNixApp.getUserSession().isThirdPartyLogin()) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(AppResources.StringIds.memberzone_cant_change_password))
                                .setMessage(getString(AppResources.StringIds.memberzone_change_password_thirdparty_alert))
                                .setPositiveButton(getString(AppResources.StringIds.login_process_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.VipMemberDisplayLink) {
                    // The row is fetched from the adapter by the clicked position. Its link group
                    // name is turned into a link through JsonHelper.fromGroupName, and the
                    // configured store type picks the opener; unlisted store types ignore the
                    // click.
                    String groupName = ((MemberMenu) adapter.getItems().get(position)).displayLink.getGroupName();
                    switch (StoreType.fromString(AppConfig.getInstance().storeTypeName)) {
                        case FAMILY:
                            ExternalLinks.openFamilyLink(getActivity(), JsonHelper.fromGroupName(groupName));
                            break;
                        case PX:
                            ExternalLinks.openPxLink(getActivity(), JsonHelper.fromGroupName(groupName));
                            break;
                        case NONE:
                            ExternalLinks.openLink(getActivity(), JsonHelper.fromGroupName(groupName), false);
                            break;
                        default:
                            break;
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.VipMemberOtherInfo) {
                    // consumeInfos was filled by addCustomRuleItems, including its last-update
                    // footer entry.
                    ExternalLinks.openConsumeInfo(getActivity(), ((MemberMenu) adapter.getItems().get(position)).consumeInfos, null,
                            getString(AppResources.StringIds.memberzone_member_other_info));
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.LoyaltyPoint) {
                    SchemeNavigator.openMemberzoneLoyaltyPoint(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.CouponPointExchange) {
                    SchemeNavigator.openCouponPointExchangeList(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.RegularOrder) {
                    ExternalLinks.regularOrderPage().init(getActivity());
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.MemberRight) {
                    // shownMemberWrapper.vipMemberBenefits itself is not null-checked, only its
                    // Data field.
                    if (shownMemberWrapper != null && shownMemberWrapper.vipMemberDataRoot != null && shownMemberWrapper.vipMemberBenefits.Data != null) {
                        ExternalLinks.openMemberBenefits(getActivity(), shownMemberWrapper.vipMemberBenefits.Data, false);
                    }
                } else if (activityItem.menuItem == MemberMenu.MenuItem2.Logout) {
                    // Tracking, logout and navigation happen only when OK is pressed. Cancel has
                    // no listener and just closes the non-cancelable dialog.
                    AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(getActivity());
                    builder.setMessage(AppResources.StringIds.user_confirm_logout);
                    builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsTracker.trackEvent(
                                    getString(AppResources.StringIds.ga_category_ui_action),
                                    getString(AppResources.StringIds.ga_action_member),
                                    getString(AppResources.StringIds.ga_label_logout));

                            TorlaNixApp.getUserSession().logout();
                            if (AppConfig.getInstance().loginAfterLogout) {
                                // After logout, the loginAfterLogout setting decides whether the
                                // login screen or the home screen opens.
                                ExternalLinks.openLogin(getActivity(), null, null, false);
                            } else {
                                ExternalLinks.openHome(getActivity());
                            }
                        }
                    });
                    builder.setNegativeButton(AppResources.StringIds.cancel, null);
                    builder.cancelable = false;
                    builder.show();
                }
            }
        });
        // The adapter starts empty; rows appear only when onDataLoaded sets the items.
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar title comes from the value stored in VipMemberPrefs, not from freshly
        // loaded data.
        setActionBarTitle(vipMemberHelper.getMemberZoneTitle());
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so member data is reloaded each time rather than
        // reused.
        super.onResume();
        AnalyticsTracker.trackView(this.getString(AppResources.StringIds.fa_vip_member), null, null);
        BottomNavigationHelper.INSTANCE.restoreSelectedItem(getActivity());

        // The spinner shown here is hidden at the end of onDataLoaded. It stays visible if loading
        // never reaches that point.
        progressBar.setVisibility(View.VISIBLE);
        memberWrapper = new MemberWrapper();
        // Without a connection, show the last saved member data when it is complete
        if (!NetworkUtils.isConnected(getContext())) {
            SharedPreferences preferences = MemberZoneDataSaver.getPreferences();
            // The offline route requires only these six keys. The present statuses, CRM shop card,
            // CRM promotion and full-cost gift keys are read below without this check.
            if (preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberbenefitsmedel")
                    && preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdataroot")
                    && preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.crmmembertierdata")
                    && preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink")
                    && preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus")
                    && preferences.contains("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaysettings")) {
                // Member data root has its own loader on the saver, unlike the other parts, which
                // go through getSavedJson and fromJson.
                memberWrapper.vipMemberDataRoot = dataSaver.loadVipMemberDataRoot();
                memberWrapper.vipMemberBenefits = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberbenefitsmedel"),
                        VipMemberBenefitsModel.class);
                memberWrapper.crmMemberTierData = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.crmmembertierdata"),
                        CrmMemberTierData.class);
                memberWrapper.vipMemberDisplayLink = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink"),
                        VipMemberDisplayLink.class);
                memberWrapper.nonVipOpenCardPresentStatus = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                        PresentStatus.class);
                memberWrapper.openCardPresentStatus = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.opencardpresentstatus"),
                        PresentStatus.class);
                memberWrapper.birthdayPresentStatus = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.birthdaypresentstatus"),
                        PresentStatus.class);
                memberWrapper.crmShopMemberCard = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.crmshopmembercard"),
                        CrmShopMemberCard.class);
                memberWrapper.crmMemberPromotion = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.crmmemberpromotion"),
                        PromotionDiscount.class);
                memberWrapper.shippingStatus = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus"),
                        ShippingStatus.class);
                memberWrapper.vipMemberDisplaySettings = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaysettings"),
                        VIPMemberDisplaySettings.class);
                memberWrapper.fullCostGift = MemberZoneDataSaver.fromJson(
                        dataSaver.getSavedJson("com.torlanix.memberzone.v2.memberzonedatasaver.fullcostgift"),
                        FullCostGift.class);
                // Returning here skips the network load completely for this resume.
                onDataLoaded(memberWrapper);
                return;
            }
        }
        // Reached when online or when any of the six required keys is missing.
        loadMemberData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once state has been saved, savedState is non-null, and later onDataLoaded calls no
        // longer open the member info page.
        savedState = outState;
    }

    void loadMemberData() {

        // The phantom-member check runs before any member zone request. A true Data value logs the
        // user out through showResult and stops the load.
        addDisposable(TorlaNixApiClient.getPhantomMember().subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                PhantomMember vipMember = (PhantomMember) result;
                if (vipMember.Data) {
                    showResult(vipMember.Message,true);
                    return;
                }
                loadMemberZoneData();
            }

            @Override
            public void onError(Throwable t) {
                // A failed phantom-member check does not block the screen; loading goes on as if
                // the member were not a phantom.
                loadMemberZoneData();
            }
        }));
    }

    /**
     * Loads all member zone data in sequence and caches each part.
     */
    private void loadMemberZoneData() {
        AppConfig.getInstance();
        Flowable vipMemberRootFlowable = TorlaNixApiClient.getVipMemberData(AppConfig.getShopId(), AppConfig.getInstance().hasLocationMember());
        AppConfig.getInstance();
        Flowable promotionPoints = TorlaNixApiClient.getPromotionPoints(AppConfig.getShopId());
        AppConfig.getInstance();
        Flowable crmPromotionPoints = TorlaNixApiClient.getCrmPromotionPoints(AppConfig.getShopId());
        AppConfig.getInstance();
        Flowable vipActivities = TorlaNixApiClient.getVipActivityList(AppConfig.getShopId());
        Flowable crmMemberTierFlowable;
        // When CRM is off, a single empty CrmMemberTierData stands in. combineLatest emits only
        // after every source has emitted once, so the chain still starts.
        if (ShopAppEnv.isCrmEnabled()) {
            AppConfig.getInstance();
            crmMemberTierFlowable = TorlaNixApiClient.getCrmMemberTier(AppConfig.getShopId());
        } else {
            crmMemberTierFlowable = Flowable.just(new CrmMemberTierData());
        }
        // MemberDataCombiner receives the latest value of each of the five sources. If any source
        // emits again, a new combined value goes through the whole chain below.
        Flowable combine = Flowable.combineLatest(vipMemberRootFlowable,
                crmMemberTierFlowable,
                promotionPoints,
                crmPromotionPoints,
                vipActivities, new MemberDataCombiner(MemberZoneFragment.this));

        // The stages run in this order for every combined value. Each one receives this fragment,
        // and the resulting subscription is registered through addDisposable.
        addDisposable((Disposable) combine.flatMap(new DiscountFetcher(MemberZoneFragment.this))
                .map(new DiscountMapper(MemberZoneFragment.this))
                .flatMap(new VipDisplayLinkMapper(MemberZoneFragment.this))
                .flatMap(new PresentStatusCombiner(MemberZoneFragment.this))
                .flatMap(new PresentStatusMapper(MemberZoneFragment.this))
                .flatMap(new CrmCardMapper(MemberZoneFragment.this))
                .flatMap(new ShippingStatusMapper(MemberZoneFragment.this))
                .flatMap(new BalancePointMapper(MemberZoneFragment.this))
                .subscribeWith(new FullCostGiftObserver(MemberZoneFragment.this)));
    }

    /**
     * Requires the location-member feature to be enabled and a case-insensitive match of the
     * status type. For example, "locationvip" matches when LocationVip's name is "LocationVip".
     */
    boolean isLocationVipMember(VipMemberData data) {
        return AppConfig.getInstance().hasLocationMember()
                && MemberLevel.LocationVip.name.equalsIgnoreCase(data.getVipMember().getStatusTypeDef());
    }

    /**
     * True only with CRM on, tier Data present and a ReturnCode other than API0003. A response
     * with ReturnCode API0003 hides every CRM tier element even when Data exists.
     */
    protected final boolean hasValidMemberCard() {
        return ShopAppEnv.isCrmEnabled() && memberWrapper.crmMemberTierData.Data != null && !ApiResultCode
                .API0003
                .toString()
                .equals(memberWrapper.crmMemberTierData.ReturnCode);
    }

    public final void onDataLoaded(MemberWrapper memberWrapper) {
        // The Bundle captured at onCreate or onSaveInstanceState decides whether the automatic
        // member info redirect may run.
        Bundle savedInstanceState = savedState;

        // The redirect is only considered online and without saved state. With the member module
        // off, member info opens for a location-member shop whose stored status is not
        // LocationVip. With the module on, it opens when the stored status is empty or Normal. A
        // module-on member with another status is only redirected in the location-member case.
        if (NetworkUtils.isConnected(getContext()) && null == savedInstanceState) {
            if (!AppConfig.getInstance().hasMemberModule() || !vipMemberHelper.getStatusTypeDef().isEmpty()) {
                if (!AppConfig.getInstance().hasMemberModule() ||
                        !vipMemberHelper.getStatusTypeDef().equalsIgnoreCase(MemberLevel.Normal.name)) {
                    if (AppConfig.getInstance().hasLocationMember() &&
                            !vipMemberHelper.getStatusTypeDef().equalsIgnoreCase(MemberLevel.LocationVip.name)) {
                        ExternalLinks.openMemberInfo(getActivity());
                    }
                } else {
                    ExternalLinks.openMemberInfo(this.getActivity());
                }
            } else {
                ExternalLinks.openMemberInfo(this.getActivity());
            }
        }

        // The click binders read shownMemberWrapper, so it must be assigned before the items are
        // built and handed to the adapter.
        this.shownMemberWrapper = memberWrapper;

        ArrayList<Object> items = new ArrayList<>();
        addHeaderItems(items);

        MemberZoneViewData viewData = new MemberZoneViewData();
        // vipMemberDataRoot, shippingStatus, crmMemberTierData and vipMemberDisplaySettings are
        // dereferenced without checks here. Only fullCostGift may be null.
        viewData.tradesInfo = shownMemberWrapper.vipMemberDataRoot.getDatum().getTradesInfo();
        viewData.vipMemberData = shownMemberWrapper.vipMemberDataRoot.getDatum();
        viewData.shippingStatusData = shownMemberWrapper.shippingStatus.Data;
        viewData.crmMemberTier = shownMemberWrapper.crmMemberTierData.Data;
        viewData.fullCostGiftData = (shownMemberWrapper.fullCostGift != null) ? shownMemberWrapper.fullCostGift.Data : null;
        viewData.isMemberTierEnabled = hasValidMemberCard();
        viewData.displaySettings = shownMemberWrapper.vipMemberDisplaySettings.Data;
        items.add(viewData);

        // This checks vipMemberDisplaySettings.Data for null before reading it, like the point
        // exchange test below.
        if (new LoyaltyPointPrefs(getContext()).isLoyaltyPointEnabled()
                && shownMemberWrapper.vipMemberDisplaySettings.Data != null
                && shownMemberWrapper.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
            items.add(new MemberMenu(MemberMenu.MenuItem2.LoyaltyPoint));
        }

        final CouponPointExchangePrefs s = new CouponPointExchangePrefs(getContext());
        // The point-exchange row needs both the local feature flag and the server display setting.
        boolean isValidPointExchange = s.isPointExchangeEnabled() &&
                shownMemberWrapper.vipMemberDisplaySettings != null &&
                shownMemberWrapper.vipMemberDisplaySettings.Data != null &&
                shownMemberWrapper.vipMemberDisplaySettings.Data.IsShowPointExchangeECoupon;

        if (isValidPointExchange) {
            items.add(new MemberMenu(MemberMenu.MenuItem2.CouponPointExchange));
        }

        // Members at normal level can see the non-VIP open-card row and others the open-card row,
        // never both. Each row also needs its present to pass isPresentAvailable.
        if (MemberTierHelper.isNormalLevel(shownMemberWrapper.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
            if (isPresentAvailable(shownMemberWrapper.nonVipOpenCardPresentStatus)) {
                MemberMenu memberMenu = new MemberMenu(MemberMenu.MenuItem2.NonVIPOpenCard);
                memberMenu.dataRoot = shownMemberWrapper.vipMemberDataRoot;
                items.add(memberMenu);
            }
        } else {
            if (isPresentAvailable(shownMemberWrapper.openCardPresentStatus)) {
                items.add(new MemberMenu(MemberMenu.MenuItem2.OpenCard));
            }
        }
        // The birthday present row is independent of member level.
        if (isPresentAvailable(shownMemberWrapper.birthdayPresentStatus)) {
            items.add(new MemberMenu(MemberMenu.MenuItem2.Birthday));
        }
        if (AppConfig.getInstance().needRewardPointModule()) {
            items.add(new MemberMenu(MemberMenu.MenuItem2.RewardPoint));
        }

        // Regular-order rows come after reward points and before member info, so their order in
        // the list is fixed.
        addRegularOrderItems(items);

        // The member info row appears when either the location-member feature or the member module
        // is on.
        if (AppConfig.getInstance().hasLocationMember() || AppConfig.getInstance().hasMemberModule()) {
            MemberMenu memberMenu = new MemberMenu(MemberMenu.MenuItem2.MemberInfo);
            memberMenu.dataRoot = shownMemberWrapper.vipMemberDataRoot;
            items.add(memberMenu);
        }

        // The level description row carries the same tier data that its click handler reads
        // through shownMemberWrapper.
        if (hasValidMemberCard()) {
            MemberMenu memberMenu = new MemberMenu(MemberMenu.MenuItem2.LevelDescription);
            memberMenu.memberTier = shownMemberWrapper.crmMemberTierData.Data;
            items.add(memberMenu);
        }

        // Display links are placed after the level row and before the custom-rule summary and shop
        // QA.
        addDisplayLinkItems(shownMemberWrapper.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef(), shownMemberWrapper.vipMemberDisplayLink, items);
        addCustomRuleItems(items);
        // Shop QA, member rights, change password and logout are always present, whatever the
        // configuration.
        items.add(new MemberMenu(MemberMenu.MenuItem2.ShopQA));

        if (AppConfig.getInstance().locationBookEnabled) {
            items.add(new MemberMenu(MemberMenu.MenuItem2.LocationBook));
        }

        if (AppConfig.getInstance().invoiceEnabled){
            items.add(new MemberMenu(MemberMenu.MenuItem2.Invoice));
        }

        items.add(new MemberMenu(MemberMenu.MenuItem2.MemberRight));
        items.add(new MemberMenu(MemberMenu.MenuItem2.ChangePassword));
        items.add(new MemberMenu(MemberMenu.MenuItem2.Logout));

        // The whole item list is replaced, and a full data-set change is signalled on each load.
        this.adapter.setItems(items);
        this.adapter.notifyDataSetChanged();

        // Status, full name and gender are saved only for members above normal level. For a normal
        // member, VipMemberPrefs keeps whatever an earlier load stored.
        if (AppConfig.getInstance().hasLocationMember() || AppConfig.getInstance().hasMemberModule()) {
            VipMemberDataRoot vipMemberData = this.shownMemberWrapper.vipMemberDataRoot;
            if (!MemberTierHelper.isNormalLevel(vipMemberData.getDatum().getVipMember().getStatusTypeDef())) {
                vipMemberHelper.saveStatusTypeDef(vipMemberData);
                if (vipMemberData.getDatum().getVipMember().getStatusTypeDef() != null) {
                    vipMemberHelper.saveFullName(vipMemberData);
                    vipMemberHelper.saveGender(vipMemberData.getDatum().getVipMemberInfo().getGender());
                }
            }
        }

        // Hiding the spinner is the last step, so any exception thrown above leaves it visible.
        progressBar.setVisibility(View.GONE);
    }

    public final void showResult(String result, boolean hasError) {
        // Records the logout label and ends the session before the dialog appears, so the user is
        // already logged out while reading the message.
        AnalyticsTracker.trackEvent(
                this.getString(AppResources.StringIds.ga_category_ui_action),
                this.getString(AppResources.StringIds.ga_action_member),
                this.getString(AppResources.StringIds.ga_label_logout));
        TorlaNixApp.getUserSession().logout();
        AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(this.getActivity());
        // The dialog text is the server's message passed in by the phantom-member check.
        builder.message = result;
        builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Home opens first, then the login screen.
                ExternalLinks.openHome(MemberZoneFragment.this.getActivity());
                ExternalLinks.openLogin(MemberZoneFragment.this.getActivity(), null, null, false);
            }
        });
        builder.cancelable = false;
        builder.show();
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        // Zero elevation is used for this screen.
        return ElevationLevel.LevelZero;
    }

    /**
     * Builds the header card, which is always the first item in the list.
     */
    private void addHeaderItems(ArrayList<Object> items) {
        VipMemberDataRoot vipMemberData = shownMemberWrapper.vipMemberDataRoot;
        VIPMemberDisplaySettings vipMemberDisplaySettings = shownMemberWrapper.vipMemberDisplaySettings;

        MemberCardRow cardRow = new MemberCardRow();
        cardRow.member = vipMemberData.getDatum().getVipMemberInfo();
        cardRow.vipShopMemberCard = vipMemberData.getDatum().getVipShopMemberCard();

        // totalBalancePoint is copied as it is in the wrapper; it is not set anywhere in this
        // class.
        cardRow.loyaltyPoint = shownMemberWrapper.totalBalancePoint;
        // Display settings Data is taken without a null check on the settings object.
        cardRow.shopSetting = vipMemberDisplaySettings.Data;

        // CRM card fields and the active promotion are filled only for a valid member card;
        // otherwise isCrm is false and those fields keep their defaults.
        if (hasValidMemberCard()) {
            cardRow.memberCard = shownMemberWrapper.crmMemberTierData.Data;
            cardRow.memberTierSetting = shownMemberWrapper.crmShopMemberCard.Data;
            if (shownMemberWrapper.crmMemberPromotion != null && shownMemberWrapper.crmMemberPromotion.getData() != null) {
                // The first promotion whose start and end times include the current time wins; if
                // none match, promotion keeps its default value.
                for (PromotionDiscountList element : shownMemberWrapper.crmMemberPromotion.getData().getPromotionList()) {
                    if (DateRangeFormatter.isInRange(element.getStartDateTime().getTimeLong(),
                            element.getEndDateTime().getTimeLong())) {
                        cardRow.promotion = element;
                        break;
                    }
                }
            }

            // isCrm tells the card view holder which set of fields was filled.
            cardRow.isCrm = true;
        } else {
            cardRow.isCrm = false;
        }

        items.add(cardRow);
    }

    /**
     * Adds rows only for LocationVip members and a display-link response with ReturnCode API0001
     * and a non-empty list. Each enabled link whose toggles contain "MemberPersonalSection"
     * becomes one row, in server order. For example, three links of which one is disabled and one
     * lacks the toggle give one row.
     */
    private static void addDisplayLinkItems(final String membertier, VipMemberDisplayLink displayLink, ArrayList<Object> items) {
        if (MemberTierHelper.isLocationVipLevel(membertier) &&
                ApiResultCode.API0001.name().toString().equals(displayLink.getReturnCode()) && displayLink.getData() != null &&
                displayLink.getData().size() > 0) {
            for (VipMemberDisplayLinkData link : displayLink.getData()) {
                if (link.getIsEnable()) {
                    if (link.getPositionToggles() != null && link.getPositionToggles().contains("MemberPersonalSection")) {
                        MemberMenu memberMenu = new MemberMenu(MemberMenu.MenuItem2.VipMemberDisplayLink);
                        memberMenu.displayLink = link;
                        items.add(memberMenu);
                    }
                }
            }

        }

    }

    private void addRegularOrderItems(ArrayList<Object> items) {
        // Needs memberzoneSettings with ReturnCode API0001.
        if (ApiResultCode.API0001.name().equals(shownMemberWrapper.memberzoneSettings.getReturnCode())) {
            for (MemberzoneSettingList setting : shownMemberWrapper.memberzoneSettings.getData()) {
                // Each enabled setting named RegularPurchase adds its own row, so two such
                // settings would give two rows.
                if (MemberzoneSettingType.RegularPurchase.name().equals(setting.getName())) {
                    if (setting.isEnable()) {
                        items.add(new MemberMenu(MemberMenu.MenuItem2.RegularOrder));
                    }
                }
            }
        }
    }

    private void addCustomRuleItems(ArrayList<Object> items) {
        VipMemberData memberData = shownMemberWrapper.vipMemberDataRoot.getDatum();
        // The location-VIP test here uses the status stored in VipMemberPrefs, not
        // isLocationVipMember on the freshly loaded data.
        if (vipMemberHelper.isLocationVipMember() &&
                memberData.mVipMemberCustomRuleList != null &&
                !memberData.mVipMemberCustomRuleList.isEmpty()) {
            // Each custom rule becomes one CUSTOM entry with its title and value. For example, two
            // rules give two entries plus the footer, and all three are held by a single
            // VipMemberOtherInfo row.
            ArrayList<MemberConsumeInfo> mMemberConsumeInfoList = new ArrayList<>();

            // 動態產生消費紀錄、消費金額
            for (int i = 0; i < memberData.mVipMemberCustomRuleList.size(); i++) {
                MemberConsumeInfo info = new MemberConsumeInfo();
                info.title = memberData.mVipMemberCustomRuleList.get(i).getRuleTitle();
                info.value = memberData.mVipMemberCustomRuleList.get(i).getRuleValue();
                info.locationVip = vipMemberHelper.isLocationVipMember();
                info.category = ConsumeCategory.CUSTOM.value;
                mMemberConsumeInfoList.add(info);
            }

            // 最後更新
            String strLastUpdate = getContext().getString(
                    AppResources.StringIds.memberzone_buydetail_lastupdate) +
                    memberData.getTradesInfo()
                            .getLastTradesDataUpdatedDateTime();
            // The footer's title is the last-update label joined directly to the last trades
            // update time. Unlike the rule entries, it has no value and no locationVip flag.
            MemberConsumeInfo info = new MemberConsumeInfo();
            info.title = strLastUpdate;
            info.category = ConsumeCategory.FOOTER.value;
            mMemberConsumeInfoList.add(info);
            MemberMenu memberMenu = new MemberMenu(MemberMenu.MenuItem2.VipMemberOtherInfo);
            memberMenu.consumeInfos = mMemberConsumeInfoList;
            items.add(memberMenu);
        }

    }

    /**
     * The Message comparison is case-sensitive: "Success" with EnablePresentBtn true passes, while
     * "success" or a null Data fails. A null status also hides the row.
     */
    private static boolean isPresentAvailable(PresentStatus presentStatus) {
        return presentStatus != null &&
                presentStatus.Message != null && presentStatus.Message.equals("Success") &&
                presentStatus.Data != null &&
                presentStatus.Data.EnablePresentBtn;
    }

    /**
     * Gives a parallax effect by moving a header view at one third of the list's total vertical
     * scroll offset, then passes both callbacks on to an optional wrapped listener.
     */
    public static final class ParallaxScrollListener extends RecyclerView.OnScrollListener {

        /**
         * When null, scrolling only logs and no view is moved.
         */
        View headerView;
        private RecyclerView.OnScrollListener wrappedListener;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Uses the total scroll offset rather than the per-event dy, so the header position
            // does not drift from accumulated deltas.
            int scrollY = recyclerView.computeVerticalScrollOffset();

            AppUtils.logCaller("---> scrollY: " + scrollY);

            if (headerView != null) {
                // Float division keeps fractions. For example, an offset of 100 gives a
                // translation of about 33.3 pixels, and 300 gives 100.
                headerView.setTranslationY(scrollY / 3f);
                AppUtils.logCaller("---> parallax translationY: " +
                        dy);
            } else {
                AppUtils.logCaller("---> mPagerHeader is null , translationY: " + dy);
            }

            // The wrapped listener sees the same arguments after the header has been moved.
            if(wrappedListener != null) {
                wrappedListener.onScrolled(recyclerView, dx, dy);
            }
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Scroll-state changes go to the wrapped listener after the superclass call, the
            // reverse of onScrolled.
            if(wrappedListener != null) {
                wrappedListener.onScrollStateChanged(recyclerView, newState);
            }
        }
    }
}
