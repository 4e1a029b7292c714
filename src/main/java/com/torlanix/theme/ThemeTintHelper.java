/*
 * Static helpers that color views and build drawables from CmsColorSettings, ThemeColors,
 * ResourceProxy and application resources. Most tinting goes through buildColorStateList, which
 * gives pressed, active, selected and checked states one color and every other state a second.
 * tintDrawable and its siblings wrap a drawable with DrawableCompat, mutate it and attach that
 * list. applyBackgroundTint builds an equivalent StateListDrawable when a view has no background.
 * The toolbar and search-view helpers reach private framework fields by reflection and silently
 * skip that work when it fails.
 */
package com.torlanix.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;

import library.core.res.theme.R;

import java.lang.reflect.Field;

/**
 * Helpers for tinting views and building themed drawables.
 */
@SuppressWarnings("deprecation")
public final class ThemeTintHelper {

    private static final int accentColor = Color.parseColor("#27ffff");
    /**
     * Computed once, during class initialization, and then reused for the toolbar collapse icon
     * and every search-view icon, so later changes in CmsColorSettings are not picked up. An
     * exception here fails initialization of the whole class.
     */
    private static final int subThemeColor = CmsColorSettings.getInstance().getSubThemeColor(
            ThemeColors.getGlobalNaviIconColor(),
            AppResources.ColorResources.default_sub_theme_color);

