/*
 * Shows one digit of a flip clock as two image halves, and animates a change of digit as a
 * two-stage flip. setupClock inflates the layout, starts on digit 0, and chains two 200 ms
 * animations: flipping down the top flap, then flipping up the bottom flap. setNumber only
 * prepares the next top and bottom halves; tick calls it and then starts the down animation, which
 * starts the up animation when it ends. Across the two stages, the current and next bitmap fields
 * hand the new halves from the moving flaps to the static images. setNumberImmediately swaps all
 * four images without animating. Subclasses supply onCycleComplete, which tick calls when a
 * countdown reaches stopNumber.
 */
package com.torlanix.ui.flipclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlanix.AppResources;

/**
 * This is for digit flip clock view.
 *
 */
public abstract class FlipClockDigit extends RelativeLayout {

    /**
     * topImage and bottomImage are the static halves; flipTopImage and flipBottomImage are the
     * flaps that move during a flip.
     */
    private ImageView topImage;
    private ImageView bottomImage;

    private ImageView flipTopImage;
    private ImageView flipBottomImage;

    private FlipAnimation flipDownAnimation;
    private FlipAnimation flipUpAnimation;

    /**
     * currentTopBitmap and currentBottomBitmap are the halves on show. nextTopBitmap and
     * nextBottomBitmap are the halves set by setNumber for the coming flip.
     */
    private Bitmap currentTopBitmap;
    private Bitmap nextTopBitmap;
    private Bitmap nextBottomBitmap;
    private Bitmap currentBottomBitmap;

    public FlipClockDigit(Context context) {
        super(context);
        setupClock(context);
    }

    /**
     * The digit last set by setNumber or setNumberImmediately; tick counts it down by one.
     */
    public int currentNumber;
    /**
     * The digit tick switches to after a completed cycle.
     */
    public int resetNumber;
    /**
     * When currentNumber equals this and the hook is enabled, tick ends the cycle instead of
     * counting down.
     */
    public int stopNumber;
    public boolean hookEnabled;

