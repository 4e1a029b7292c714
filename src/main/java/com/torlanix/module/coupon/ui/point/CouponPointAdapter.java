/*
 * Turns the flat list of CouponListItem rows into RecyclerView views for the point-exchange coupon
 * screen. Each row's view type picks both the view built in onCreateViewHolder and the item class
 * that onBindViewHolder casts to, so a type and its item class must stay paired. Coupon rows open
 * the coupon detail screen, the exchange button reports through OnCouponSelectedListener, and the
 * closing row's button opens the member's coupon list.
 */
package com.torlanix.module.coupon.ui.point;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.item.CouponClickListener;
import com.torlanix.module.coupon.ui.item.CouponExchangeView;
import com.torlanix.module.coupon.ui.item.CouponTicketView2;
import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;
import com.torlanix.module.coupon.ui.item.PointInvalidTicketView;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;
import com.torlanix.module.coupon.ui.point.holder.CanExchangeViewHolder;
import com.torlanix.module.coupon.ui.point.holder.InvalidViewHolder;
import com.torlanix.module.coupon.ui.point.holder.MoreViewHolder;
import com.torlanix.module.coupon.ui.point.holder.NotEnoughViewHolder;
import com.torlanix.module.coupon.ui.point.holder.SectionViewHolder;
import com.torlanix.module.coupon.ui.point.item.CanExchangeItem;
import com.torlanix.module.coupon.ui.point.item.CouponPointExchangeHeaderItem;
import com.torlanix.module.coupon.ui.point.item.CouponPointExchangeItem;
import com.torlanix.module.coupon.ui.point.item.InvalidItem;
import com.torlanix.module.coupon.ui.point.item.NotEnoughItem;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public final class CouponPointAdapter extends RecyclerView.Adapter {

	/**
	 * Receives the coupon whose exchange button was pressed; the adapter itself performs no
	 * exchange.
	 */
	public interface OnCouponSelectedListener {
		void onCouponSelected(ECoupon2 coupon);
	}

	/**
	 * Package-private and not set by the constructor; it has to be assigned before any exchange
	 * button is pressed, because the click lambda calls it with no null check.
	 */
	OnCouponSelectedListener couponSelectedListener;

	private LayoutInflater inflater;
	/**
	 * Package-private with no setter here; rows are read straight from this list by position for
	 * type, count and binding.
	 */
	List<CouponListItem> items = new ArrayList<>();

	final Context context;

	public CouponPointAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// The type values 1 to 5 that both switches test come from each item's getViewType.
		return items.get(position).getViewType();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Type 1 is a can-exchange row, 2 not enough points, 3 invalid, 4 a section title and 5
		// the closing button row; any other value falls back to an InvalidCouponItemView.
		switch (viewType) {
			case 1: {
				CouponExchangeView couponExchangeView = new CouponExchangeView(context);
				// Only this row type gets an exchange listener; rows of type 2 and 3 can open
				// details but cannot start an exchange.
				couponExchangeView.setOnClickExchangeListener(coupon -> couponSelectedListener.onCouponSelected(coupon));
				couponExchangeView.setOnClickCouponListener(new CouponClickListener() {
					@Override
					public void onCouponClick(ECoupon2 ecoupon) {
						// The third argument tags the detail screen as opened from point exchange;
						// every coupon row type below passes the same tag.
						SchemeNavigator.openCouponDetail(context, ecoupon.id, "arg_from_point_exchange");
					}
				});
				return new CanExchangeViewHolder(couponExchangeView);
			}
			case 2: {
				CouponTicketView2 notEnoughView = new CouponTicketView2(context);
				notEnoughView.setOnClickCouponListener(new CouponClickListener() {
					@Override
					public void onCouponClick(ECoupon2 ecoupon) {
						SchemeNavigator.openCouponDetail(context, ecoupon.id, "arg_from_point_exchange");
					}
				});
				return new NotEnoughViewHolder(notEnoughView);
			}
			case 4: {
				View view = inflater.inflate(CouponR.layout.coupon_list_item_separator, parent, false);
				return new SectionViewHolder(view);
			}
			case 3: {
				PointInvalidTicketView invalidTicketView = new PointInvalidTicketView(context);
				invalidTicketView.setOnClickCouponListener(new CouponClickListener() {
					@Override
					public void onCouponClick(ECoupon2 ecoupon) {
						SchemeNavigator.openCouponDetail(context, ecoupon.id, "arg_from_point_exchange");
					}
				});
				return new InvalidViewHolder(invalidTicketView);
			}
			case 5: {
				View view = inflater.inflate(CouponR.layout.my_coupon_more_layout, parent, false);

				Button moreButton = (Button) view.findViewById(CouponR.id.my_coupon_more_button);
				// Both colour arguments are the same CmsColorSettings red, resolved against the
				// bg_item_checkout colour resource.
				Drawable d = ThemeTintHelper.tintDrawableResource(
						CouponR.drawable.coupon_common_button_bg,
						CmsColorSettings.getInstance().getRegularRed(context.getResources().getColor(CouponR.color.bg_item_checkout)),
						CmsColorSettings.getInstance().getRegularRed(context.getResources().getColor(CouponR.color.bg_item_checkout)));
				moreButton.setBackground(d);
				moreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SchemeNavigator.openMyCoupon(context);
					}
				});

				return new MoreViewHolder(view);
			}
			default: {
				InvalidCouponItemView invalidCouponItemView = new InvalidCouponItemView(context);
				invalidCouponItemView.setOnClickCouponListener(new CouponClickListener() {
					@Override
					public void onCouponClick(ECoupon2 ecoupon) {
						SchemeNavigator.openCouponDetail(context, ecoupon.id, "arg_from_point_exchange");
					}
				});
				return new InvalidViewHolder(invalidCouponItemView);
			}
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		// This cast requires every holder made above to extend EmptyViewHolder; each case then
		// casts the item at this position to the class matching its view type, so a mismatched
		// pair throws ClassCastException.
		final EmptyViewHolder item = (EmptyViewHolder)holder;
		switch (item.getItemViewType()) {
			case 1:
				CanExchangeItem canExchangeItem = (CanExchangeItem)this.items.get(position);
				((CanExchangeViewHolder) item).view.bind(canExchangeItem.coupon);
				break;
			case 2:
				NotEnoughItem notEnoughItem = (NotEnoughItem)this.items.get(position);
				((NotEnoughViewHolder) item).view.bind(notEnoughItem.coupon);
				break;
			case 4:
				CouponPointExchangeItem sectionItem = (CouponPointExchangeItem)this.items.get(position);
				((SectionViewHolder) item).titleText.setText(sectionItem.titleRes);
				break;
			case 3:
				InvalidItem invalidItem = (InvalidItem)this.items.get(position);
				((InvalidViewHolder) item).view.bind(invalidItem.coupon);
				break;
			case 5:
				CouponPointExchangeHeaderItem couponHeaderItem = (CouponPointExchangeHeaderItem)this.items.get(position);
				((MoreViewHolder) item).button.setText(couponHeaderItem.titleRes);
				break;
		}
	}
}
