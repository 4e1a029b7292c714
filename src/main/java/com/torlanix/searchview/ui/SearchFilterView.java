/*
 * Builds the search filter panel, with price inputs, payment and shipping check boxes and a reset
 * link. Every widget writes live into a draft FilterState, while a second FilterState holds the
 * last applied choices. Text watchers and check listeners are the only path from the widgets into
 * the draft, so every programmatic setText or setChecked also updates it; updateUIByFilter and the
 * reset link rely on this. Check boxes exist only after setPayAndShipping has filled the two
 * layouts from a PayAndShippingList. setPriceRange rewrites the price title from a min and a max.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.torlanix.R;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.custom.AverageLayout;
import com.torlanix.data.model.search.PayAndShippingList;
import com.torlanix.data.model.search.PayAndShippingType;
import com.torlanix.data.model.search.SearchPriceRange;
import com.torlanix.data.option.PaymentMethod;
import com.torlanix.searchview.a.FilterState;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.theme.ThemeTintHelper;

public final class SearchFilterView extends LinearLayout {
    android.widget.EditText priceMinInput;
    android.widget.EditText priceMaxInput;
    /**
     * The draft that all listeners write into; tempFilter below is the applied state, as
     * setFilterState assigns them.
     */
    @NonNull
    FilterState searchFilter;
    @NonNull
    FilterState tempFilter;
    AverageLayout payLayout;
    AverageLayout shippingLayout;
    private TextView resetView;
    private TextView payTitle;
    private TextView shippingTitle;
    private TextView priceRangeTitle;
    /**
     * Each pay box carries its TypeDef as its tag, so selectedPayTags holds TypeDef strings; the
     * listener fires only when the checked state actually changes.
     */
    CompoundButton.OnCheckedChangeListener payCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean checked) {
            String payType = v.getTag().toString();
            if (checked) {
                searchFilter.selectedPayTags.add(payType);
            } else {
                if (searchFilter.selectedPayTags.contains(payType)) {
                    searchFilter.selectedPayTags.remove(payType);
                }
            }
        }
    };
    /**
     * Same add/remove rule as for payment, kept in selectedShippingTags.
     */
    CompoundButton.OnCheckedChangeListener shippingCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean checked) {
            String shippingType = v.getTag().toString();
            if (checked) {
                searchFilter.selectedShippingTags.add(shippingType);
            } else {
                if (searchFilter.selectedShippingTags.contains(shippingType)) {
                    searchFilter.selectedShippingTags.remove(shippingType);
                }
            }
        }
    };

    public SearchFilterView(Context context) {
        super(context);
        View viewContent = LayoutInflater.from(getContext()).inflate(R.layout.search_filter_main_layout, this, true);

        this.priceMinInput = (EditText) viewContent.findViewById(R.id.search_filter_price_min);
        this.priceMaxInput = (EditText) viewContent.findViewById(R.id.search_filter_price_max);
        this.priceRangeTitle = (TextView) viewContent.findViewById(R.id.search_filter_price_title);
        // Decimal input is enabled only when prices are formatted with fraction digits; otherwise
        // the inflated input type is kept.
        if (PriceFormatHelper.getFractionDigits() > 0) {
            this.priceMinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.priceMaxInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // The title starts with a 0 to 0 range until a caller supplies a real one.
        SearchPriceRange d = new SearchPriceRange();
        d.Min = 0.0;
        d.Max = 0.0;
        setPriceRange(d);

        this.priceMinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text on every change, empty or not numeric included; nothing here
                // parses it.
                searchFilter.minPrice = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.priceMaxInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchFilter.maxPrice = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resetView = (TextView) viewContent.findViewById(R.id.search_filter_reset);
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the draft is reset, clearing the inputs and unchecking the boxes fires
                // their listeners, which write empty prices and drop tags, so widgets and draft
                // agree; the applied state is left alone.
                searchFilter.reset();
                priceMinInput.setText("");
                priceMaxInput.setText("");

                // The cast assumes every child of both layouts is a CheckBox.
                for (int i = 0; i < payLayout.getChildCount(); i++) {
                    ((CheckBox) payLayout.getChildAt(i)).setChecked(false);
                }

                for (int i = 0; i < shippingLayout.getChildCount(); i++) {
                    ((CheckBox) shippingLayout.getChildAt(i)).setChecked(false);
                }
            }
        });
        payTitle = (TextView) viewContent.findViewById(R.id.search_filter_pay_title);
        shippingTitle = (TextView) viewContent.findViewById(R.id.search_filter_shipping_title);
        // Looked up on this view rather than viewContent; with attachToRoot true, inflate returned
        // this view, so both search the same tree.
        payLayout = (AverageLayout) findViewById(R.id.search_filter_pay_layout);
        shippingLayout = (AverageLayout) findViewById(R.id.search_filter_shipping_layout);

        // Default states give the listeners a target before setFilterState swaps in the caller's
        // objects.
        searchFilter = new FilterState();
        tempFilter = new FilterState();
    }

    /**
     * The panel edits draftState; appliedState is what the last Confirm kept.
     */
    public final void setFilterState(@NonNull FilterState appliedState, @NonNull FilterState draftState) {
        this.tempFilter = appliedState;
        this.searchFilter = draftState;
    }

    /**
     * Shows the applied choices again, dropping edits that were not confirmed: the inputs are set from
     * the applied state and their listeners rebuild the draft.
     */
    public final void updateUIByFilter() {
        // Clears the draft so that it holds only what the following widget updates write back from
        // the applied state.
        searchFilter.reset();
        priceMinInput.setText(tempFilter.minPrice);
        priceMaxInput.setText(tempFilter.maxPrice);
        checkTags(payLayout, tempFilter.selectedPayTags);
        checkTags(shippingLayout, tempFilter.selectedShippingTags);
    }

    /**
     * Unchecking first makes setChecked(true) a real change even for a box that is already
     * checked, so its listener re-adds the tag to the draft. Example: a box tagged "X" is checked
     * and the applied tags are ["X"]; false removes "X", then true adds it back. Tags are matched
     * as whole TypeDef strings.
     */
    private static void checkTags(AverageLayout layout, java.util.List<String> tags) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox box = (CheckBox) layout.getChildAt(i);
            box.setChecked(false);
            box.setChecked(tags.contains(box.getTag().toString()));
        }
    }

    public final void setPayAndShipping(@NonNull PayAndShippingList list) {
        // Old boxes are removed without firing their listeners, so the draft keeps any tags it
        // already held.
        payLayout.removeAllViews();
        shippingLayout.removeAllViews();
        if (list.PayTypeList != null && !list.PayTypeList.isEmpty()) {
            for (PayAndShippingType type : list.PayTypeList) {
                // A type is kept when its TypeDef contains some PaymentMethod name as a substring
                // and is not exactly one of the four excluded names; the break adds at most one
                // box per type even when several names match.
                for (PaymentMethod method : PaymentMethod.values()) {
                    // Known payment types only; JKOPay, LinePay, PXPay and CathayPay are skipped
                    if(type.TypeDef.contains(method.name()) && !type.TypeDef.equals(PaymentMethod.JKOPay.name())
                            && !type.TypeDef.equals(PaymentMethod.LinePay.name())
                            && !type.TypeDef.equals(PaymentMethod.PXPay.name())
                            && !type.TypeDef.equals(PaymentMethod.CathayPay.name())){
                        CheckBox view = createCheckBox(type);
                        view.setOnCheckedChangeListener(payCheckListener);
                        payLayout.addView(view);
                        break;
                    }
                }
            }
        } else {
            // A null or empty pay list adds no boxes and hides the pay title.
            payTitle.setVisibility(GONE);
        }

        if (list.ShippingTypeList != null && !list.ShippingTypeList.isEmpty()) {
            for (PayAndShippingType type : list.ShippingTypeList) {
                // Same substring match and one-box-per-type break as for payment, checked against
                // ShippingType names.
                for (ShippingType ship : ShippingType.values()) {
                    // Known shipping types only; cash on delivery, partial pickup and overseas are skipped
                    if (type.TypeDef.contains(ship.name()) && !type.TypeDef.equals(ShippingType.CashOnDelivery.name()) && !type.TypeDef.equals(ShippingType.PartialPickup.name()) && !type.TypeDef.equals(ShippingType.Oversea.name())
                            ) {
                        CheckBox view = createCheckBox(type);
                        view.setOnCheckedChangeListener(shippingCheckListener);
                        shippingLayout.addView(view);
                        break;
                    }
                }
            }
        } else {
            // A null or empty shipping list hides the shipping title.
            shippingTitle.setVisibility(GONE);
        }
    }

    private CheckBox createCheckBox(PayAndShippingType type) {
        // Boxes are built in code as toggle buttons: the check mark is replaced by a transparent
        // drawable, so the checkable background and the tinted text show the state.
        AppCompatCheckBox view = new AppCompatCheckBox(getContext());
        view.setPadding(
                DisplayUtils.dpToPx(8f, getContext().getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(2f, getContext().getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(8f, getContext().getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(2f, getContext().getResources().getDisplayMetrics())
                );
        view.setCompoundDrawables(null, null, null, null);
        view.setButtonDrawable(android.R.color.transparent);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        view.setText(type.TypeDefDesc);
        // The tag is the TypeDef key that the listeners and checkTags compare against; the visible
        // text is only the description.
        view.setTag(type.TypeDef);

        // The themed background is applied only when the drawable resolves; otherwise the box
        // keeps its default background.
        Drawable d = getResources().getDrawable(R.drawable.btn_sku_check_background);
        if (d != null) {
            view.setBackground(ThemeTintHelper.createCheckableDrawable(getContext(), d));
        }
        ThemeTintHelper.applyCheckedTextColor(view);

        // Each box is 40 dp tall and as wide as its parent allows.
        int height = DisplayUtils.dpToPx(40, getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Builds the title from three resource strings: a grey lead-in, the second string in red with
     * the min and max formatted with their currency symbol, and a grey tail. TextUtils.concat
     * joins them so each part keeps its span.
     */
    public final void setPriceRange(@NonNull SearchPriceRange range) {

        String str1 = getResources().getString(R.string.search_price_range_1);
        Spannable spannable1 = new SpannableString(str1);
        PriceFormatter minFormatter = PriceFormatHelper.createFormatter(range.Min);
        minFormatter.keepCurrencySymbol = true;
        String minText = minFormatter.toString();
        PriceFormatter maxFormatter = PriceFormatHelper.createFormatter(range.Max);
        maxFormatter.keepCurrencySymbol = true;
        String maxText = maxFormatter.toString();
        String str2 = getResources().getString(R.string.search_price_range_2,
                minText,
                maxText
        );
        Spannable spannable2 = new SpannableString(str2);
        String str3 = getResources().getString(R.string.search_price_range_3);
        Spannable spannable3 = new SpannableString(str3);

        // Each colour comes from CmsColorSettings, and each call is given a parsed literal colour
        // as its argument.
        int grey = CmsColorSettings.getInstance().getRegularBlack40(Color.parseColor("#999999"));
        spannable1.setSpan(new ForegroundColorSpan(grey), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int red = CmsColorSettings.getInstance().getRegularRed(Color.parseColor("#ff5353"));
        spannable2.setSpan(new ForegroundColorSpan(red), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int grey2 = CmsColorSettings.getInstance().getRegularBlack40(Color.parseColor("#999999"));
        spannable3.setSpan(new ForegroundColorSpan(grey2), 0, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.priceRangeTitle.setText(TextUtils.concat(spannable1, spannable2, spannable3));
    }
}
