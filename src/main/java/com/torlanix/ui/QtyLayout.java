/*
 * Quantity picker: minus and plus buttons around a number label, each enabled and tinted according
 * to the current quantity and maxQty. A text watcher reruns updateButtons whenever the label
 * changes, which keeps the buttons in step with setQty. The buttons never change the number
 * themselves. Callers attach handlers with setPlusListener and setMinusListener and write the new
 * value with setQty.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.AppResources.DrawableResources;
import com.torlanix.theme.ThemeTintHelper;

public class QtyLayout extends LinearLayout {

    /**
     * Starts at 0, so the plus button stays disabled until setMaxQty is called.
     */
    private int maxQty;
    private ImageButton minusButton;
    private ImageButton plusButton;
    private TextView qtyText;

    public QtyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, AppResources.Layout2.sku_qty_layout, this);
        this.minusButton = (ImageButton) view.findViewById(AppResources.IdResources.addcart_btn_qty_minus);
        this.plusButton = (ImageButton) view.findViewById(AppResources.IdResources.addcart_btn_qty_plus);
        this.qtyText = (TextView) view.findViewById(AppResources.IdResources.addcart_qty);

        this.qtyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parses the whole label, so its text must always be a decimal integer; anything
                // else throws NumberFormatException here.
                int qty = Integer.parseInt(qtyText.getText().toString());
                updateButtons(qty);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This triggers the watcher, so the view starts at 1 with minus disabled. While maxQty is
        // still 0, plus is disabled too.
        this.qtyText.setText("1");
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
        // Re-evaluates the buttons at once; for example, maxQty 5 with quantity 1 enables plus and
        // keeps minus disabled.
        updateButtons(this.getQty());
    }

    public int getMaxQty() {
        return this.maxQty;
    }

    public int getQty() {
        String qtyText = this.qtyText.getText().toString();
        if (qtyText != null) {
            return Integer.parseInt(qtyText);
        } else {
            return 0;
        }
    }

    public void setQty(int qty) {
        this.qtyText.setText(String.valueOf(qty));
        // The watcher has already run updateButtons for the new text; this call repeats it with
        // the same value.
        this.updateButtons(qty);
    }

    /**
     * Minus needs qty above 1, and plus needs qty below maxQty. With maxQty 3, qty 3 enables only
     * minus and qty 1 enables only plus. An enabled button gets its icon tinted with the fixed
     * color value; a disabled one shows its separate disabled icon.
     */
    private void updateButtons(int qty) {
        this.minusButton.setEnabled(qty > 1);
        this.plusButton.setEnabled(qty < this.maxQty);
        if (this.plusButton.isEnabled()) {
            Drawable tintedDrawable =
                    ThemeTintHelper.tintDrawableFromContext(
                            this.plusButton.getContext(),
                            DrawableResources.btn_item_add,
                            -44205,
                            -44205);
            this.plusButton.setImageDrawable(tintedDrawable);
        } else {
            this.plusButton.setImageResource(DrawableResources.btn_item_add_disable);
        }
        if (this.minusButton.isEnabled()) {
            Drawable tintedDrawable =
                    ThemeTintHelper.tintDrawableFromContext(
                            this.minusButton.getContext(),
                            DrawableResources.btn_item_minus,
                            -44205,
                            -44205);
            this.minusButton.setImageDrawable(tintedDrawable);
        } else {
            this.minusButton.setImageResource(DrawableResources.btn_item_minus_disable);
        }

    }

    public void setPlusListener(OnClickListener plusListener) {
        this.plusButton.setOnClickListener(plusListener);
    }

    public void setMinusListener(OnClickListener minusListener) {
        this.minusButton.setOnClickListener(minusListener);
    }

    /**
     * A click handler for the whole layout is not supported and this call always throws; use the
     * plus and minus setters instead.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        throw new UnsupportedOperationException(" NOT SUPPORT THIS METHOD HERE! ");
    }
}
