/*
 * Draws a bitmap centered in its bounds, with an optional small filled circle ringed in white at
 * the bitmap's top-right corner. The bitmap comes from a StateListDrawable. The constructor
 * extracts the bitmap once and sets up three paints. draw() recomputes the placement on every call
 * and reads the public showBadge flag to decide whether to paint the circle.
 */
package com.torlanix.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public final class CircleBadgeDrawable extends Drawable {
   /**
    * Read on every draw(); nothing here invalidates the drawable when it changes, so the caller
    * has to trigger a redraw.
    */
   public boolean showBadge = false;
   private Bitmap bitmap;
   private Paint bitmapPaint;
   private Paint strokePaint;
   private Paint badgePaint;
   private Rect destRect;

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public final int getOpacity() {
      return -1;
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect bound = this.getBounds();
      int gravity = Gravity.CENTER;
      Rect dest = new Rect(0, 0, bound.width(), bound.height());
      // The bitmap keeps its own size and is centered in a rectangle the size of the bounds,
      // starting at 0,0; e.g. bounds 48x48 and bitmap 40x40 give destRect (4,4,44,44).
      Gravity.apply(gravity, this.bitmap.getWidth(), this.bitmap.getHeight(), dest, this.destRect);
      canvas.drawBitmap(this.bitmap, (Rect)null, this.destRect, this.bitmapPaint);
      int badgeSize = DisplayUtils.dpToPx(3.0F, TorlaNixApp.application.getResources().getDisplayMetrics());
      int circleOffset = DisplayUtils.dpToPx(3.0F, TorlaNixApp.application.getResources().getDisplayMetrics());
      if (this.showBadge) {
         // Circle of radius 3dp centered on the bitmap's right edge, 3dp below its top; the stroke
         // pass follows the fill so the white ring is painted over it.
         canvas.drawCircle((float)this.destRect.right, (float)(this.destRect.top + circleOffset), (float)badgeSize, this.badgePaint);
         canvas.drawCircle((float)this.destRect.right, (float)(this.destRect.top + circleOffset), (float)badgeSize, this.strokePaint);
      }

   }

   public CircleBadgeDrawable(Drawable drawable, int badgeColor) {
      super();
      // The cast throws ClassCastException for any drawable that is not a StateListDrawable.
      this.bitmap = extractBitmap((StateListDrawable)drawable);
      this.bitmapPaint = new Paint();
      this.badgePaint = new Paint();
      this.destRect = new Rect();
      this.badgePaint.setColor(badgeColor);
      // Copies the badge paint, then turns the copy into a 1dp white outline.
      this.strokePaint = new Paint(this.badgePaint);
      this.strokePaint.setStrokeWidth((float)DisplayUtils.dpToPx(1.0F, TorlaNixApp.application.getResources().getDisplayMetrics()));
      this.strokePaint.setColor(Color.parseColor("#ffffff"));
      this.strokePaint.setStyle(Paint.Style.STROKE);
   }

   // Takes the bitmap of the last BitmapDrawable state in the list
   private static Bitmap extractBitmap(StateListDrawable drawable) {
      // Returned as-is when no child state is a BitmapDrawable.
      BitmapDrawable extractDrawable = new BitmapDrawable();
      drawable.mutate();
      Drawable.ConstantState extractState = drawable.getConstantState();
      if (extractState instanceof DrawableContainer.DrawableContainerState) {
         for (Drawable d : ((DrawableContainer.DrawableContainerState)extractState).getChildren()) {
            if (d instanceof BitmapDrawable) {
               extractDrawable = (BitmapDrawable)d;
            }
         }
      }

      return extractDrawable.getBitmap();
   }
}
