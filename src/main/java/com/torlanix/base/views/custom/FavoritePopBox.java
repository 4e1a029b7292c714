/*
 * A favorite toggle made of two stacked images, normal and selected, that cross-fade through an
 * AnimatorSet whose listener callbacks fix each image's final visibility. A click flips isFavorite
 * and animates the change. In mode 0, the default, it also calls the server to insert or delete
 * the like, and on success it updates the FavoriteManager preferences, shows a toast, posts an
 * EventBus event and records analytics. bindItem sets the item and reads its favorite state from
 * the preferences. The trace fields (fromPage, itemName, itemPrice, viewType) must be set
 * beforehand because the success callbacks read them.
 */
package com.torlanix.base.views.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlanix.base.activitystack.FavoriteManager;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.res.R;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.ToastUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeViewHelper;
import com.torlanix.retrofit.TorlaNixApiClient;

import de.greenrobot.event.EventBus;

/**
 * A favorite toggle that swaps two stacked images with an animation and, in mode 0, syncs the
 * change with the server and the local FavoriteManager.
 */
public class FavoritePopBox extends FrameLayout implements Animator.AnimatorListener, View.OnClickListener {

    /**
     * 0 enables server and store syncing on click and store lookup on bind. Any other value makes
     * the box a purely visual toggle.
     */
    private int mode;
    private int itemId;

    private boolean isFavorite = false;

    private ImageView selectedImage;
    private ImageView normalImage;

    private AnimatorSet animatorSet;

    /**
     * Records which animation setAnimation built last, so onAnimationEnd knows which image to keep
     * visible.
     */
    private int animationType;

    Context context;
    String fromPage;
    String itemName;

    String viewType;
    double itemPrice;

    FavoriteManager favoriteStore;

    private OnFavoriteChangedListener externalListener = null;

