/*
 * Grid adapter for free gifts. The list it receives is sorted by ascending TotalPrice at
 * construction, and each cell shows the gift's picture, its formatted total price and, for
 * sold-out gifts, two overlay masks. Cells are recycled through a GiftViewHolder stored in the
 * view's tag.
 */
package com.torlanix.module.promotion.ui.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.promotion.FreeGift;
import com.torlanix.module.promotion.PromotionResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class FreeGiftAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FreeGift> gifts;

	public FreeGiftAdapter(Context context, ArrayList<FreeGift> gifts) {
		super();
		this.context = context;
		// Sorts the caller's list in place and keeps that same list, so the caller sees the
		// reordered gifts. Gifts priced 300, 100 and 200 end up in the order 100, 200, 300, and
		// positions refer to that order.
		Collections.sort(gifts, new Comparator<FreeGift>() {

			@Override
			public int compare(FreeGift lhs, FreeGift rhs) {
				return Double.compare(lhs.TotalPrice, rhs.TotalPrice);
			}
		});
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids come from the gift's own Id rather than from its position.
		return gifts.get(position).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		GiftViewHolder holder;

        // A new cell is inflated and its child views are looked up only once. A recycled cell
        // reuses the holder saved in its tag.
        if(convertView == null) {
            holder = new GiftViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(PromotionResources.layout.promotion_detail_freegift_header_grid_item, null);
            holder.imageView = (ImageView) view.findViewById(PromotionResources.id.promotion_detail_freegift_header_grid_img);
            holder.titleView = (TextView) view.findViewById(PromotionResources.id.promotion_detail_freegift_header_grid_title);
            holder.maskView = (TextView) view.findViewById(PromotionResources.id.promotion_detail_freegift_header_grid_mask);
            holder.soldOutMaskView = view.findViewById(PromotionResources.id.promote_detail_sold_out_mask_view);
            view.setId(gifts.get(position).SalePageId);
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
            view = convertView;
        }

        FreeGift gift = gifts.get(position);
        ImageLoader.with(context).load("https:" + gift.PicUrl, holder.imageView);
        PriceFormatter formatter = PriceFormatHelper.createFormatter(gift.TotalPrice);
        // Set before toString so that the keepCurrencySymbol setting applies to the string placed
        // into the gift_total_price text.
        formatter.keepCurrencySymbol = true;
        holder.titleView.setText(
                context.getString(
                        AppResources.string.gift_total_price,
                        formatter.toString()));

		// Both masks are set in both branches because a recycled cell may still be showing the
		// previous gift's sold-out state.
		if (gift.IsSoldOut) {
			holder.maskView.setVisibility(View.VISIBLE);
			holder.soldOutMaskView.setVisibility(View.VISIBLE);
		} else {
			holder.maskView.setVisibility(View.GONE);
			holder.soldOutMaskView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Caches the cell's child views so getView does not repeat findViewById on each recycle.
	 */
	public final class GiftViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView maskView;
		View soldOutMaskView;
	}
}
