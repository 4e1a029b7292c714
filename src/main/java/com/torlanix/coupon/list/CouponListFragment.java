/*
 * Shows one list of a shop's coupons in a RecyclerView. Each time the fragment resumes, it asks
 * the API for the shop's coupon list. It keeps every coupon, or only those the member has taken,
 * depending on the request type argument, and swaps the result into the adapter. Tapping a row
 * opens that coupon's detail page through ExternalLinks.
 */
package com.torlanix.coupon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.coupon.CouponDetailFragment;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the shop's coupons (CouponTabFragment): all of them, or only those the member has
 * taken. A tap opens the coupon's detail.
 */
public class CouponListFragment extends DisposableFragment {

    /**
     * Argument key for the list kind; only the my-list value narrows the list, and any other value
     * or none shows every coupon.
     */
    public static final String ARG_REQUEST_TYPE = "com.torlanix.coupon.requestType";

    /**
     * Created with the fragment, so it outlives view recreation and the next reply refills it.
     */
    private final CouponAdapter adapter = new CouponAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the RecyclerView itself, so the layout must have no wrapper around
        // it.
        RecyclerView list = (RecyclerView) inflater.inflate(AppResources.Layout2.coupon_php_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a coupon taken on its detail shows in "my coupons".
        final boolean mine = "com.torlanix.coupon.myList".equals(getArguments().getString(ARG_REQUEST_TYPE));
        addDisposable(TorlaNixApiClient.couponList(getArguments().getInt("com.torlanix.coupon.shopid"))
                .subscribeWith(new ApiSubscriber<PhpCouponList>() {
                    @Override
                    public void onNext(PhpCouponList couponList) {
                        List<PhpCouponItem> coupons = new ArrayList<>();
                        // A null feed yields an empty list, which clears any rows shown before.
                        if (couponList.feed != null) {
                            for (PhpCouponItem item : couponList.feed) {
                                // With mine false every coupon passes; with mine true only those
                                // whose user_take_status is true pass, so three coupons with one
                                // taken show one row.
                                if (!mine || item.coupon.user_take_status) {
                                    coupons.add(item);
                                }
                            }
                        }
                        // A fresh list replaces the old one instead of being appended to, so
                        // repeated resumes never duplicate rows.
                        adapter.coupons = coupons;
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    final class CouponAdapter extends RecyclerView.Adapter<CouponHolder> {
        /**
         * Empty until the first reply, so the list shows no rows at first.
         */
        List<PhpCouponItem> coupons = new ArrayList<>();

        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponHolder(LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.coupon_php_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
            // Final, so the click listener below captures this row's coupon.
            final PhpCouponItem item = coupons.get(position);
            holder.title.setText(item.content.title);
            holder.period.setText(String.format("%s - %s", item.coupon.use_start_date, item.coupon.use_end_date));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExternalLinks.fragmentPage(CouponDetailFragment.class,
                            CouponDetailFragment.newInstance(item.id).getArguments()).init(getActivity());
                }
            });
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }

    static final class CouponHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView period;

        CouponHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdResources.coupon_php_list_title);
            period = (TextView) itemView.findViewById(AppResources.IdResources.coupon_php_list_period);
        }
    }
}
