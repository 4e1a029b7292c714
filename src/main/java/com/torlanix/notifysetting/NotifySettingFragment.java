/*
 * Builds the settings list once from local preferences, then refreshes it twice over the network:
 * when the device's push profile comes back and, if notifications are enabled, when the member's
 * e-mail settings arrive. Rows report taps through NotifyAdapter's ItemActionListener to this
 * fragment. A switch tap first flips the value in NotifySettingsBuilder, then rebuilds the rows so
 * the change shows at once, and only then asks NotifySettingPresenter to save it. The builder is
 * the one shared state: every refresh copies its items into the adapter, and the link rows open
 * other screens through ExternalLinks.
 */
package com.torlanix.notifysetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.AppSettings;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.option.PushType;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.qa.settings.QaServerSettingFragment;
import com.torlanix.helper.MarketIntents;
import com.torlanix.notify.MessageType;
import com.torlanix.notifysettings.licenses.LicensesFragment;
import com.torlanix.referee.list.RefereeListFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.io.File;

/**
 * The notification settings screen: push, e-mail and SMS switches and the "other" rows. The push
 * switches are read from the device's push profile and the e-mail and SMS ones from the member's
 * settings on the server; each change is saved back to the server.
 */
public class NotifySettingFragment extends DisposableFragment implements NotifyAdapter.ItemActionListener {

    /**
     * Holds the row state: the toggles change it and buildItems turns it into the list's items. It
     * is set in onCreateView, before any row exists to report a tap.
     */
    private NotifySettingsBuilder builder;
    private NotifySettingPresenter presenter;
    private final NotifyAdapter adapter = new NotifyAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(AppResources.Layout2.notify_setting_fragment, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener is set before the adapter is attached, so rows created for this list
        // already have this fragment to report to; SettingRowViewHolder makes a row without a
        // listener unclickable.
        adapter.listener = this;
        list.setAdapter(adapter);

        // The builder and the presenter share one dependencies object, and so one NotifyPrefs
        // instance, so both read and write the same preferences.
        NotifyDependencies dependencies = new NotifyDependencies(getActivity(), new NotifyPrefs(getActivity()));
        builder = new NotifySettingsBuilder(dependencies);
        presenter = new NotifySettingPresenter(dependencies, builder, apiRequestManager);
        // Shows the locally stored values straight away; the two requests below only refresh them.
        showItems();

        // The profile request is kept with the fragment's disposables. ProfileSubscriber is given
        // the presenter and this callback: on success the rows are rebuilt, and on failure the
        // rows built above stay as they are.
        addDisposable(TorlaNixApiClient.getProfile(new AppSettings().getGuid())
                .subscribeWith(new ProfileSubscriber(presenter, new NotifySettingPresenter.ProfileCallback() {
                    @Override
                    public void onSuccess() {
                        showItems();
                    }

                    @Override
                    public void onFailure() {
                    }
                })));
        // The e-mail and SMS values are fetched only when notifications are enabled; otherwise
        // those rows keep the builder's local values. A failed fetch shows the message it carries.
        if (NotifyDependencies.isNotifyEnabled()) {
            presenter.fetchEmailNotification(new NotifySettingPresenter.ResultCallback() {
                @Override
                public void onSuccess() {
                    showItems();
                }

                @Override
                public void onFailure(String message) {
                    showMessage(message);
                }
            });
        }
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitleRes(AppResources.StringIds.setting_notify_title);
    }

    /**
     * Rebuilds the rows from the preferences.
     */
    private void showItems() {
        // buildItems must run before the copy, since items is the list it produces;
        // notifyDataSetChanged then rebinds every row.
        builder.buildItems();
        adapter.items = builder.items;
        adapter.notifyDataSetChanged();
    }

    private void showMessage(String message) {
        // A callback can come back after the fragment has left its activity, and a failure may
        // carry no text; in either case nothing is shown.
        if (getActivity() != null && message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds first, so the tapped switch shows its new value before the save is sent. Whenever
     * the presenter calls onDone, the save-failed text is shown.
     */
    private void savePushSwitch(PushType type) {
        showItems();
        presenter.updatePushSwitch(type, new NotifySettingPresenter.DoneCallback() {
            @Override
            public void onDone() {
                showMessage(getString(AppResources.StringIds.setting_save_failed));
            }
        });
    }

    /**
     * Saves the e-mail switches and the SMS switch together through one request, and shows the
     * failure message exactly as it arrives.
     */
    private void saveEmailSwitches() {
        showItems();
        presenter.updateEmailNotification(new NotifySettingPresenter.ErrorCallback() {
            @Override
            public void onFailure(String message) {
                showMessage(message);
            }
        });
    }

    @Override
    public void onServiceReplyClick() {
        // Each push row pairs one builder toggle with one PushType. The two must name the same
        // setting, or the value shown and the value saved differ.
        builder.toggleServiceReply();
        savePushSwitch(PushType.CustomerService);
    }

    @Override
    public void onPromotionClick() {
        builder.togglePromotion();
        savePushSwitch(PushType.Activity);
    }

    @Override
    public void onPriceDropClick() {
        builder.togglePriceDrop();
        savePushSwitch(PushType.TraceList);
    }

    @Override
    public void onTradesOrderClick() {
        builder.toggleTradesOrder();
        savePushSwitch(PushType.TradesOrder);
    }

    @Override
    public void onEcouponClick() {
        builder.toggleEcoupon();
        savePushSwitch(PushType.ECoupon);
    }

    @Override
    public void onEmailPromotionClick() {
        // An e-mail row flips its value locally and then sends all the e-mail settings again.
        builder.toggleEmailPromotion();
        saveEmailSwitches();
    }

    @Override
    public void onEmailPriceDropClick() {
        builder.toggleEmailPriceDrop();
        saveEmailSwitches();
    }

    @Override
    public void onEmailTradesOrderClick() {
        builder.toggleEmailTradesOrder();
        saveEmailSwitches();
    }

    @Override
    public void onSmsPromoteClick() {
        // There is no separate SMS save: this switch is sent through updateEmailNotification
        // together with the e-mail settings.
        builder.toggleSmsPromote();
        saveEmailSwitches();
    }

    @Override
    public void onRefereeClick() {
        // Opens the referee list as a page of its own, with empty arguments.
        ExternalLinks.fragmentPage(RefereeListFragment.class, new Bundle()).init(getActivity());
    }

    @Override
    public void onServiceAnnouncementClick() {
        ExternalLinks.openNotifyMessage(MessageType.Announcement).init(getActivity());
    }

    /**
     * Empties the app's cache folder.
     */
    @Override
    public void onClearCacheClick() {
        // listFiles gives null when the cache folder cannot be listed, hence the check. The result
        // of each delete is ignored, and the done message is shown either way.
        File[] files = getActivity().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        showMessage(getString(AppResources.StringIds.setting_clear_temp_done));
    }

    @Override
    public void onOpenSourceClick() {
        ExternalLinks.fragmentPage(LicensesFragment.class, new Bundle()).init(getActivity());
    }

    @Override
    public void onPrivacyClick() {
        // The privacy page is named by a class name string rather than by a class reference.
        ExternalLinks.create("com.torlanix.web.PrivacyPolicyFragment", new Bundle(), false).init(getActivity());
    }

    @Override
    public void onVersionClick() {
        ExternalLinks.fragmentPage(QaServerSettingFragment.class, new Bundle()).init(getActivity());
    }

    @Override
    public void onRatingClick() {
        startActivity(MarketIntents.createMarketIntent(getActivity()));
    }
}
