/*
 * Shows a two-column grid of free-gift sale pages passed in through fragment arguments, and opens
 * a sale page when an item posts a click event. onCreate reads the arguments, and onCreateView
 * builds the grid with a spacing decoration and fills a SalePageAdapter. The fragment is
 * registered on the default EventBus only between onStart and onStop, so clicks are handled only
 * while it is started.
 */
package com.torlanix.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.category.decoration.ItemSpacingDecoration;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.ui.TripleLayoutRecyclerView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class FreeGiftSalePageListFragment extends BaseFragment {

    private int categoryId;
    private ArrayList<SalePageShort> salePages;

    private TripleLayoutRecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private SalePageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryId = getArguments().getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid");
        // The list argument must be present, because onCreateView adds it to the adapter.
        salePages = getArguments().getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data");

        itemDecoration = new ItemSpacingDecoration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.freegift_salepage_list_main, container, false);

        recyclerView = (TripleLayoutRecyclerView) parent.findViewById(R.id.recyclerview);

        // Each new view gets its own decoration, added to that view's fresh RecyclerView.
        // topOffset is 8dp converted to pixels for the current screen density.
        itemDecoration = new ItemSpacingDecoration();
        ((ItemSpacingDecoration) itemDecoration).layoutType = 1;
        ((ItemSpacingDecoration) itemDecoration).setSpacing(R.dimen.xsmall_space);
        ((ItemSpacingDecoration) itemDecoration).topOffset = DisplayUtils.dpToPx(8.0F, TorlaNixApp.application.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(itemDecoration);
        // The span of 2 matches the GridLayoutManager's column count below.
        recyclerView.setViewSpan(2);

        adapter = new SalePageAdapter();
        // The adapter's list is filled directly, so notifyDataSetChanged is needed for it to show.
        adapter.items.addAll(salePages);
        adapter.notifyDataSetChanged();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        return parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        String trackStr = getString(R.string.ga_free_gift_salepage_list);
        AnalyticsProxy.getInstance().trackScreen(trackStr);
        // Registration here is paired with unregister in onStop, so events posted while stopped
        // are not received.
        EventBus.getDefault().register(this, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(R.string.freegift_mustbuy_title);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every visible row is rebound, and each rebind installs a fresh add-to-cart listener.
        adapter.notifyDataSetChanged();
    }

    //************************************** event bus ****************************************//

    public void onEventMainThread(SalePageListClickEvent event) {
        // These events are posted by SalePageAdapter's FreeGiftViewHolder when its add-to-cart
        // action runs. The page is opened by its SalePageId.
        SalePageShort salePageShort = event.getSalePageShort();
        ExternalLinks.openSalePage(getActivity(), salePageShort.SalePageId);
    }

}
