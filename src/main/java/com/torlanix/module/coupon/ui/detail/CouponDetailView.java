/*
 * A RelativeLayout that renders the coupon detail screen for the presenter: it inflates the
 * layout, shows exactly one of its direct children via showOnly, rebuilds the info rows through a
 * binder chosen by setFrom, and drives a single action button whose stored state decides what a
 * click does. Dialogs cover the login prompt, collect alerts, already-collected notices and a
 * fatal error, and the retry button, the alert's OK button and scheduled refreshes all call back
 * into presenter.loadDetail. setFrom must run before setCoupon, because infoRenderer is only
 * created there; setPresenter must run before any click or refresh, and setMenuDelegate before
 * notifyMenu.
 */
package com.torlanix.module.coupon.ui.detail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ToastUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.theme.ThemeTintHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CouponDetailView extends RelativeLayout implements CouponDetailContract.View {
    CouponDetailContract.Presenter presenter;
    private CouponDetailContract.MenuDelegate menuDelegate;
    CouponAnalytics couponAnalytics;
    private CouponMsgManager msgManager;

    View contentView;
    LinearLayout contentInner;
    View buttonContainer;
    TextView actionView;
    View actionLoading;
    View emptyView;
    View progressView;
    View errorView;
    Button actionButton;

    /**
     * Chosen by setFrom and asked to rebuild the rows on every setCoupon.
     */
    @VisibleForTesting
    CouponDetailBinder infoRenderer;

    /**
     * The model last passed to setCoupon; every add-row helper reads it, so they only work after
     * setCoupon has stored it.
     */
    ECoupon2 coupon;

    private String from;

    /**
     * Uses the device's default locale and time zone for every date row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private ObjectAnimator rotateAnimator;

    /**
     * The state last passed to setActionWithReason; both the button and the login dialog read it
     * on click.
     */
    private CouponDetailContract.CouponButtonState action;

    public CouponDetailView(@NonNull Context context) {
        super(context);

        // The layout is attached to this view, so its top-level views become the direct children
        // that showOnly switches between.
        inflate(getContext(), R.layout.coupon_detail_layout, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_coupon_detail));

        this.contentView = findViewById(R.id.content);
        this.contentInner = findViewById(R.id.content_inner);
        this.buttonContainer = findViewById(R.id.detail_button_container);

        actionView = findViewById(R.id.detail_action);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting while logged out shows the login prompt first; its OK forwards the
                // same action, and the presenter then opens login and remembers the collect.
                if (action == CouponDetailContract.CouponButtonState.COLLECT
                        && !CouponDetailView.this.presenter.isLoggedIn()) {
                    loginDialog.show();
                } else {
                    CouponDetailView.this.presenter.onActionClick(action);
                }
            }
        });

        actionLoading = findViewById(R.id.detail_action_loading);
        emptyView = findViewById(R.id.empty_view);
        progressView = findViewById(R.id.progress);
        errorView = findViewById(R.id.coupon_detail_error);
        actionButton =  findViewById(R.id.coupon_common_action_button);
        // Retry button on the error screen reloads both requests.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetailView.this.presenter.loadDetail();
            }
        });

        // Spins the loading icon to 720 degrees, two full turns, every 600 ms, restarting forever
        // since a repeat count of -1 means infinite.
        rotateAnimator = ObjectAnimator.ofFloat(actionLoading, View.ROTATION, 720);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(600);
        rotateAnimator.setInterpolator(new DecelerateInterpolator(1.3f));

        // Built once here and reused on every logged-out collect tap.
        loginDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.coupon_login_dialog_title)
                .setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CouponDetailView.this.presenter.onActionClick(action);
                    }
                })
                .create();
    }

    public void setMenuDelegate(CouponDetailContract.MenuDelegate menuDelegate) {
        this.menuDelegate = menuDelegate;
    }

    public void setMsgManager(CouponMsgManager msgManager) {
        this.msgManager = msgManager;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    /**
     * Point exchange gets its own binder; any other value, including null, gets the status binder.
     */
    public void setFrom(String from) {
        this.from = from;
        if ("arg_from_point_exchange".equals(this.from)) {
            infoRenderer = new CouponDetailPointExchangeBinder(this);
        } else {
            infoRenderer = new CouponDetailStatusBinder(this);
        }
    }

    AlertDialog loginDialog;

    /**
     * One shared runnable, posted by scheduleRefresh and run on the UI thread.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            CouponDetailView.this.presenter.loadDetail();
        }
    };

    @Override
    public void setPresenter(CouponDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        this.showOnly(this.progressView);
    }

    @Override
    public void setCoupon(ECoupon2 coupon) {
        this.coupon = coupon;
        // Old rows are cleared before the binder adds new ones; without this, each reload would
        // append a second set of rows.
        this.contentInner.removeAllViews();
        infoRenderer.bind(this.contentView);
    }

    @Override
    public void notifyMenu(boolean show) {
        this.menuDelegate.setShareMenuVisible(show);
    }

    @Override
    public void startCollectAnimation() {
        this.rotateAnimator.start();
        this.actionView.setText("");
        this.actionView.setClickable(false);
        this.actionLoading.setVisibility(VISIBLE);
    }

    @Override
    public void showCollectSuccess() {
        ToastUtils.show(getContext(), getContext().getString(R.string.coupon_detail_collect_success));
    }

    @Override
    public void showAlert(int messageRes, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(messageRes));
        // A null or empty message gives a title-only dialog, as for the first-download errors.
        if (null != message && !message.isEmpty()) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CouponDetailView.this.presenter.loadDetail();
            }
        });
        // Not cancelable, so the only way out is OK, which reloads the detail.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showEmpty() {
        this.showOnly(this.emptyView);
    }

    @Override
    public void showError() {
        this.showOnly(this.errorView);
    }

    /**
     * Every other direct child is set to GONE; a view that is not a direct child leaves all of
     * them hidden.
     */
    public void showOnly(View view) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child == view) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showErrorDialog(int title) {
        // Dismisses only, with no reload, and stays cancelable by default.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(title));
        builder.setPositiveButton(AppResources.StringIds.ok, listener);
        builder.show();
    }

    @Override
    public void showFatalError() {
        // The dialog can't be cancelled, and OK closes the host screen; the cast requires the
        // view's context to be an Activity.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) getContext()).finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.coupon_detail_error));
        builder.setPositiveButton(AppResources.StringIds.ok, listener);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void openLogin() {
        SchemeNavigator.openLoginWithScheme(getContext(), null, "", new Bundle(), false);
    }

    @Override
    public void goToHome() {
        SchemeNavigator.openHomepage(getContext());
    }

    @Override
    public void showOfflineUse() {
        String textMsg = getContext().getString(R.string.coupon_offline_dialog_confirm_use_msg);

        // Runs when the user confirms in the dialog and reads the coupon field at that moment.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String logoffCouponId = "com.torlanix.module.coupon.ui.use.offline.use";
                SchemeNavigator.openCouponOfflineUse(getContext(), coupon.pointsRequired, -1, logoffCouponId);
            }
        };

        DialogHelper.showCouponDialog(getContext(), textMsg, listener);
    }

    /**
     * Null is ignored; a view is inserted at index 0, above all rows, with 16 dp top and bottom
     * margins and none at the sides.
     */
    public void addContentView(View view) {
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int topDp = 16;
            layoutParams.topMargin = DisplayUtils.dpToPx(topDp, getResources().getDisplayMetrics());

            int bottomDp = 16;
            layoutParams.bottomMargin = DisplayUtils.dpToPx(bottomDp, getResources().getDisplayMetrics());
            int rightMarginDp = 0;
            layoutParams.rightMargin = DisplayUtils.dpToPx(rightMarginDp, getResources().getDisplayMetrics());
            int leftMarginDp = 0;
            layoutParams.leftMargin = DisplayUtils.dpToPx(leftMarginDp, getResources().getDisplayMetrics());
            contentInner.addView(view, 0, layoutParams);
        }
    }

    void addDateRow(String title) {
        // The row is skipped unless both collect times are present; the text is the two formatted
        // times joined by a dash.
        if (coupon.collectStartTime == null || coupon.collectEndTime == null) {
            return;
        }

        String dateStr = this.dateFormat.format(new Date(coupon.collectStartTime.getTimeLong()))
                + " - "
                + this.dateFormat.format(new Date(coupon.collectEndTime.getTimeLong()));

        addRow(title, dateStr);
    }

    void addUsePeriodRow() {
        // Skipped when either use time is missing.
        if (coupon.useEndTime == null || coupon.useStartTime == null) {
            return;
        }

        String title = getContext().getString(R.string.detail_item_title_use_period);
        String dateStr = this.dateFormat.format(new Date(coupon.useEndTime.getTimeLong()))
                + " - "
                + this.dateFormat.format(new Date(coupon.useStartTime.getTimeLong()));

        addRow(title, dateStr);
    }

    /**
     * Picks one of four texts from collectable and whether the max discount limit is 0.0; for
     * example a collectable coupon with a 0.0 limit gets the no-limit text showing only the
     * formatted price.
     */
    public void addLimitationRow() {
        String discountText = ECouponUtils.getDiscountText(getContext(), coupon);
        if (coupon.collectable) {
            PriceFormatter formatter = PriceFormatHelper.createFormatter(coupon.price);
            formatter.keepCurrencySymbol = true;
            String price = formatter.toString();

            if (coupon.getECouponMaxDiscountLimit() != 0.0) {
                addRow(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation, price, discountText));
            } else {
                addRow(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_no_limit, price ));
            }
        } else {
            if (coupon.getECouponMaxDiscountLimit() == 0.0) {
                addRow(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_zero_no_limit));
            } else {
                addRow(getContext().getString(R.string.detail_item_title_limitation),
                        getContext().getString(R.string.detail_item_content_limitation_zero, discountText));
            }
        }
    }

    public void addUsablePlaceRow() {
        // Online and offline labels are joined with a slash when both apply; with neither, the row
        // is still added with empty content.
        StringBuilder useway = new StringBuilder();
        if (coupon.exchangeable) {
            useway.append(getContext().getString(R.string.detail_online_use));
        }
        if (coupon.usedByPoint) {
            if (useway.length() > 0) {
                useway.append("/");
            }
            useway.append(getContext().getString(R.string.detail_offline_use));
        }

        String title = getContext().getString(R.string.detail_item_title_usable_place);
        addRow(title, useway.toString());
    }

    public void addNameRow() {
        // Skipped for null, empty or whitespace-only values.
        if (coupon.imageUrl == null || coupon.imageUrl.trim().length() == 0) {
            return;
        }

        String title = getContext().getString(R.string.detail_item_title_name);
        String name = coupon.imageUrl;
        addRow(title, name);
    }

    public void addDescriptionRow() {
        // Skipped for null, empty or whitespace-only values.
        if (coupon.shopName == null || coupon.shopName.trim().length() == 0) {
            return;
        }

        String title = getContext().getString(R.string.detail_item_title_description);
        String shopName = coupon.shopName;
        addRow(title, shopName);
    }

    @SuppressWarnings("deprecation")
    public void addUseRuleRow() {
        // The rounding unit is formatted with its currency symbol and put into an HTML string,
        // then parsed with the single-argument fromHtml, hence the deprecation suppression.
        PriceFormatter formatter = PriceFormatHelper.createFormatter(PriceFormatHelper.getRoundingUnit());
        formatter.keepCurrencySymbol = true;
        String text = formatter.toString();
        Spanned useRuleText = Html.fromHtml(getContext().getString(R.string.detail_use_rule, text));

        String title = getContext().getString(R.string.detail_item_title_use_rule);
        addRow(title, useRuleText);
    }

    /**
     * Rows are appended at the end of the list at full width, after any view added at the top by
     * addContentView.
     */
    void addRow(String title, CharSequence content) {
        CouponDetailItemView row = new CouponDetailItemView(getContext());
        row.setItem(title, content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.contentInner.addView(row, lp);
    }

    @Override
    public void setAction(CouponDetailContract.CouponButtonState action) {
        // The reason is only read in the NONE branch; the presenter passes NONE only through
        // setActionWithReason with a real string id.
        setActionWithReason(action, -1);
    }

    @Override
    public void setActionWithReason(CouponDetailContract.CouponButtonState action, int reason) {
        this.action = action;

        // Every state first gets the tinted background; NONE then replaces it with its own
        // drawable.
        Drawable backgroundDrawable = ThemeTintHelper.tintDrawableResource(R.drawable.coupon_invalid_btn_bg,
                CmsColorSettings.getInstance().getRegularRed(
                        getResources().getColor(R.color.bg_item_checkout)
                ),
                CmsColorSettings.getInstance().getRegularRed(
                        getResources().getColor(R.color.bg_item_checkout)
                )
        );
        actionView.setBackground(backgroundDrawable);

        switch (this.action) {
            case COLLECT: {
                actionView.setText(getContext().getString(R.string.detail_action_collect));
                break;
            }
            case USE_ONLINE: {
                actionView.setText(getContext().getString(R.string.detail_action_back_to_home));
                break;
            }
            case USE_OFFLINE: {
                actionView.setText(getContext().getString(R.string.detail_action_use_at_store));
                break;
            }
            case NONE: {
                actionView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_coupon_detail_action_none));
                actionView.setText(reason);
                break;
            }
        }

        // Ends any collect animation: hides the spinner, stops the rotation and shows the button
        // again.
        this.actionLoading.setVisibility(GONE);
        if (null != rotateAnimator) {
            this.rotateAnimator.cancel();
        }
        this.actionView.setVisibility(VISIBLE);

        // Only NONE is unclickable, so the text shown in that state is just a reason.
        if (this.action == CouponDetailContract.CouponButtonState.NONE) {
            this.actionView.setClickable(false);
        } else {
            this.actionView.setClickable(true);
        }
    }

    @Override
    public void hideButtons() {
        // The whole container is hidden, and later setAction calls don't show it again, since they
        // only touch the button inside.
        buttonContainer.setVisibility(GONE);
    }

    @Override
    public void scheduleRefresh(long time) {
        // The delay is the target time minus now, so a time 5,000 ms ahead reloads in five seconds
        // and a time already past schedules nothing; each call posts one more run of the same
        // runnable.
        long delay = time - System.currentTimeMillis();
        if (delay > 0) {
            this.postDelayed(retryRunnable, delay);
        }
    }
}