    /**
     * ColorStateList returns the color of the first state set the view's state matches, so entry
     * order matters and the empty set must stay last as the catch-all. Example: a view that is
     * both pressed and checked matches the first row and gets colorId, while a view with none of
     * the four states falls through to defId. Both arguments are used as color values, not
     * resource ids.
     */
    private static ColorStateList buildColorStateList(int colorId, int defId) {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_active},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                colorId,
                colorId,
                colorId,
                colorId,
                defId
        });
    }

    /**
     * Any state set either contains checked or does not, so checkedColor applies only to checked
     * views and uncheckColor to all others.
     */
    public static final ColorStateList buildCheckedColorStateList(int checkedColor, int uncheckColor) {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                checkedColor,
                uncheckColor,
                uncheckColor
        });
    }

    /**
	 * Applies a red text color for the checked state and a dark text color otherwise.
	 *
	 * @param tv
	 */
	public static void applyCheckedTextColor(TextView tv) {
		// Colors are fetched on every call. The checked color comes from the application's
		// resources rather than the view's context, and the default comes from
		// CmsColorSettings.getRegularBlack40 with a literal color argument.
		final ColorStateList csl = new ColorStateList(new int[][]{

		new int[]{android.R.attr.state_checked},
		new int[]{}

		}, new int[]{

		TorlaNixApp.application.getResources().getColor(
				AppResources.ColorResources.cms_color_regularRed),
		CmsColorSettings.getInstance().getRegularBlack40(
				Color.parseColor("#4A4E5C"))
		});

		tv.setTextColor(csl);
	}

	/**
	 * Builds a drawable that shows the given drawable when checked and the
	 * default sku button otherwise.
	 */
	public static final StateListDrawable createCheckableDrawable(Context context,
                                                                  Drawable overlayDrawable) {
		// The two state sets are complementary, so exactly one matches any view state and their
		// order does not matter. The unchecked drawable is loaded from the given context on every
		// call.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable
				.addState(
						new int[]{-android.R.attr.state_checked},
						context.getResources().getDrawable(
								AppResources.DrawableResources.btn_sku));

		stateListDrawable.addState(new int[]{android.R.attr.state_checked},
				overlayDrawable);
		return stateListDrawable;
	}

    /**
     * Tints the toolbar's collapse icon and sets the main theme background color.
     * see {@link ThemeTintDelegate#setupToolbar(Toolbar)}
     *
     * @param toolBar
     */
    public static void tintToolbar(Toolbar toolBar) {
        try {
            // getDeclaredField searches only the runtime class itself, so a Toolbar subclass, or a
            // Toolbar without this field, throws here. That exception, like any other in this
            // block, is swallowed, and the icon keeps its color.
            Field mCollapseIc = toolBar.getClass().getDeclaredField("mCollapseIcon");
            mCollapseIc.setAccessible(true);

            Drawable icon = (Drawable) mCollapseIc.get(toolBar);
            DrawableCompat.setTint(DrawableCompat.wrap(icon), subThemeColor);
        } catch (Exception ignored) {
            // Ignored
        }

        // This runs after the try block, so the background color is applied even when the
        // reflective icon tint failed.
        toolBar.setBackgroundColor(
                CmsColorSettings.getInstance().getMainThemeColor(
                        ThemeColors.getGlobalHeaderBackgroundColor(),
                        AppResources.ColorResources.default_main_theme_color));
    }

    /**
     * Tint Search-bar and search text
     */
    public static void tintSearchView(SearchView searchView) {
        // These calls sit outside any try. Each id must resolve to an existing AppCompatImageView
        // with a drawable; otherwise findViewById returns null or the cast fails, and the
        // exception leaves this method before the later steps run.
        tintSearchIcon(searchView, AppResources.IdResources.search_voice_btn);
        tintSearchIcon(searchView, AppResources.IdResources.search_close_btn);
        tintSearchIcon(searchView, AppResources.IdResources.search_mag_icon);
        tintSearchIcon(searchView, AppResources.IdResources.search_button);

        // The same rule holds for backgrounds: both views must exist, or the null from
        // findViewById throws.
        tintSearchBackground(searchView, AppResources.IdResources.search_plate);
        tintSearchBackground(searchView, AppResources.IdResources.submit_area);

        // 藏在 SearchAutoComplete 中間的 icon
        try {
            Field mCollapseIc = searchView.getClass().getDeclaredField("mSearchHintIcon");
            mCollapseIc.setAccessible(true);
            Drawable icon = (Drawable) mCollapseIc.get(searchView);
            DrawableCompat.setTint(DrawableCompat.wrap(icon), subThemeColor);
        } catch (Exception ignored) {

        }

        // Tint the cursor
        AutoCompleteTextView searchText = (AutoCompleteTextView) searchView
                .findViewById(AppResources.IdResources.search_src_text);

        try {
            // The field is looked up on TextView.class, so it is found in any TextView subclass.
            // When the platform lacks it, the exception is caught, and both the cursor assignment
            // and the tint below are skipped.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchText, AppResources.DrawableResources.cursor);

            // This tints a drawable fetched separately from the application's resources, using the
            // sub theme color with the cursor color resource as its argument.
            DrawableCompat.setTint(
                    TorlaNixApp.application.getResources().getDrawable(AppResources.DrawableResources.cursor),
                    CmsColorSettings.getInstance()
                            .getSubThemeColor(
                                    TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.color_cursor),
                                    AppResources.ColorResources.default_sub_theme_color)
            );

        } catch (Exception ignored) {
            // Do nothing when exception occurred
        }
    }

    public static void tintImage(ImageView imageView, int colorId, int otherColorId) {
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. The wrapper is set back on the view because
        // wrap may return a different object.
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        drawable.mutate();

        final ColorStateList colorStateList = buildColorStateList(colorId, otherColorId);
        DrawableCompat.setTintList(drawable, colorStateList);
        imageView.setImageDrawable(drawable);
    }

    public static void tintCompoundDrawable(TextView tv, int colorId, int otherColorId) {
        // Only the left drawable (index 0 of getCompoundDrawables) is tinted. Passing null for
        // top, right and bottom removes any drawables the view had in those places.
        Drawable drawable = DrawableCompat.wrap(tv.getCompoundDrawables()[0]);
        drawable.mutate();

        final ColorStateList colorStateList = buildColorStateList(colorId, otherColorId);
        DrawableCompat.setTintList(drawable, colorStateList);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void tintCompoundDrawables(TextView tv, int colorId, int otherColorId,
                                             Integer startColor, Integer endColor) {
        final Drawable[] compoundDrawables = tv.getCompoundDrawables();
        Drawable drawable = DrawableCompat.wrap(compoundDrawables[0]);
        drawable.mutate();

        final ColorStateList colorStateList = buildColorStateList(colorId, otherColorId);
        DrawableCompat.setTintList(drawable, colorStateList);

        // The right drawable (index 2) is wrapped but neither mutated nor tinted, and the call
        // below clears top and bottom.
        Drawable endDrawable = DrawableCompat.wrap(compoundDrawables[2]);

        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, endDrawable, null);
    }

    public static void tintButtonDrawable(CompoundButton cb, @DrawableRes int drawableResId,
                                          int colorId, int otherColorId) {
        Context context = cb.getContext();
        // Loaded through AppCompatDrawableManager with the button's own context, then tinted by
        // tintDrawable; the button receives the returned wrapper.
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableResId);
        drawable = tintDrawable(drawable, colorId, otherColorId);

        cb.setButtonDrawable(drawable);
    }

    public static void tintTextViewBackground(TextView textView, int colorId, int otherColorId) {
        applyBackgroundTint(textView, colorId, otherColorId);
    }

    /**
     * @param target
     * @param colorId
     * @param otherColorId
     */
    public static void tintBackground(View target, int colorId, int otherColorId) {
        // Same as tintTextViewBackground; ThemeTintDelegate.positionView forwards its arguments
        // here.
        applyBackgroundTint(target, colorId, otherColorId);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Two paths that agree on colors. An existing background is wrapped, mutated and given the
     * buildColorStateList tint. A missing background is replaced by a StateListDrawable of plain
     * colors. Example: with no background, a selected view shows a solid tintColor fill and an
     * idle view a solid defColor fill; with a background, the same states tint its existing pixels
     * instead.
     */
    private static void applyBackgroundTint(View target, int tintColor, int defColor) {
        if (target.getBackground() != null) {
            Drawable drawable = DrawableCompat.wrap(target.getBackground());
            drawable.mutate();
            final ColorStateList list = buildColorStateList(tintColor, defColor);

            DrawableCompat.setTintList(drawable, list);
            target.setBackground(drawable);
        } else {
            ColorDrawable colored = new ColorDrawable();
            colored.setColor(tintColor);
            ColorDrawable normal = new ColorDrawable();
            normal.setColor(defColor);

            StateListDrawable drawable = new StateListDrawable();
            // States are added in the same order as in buildColorStateList, so both paths pick the
            // same color for a given state.
            drawable.addState(new int[]{
                            android.R.attr.state_pressed},
                    colored
            );
            drawable.addState(new int[]{
                            android.R.attr.state_active},
                    colored
            );
            drawable.addState(new int[]{
                            android.R.attr.state_selected},
                    colored
            );
            drawable.addState(new int[]{
                            android.R.attr.state_checked},
                    colored
            );
            // Added last because a StateListDrawable picks the first matching set, and the empty
            // set matches every state.
            drawable.addState(new int[]{},
                    normal
            );

            target.setBackground(drawable);
        }

    }

    /**
     * @param textView the view whose text color follows the selected, checked and disabled states
     */
    public static void applyTextColorScheme(TextView textView) {
        // Colors are resolved from the view's own context, unlike the helpers that read the
        // application's resources.
        int white = textView.getContext().getResources().
                getColor(AppResources.ColorResources.cms_color_white);
        int black40 = textView.getContext().getResources().
                getColor(AppResources.ColorResources.cms_color_black_40);

        int black20 = textView.getContext().getResources().
                getColor(AppResources.ColorResources.cms_color_black_20);

        // Order decides overlaps: selected and checked come before not-enabled. A disabled but
        // selected view is white, a disabled idle view gets black40, and an enabled idle view gets
        // black20.
        final ColorStateList csl = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        }, new int[]{
                white,
                white,
                black40,
                black20
        });

        textView.setTextColor(csl);
    }

    @Deprecated
    public static void setBackgroundColor(View v, int color) {
        v.setBackgroundColor(color);
    }

    /**
     * Text follows the same highlighted-versus-default split as buildColorStateList.
     */
    public static void tintTextColor(TextView tv, int colorId, int otherColorId) {
        tv.setTextColor(buildColorStateList(colorId, otherColorId));
    }

    /**
     * Sets a tinted rounded badge background.
     *
     * @param tv
     */
    public static void applyRedBadge(TextView tv) {
        // Size and corner radius are converted from dp with the application's display metrics, not
        // the view's.
        DisplayMetrics dm = TorlaNixApp.application.getResources().getDisplayMetrics();

        GradientDrawable shape = new GradientDrawable();
        int color = CmsColorSettings.getInstance().getSubThemeColor(Color.parseColor("#FF5353"), AppResources.ColorResources.default_sub_theme_color);
        int background = CmsColorSettings.getInstance().getRegularRedAlpha8(Color.parseColor("#FF5353"));
        // Attaches a state tint to the new shape: highlighted states get the sub theme color and
        // the rest get the getRegularRedAlpha8 color.
        tintDrawable(shape, color, background);

        shape.setCornerRadius(DisplayUtils.dpToPx(2, dm));
        shape.setSize(DisplayUtils.dpToPx(32, dm), DisplayUtils.dpToPx(19, dm));
        tv.setBackground(shape);
    }

    /**
     * A solid fill with no state list, so the pill looks the same in every state. A 10 dp radius
     * against a 19 dp height is at least half the height (9.5 dp), so the ends are fully rounded.
     */
    public static void applyRedPill(TextView tv) {
        DisplayMetrics dm = TorlaNixApp.application.getResources().getDisplayMetrics();

        GradientDrawable shape = new GradientDrawable();
        int background = CmsColorSettings.getInstance().getRegularRedAlpha8(Color.parseColor("#FF5353"));
        shape.setColor(background);
        shape.setCornerRadius(DisplayUtils.dpToPx(10, dm));
        shape.setSize(DisplayUtils.dpToPx(32, dm), DisplayUtils.dpToPx(19, dm));
        tv.setBackground(shape);
    }

    public static void applyRedCircle(TextView tv) {
        DisplayMetrics dm = TorlaNixApp.application.getResources().getDisplayMetrics();

        GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shape.setColor(CmsColorSettings.getInstance().getRegularRed(Color.parseColor("#FF5353")));
        // The radius is a raw 100 pixels, not converted from dp.
        shape.setCornerRadius(100f);
        shape.setSize(
                DisplayUtils.dpToPx(19, dm),
                DisplayUtils.dpToPx(19, dm));
        // The shape must be set before applyBackgroundTint below. That call then finds a
        // background and tints this shape instead of replacing it with plain colored rectangles.
        tv.setBackground(shape);

        int strokeColor = CmsColorSettings.getInstance().getSubThemeColor(Color.parseColor("#FF5353"), AppResources.ColorResources.default_sub_theme_color);
        int color = CmsColorSettings.getInstance().getRegularRed(Color.parseColor("#FF5353"));

        applyBackgroundTint(tv, strokeColor, color);
    }


    /**
     * A solid sub-theme fill with a 1 dp border in the main theme color (white passed as its
     * argument) and no state list.
     */
    public static void applyOutlinedBadge(TextView tv) {
        DisplayMetrics dm = TorlaNixApp.application.getResources().getDisplayMetrics();

        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(DisplayUtils.dpToPx(1, dm), CmsColorSettings.getInstance().getMainThemeColor(Color.WHITE, AppResources.ColorResources.default_main_theme_color));
        shape.setColor(CmsColorSettings.getInstance().getSubThemeColor(Color.parseColor("#FF5353"), AppResources.ColorResources.default_sub_theme_color));
        shape.setCornerRadius(DisplayUtils.dpToPx(2, dm));
        shape.setSize(
                DisplayUtils.dpToPx(32, dm),
                DisplayUtils.dpToPx(19, dm));
        tv.setBackground(shape);
    }

    public static Drawable tintDrawable(Drawable drawable, int colorId, int otherColorId) {
        // Callers must use the returned wrapper; mutate keeps the tint from reaching other
        // drawables that share the same constant state.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable)
                .mutate();

        DrawableCompat.setTintList(wrappedDrawable,
                buildColorStateList(colorId, otherColorId));

        return wrappedDrawable;
    }

    public static Drawable tintDrawableResource(@DrawableRes int drawableId, int colorId, int otherColorId) {
        // Loaded from the application's resources with the theme-less getDrawable(int), so the
        // result does not depend on any activity theme.
        final Drawable drawable = TorlaNixApp.application.getResources().getDrawable(drawableId);
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable)
                .mutate();

        DrawableCompat.setTintList(wrappedDrawable,
                buildColorStateList(colorId, otherColorId));

        return wrappedDrawable;
    }

    public static Drawable tintDrawableFromContext(Context context, @DrawableRes int drawableId, int colorId, int otherColorId) {
        // Same as tintDrawableResource, except the drawable is loaded through
        // AppCompatDrawableManager from the caller's context.
        final Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable)
                .mutate();

        DrawableCompat.setTintList(wrappedDrawable,
                buildColorStateList(colorId, otherColorId));

        return wrappedDrawable;
    }

    /**
     * Tints the drawable with the checked color; other states get no color.
     *
     * @param colorId
     * @param otherColorId
     * @return
     */
    public static Drawable tintDrawableStates(Drawable drawable, int colorId, int otherColorId) {
        final Drawable d = DrawableCompat.wrap(drawable)
                .mutate();

        // Unchecked states get color value 0, which is fully transparent.
        DrawableCompat.setTintList(d,
                buildCheckedColorStateList(colorId, 0));

        return d;
    }

    private static final void tintSearchIcon(SearchView searchView, int iconId) {
        // Throws if the id is missing (null from findViewById) or the view is not an
        // AppCompatImageView.
        AppCompatImageView imageView = (AppCompatImageView) searchView.findViewById(iconId);
        Drawable d = DrawableCompat.wrap(imageView.getDrawable());
        DrawableCompat.setTint(d, subThemeColor);
    }

    private static final void tintSearchBackground(SearchView searchView, int bgId) {
        // The view with bgId must exist; its background is tinted with the cached subThemeColor.
        Drawable d = DrawableCompat.wrap(searchView.findViewById(bgId).getBackground());
        DrawableCompat.setTint(d, subThemeColor);
    }

    public static void setLayerColor(ImageView view, int layerId, int color) {
        // The image must be a LayerDrawable whose layer with layerId is a GradientDrawable, or the
        // cast throws. A missing layer id yields null, and setColor then throws a
        // NullPointerException.
        LayerDrawable drawable = (LayerDrawable) view.getDrawable();
        GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(layerId);
        shape.setColor(color);
    }

    public static void setLayerBackgroundColor(View view, int layerId, int color) {
        // Same rule as setLayerColor, applied to the view's background instead of its image.
        LayerDrawable drawable = (LayerDrawable) view.getBackground();
        GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(layerId);
        shape.setColor(color);
    }

    /**
     * Returns the tinted sold-out drawable.
     *
     * @return sold-out drawable
     */
    public static Drawable getSoldOutDrawable() {
        // Builds a new drawable on each call, exactly as getSoldOutButtonDrawable does.
        return SoldOutDrawableFactory.createSoldOutDrawable();
    }

    /**
     * Dynamically set text color.
     *
     * @param view  {@link TextView}
     * @param color color
     */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setViewBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void applyTabTextColor(TextView textView) {
        // Selected tabs use a color from ResourceProxy's resources; every other state uses a fixed
        // literal color.
        final ColorStateList list = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                ResourceProxy.getInstance().getResources().getColor(
                        R.ColorRes2.font_tab_seg_selected),
                Color.parseColor("#666666")
        });

        textView.setTextColor(list);
    }

    /**
     * Returns a image presenting add-to-cart button.
     *
     * @return Drawable
     */
    public static Drawable getAddToCartDrawable() {
        // Highlighted states use the ThemeColors value stored under that key, with the pressed
        // resource color passed as its default. The idle state uses the normal add-to-cart color.
        return tintDrawableResource(AppResources.DrawableResources.btn_item_addtocart,
                ThemeColors.getColorOrDefault(
                        "PrimaryButtonHoverBackgroundColor",
                        ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.btn_item_addtocart_pressed)),
                ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.btn_item_addtocart));
    }

    public static Drawable getSoldOutButtonDrawable() {
        return SoldOutDrawableFactory.createSoldOutDrawable();
    }

    public static Drawable getShareFbBuyDrawable() {
        // Returned untinted, straight from the application's resources.
        return TorlaNixApp.application.getResources().getDrawable(AppResources.DrawableResources.
                btn_item_share_fb_2_buy);
    }

    public static Drawable getShareFbBuyDisabledDrawable() {
        return TorlaNixApp.application.getResources().getDrawable(AppResources.DrawableResources.
                btn_item_share_fb_2_buy_disable);
    }

    public static Drawable getAlertMeDrawable() {
        // Built new on each call, with 5 dp corners, a 320 by 44 dp intrinsic size, and one fill
        // from getRegularRed, which is given the alert-me resource color as its argument.
        GradientDrawable gd = new GradientDrawable();

        DisplayMetrics dm = TorlaNixApp.application.getResources().getDisplayMetrics();
        gd.setCornerRadius(DisplayUtils.dpToPx(5, dm));

        gd.setColor(CmsColorSettings.getInstance().getRegularRed(TorlaNixApp.application.getResources().
                getColor(AppResources.ColorResources.btn_sellpage_alertme)));
        gd.setSize(DisplayUtils.dpToPx(320, dm), DisplayUtils.dpToPx(44, dm));

        return gd;
    }

}
