/*
 * Shows the sale pages the user has recently browsed, newest first, and lets the user switch among
 * three list layouts or clear the whole history. Each onResume reads a comma-separated id record
 * from shared preferences, reverses it, asks the API for those pages and refills the adapter; an
 * empty or missing record shows the empty view instead. The radio banner rebuilds the spacing
 * decoration and grid span and stores the chosen LoadMode, which onStart uses to re-check the
 * matching button. The clear button writes an empty record and empties the list. Item taps and
 * impressions go to the analytics trackers.
 */
package com.torlanix.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.dialog.QuestionDialogFragment;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.category.decoration.ItemSpacingDecoration;
import com.torlanix.category.newcategory.RadioBanner;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.category.scroll.TranslateOnScrollListener;
import com.torlanix.data.model.salepage.SalePageListByIds;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.option.LoadMode;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.TripleLayoutRecyclerView;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends DisposableFragment {

    /**
     * Read from the fragment arguments in onCreate and updated on each layout switch; its ordinal
     * selects which radio child is checked in onStart, so the banner's child order must follow the
     * LoadMode order.
     */
    private LoadMode viewMode;
    private LinearLayout tabBar;
    private RadioBanner radioBanner;
    private TripleLayoutRecyclerView recyclerView;
    private SalePageCategoryAdapter adapter;
    private ProgressBar progressBar;
    private SharedPreferences preferences;
    private TorlanixEmptyView emptyView;
    private ItemSpacingDecoration itemDecoration;
    private TranslateOnScrollListener tabBarHelper;
    /**
     * Shared across all adapter view callbacks, so each impression check runs against the same
     * tracker for the fragment's lifetime.
     */
    ImpressionTracker<SalePageShort> impressionTracker = new ImpressionTracker<>();
    /**
     * Guards the item-list event so it is sent at most once per fragment instance, however many
     * items are reported.
     */
    boolean historyTracked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened with the same file name as the clear action, so both read and write the same
        // browse record key.
        preferences = getActivity().getSharedPreferences(
                "com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS);

        // Throws if the fragment was created without arguments or without this key, because
        // getArguments and the cast are used without a null check.
        viewMode = LoadMode.class.cast(getArguments().getSerializable("com.torlanix.extra.listMode"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.salepage_list_history, container, false);

        emptyView = view.findViewById(AppResources.IdResources.history_empty_view);

        tabBar = view.findViewById(AppResources.IdResources.salepage_list_history_tabbar);

        radioBanner = view.findViewById(AppResources.IdResources.salepage_list_radiogroup);
        radioBanner.setRadioBannerOnClickListener(new RadioBanner.OnRadioSelectListener() {
            @Override
            public void onClick(int currentViewType) {
                // The old decoration is removed before a new one is added; otherwise each switch
                // would stack another spacing decoration on the list.
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.invalidateItemDecorations();
                itemDecoration = new ItemSpacingDecoration();
                itemDecoration.layoutType = currentViewType;
                itemDecoration.setSpacing(AppResources.DimenResources.xsmall_space);
                // Pushes the first rows down by the tab bar height plus the snap threshold so they
                // start below the tab bar. tabBarHelper is only created at the end of
                // onCreateView, but this runs on a user tap, after that point.
                itemDecoration.topOffset = tabBarHelper.headerHeight + tabBarHelper.snapThreshold;

                // Type 0 maps to a single column and LoadMode.b, type 1 to two columns and
                // LoadMode.s, and any other value to a single column with view type 2 and
                // LoadMode.l.
                if (currentViewType == 0) {
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setViewSpan(1);
                    adapter.defaultViewType = 0;
                    viewMode = LoadMode.b;
                } else if (currentViewType == 1) {
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setViewSpan(2);
                    adapter.defaultViewType = 1;
                    viewMode = LoadMode.s;
                } else {
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setViewSpan(1);
                    adapter.defaultViewType = 2;
                    viewMode = LoadMode.l;
                }
                // The full refresh is needed because every bound item has to be re-laid out with
                // the new view type and span.
                adapter.notifyDataSetChanged();
            }
        });

        view.findViewById(AppResources.IdResources.salepage_list_history_clear_layout).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionDialogFragment.QuestionDialogFragmentBuilder builder =
                                new QuestionDialogFragment.QuestionDialogFragmentBuilder(getActivity());
                        builder.setTitle(AppResources.StringIds.history_dialog_clear_title);
                        builder.setMessage(AppResources.StringIds.history_dialog_clear_message);
                        builder.setPositiveButton(AppResources.StringIds.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clearing the stored browse record empties the history list
                                        getActivity()
                                                .getSharedPreferences("com.torlanix.shared.preference",
                                                        Context.MODE_MULTI_PROCESS)
                                                .edit()
                                                .putString(
                                                        "com.torlanix.browse.record",
                                                        "").commit();
                                        // The adapter is cleared directly because onResume will
                                        // not reload until the fragment resumes again.
                                        adapter.clearSalePages();
                                        showEmptyState();
                                    }
                                });
                        builder.setNegativeButton(AppResources.StringIds.cancel,
                                null);
                        builder.show();
                    }
                });
        TextView textView = view.findViewById(AppResources.IdResources.salepage_list_history_clear_button_txt);
        textView.setTextColor(CmsColorSettings.getInstance().getRegularBlue(
                ThemeColors.getShoppingCartCountBackgroundColor()));

        progressBar = view.findViewById(AppResources.IdResources.progressbar);

        recyclerView = view.findViewById(AppResources.IdResources.recyclerview);
        // Starts with two columns; the radio banner callback later sets the span that matches the
        // chosen mode.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new SalePageCategoryAdapter();
        adapter.categoryName = getString(AppResources.StringIds.ga_data_category_favorite_history);
        adapter.categoryTag = getString(AppResources.StringIds.fa_sale_page_history);
        adapter.itemClickListener = new SalePageCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SalePageShort sps, int position) {
                // The click is recorded first and the sale page is opened after, both keyed by the
                // page id as a string.
                AnalyticsTracker.trackProductClick(
                        String.valueOf(sps.SalePageId),
                        sps.Title,
                        null,
                        position,
                        PageType.History.getLabel(getActivity()),
                        null);
                ExternalLinks
                        .openSalePage(getActivity(), sps.SalePageId);
            }
        };
        adapter.itemViewListener = new OnItemViewListener() {
            @Override
            public void onItemView(Object item, int position) {
                SalePageShort sps = (SalePageShort) item;
                // The tracker is handed every bound item and decides when to call back; only the
                // callback sends impression analytics.
                impressionTracker.trackItemView(sps, position, new ImpressionTracker.OnNewItemViewListener() {
                    @Override
                    public void onNewItemView(Object item, int position) {
                        SalePageShort newItem = (SalePageShort) item;

                        AnalyticsTracker.trackImpression(
                                String.valueOf(newItem.SalePageId),
                                newItem.Title,
                                position,
                                PageType.History.getLabel(getActivity())
                        );

                        // The list view event is sent only once, on the first new item
                        if (!historyTracked) {
                            historyTracked = true;
                            AnalyticsTracker.trackItemList(
                                    getString(AppResources.StringIds.fa_sale_page_history),
                                    null,
                                    null);
                        }
                        // Reports a one-based position, so the item at adapter position 0 is sent
                        // as 1.
                        AnalyticsTracker.trackItemListContent(
                                position + 1,
                                String.valueOf(newItem.SalePageId),
                                newItem.Title);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout ptrLayout = view.findViewById(AppResources.IdResources.ptr_layout);
        // Pull-to-refresh is turned off; the list is reloaded in onResume instead.
        ptrLayout.setEnabled(false);

        // The helper gets the tab bar, its height from the dimension resource in pixels, and 3 dp
        // converted to pixels; its headerHeight and snapThreshold also set the decoration top
        // offset in the layout switch.
        tabBarHelper = new TranslateOnScrollListener(
                tabBar,
                DisplayUtils.getDimenPixelSize(AppResources.DimenResources.hostory_list_tabbar_height),
                DisplayUtils.dpToPx(3.0F, getResources().getDisplayMetrics()));
        recyclerView.setOnScrollListener(new ScrollListener(tabBarHelper));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String historyScreenName = getString(AppResources.StringIds.ga_screen_name_salepage_history);
        AnalyticsProxy.getInstance().trackScreen(historyScreenName);

        // Checking by the child's id at the LoadMode ordinal restores the saved layout selection
        // each time the fragment starts.
        radioBanner.check(radioBanner.getChildAt(viewMode.ordinal()).getId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle(AppResources.StringIds.main_history);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreenView(
                getString(AppResources.StringIds.fa_sale_page_history),
                null,
                null);
        // Read on every resume, so pages browsed while this screen was hidden show up when the
        // user returns.
        final String browerRecords = preferences
                .getString("com.torlanix.browse.record", null);
        ArrayList<Integer> browserRecordIdList = null;

        // Browse records are stored as comma-separated sale page ids; show the latest first
        if (browerRecords != null) {
            // For a record of 12,34,,56 the split gives four entries, the blank one is skipped,
            // and the list [12, 34, 56] is reversed to [56, 34, 12], so the most recently added id
            // comes first.
            String[] ids = browerRecords.split(",");
            browserRecordIdList = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                if (!"".equals(ids[i].trim())) {
                    browserRecordIdList.add(Integer.parseInt(ids[i]));
                }
            }
            Collections.reverse(browserRecordIdList);
        }

        // A null record and a record that holds only blanks both lead to the empty state and make
        // no request.
        if (browserRecordIdList == null || browserRecordIdList.size() <= 0) {
            showEmptyState();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The ids are sent in their reversed order; the list shows the pages in whatever order
            // the response returns.
            TorlaNixApiClient.getSalePageListByIds(browserRecordIdList).subscribeWith(new ApiSubscriber<SalePageListByIds>() {
                @Override
                public void onNext(SalePageListByIds salePageListByIds) {
                    progressBar.setVisibility(View.GONE);
                    ArrayList<SalePageShort> salePages = salePageListByIds.SalepageList;
                    // Clearing before adding keeps repeated resumes from appending the same pages
                    // again.
                    adapter.clearSalePages();
                    adapter.addSalePages(salePages);
                }
            });
            // The empty view is hidden as soon as the request starts, before any result arrives,
            // while the progress bar stays visible until onNext.
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The tab bar is raised one level while the fragment itself reports level zero below.
        ElevationLevel.setViewElevation(tabBar, ElevationLevel.LevelOne);
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.LevelZero;
    }

    /**
     * Shared by the clear action and by onResume, so both paths show the same image and texts.
     */
    private void showEmptyState() {
        emptyView.setEmptyImage(AppResources.DrawableResources.bg_null_recently_browsed);
        emptyView.setTitle(AppResources.StringIds.empty_history_title);
        emptyView.setSubTitle(AppResources.StringIds.empty_history_subtitle);
        emptyView.setVisibility(View.VISIBLE);
    }
}
