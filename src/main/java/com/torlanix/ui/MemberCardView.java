/*
 * Shows a member card as a rounded image over a theme-colored rounded background, and opens a
 * barcode dialog when the card is tapped. The constructor builds both layers and shows a bundled
 * card picture. setCardImg replaces that picture either from a resource or from a URL handed to
 * ImageLoader together with imageLoadCallback. The callback's bitmap method writes the image to
 * MemberZoneDataSaver.getImageFile() before showing it. Its no-argument method falls back to the
 * image stored in cardData when there is no network, and to the bundled picture otherwise. Every
 * picture passes through toRoundedDrawable, so each card shown is 984 by 600 pixels with 11 dp
 * corners.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torlanix.AppResources;
import com.torlanix.AppResources.ColorResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.NetworkUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.memberzone.MemberBarCodeDialog;
import com.torlanix.memberzone.v2.MemberZoneDataSaver;
import com.squareup.picasso.ad;

import base.resources.common.ui.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class MemberCardView extends FrameLayout {

    private RelativeLayout frontLayout;
    private ImageView frontImage;
    public ImageView barcodeIcon;
    private TextView loadingText;
    private ImageView backgroundImage;

    /**
     * Only the no-argument callback below reads it, to load a previously stored card image.
     */
    private MemberZoneDataSaver cardData = new MemberZoneDataSaver();

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), AppResources.Layout2.membercard_card_layout, this);

        this.frontLayout = (RelativeLayout) findViewById(AppResources.IdResources.membercard_card_front_layout);
        this.frontImage = (ImageView) findViewById(AppResources.IdResources.membercard_card_front_img);
        this.barcodeIcon = (ImageView) findViewById(AppResources.IdResources.membercard_card_front_barcode_icon);
        this.loadingText = (TextView) findViewById(AppResources.IdResources.membercard_card_front_loading);
        this.backgroundImage = (ImageView)findViewById(AppResources.IdResources.membercard_card_background);

        // The background layer matches the card image: 984 by 600 with an 11 dp corner radius. Its
        // fill is the main theme color, and getMainThemeColor receives two fallbacks: the
        // GlobalPrimaryColor theme value, which itself defaults to bg_common_pullrefresh, and
        // default_main_theme_color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(11.0F , getResources().getDisplayMetrics()));
        gradientDrawable.setColor(CmsColorSettings.getInstance().getMainThemeColor(
                        ThemeColors.getColorOrDefault("GlobalPrimaryColor", ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.bg_common_pullrefresh)),
                        ColorResources.default_main_theme_color
                )
        );
        gradientDrawable.setSize(984,600);
        backgroundImage.setImageDrawable(gradientDrawable);
        // The bundled card picture stays until setCardImg supplies another.
        this.frontImage.setImageDrawable(this.toRoundedDrawable(BitmapFactory.decodeResource(getResources(), AppResources.ImageResources.bg_sidebar_card)));

        // A tap anywhere on the front layout opens the barcode dialog, not only a tap on
        // barcodeIcon; setEnableClick can turn this off.
        this.frontLayout.setOnClickListener(barcodeClickListener);
    }

    public void setCardImg(int resId) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), resId);
        this.frontImage.setImageDrawable(this.toRoundedDrawable(icon));
    }

    public void setCardImg(String url) {
        // The loading label stays visible until one of the two imageLoadCallback methods hides it.
        this.loadingText.setVisibility(View.VISIBLE);

        String finalUrl = "https:" + url;
        ImageLoader.with(getContext()).load(finalUrl, this.imageLoadCallback);
    }

    private RoundedBitmapDrawable toRoundedDrawable(@NonNull Bitmap bitmap) {
        RoundedBitmapDrawable result = RoundedBitmapDrawableFactory.create(
                this.getResources(), MemberCardView.scaleToCardSize(bitmap));
        result.setCornerRadius(DisplayUtils.dpToPx(11.0F, getResources().getDisplayMetrics()));
        return result;
    }

    /**
     * Stretches the bitmap to exactly 984 by 600 without filtering, so a source with another
     * aspect ratio is distorted, not cropped.
     */
    private static Bitmap scaleToCardSize(@NonNull Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 984, 600, false);
    }

    OnClickListener barcodeClickListener = new OnClickListener() {
        // Logs an analytics event built from the ga_ui_action, ga_member and ga_member_barcode
        // strings, then shows the dialog. The cast requires the view's context to be an Activity;
        // any other context makes the tap throw ClassCastException.
        @Override
        public void onClick(View v) {
            /*
                Google Analytics (Barcode)
             */

            AnalyticsTracker.trackTriple(
                getResources().getString(AppResources.StringIds.ga_ui_action),
                getResources().getString(AppResources.StringIds.ga_member),
                getResources().getString(AppResources.StringIds.ga_member_barcode)
            );

            (new MemberBarCodeDialog()).showBarCodeDialog((Activity)getContext());
        }
    };

    private ad imageLoadCallback = new ad() {
        @Override
        public void a(Bitmap bitmap) {
            // Writes the bitmap as a PNG to MemberZoneDataSaver.getImageFile(). Failures while
            // writing or closing are only printed, never rethrown.
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(MemberZoneDataSaver.getImageFile());
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // out stays null if the FileOutputStream constructor threw, so only a stream that
                // was actually opened gets closed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This runs after the finally block, so the image is shown even when saving failed.
            frontImage.setImageDrawable(toRoundedDrawable(bitmap));
            loadingText.setVisibility(View.GONE);
        }

        @Override
        public void a() {
            loadingText.setVisibility(View.GONE);
            // When offline, the card shows the image loaded from cardData, and keeps its current
            // drawable if that image is null. When online, it reverts to the bundled card picture.
            if (!NetworkUtils.isConnected(getContext())) {
                Bitmap img = cardData.loadMemberCardImage();
                if (img != null) {
                    MemberCardView.this.frontImage.setImageDrawable(toRoundedDrawable(img));
                }
            } else {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), AppResources.ImageResources.bg_sidebar_card);
                MemberCardView.this.frontImage.setImageDrawable(MemberCardView.this.toRoundedDrawable(icon));
            }
        }
    };

    /**
     * Enables or disables the front layout, which decides whether a tap reaches
     * barcodeClickListener.
     */
    public void setEnableClick(boolean isEnable) {
        this.frontLayout.setEnabled(isEnable);
    }

}
