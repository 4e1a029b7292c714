/*
 * Shows the buy-extra title above a horizontal list of sale page cards. The component must be set
 * before scrolling, because every horizontal scroll reports the last visible position to it.
 * bindData fills the adapter and refreshes the whole list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.module.shoppingcart.R;

public final class BuyExtraView extends LinearLayout {

    private BuyExtraComponent component;
    private Context context;
    private TextView titleText;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SalePageAdapter adapter;

    public BuyExtraView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor nothing is inflated, so the child views, layout manager and adapter
        // stay null there.
        if (!isInEditMode()) {
            inflate(context, R.layout.shoppingcart_buy_extra, this);
            titleText = (TextView) findViewById(R.id.buy_extra_title);
            recyclerView = (RecyclerView) findViewById(R.id.buy_extra_sale_page_list);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public int scrollHorizontallyBy(
                        int dx,
                        RecyclerView.Recycler recycler,
                        RecyclerView.State state) {
                    // The scroll is applied first, so findLastVisibleItemPosition reflects the new
                    // position before it is passed to updateMaxPosition.
                    int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
                    int lastPos = findLastVisibleItemPosition();
                    component.updateMaxPosition(lastPos);
                    return scrolled;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new ItemSpacingDecoration(context));
            adapter = new SalePageAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Also handed to the adapter so that cards created afterwards receive it.
     */
    public void setBuyExtraComponent(BuyExtraComponent component) {
        this.component = component;
        adapter.component = component;
    }

    public void bindData(BuyExtraData data) {
        titleText.setText(data.getTitle());
        // The adapter's list is replaced outright, and notifyDataSetChanged redraws every card.
        adapter.salePages = data.getSalePageList();
        adapter.notifyDataSetChanged();
    }
}
