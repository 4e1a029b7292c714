/*
 * Shows a buy-extra block as a vertical LinearLayout: a title, then either a threshold message or
 * a remaining-difference message with a homepage link, above a horizontal list of sale pages. The
 * constructor inflates the layout and wires the list, its layout manager and its adapter.
 * setBuyExtraComponent hands the same presenter to this view and to the adapter. bind then picks
 * which message to show and replaces the adapter's items. Each horizontal scroll reports the
 * furthest visible item back to the presenter.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.module.shoppingcart.ShoppingCartResources;

/**
 * The view to show the recommended sales page items.
 */
public final class BuyExtraView2 extends LinearLayout {

	private TextView titleView;
	private TextView thresholdView;
	private TextView differenceView;
	private TextView homepageLinkView;
	private RecyclerView salePageList;
	private SalePageAdapter salePageAdapter;

	private Context context;
	private LinearLayoutManager layoutManager;

	private BuyExtraPresenter2 presenter;

	public BuyExtraView2(Context context) {
		super(context);

		this.context = context;

		this.setOrientation(LinearLayout.VERTICAL);
		// In the layout editor preview the constructor returns here, so every child view field
		// stays null and bind cannot be used on that instance.
		if (isInEditMode()) {
			return;
		}

		inflate(context, ShoppingCartResources.LayoutIds.shoppingcart_buy_extra, this);
		this.titleView = (TextView) this.findViewById(ShoppingCartResources.ViewIds.buy_extra_title);
		this.thresholdView = (TextView) this.findViewById(ShoppingCartResources.ViewIds.buy_extra_title_threshold);
		this.differenceView = (TextView) this.findViewById(ShoppingCartResources.ViewIds.buy_extra_title_difference);
		this.homepageLinkView = (TextView) this.findViewById(ShoppingCartResources.ViewIds.buy_extra_title_go_homepage);

		this.salePageList = (RecyclerView) this.findViewById(ShoppingCartResources.ViewIds.buy_extra_sale_page_list);
		this.salePageList.setHasFixedSize(true);

		// The override reports the last visible position after each horizontal scroll step, so the
		// presenter can keep the highest index seen. setBuyExtraComponent must be called before
		// the user can scroll, since presenter is read here.
		this.layoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false) {
			@Override
			public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
				final int result = super.scrollHorizontallyBy(dx, recycler, state);
				final int lastVisibleItemPosition = findLastVisibleItemPosition();
				presenter.updateMaxPosition(lastVisibleItemPosition);
				return result;
			}
		};

		this.salePageList.setLayoutManager(this.layoutManager);
		this.salePageList.addItemDecoration(new ItemSpacingDecoration(context));

		this.salePageAdapter = new SalePageAdapter();
		this.salePageList.setAdapter(this.salePageAdapter);

	}

	/**
	 * 設定 presenter, 並傳給 salePageAdapter
	 */
	public void setBuyExtraComponent(BuyExtraPresenter2 presenter) {
		this.presenter = presenter;
		// The adapter receives the same presenter instance through its component field.
		this.salePageAdapter.component = this.presenter;
	}

	/**
	 * Binds the buy extra data to the view
	 * @param data The buy extra data.
	 */
	public void bind(BuyExtraData data, double diff) {
		// Any positive diff shows the difference message and the homepage link and hides the
		// threshold text. Zero or a negative diff shows the threshold from data instead.
		if (diff > 0) {
			PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(diff);
			priceFormatter.keepCurrencySymbol = true;
			String amount = priceFormatter.toString();

			String displayString =
					this.getResources().getString(ShoppingCartResources.StringIds.shoppingcart_threshold_buy_extra_difference, amount);
			// The red span starts at the first place the formatted amount appears in the localized
			// string and covers amount.length() characters. The string resource must contain the
			// amount exactly as formatted, because indexOf returns -1 otherwise.
			int indexAmount = displayString.indexOf(amount);
			int amountLength = amount.length();
			Spannable spannableString = new SpannableString(displayString);
			spannableString.setSpan(
					new ForegroundColorSpan(getResources().getColor(AppResources.ColorResources.cms_color_regularRed)),
					indexAmount,
					indexAmount + amountLength,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			this.differenceView.setText(spannableString);

			// Each bind with a positive diff sets a new click listener, which replaces the
			// previous one.
			this.homepageLinkView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					SchemeNavigator.openHomepage(getContext());
				}
			});

			this.thresholdView.setVisibility(GONE);
			this.differenceView.setVisibility(VISIBLE);
			this.homepageLinkView.setVisibility(VISIBLE);
		}
		else {
			PriceFormatter thresholdFormatter = PriceFormatHelper.createFormatter(data.getAmountThreshold());
			thresholdFormatter.keepCurrencySymbol = true;
			this.thresholdView.setText(
					this.getResources().getString(
							ShoppingCartResources.StringIds.shoppingcart_threshold_buy_extra_threshold,
							thresholdFormatter.toString()));

			this.thresholdView.setVisibility(VISIBLE);
			this.differenceView.setVisibility(GONE);
			this.homepageLinkView.setVisibility(GONE);
		}

		this.titleView.setText(data.getTitle());

		// The adapter's list field is reassigned to what data returns. notifyDataSetChanged then
		// redraws every item rather than animating individual changes.
		this.salePageAdapter.salePages = data.getSalePageList();
		this.salePageAdapter.notifyDataSetChanged();
	}
}
