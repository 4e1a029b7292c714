/*
 * Feeds promotion rows to a RecyclerView and picks one of two layouts for each row: a regular row
 * that gets the click listener, or an unknown-type row that gets none.
 * PromotionDiscountListFragment sets the items list and itemClickListener directly after each
 * first-page response, so the adapter shows whatever list that fragment owns.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;
import com.torlanix.module.promotion.ui.list.model.TimedPromotionDiscount;
import com.torlanix.module.promotion.ui.list.viewholder.PromotionDiscountViewHolder;
import com.torlanix.module.promotion.ui.list.viewholder.UnknownPromotionDiscountViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PromotionDiscountAdapter extends RecyclerView.Adapter
{

	/**
	 * This is package-visible so the list fragment can replace it. After that it is the same list
	 * object the fragment appends to on load more.
	 */
	List<PromotionDiscountData> items = new ArrayList<>();
	OnPromotionItemClickListener itemClickListener;
	private SortType sortType = SortType.Newest;

	public interface OnPromotionItemClickListener
	{
		void onItemClick(TimedPromotionDiscount promotion);

		void onItemImageClick(TimedPromotionDiscount promotion);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Relies on every holder made in onCreateViewHolder being a PromotionItemViewHolder.
		PromotionItemViewHolder itemViewHolder = (PromotionItemViewHolder) holder;
		itemViewHolder.bind(items.get(position));
	}

	@Override
	public final int getItemViewType(int position)
	{
		// Each item is cast to TimedPromotionDiscount. A row counts as regular if it is a simple
		// discount, an advanced discount or a promotion-engine promotion; otherwise it gets the
		// unknown layout.
		TimedPromotionDiscount discount = (TimedPromotionDiscount) items.get(position);
		// 0: unknown promotion layout, 1: regular promotion layout
		if (!PromotionTypeChecker.isSimpleDiscount(discount.promotion.getTypeDef(), discount.promotion.getDiscountTypeDef())
				&& !PromotionTypeChecker.isAdvancedDiscount(discount.promotion.getTypeDef(), discount.promotion.getDiscountTypeDef())
				&& !discount.promotion.isPromotionEngine()) {
			return 0;
		}
		return 1;
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	public final void clearItems() {
		if (items != null)
		{
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		if(viewType==0) {
			View view = inflater.inflate(PromotionResources.layout.unknown_promotion_discount_list_item, parent, false);
			return new UnknownPromotionDiscountViewHolder(view);
		}
		else
		{
			View view = inflater.inflate(PromotionResources.layout.promotion_discount_list_item, parent, false);
			// Only the regular holder receives itemClickListener, so unknown rows get no click
			// handling from this adapter.
			return new PromotionDiscountViewHolder(view, itemClickListener);
		}
	}
}
