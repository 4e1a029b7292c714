/*
 * Renders the summary row of one reach-quantity promotion. bind takes a ReachQtyPromotionHolder
 * that carries the cart and the promotion. It picks from the cart the sale pages whose ids the
 * promotion lists and feeds them to a horizontal ReachQtyHeadAdapter. It then rebuilds one row for
 * each displayable tier condition inside promotionConditions and writes the promotion's total
 * quantity and total payment. The views and the nested adapter are made once in the constructor
 * and reused on every bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.shoppingcart.v4.CalculatedCondition;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.head.ReachQtyHeadAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.BaseViewHolder;
import com.torlanix.text.ColorText;
import com.torlanix.text.PlainText;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Summary info of the Promotion list of Sale page ids
 */
public final class ReachQtySummaryViewHolder extends BaseViewHolder {


    private RecyclerView recyclerView;
    private final LinearLayout promotionConditions;
    private TextView totalPayment;
    /**
     * Created once per holder; each bind replaces its salePageList and notifies it.
     */
    private ReachQtyHeadAdapter adapter;
    private final TextView totalQty;

    public ReachQtySummaryViewHolder(final View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.shoppingcart_reach_qty_recyclerview);
        promotionConditions = (LinearLayout) itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_conditions);
        totalPayment = (TextView) itemView.findViewById(R.id.shoppingcart_reach_qty_total_payment);

        // A horizontal strip of sale page heads; the decoration adds 16dp before the first item
        // and 15dp after every item.
        LinearLayoutManager layout = new LinearLayoutManager(itemView.getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new ReachQtyFirstItemDecoration());
        adapter = new ReachQtyHeadAdapter();
        recyclerView.setAdapter(adapter);

        totalQty = (TextView) itemView.findViewById(R.id.shoppingcart_reach_qty_total_qty);
    }

    /**
     * Field initialisers run after super(itemView) returns, so itemView is already set when this
     * inflater is created.
     */
    private LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

    @Override
    public void bind(final Object item) {
        // Throws ClassCastException for any other item type, so the adapter must send only
        // ReachQtyPromotionHolder sources to this holder.
        final ReachQtyPromotionHolder reachQtyPromotionHolder = (ReachQtyPromotionHolder) item;

        //从上一次的数据开始remove，重新进行绑定
        promotionConditions.removeAllViews();
        ShoppingCartV4 cart = reachQtyPromotionHolder.cart;
        ReachQtyPromotionList p = reachQtyPromotionHolder.promotion;

        //生成Recyclerview所需要的数据结构
        final Set<String> salePageIds = new HashSet<>();
        // Ids are compared as strings, so a Long from the promotion matches a sale page id
        // whenever their decimal text is equal.
        for (Long aLong : p.getSalePageIdList()) {
            salePageIds.add(aLong.toString());
        }

        final List<SalePageList> salePage = new ArrayList<>();

        // Pages are kept in cart order, group by group, not in the order of the promotion's id
        // list. A page that appears in several groups is added once for each time it appears.
        for (SalePageGroupList salePageGroupList : cart.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList salePageList : salePageGroupList.getSalePageList()) {
                if (salePageIds.contains(salePageList.getSalePageId().toString())) {
                    salePage.add(salePageList);
                }
            }
        }

        //更新Recyclerview数据
        adapter.salePageList = salePage;
        adapter.notifyDataSetChanged();

        final List<CalculatedCondition> conditions = p.getCalculatedConditions();

        //为阶梯式促销的每一对数据都生成一个textview
        for (CalculatedCondition condition : conditions) {
            // Inflated against promotionConditions so the row gets that container's layout params,
            // but not attached; it is added only when a branch below keeps it.
            View am = inflater.inflate(R.layout.shoppingcart_reach_qty_promotion_root, promotionConditions, false);

            final TextView amountTextView = (TextView) am.findViewById(R.id.shoppingcart_reach_qty_match_promotion);
            final TextView priceTextView = (TextView) am.findViewById(R.id.shoppingcart_reach_qty_match_price);

            // Only two kinds of condition produce a row: a non-zero id that is matched, and id 0
            // with a non-zero quantity. For example, {id 7, matched, qty 3} and {id 0, qty 1} give
            // two rows, while {id 7, unmatched} or {id 0, qty 0} give none.
            if (condition.getId() != 0 && condition.getIsMatched()) {
                amountTextView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableResources.icon_cart_conform, 0, 0, 0);
                ThemeTintHelper.tintCompoundDrawable(amountTextView, Color.parseColor("#428bca"), Color.parseColor("#428bca"));

                Double totalPrice = condition.getTotalPayment();
                PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(totalPrice);

                // Must be set before toString so that the formatted string includes the currency
                // symbol.
                formatter.keepCurrencySymbol = true;
                String price = formatter.toString();

                priceTextView.setText(price);
                amountTextView.setText(itemView.getContext().getString(R.string.shoppingcart_mysalepage_condition_qty, String.valueOf(condition.getSalePageTotalQty())));

                promotionConditions.addView(am);
            } else if (condition.getId() == 0 && condition.getSalePageTotalQty() != 0) {
                amountTextView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableResources.icon_cart_incompatible_state, 0, 0, 0);
                ThemeTintHelper.tintCompoundDrawable(amountTextView, Color.parseColor("#bcbcbc"), Color.parseColor("#bcbcbc"));

                PlainText text = new PlainText(itemView.getContext().getString(R.string.shoppingcart_not_match_promotion));
                ColorText colorText = new ColorText(text, Color.parseColor("#666666"));
                priceTextView.setText(colorText.getText());
                amountTextView.setText(itemView.getContext().getString(R.string.shoppingcart_mysalepage_condition_qty, String.valueOf(condition.getSalePageTotalQty())));

                promotionConditions.addView(am);
            }
        }


        // Totals come from the promotion itself, not from summing the condition rows drawn above.
        totalQty.setText(itemView.getContext().getString(R.string.shoppingcart_salepage_qty_num, String.valueOf(p.getTotalQty())));

        // Formatted the same way as a matched tier's price, with the currency symbol kept.
        Double totalPrice = p.getTotalPayment();
        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(totalPrice);

        formatter.keepCurrencySymbol = true;
        String price1 = formatter.toString();
        totalPayment.setText(price1);
    }
}
