/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent, with a
 * "current/total" page label. When a description extra is present, it also shows a panel with
 * name, color/size and two formatted prices. The selected page index survives recreation through
 * the saved-state bundle. It is returned to the caller as the activity result when the user
 * presses back or when this activity's onClick fires. onCreate creates and wires the pager, and
 * the save-state, back and click paths all read its current item.
 */
package com.torlanix.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;

import java.util.ArrayList;

import truba.touchgallery.NineyiGalleryViewPager;
import truba.touchgallery.d;

public class LargePicturePagerActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate; the back, click and save-state paths read its current item from here.
     */
    private NineyiGalleryViewPager pager;

    public LargePicturePagerActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_picture_pager);

        this.pager = (NineyiGalleryViewPager) findViewById(R.id.large_picture_pager);

        final TextView pageText = (TextView) findViewById(R.id.page_text);

        // A missing extra gives null, which skips all pager setup: no adapter, no page listener
        // and no start index.
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");

        if (imageUrls != null) {
            final int count = imageUrls.size();
            // Only a non-empty list writes the initial label; for three URLs it reads "1/3".
            if (count > 0) {
                pageText.setText("1/" + count);
            }

            d adapter = new d(this, imageUrls, this);
            this.pager.setAdapter(adapter);

            // Pages are zero-based, so the label adds one: selecting position 2 of 3 shows "3/3".
            // count is a final local, so the total stays fixed at the list size seen here.
            this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    pageText.setText(position + 1 + "/" + count);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // A restored bundle takes precedence over the intent's start index, so recreation
            // keeps the page the user had reached.
            if (savedInstanceState != null) {
                this.pager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedPageIndex"));
            } else {
                // A missing extra defaults to -1. Both -1 and 0 skip setCurrentPage, since a
                // ViewPager already starts on page 0.
                int imageIndex = getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                if (imageIndex > 0) {
                    this.pager.setCurrentItem(imageIndex);
                }
            }
        }

        // The description panel does not depend on the image list and appears only when this extra
        // is present.
        PictureDescription desc = getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");
        if (desc != null) {
            View stub = findViewById(R.id.stub_picture_description);
            stub.setVisibility(View.VISIBLE);

            TextView name = (TextView) stub.findViewById(R.id.name_result);
            name.setText(desc.name);

            TextView colorSize = (TextView) stub.findViewById(R.id.colorsize_result);
            colorSize.setText(desc.colorSize);

            TextView priceOrigin = (TextView) stub.findViewById(R.id.price_origin_result);
            // The original price gets the strike-through flag; the discounted price below keeps
            // its normal paint.
            priceOrigin.setPaintFlags(priceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            PriceFormatter formatterOrigin = PriceFormatHelper.createFormatter(desc.originPrice);
            // keepCurrencySymbol is set before toString, which produces the displayed text.
            formatterOrigin.keepCurrencySymbol = true;
            priceOrigin.setText(formatterOrigin.toString());

            TextView priceDiscount = (TextView) stub.findViewById(R.id.price_discount_result);
            PriceFormatter formatterDiscount = PriceFormatHelper.createFormatter(desc.discountPrice);
            formatterDiscount.keepCurrencySymbol = true;
            priceDiscount.setText(formatterDiscount.toString());
        }

    }

    /**
     * Puts the viewed page under "resultExtraPageIndex" with RESULT_OK before closing; onClick
     * builds the identical result.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("resultExtraPageIndex", this.pager.getCurrentItem());
        this.setResult(RESULT_OK, result);
        finishActivity();
    }

    /**
     * The isFinishing check stops a second back or click during closing from running the default
     * back handling again.
     */
    private void finishActivity() {
        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }

    /**
     * This is the key onCreate reads back when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("savedStateSelectedPageIndex", this.pager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.clearScreen();
    }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        result.putExtra("resultExtraPageIndex", this.pager.getCurrentItem());
        this.setResult(RESULT_OK, result);
        finishActivity();
    }

    /**
     * Parcelable carrier for the description panel. writeToParcel and the parcel constructor must
     * keep the same field order (colorSize, name, originPrice, discountPrice), or values are read
     * into the wrong fields.
     */
    public final static class PictureDescription implements Parcelable {

        public String colorSize;
        public String name;
        public double originPrice;
        public double discountPrice;

        public static final Creator<PictureDescription> CREATOR = new Creator<PictureDescription>() {
            @Override
            public PictureDescription createFromParcel(Parcel source) {
                return new PictureDescription(source);
            }

            @Override
            public PictureDescription[] newArray(int size) {
                return new PictureDescription[size];
            }
        };

        public PictureDescription() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them.
         */
        private PictureDescription(Parcel source) {
            this.colorSize = source.readString();
            this.name = source.readString();
            this.originPrice = source.readDouble();
            this.discountPrice = source.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.colorSize);
            dest.writeString(this.name);
            dest.writeDouble(this.originPrice);
            dest.writeDouble(this.discountPrice);
        }
    }

}
