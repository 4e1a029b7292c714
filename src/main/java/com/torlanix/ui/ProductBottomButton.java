/*
 * Bottom bar of a product page that switches between two cart buttons and a single status button.
 * Callers first supply the sale page, the share flags and the click listener, then call setMode.
 * Normal mode, and Share2Buy when shared, show the two cart buttons. The other handled modes hide
 * them and restyle allStatusButton for sharing, notify-me or sold-out. The two AddCartListener
 * fields close the progress dialog when an add ends; when a sale page is set, a completed add also
 * logs an analytics event with quantity 1. The constructor colors the buttons from CMS settings,
 * with resource colors as fallbacks.
 */
package com.torlanix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.AppResources.ColorResources;
import com.torlanix.AppResources.StringIds;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.theme.ThemeTintHelper;

public class ProductBottomButton extends LinearLayout {
    /**
     * setMode has no branch for Close, so passing it leaves every button as it was.
     */
    public enum ButtonMode{
        Share2Buy,
        Normal,
        Not_Start,
        Sold_Out,
        Close,
    }

    public interface OnButtonClickListener {
        void onShareClick();
        void onNotifyClick();
    }

    private AddShoppingCartButton addCartButton;
    private AddShoppingCartButton buyNowButton;
    private Button allStatusButton;

    /**
     * Only setMode reads this: when true, Share2Buy shows the normal cart buttons instead of the
     * share button.
     */
    private boolean isShare = false;
    /**
     * Consulted only for Share2Buy when isShare is false. When true, the share button gets the
     * disabled background and no click handler.
     */
    private boolean isHiddenSalePage = false;
    OnButtonClickListener buttonClickListener;

    /**
     * Feeds the analytics calls in both listeners; while it is null, no analytics event is logged.
     */
    private SalePageWrapper salePage;

    /**
     * Hides the progress dialog when the add-to-cart ends, and records an add-to-cart event with
     * quantity 1 when it succeeded.
     */
    private AddShoppingCartButton.AddCartListener shareCartListener = new AddShoppingCartButton.AddCartListener() {
        @Override
        public void onAddFailed() {
            hideProgress();
        }

        @Override
        public void onAddCompleted() {
            hideProgress();

            Context context = getContext();
            // Without a context, the analytics event is skipped.
            if (null == context) {
                return;
            }

            if (null != salePage) {
                AnalyticsTracker.trackAddToCart(context,
                                salePage.getPrice().doubleValue(),
                                salePage.getShopCategoryId(),
                                salePage.getSalePageId(),
                                salePage.getTitle(),
                                1);
            }
        }

        @Override
        public void onDismissed() {

        }
    };

