/*
 * Fetches the shop's promotion discount list when the activity is created and then swaps a child
 * fragment into the promotion frame layout. A response with data reporting a promotion count
 * different from the static promotionCount opens the tabbed discount fragment, which receives that
 * count as an argument. Every other successful response opens the newest-list fragment. Each
 * branch records the elevation level, which is applied to this fragment's root view after every
 * response. The API0002 code shows the server message in a dialog. When the fragment is not
 * nested, it also sets the action bar title and reports screen analytics on start and resume.
 */
package com.torlanix.module.promotion.ui.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.module.promotion.PromotionModule;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * 促銷清單
 */
public class PromotionListFragment extends DisposableFragment {

    /**
     * 促銷活動數量
     */
    static int promotionCount;
    /**
     * The request always asks for the first page with at most 50 entries. Both values are static
     * and shared across instances.
     */
    private static int pageIndex = 0;
    private static int pageSize = 50;
    /**
     * Stays DontChange until a successful response picks a branch. getElevationLevel reports
     * whatever value this holds at the time it is called.
     */
    ElevationLevel state = ElevationLevel.DontChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs each time the view is created, so the module service object is built and
        // initialised against the current activity before the layout is inflated.
        PromotionModule.getInstance().service.factory().create(getActivity()).init();
        return inflater.inflate(PromotionResources.layout.promote_list_fragment, container, false);
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return this.state;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppConfig.getInstance();
        AppConfig.getInstance();

        // The subscription is registered through addDisposable so the base fragment can tie it to
        // its lifecycle. The request asks for the Newest sort order by its enum name.
        addDisposable(TorlaNixApiClient.getPromotionDiscountList(AppConfig.getShopId(), 1, SortType.Newest.name(), pageIndex, pageSize, "All", "AndroidApp").subscribeWith(new ApiSubscriber<PromotionDiscount>() {
            @Override
            public void onNext(PromotionDiscount result) {
                // Matches the return code against the enum names without regard to case. An
                // unknown code gives null, which skips the switch, but the elevation below is
                // still applied.
                ApiResultCode apiResultCode = ArrayLookup.findByNameIgnoreCase(result.getReturnCode(), ApiResultCode.values());
                if (apiResultCode != null) {
                    switch (apiResultCode) {
                        case API0001:
                            if (result.getData() != null && ( result.getData().getPromotionCount()) != promotionCount) {

                                Fragment fragment = Fragment.instantiate(getActivity(), PromotionDiscountTabsFragment.class.getName());

                                Bundle args = new Bundle();
                                // The tabs fragment reads the promotion count from its arguments
                                // under this key.
                                args.putInt("com.torlanix.discount.extra.promotion.list.count", result.getData().getPromotionCount());
                                fragment.setArguments(args);
                                FragmentNavigator navigator = FragmentNavigator.create();
                                navigator.fragment = fragment;
                                navigator.containerId = PromotionResources.id.frame_layout;
                                navigator.init(getActivity());
                                // LevelZero is used for the tabbed view and LevelOne for the
                                // newest list. Both values only take effect through the
                                // setViewElevation call after the switch.
                                state = ElevationLevel.LevelZero;

                            } else {
                                Fragment fragment = Fragment.instantiate(getContext(), NewestListFragment.class.getName());

                                FragmentNavigator navigator = FragmentNavigator.create();
                                navigator.fragment = fragment;
                                navigator.containerId = PromotionResources.id.frame_layout;
                                navigator.init(getContext());
                                state = ElevationLevel.LevelOne;

                            }
                            break;
                        case API0002:
                            DialogHelper.showMessageDialog(getContext(), result.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                // Runs for every response, including error codes, so a response that matched no
                // branch applies whatever state already holds.
                ElevationLevel.setViewElevation(getView(), state);

            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a top-level instance sets the title and reports the screen, so an embedded copy
        // does not overwrite its host's action bar or double-count the view.
        if (getParentFragment() == null) {
            int title = PromotionResources.string.promotion_discount_actionbar_title;
            setActionBarTitle(title);
            String category = getString(AppResources.string.ga_page_promote_discount);
            AnalyticsProxy.getInstance().trackScreen(category);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() == null) {
            AnalyticsTracker.trackView(getString(PromotionResources.string.fa_promotion_list), null, null);
        }
    }
}
