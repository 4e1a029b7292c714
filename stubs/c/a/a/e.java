// Stand-in for c.a.a.e, the badge library's minified badge (the name exists in no release). A small
// working badge: a rounded marker with short text, drawn in the target view's overlay at its top-right
// corner (e(context).a(target) binds it).
package c.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class e extends Drawable implements a_2, View.OnLayoutChangeListener {

    private final float density;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private String text;
    private float offsetX;
    private float offsetY;

    public e(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = density;
        a(true);
    }

    /** Binds the badge to the view it marks. */
    public a_2 a(View view) {
        if (target != null) {
            target.getOverlay().remove(this);
            target.removeOnLayoutChangeListener(this);
        }
        target = view;
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(this);
        place();
        return this;
    }

    @Override
    public a_2 a(float x, float y, boolean isDp) {
        offsetX = isDp ? x * density : x;
        offsetY = isDp ? y * density : y;
        place();
        return this;
    }

    @Override
    public a_2 a(float offset, boolean isDp) {
        return a(offset, offset, isDp);
    }

    @Override
    public a_2 a(boolean showShadow) {
        if (showShadow) {
            background.setShadowLayer(density, 0, density, 0x66000000);
        } else {
            background.clearShadowLayer();
        }
        invalidateSelf();
        return this;
    }

    @Override
    public a_2 a(String text) {
        this.text = text;
        place();
        return this;
    }

    @Override
    public a_2 a(int number) {
        return a(number > 0 ? String.valueOf(number) : null);
    }

    private String shownText() {
        return text == null || text.isEmpty() ? null : text;
    }

    private void place() {
        if (target == null || shownText() == null) {
            setBounds(0, 0, 0, 0);
        } else {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float padding = 3 * density;
            float height = fm.descent - fm.ascent + padding;
            float width = Math.max(height, textPaint.measureText(text) + 2 * padding);
            float right = target.getWidth() - offsetX;
            setBounds(Math.round(right - width), Math.round(offsetY), Math.round(right), Math.round(offsetY + height));
        }
        invalidateSelf();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        place();
    }

    @Override
    public void draw(Canvas canvas) {
        if (shownText() == null) {
            return;
        }
        Rect bounds = getBounds();
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(new RectF(bounds), radius, radius, background);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