    /**
     * Works like shareCartListener, except that a completed add is logged as a go-to-cart event;
     * this listener is attached to buyNowButton.
     */
    private AddShoppingCartButton.AddCartListener buyNowListener = new AddShoppingCartButton.AddCartListener() {
        @Override
        public void onAddFailed() {
            hideProgress();
        }

        @Override
        public void onAddCompleted() {
            hideProgress();
            if (null == getContext()) {
                return;
            }

            if (null != salePage) {
                AnalyticsTracker.trackGoToCart(getContext(),
                                salePage.getPrice().doubleValue(),
                                salePage.getShopCategoryId(),
                                salePage.getSalePageId(),
                                salePage.getTitle(),
                                1);
            }
        }

        @Override
        public void onDismissed() {

        }
    };

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this view, and the views below are looked
        // up inside it.
        View addCartLayout = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.product_info_bottom_button, this, true);

        allStatusButton = (Button) addCartLayout.findViewById(AppResources.IdResources.product_salepage_allstatus_btn);
        ViewCompat.setBackground(allStatusButton, ThemeTintHelper.getAddToCartDrawable());
        addCartButton = (AddShoppingCartButton) addCartLayout.findViewById(AppResources.IdResources.product_salepage_add_shoppingcart_btn);
        addCartButton.setMode(new AddShoppingCartButton.AddCartAction.ProductPageBottomAction());
        addCartButton.setonAddShoppingCartListener(shareCartListener);
        // Add-to-cart is drawn as an outlined button: CMS red text (white by default), a CMS white
        // fill, and a 1 dp CMS red border with 5 dp corners. The btn_item_addtocart color is the
        // fallback for both the fill and the border.
        addCartButton.setTextColor(
                CmsColorSettings.getInstance().getRegularRed(Color.WHITE)
        );
        int defaultTextColorId = addCartLayout.getResources().getColor(ColorResources.btn_item_addtocart);
        GradientDrawable background = new GradientDrawable();
        background.setColor(
                CmsColorSettings.getInstance().getRegularWhite(defaultTextColorId)
        );
        background.setStroke(
                DisplayUtils.dpToPx(1.0F, addCartLayout.getResources().getDisplayMetrics()),
                CmsColorSettings.getInstance().getRegularRed(defaultTextColorId)
        );
        background.setCornerRadius(DisplayUtils.dpToPx(5.0F , addCartLayout.getResources().getDisplayMetrics()));
        addCartButton.setBackground(background);

        buyNowButton = (AddShoppingCartButton) addCartLayout.findViewById(AppResources.IdResources.product_salepage_buynow_btn);
        buyNowButton.setMode(new AddShoppingCartButton.AddCartAction.ProductPageBuyNowAction());
        buyNowButton.setonAddShoppingCartListener(buyNowListener);
        GradientDrawable backBackground = new GradientDrawable();
        // Buy-now is a filled button in CMS red, falling back to btn_item_checkout, with the same
        // 5 dp corners.
        backBackground.setColor(CmsColorSettings.getInstance().getRegularRed(
                addCartLayout.getResources().getColor(ColorResources.btn_item_checkout)));
        backBackground.setCornerRadius(DisplayUtils.dpToPx(5.0F , addCartLayout.getResources().getDisplayMetrics()));
        buyNowButton.setBackground(backBackground);
    }


    /**
     * Both cart buttons get the same wrapper; the field keeps it for the listeners' analytics.
     */
    public void setSalePage(SalePageWrapper wrapper) {
        addCartButton.setSalePageWrapper(wrapper);
        buyNowButton.setSalePageWrapper(wrapper);
        this.salePage = wrapper;
    }

    public SalePageWrapper getSalePage() {
        return salePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    /**
     * Call this after setIsShare, setIsHiddenSalePage and setOnButtonClickListener, because their
     * values are read at call time. Each time it shows allStatusButton, it replaces that button's
     * background, text color and enabled state.
     */
    public void setMode(ButtonMode mode) {
        if (mode == ButtonMode.Share2Buy) {
            if (isShare) {
                showButtons();
            } else {
                addCartButton.setVisibility(GONE);
                buyNowButton.setVisibility(GONE);
                allStatusButton.setVisibility(VISIBLE);

                // Clears any text left from an earlier mode, because the hidden-page branch below
                // sets no text of its own.
                allStatusButton.setText("");
                allStatusButton.setTextColor(ContextCompat.getColor(this.getContext(), ColorResources.white));
                allStatusButton.setEnabled(true);
                if (! this.isHiddenSalePage) {
                    ViewCompat.setBackground(allStatusButton, ThemeTintHelper.getShareFbBuyDrawable());
                    allStatusButton.setContentDescription(this.getResources().getString(StringIds.qe_btn_label_fb_share));
                    allStatusButton.setText(StringIds.qe_btn_label_fb_share);
                    allStatusButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is looked up at click time, so in this mode it may be
                            // set after setMode.
                            if (buttonClickListener != null) {
                                buttonClickListener.onShareClick();
                            }
                        }
                    });
                } else {
                    ViewCompat.setBackground(allStatusButton, ThemeTintHelper.getShareFbBuyDisabledDrawable());
                    allStatusButton.setOnClickListener(null);
                }
            }
        } else if (mode == ButtonMode.Normal) {
            showButtons();
        } else if (mode == ButtonMode.Not_Start) {
            addCartButton.setVisibility(GONE);
            buyNowButton.setVisibility(GONE);
            allStatusButton.setVisibility(VISIBLE);

            ViewCompat.setBackground(allStatusButton, ThemeTintHelper.getAlertMeDrawable());
            allStatusButton.setText(StringIds.btn_label_selling_notify_me);
            allStatusButton.setTextColor(Color.WHITE);
            allStatusButton.setEnabled(true);

            // Unlike the share case, the notify handler is attached only if a listener already
            // exists when setMode runs. Otherwise allStatusButton keeps whatever click listener it
            // had before.
            if (buttonClickListener != null) {
                allStatusButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonClickListener.onNotifyClick();
                    }
                });
            }
        } else if (mode == ButtonMode.Sold_Out) {
            addCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.GONE);
            allStatusButton.setVisibility(VISIBLE);

            ViewCompat.setBackground(allStatusButton, ThemeTintHelper.getSoldOutDrawable());
            allStatusButton.setText(StringIds.btn_label_soldout);
            // Disabled, so the button ignores taps no matter which click listener it kept from an
            // earlier mode.
            allStatusButton.setEnabled(false);
            allStatusButton.setTextColor(0xff999999);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Only addCartButton is re-enabled here; buyNowButton's enabled state is left as it was.
     */
    private void showButtons() {
        addCartButton.setVisibility(VISIBLE);
        buyNowButton.setVisibility(VISIBLE);
        allStatusButton.setVisibility(GONE);
        addCartButton.setEnabled(true);
    }

    /**
     * Field initializers run after the LinearLayout constructor, so getContext() already returns
     * the view's context here. The one dialog is reused by showProgress and hideProgress.
     */
    private ProgressDialog progressDialog = new ProgressDialog(getContext());

    public final void showProgress() {
        // The isShowing check means repeated calls show the dialog only once; the title is reset
        // on each call that shows it.
        if (null != this.progressDialog && !this.progressDialog.isShowing()) {
            this.progressDialog.setTitle(StringIds.add_cart_data_processing);
            this.progressDialog.show();
        }
    }

    public final void hideProgress() {
        // Both listeners call this when an add fails or completes; it does nothing if the dialog
        // is not showing.
        if (null != this.progressDialog && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
