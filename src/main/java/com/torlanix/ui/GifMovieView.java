/*
 * Plays a GIF raw resource through android.graphics.Movie. The view measures the movie scaled to
 * fit the measure specs and multiplied by a density factor, then centres it. Each onDraw picks the
 * frame from elapsed uptime and asks for the next redraw while animating is true. Visibility and
 * screen-state callbacks switch that flag and restart the redraw loop.
 */
package com.torlanix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.torlanix.AppResources;

public class GifMovieView extends View {

    private Movie movie;
    private long startTime;
    private int currentPosition = 0;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    private int gifResId;
    private float offsetX;
    private float offsetY;
    private float densityScale = 1f;
    private boolean animating = true;

    private GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Forces a software layer for Movie drawing on API 11 and up, where hardware acceleration
        // is available.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.GifMoviewView, defStyle, AppResources.Styles.Widget_GifMoviewView);
        // -1 means no gif attribute; movie then stays null, the view measures to its minimum size
        // and draws nothing.
        this.gifResId = typedArray.getResourceId(AppResources.Styleable.GifMoviewView_gif, -1);
        typedArray.recycle();

        if (gifResId != -1) {
            this.movie = Movie.decodeStream(this.getResources().openRawResource(this.gifResId));
        }
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.Styleable.CustomTheme_gifMoviewViewStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            return;
        }

        final int imageWidth = movie.width();
        final int imageHeight = movie.height();

        // Each scale is how far the image exceeds a bounded side. Example: a 400 by 200 image with
        // width at most 300 gives widthScale 1.333 and heightScale 1; at density 320, densityScale
        // is 1, scale is 0.75, and the view measures 300 by 150.
        float widthScale = 1.0f;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (imageWidth > maximumWidth) {
                widthScale = ((float) imageWidth) / maximumWidth;
            }
        }

        float heightScale = 1.0f;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (imageHeight > maximumHeight) {
                heightScale = ((float) imageHeight) / maximumHeight;
            }
        }

        // Density bands: up to 320 dpi gives 1, up to 480 gives 1.5, and anything higher gives 2.
        int density = getDensityDpi();
        if (density <= DisplayMetrics.DENSITY_XHIGH) {
            densityScale = 1.0f;
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            densityScale = 1.5f;
        } else {
            densityScale = 2.0f;
        }

        this.scale = densityScale / Math.max(widthScale, heightScale);
        this.scaledWidth = (int) (imageWidth * scale);
        this.scaledHeight = (int) (imageHeight * scale);
        setMeasuredDimension(this.scaledWidth, this.scaledHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Offsets centre the scaled movie within the laid-out size.
        this.offsetX = (getWidth() - this.scaledWidth) / 2.0f;
        this.offsetY = (getHeight() - this.scaledHeight) / 2.0f;
        animating = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            final long currentTime = SystemClock.uptimeMillis();
            // A zero startTime means no frame has been drawn yet, so the first draw sets the clock
            // origin.
            if (0L == startTime) {
                startTime = currentTime;
            }

            final int movieDuration = movie.duration();
            // A zero duration is replaced by 1000 so the modulo never divides by zero; elapsed
            // 2500 with duration 1000 gives frame position 500.
            final int relativeMovieTime = 0 == movieDuration ? 1000 : movieDuration;
            currentPosition = (int) ((currentTime - startTime) % relativeMovieTime);

            movie.setTime(currentPosition);
            canvas.save();
            canvas.scale(scale, scale);
            // The canvas is scaled, so the pixel offsets are divided by scale to land at the same
            // screen position.
            movie.draw(canvas, offsetX / scale, offsetY / scale);
            canvas.restore();

            // Requesting the next frame from inside onDraw keeps the animation looping until
            // animating turns false.
            scheduleRedraw();
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        if (animating) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // On API 16 and up the redraw is aligned with the next display frame; otherwise it
                // falls back to invalidate.
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        this.animating = (screenState == View.SCREEN_STATE_ON);
        scheduleRedraw();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility here is that of changedView, which may be an ancestor of this view.
        this.animating = (visibility == View.VISIBLE);
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.animating = (visibility == View.VISIBLE);
        scheduleRedraw();
    }

    public int getDensityDpi() {
        return getResources().getDisplayMetrics().densityDpi;
    }
}