    private void setupClock(Context context) {
        View view = LayoutInflater.from(context).inflate(AppResources.Layout2.flip_clock_digit, null);

        topImage = (ImageView) view.findViewById(AppResources.IdResources.imageView1);
        bottomImage = (ImageView) view.findViewById(AppResources.IdResources.imageView3);

        flipTopImage = (ImageView) view.findViewById(AppResources.IdResources.imageView2);
        flipBottomImage = (ImageView) view.findViewById(AppResources.IdResources.imageView4);

        // Digit 0 is the starting face, split so that index 0 is the top half and index 1 the
        // bottom half; the source bitmap is recycled once the halves are taken.
        Bitmap bitmap = BitmapFactory.decodeResource(
                this.getResources(), AppResources.DrawableResources.num_0_2x);
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        Bitmap[] splittedBitmaps = BitmapSplitter.split(bitmap, (imgHeight / 2), imgWidth);
        bitmap.recycle();

        currentTopBitmap = splittedBitmaps[0];

        topImage.setImageBitmap(splittedBitmaps[0]);
        bottomImage.setImageBitmap(splittedBitmaps[1]);
        bottomImage.setVisibility(View.VISIBLE);

        flipTopImage.setImageBitmap(splittedBitmaps[0]);
        flipBottomImage.setImageBitmap(splittedBitmaps[1]);

        this.addView(view);
        this.invalidate();

        // Flip-down stage. On start, the flap still shows the current top while the static top
        // already shows the next top. On end, the flap is hidden, and the bottom flap is shown and
        // starts the flip-up stage.
        flipDownAnimation = new FlipAnimation(0, 90, 0, 100, 0, false);
        flipDownAnimation.setInterpolator(new AccelerateInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                flipTopImage.setImageBitmap(currentTopBitmap);
                topImage.setImageBitmap(nextTopBitmap);
                flipTopImage.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                flipTopImage.setImageBitmap(nextTopBitmap);
                flipTopImage.setVisibility(View.INVISIBLE);
                flipBottomImage.setVisibility(View.VISIBLE);
                flipBottomImage.startAnimation(flipUpAnimation);
            }
        });

        // Flip-up stage. On start, the bottom flap shows the next bottom half. On end, the static
        // bottom takes that half, the flap is hidden, and the next top becomes current, ready for
        // the next tick.
        flipUpAnimation = new FlipAnimation(90, 0, 0, 0, 0, false);
        flipUpAnimation.setInterpolator(new DecelerateInterpolator());
        flipUpAnimation.setDuration(200);
        flipUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                flipBottomImage.setImageBitmap(nextBottomBitmap);
                currentBottomBitmap = nextBottomBitmap;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomImage.setImageBitmap(currentBottomBitmap);
                flipBottomImage.setVisibility(View.INVISIBLE);
                currentTopBitmap = nextTopBitmap;
            }
        });
    }

    /**
     * Sets every image and currentTopBitmap at once, without animating. A digit outside 0 to 9
     * leaves the images and currentNumber unchanged.
     */
    public final void setNumberImmediately(int number) {
        Bitmap bitmap = getDigitBitmap(number);

        if (bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            Bitmap[] splittedBitmaps = BitmapSplitter.split(bitmap, (imgHeight / 2), imgWidth);
            bitmap.recycle();

            topImage.setImageBitmap(splittedBitmaps[0]);
            bottomImage.setImageBitmap(splittedBitmaps[1]);

            flipTopImage.setImageBitmap(splittedBitmaps[0]);
            flipBottomImage.setImageBitmap(splittedBitmaps[1]);

            currentTopBitmap = splittedBitmaps[0];
            currentNumber = number;
        }

        this.invalidate();
    }

    /**
     * Only prepares the halves that the next flip will reveal; the change is shown once
     * flipDownAnimation runs. For a digit outside 0 to 9 the next bitmaps stay as they were.
     */
    public void setNumber(int number) {
        Bitmap bitmap = getDigitBitmap(number);

        if (bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            Bitmap[] splittedBitmaps = BitmapSplitter.split(bitmap, (imgHeight / 2), imgWidth);
            bitmap.recycle();

            nextTopBitmap = splittedBitmaps[0];
            nextBottomBitmap = splittedBitmaps[1];

            currentNumber = number;
        }

        this.invalidate();
    }

    /**
     * Returns null for any value outside 0 to 9; callers check for null before splitting.
     */
    private Bitmap getDigitBitmap(final int digit) {
        Bitmap bitmap = null;
        switch (digit) {
            case 0: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_0_2x);
            } break;
            case 1: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_1_2x);
            } break;
            case 2: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_2_2x);
            } break;
            case 3: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_3_2x);
            } break;
            case 4: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_4_2x);
            } break;
            case 5: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_5_2x);
            } break;
            case 6: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_6_2x);
            } break;
            case 7: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_7_2x);
            } break;
            case 8: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_8_2x);
            } break;
            case 9: {
                bitmap = BitmapFactory.decodeResource(
                        this.getResources(), AppResources.DrawableResources.num_9_2x);
            } break;
        }
        return bitmap;
    }

    public void setHook(boolean hookEnabled) {
        this.hookEnabled = hookEnabled;
    }

    /**
     * Example: with hookEnabled true, stopNumber 0, resetNumber 9 and currentNumber 0,
     * onCycleComplete runs and then 9 is prepared. With currentNumber 5, it becomes 4. The flip
     * starts in both cases.
     */
    public final void tick() {
        if (currentNumber == stopNumber && hookEnabled) {
            onCycleComplete();
            setNumber(resetNumber);
        } else {
            setNumber(--currentNumber);
        }
        // Must follow setNumber, because the down animation's start listener reads nextTopBitmap.
        flipTopImage.startAnimation(flipDownAnimation);
    }

    public abstract void onCycleComplete();
}