    /**
     * defStyleAttr is not forwarded; the superclass always gets 0.
     */
    private FavoritePopBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        initView();
    }

    public FavoritePopBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        setOnClickListener(this);

        normalImage = new ImageView(context);
        selectedImage = new ImageView(context);

        // The selected image is added second, so it draws on top of the normal one while both are
        // visible during a transition.
        this.addView(normalImage);
        this.addView(selectedImage);

        normalImage.setBackgroundResource(R.drawable.btn_item_fav);
        selectedImage.setBackgroundResource(R.drawable.btn_item_fav_selected);

        normalImage.setVisibility(View.VISIBLE);
        selectedImage.setVisibility(View.GONE);

        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        favoriteStore = new FavoriteManager(context);

        updateColors();
    }

    private void updateColors() {
        int selectedColor = CmsColorSettings.getInstance()
                .getRegularRed(ResourceProxy.getInstance().getResources().getColor(R.color.btn_item_fav_selected));
        int normalColor = CmsColorSettings.getInstance()
                .getRegularRed(ResourceProxy.getInstance().getResources().getColor(R.color.btn_item_fav));
        setColors(selectedColor, normalColor);
    }

    private void setColors(int selectedColor, int normalColor) {
        ThemeViewHelper.applyTint(selectedImage, selectedColor, selectedColor);
        ThemeViewHelper.applyTint(normalImage, normalColor, normalColor);
    }

    /**
     * Type 0 animates toward selected and any other value animates back to normal. Both add
     * animators to the current animatorSet, so callers create a fresh set first. In type 0, the
     * selected image stays transparent for the first half of its keyframes and then fades in,
     * while the whole box goes 0.8 to 1.2 to 1 in scale.
     */
    private void setAnimation(int type) {
        animationType = type;
        if (type == 0) {
            //到 Selected
            long time = 600;
            DecelerateInterpolator decelerateInterpolator = null;
            animatorSet.setDuration(time);
            decelerateInterpolator = new DecelerateInterpolator();
            animatorSet.setInterpolator(decelerateInterpolator);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1f);
            scaleX.setInterpolator(new AnticipateOvershootInterpolator());
            scaleY.setInterpolator(new AnticipateOvershootInterpolator());

            ObjectAnimator selectedAlpha = ObjectAnimator.ofFloat(selectedImage, "alpha", 0f, 0f, 1f);
            // These constant scale animators restore the selected image to full size after a type
            // 1 animation has shrunk it to 0.
            ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(selectedImage, "ScaleX", 1f, 1f, 1f);
            ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(selectedImage, "ScaleY", 1f, 1f, 1f);

            animatorSet.playTogether(selectedAlpha, selectedScaleX, selectedScaleY, scaleX, scaleY);
        } else {
            //回到 Normal
            long time = 600;
            DecelerateInterpolator decelerateInterpolator = null;
            animatorSet.setDuration(time);
            decelerateInterpolator = new DecelerateInterpolator();
            animatorSet.setInterpolator(decelerateInterpolator);

            // Shrinking and fading the selected image while the normal one fades in gives the
            // cross-fade. The box-scale animators keep the box at 1, resetting any scale left from
            // type 0.
            ObjectAnimator selectedAlpha = ObjectAnimator.ofFloat(selectedImage, "alpha", 1f, 0f);
            ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(selectedImage, "ScaleX", 1f, 0f);
            ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(selectedImage, "ScaleY", 1f, 0f);
            ObjectAnimator normalAlpha = ObjectAnimator.ofFloat(normalImage, "alpha", 0f, 1f);
            ObjectAnimator normalScaleX = ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f);
            ObjectAnimator normalScaleY = ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f);

            animatorSet.playTogether(selectedAlpha, selectedScaleX, selectedScaleY, normalAlpha, normalScaleX, normalScaleY);
        }
    }

    public void onClick(final View view) {

        // Ignores taps during a transition, so one animation always finishes before the next
        // toggle.
        if (animatorSet.isRunning()) {
            return;
        }

        if(externalListener != null) {
            // The listener receives the state before the toggle, because updateState runs after
            // it.
            externalListener.onFavoriteChanged(isFavorite);
        }

        // The visual state flips at once. The server request follows, and only its onNext path
        // updates the local store.
        updateState(!isFavorite, true, false);
        if(mode == 0){
            if (isFavorite) {
                // Captures the id at click time, so the callback uses the clicked item even if
                // bindItem rebinds this view before the response arrives.
                final int itemId = this.itemId;
                TorlaNixApiClient.insertItemLike(itemId, ResourceProxy.getInstance().getSettings().shopId)
                        .subscribeWith(new ApiSubscriber() {
                            @Override
                            public void onNext(Object t) {
                                favoriteStore.addFavorite(itemId);
                                ToastUtils.showToast(getContext(),
                                        getContext().getString(R.string.toast_favorite_add_success));
                                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");

                                AnalyticsProxy.getInstance()
                                        .trackEvent(fromPage,
                                                context.getString(R.string.ga_data_action_favorite_add_trace),
                                                String.valueOf(itemId));

                                AnalyticsProxy.getInstance()
                                        .trackTransaction(String.valueOf(itemId), itemName, itemPrice, viewType);
                            }
                        });
            } else {
                final int itemId = this.itemId;
                TorlaNixApiClient.deleteItemLike(itemId, ResourceProxy.getInstance().getSettings().shopId)
                        .subscribeWith(new ApiSubscriber() {
                            @Override
                            public void onNext(Object t) {
                                // Removal edits the preferences directly by the id's string key,
                                // the same key bindItem checks. refreshCount is then called to
                                // update the store's count.
                                favoriteStore.preferences.edit().remove(String.valueOf(itemId)).apply();
                                favoriteStore.refreshCount();
                                ToastUtils.showToast(getContext(),
                                        getContext().getString(R.string.toast_favorite_cancel));
                                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");

                                AnalyticsProxy.getInstance()
                                        .trackEvent(fromPage,
                                                context.getString(R.string.ga_data_action_favorite_remove_trace),
                                                String.valueOf(itemId));

                                AnalyticsProxy.getInstance().trackPurchase(String.valueOf(itemId), itemName, itemPrice);
                            }
                        });
            }
        }
    }

    /**
     * Ending a running set jumps it to its final values and fires onAnimationEnd. A new
     * AnimatorSet is then created because setAnimation's playTogether adds to whatever animators
     * the set already holds.
     */
    private void animateFavorite(boolean isLike) {
        if (animatorSet.isRunning()) {
            animatorSet.end();
        }

        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        if (isLike) {
            setAnimation(0);
            animatorSet.start();
        } else {
            setAnimation(1);
            animatorSet.start();
        }
    }

    /**
     * Both images must be visible at the start so their alphas can cross-fade.
     */
    public void onAnimationStart(Animator animation) {
        selectedImage.setVisibility(View.VISIBLE);
        normalImage.setVisibility(View.VISIBLE);
    }

    /**
     * After the fade, the image that should not show is set to GONE, so only one image is laid out
     * when idle.
     */
    public void onAnimationEnd(Animator animation) {
        if (animationType == 0) {
            selectedImage.setVisibility(View.VISIBLE);
            normalImage.setVisibility(View.GONE);
        } else {
            selectedImage.setVisibility(View.GONE);
            normalImage.setVisibility(View.VISIBLE);
        }
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    // When binding, only the change to favorite is animated; un-favoriting jumps straight to the state.
    private void updateState(boolean isFavorite, boolean needAnimation, boolean fromBinding) {
        this.isFavorite = isFavorite;
        if (needAnimation) {
            if (fromBinding) {
                if (isFavorite) {
                    animateFavorite(isFavorite);
                    return;
                }
                applyState(isFavorite);
                return;
            }
            animateFavorite(isFavorite);
        } else {
            applyState(isFavorite);
        }
    }

    private void applyState(boolean isFavorite) {
        // Ending any running animation first lets its onAnimationEnd run now, so it cannot later
        // override the visibility set below.
        if (animatorSet.isRunning()) {
            animatorSet.end();
        }
        if (isFavorite) {
            normalImage.setVisibility(View.GONE);
            selectedImage.setVisibility(View.VISIBLE);

            // The selected image's scale is reset because a type 1 animation leaves it at 0.
            selectedImage.setScaleX(1f);
            selectedImage.setScaleY(1f);

            normalImage.setAlpha(0f);
            selectedImage.setAlpha(1f);
        } else {
            selectedImage.setVisibility(View.GONE);
            normalImage.setVisibility(View.VISIBLE);

            selectedImage.setAlpha(0f);
            normalImage.setAlpha(1f);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Outside mode 0, only the id is stored and the shown state is left as is. In mode 0, the
     * favorite state comes from whether the store's preferences contain the id as a string.
     */
    public final void bindItem(int itemId, boolean animate) {
        this.itemId = itemId;

        if(mode == 0){
            updateState(favoriteStore.preferences.contains(String.valueOf(itemId)), animate, true);
        }
    }

    public final void setTraceInfo(String name, double price) {
        itemName = name;
        itemPrice = price;
    }

    public void setExternalOnClickListener(OnFavoriteChangedListener listener) {
        this.externalListener = listener;
    }

    public void setFrom(String from) {
        fromPage = from;
    }

    public void setViewType(String type) {
        viewType = type;
    }

    public interface OnFavoriteChangedListener {
        void onFavoriteChanged(boolean isFavorite);
    }
}
