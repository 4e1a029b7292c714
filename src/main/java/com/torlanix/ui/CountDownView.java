/*
 * Shows a minutes:seconds flip-clock countdown from four FlipClockDigit views, with the count held
 * in remainingSeconds. The digits pass carries along a chain: when seconds-ones completes a cycle
 * it ticks seconds-tens, which ticks minutes-ones, which ticks minutes-tens. CountDownHandler
 * takes the one-second and finish messages and reaches the view through a weak reference.
 * setStartTime and showRemainingTime set all four digits at once. The Timer is created on setup
 * and on attach, and cancelled on detach or on finish.
 */
package com.torlanix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlanix.AppResources;
import com.torlanix.coupon.CouponTypeMarker;
import com.torlanix.ui.flipclock.FlipClockDigit;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class CountDownView extends LinearLayout {

	/**
	 * Set by setCountDownFinishedCallback; the handler's finish branch checks it for null.
	 */
	private CouponTypeMarker countDownFinishedCallback;
	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so every cancel here also sets this
	 * to null so a new one can be built.
	 */
	Timer timer;
	private boolean countingDown;
	private int remainingSeconds;

	private FlipClockDigit minuteTens;
	private FlipClockDigit minuteOnes;
	private FlipClockDigit secondTens;
	private FlipClockDigit secondOnes;
	private CountDownHandler handler;

	/**
	 * Holds the view weakly so a queued message does not keep a discarded view alive; a message
	 * that arrives after the view has been collected is dropped.
	 */
	static final class CountDownHandler extends Handler {
		private final WeakReference<CountDownView> countDownView;

        public CountDownHandler(CountDownView view) {
            this.countDownView = new WeakReference<CountDownView>(view);
        }

        @Override
		public final void handleMessage(final Message m) {
	        CountDownView cdv = countDownView.get();
            if (cdv == null) {
                return;
            }
            switch (m.what) {
            // What 0 is one elapsed second: the count drops and seconds-ones ticks, and its carry
            // chain moves the other digits.
            case 0:
				cdv.remainingSeconds--;
				cdv.secondOnes.tick();
				break;
			// What 1 is finish: the timer is stopped and discarded and the counting flag is
			// cleared.
			case 1:
				if (cdv.timer != null) {
					cdv.timer.cancel();
					cdv.timer = null;
				}
				cdv.setCountDown(false);
				cdv.setCountDown(false);
				if (cdv.countDownFinishedCallback != null) {
					final CouponTypeMarker couponMarker = cdv.countDownFinishedCallback;
				}
			}
		}
    };

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClock(context);
	}

	private void setupClock(final Context context) {
		handler = new CountDownHandler(this);
		// secondOnes is still null here, so this only stores 600; the showRemainingTime call at
		// the end of setup paints it.
		setStartTime(600);

		this.setGravity(Gravity.CENTER);
		this.setOrientation(HORIZONTAL);

		ImageView colon = new ImageView(context);
		colon.setImageResource(AppResources.DrawableResources.icon_divider_2x);

		// Minutes group: a RelativeLayout draws the divider image over the two-digit box, since
		// later children sit on top, both vertically centred.
		RelativeLayout minuteLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams minuteRlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		minuteRlp.addRule(RelativeLayout.CENTER_VERTICAL);
		minuteLayout.setLayoutParams(minuteRlp);

		RelativeLayout minuteRl = new RelativeLayout(context);
		minuteRl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// This one LayoutParams instance is shared by both digit boxes and all four digits, so a
		// change to it affects all of them.
		LayoutParams countDownLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		countDownLp.gravity = Gravity.CENTER;

		LinearLayout minuteChildLayout = new LinearLayout(context);
		minuteChildLayout.setOrientation(HORIZONTAL);
		minuteChildLayout.setBackgroundResource(AppResources.DrawableResources.bg_fullbase_2x);
		minuteChildLayout.setLayoutParams(countDownLp);

		LinearLayout secondLayout = new LinearLayout(context);
		secondLayout.setOrientation(HORIZONTAL);
		secondLayout.setBackgroundResource(AppResources.DrawableResources.bg_fullbase_2x);
		secondLayout.setLayoutParams(countDownLp);

		// The tens digits use reset 5 and the ones digits reset 9, all with stop 0, which fits the
		// digit ranges of an mm:ss display.
		minuteTens = new FlipClockDigit(context) {
			@Override
			public void onCycleComplete() { }
		};
		minuteTens.resetNumber = 5;
		minuteTens.stopNumber = 0;
		minuteOnes = new FlipClockDigit(context) {
			@Override
			public void onCycleComplete() {
				// Minutes-ones wrapping moves minutes-tens; minutes-tens has nothing above it, so
				// its own hook is empty.
				minuteTens.tick();
			}
		};
		minuteOnes.resetNumber = 9;
		minuteOnes.stopNumber = 0;
		minuteTens.setGravity(Gravity.CENTER);
		minuteOnes.setGravity(Gravity.CENTER);
		minuteTens.setLayoutParams(countDownLp);
		minuteOnes.setLayoutParams(countDownLp);
		minuteChildLayout.addView(minuteTens);
		minuteChildLayout.addView(minuteOnes);
		minuteChildLayout.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams minuteChildlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		minuteChildlp.addRule(RelativeLayout.CENTER_VERTICAL);
		colon.setLayoutParams(minuteChildlp);

		minuteLayout.addView(minuteChildLayout);
		minuteLayout.addView(colon);
		minuteLayout.setGravity(Gravity.CENTER);
		// Children go left to right in the order added: minutes group, the mark image, then the
		// seconds group.
		this.addView(minuteLayout);

		ImageView commaImageView = new ImageView(context);
		commaImageView.setImageResource(AppResources.DrawableResources.num_mark_2x);

		secondTens = new FlipClockDigit(context) {
			@Override
			public void onCycleComplete() {
				minuteOnes.tick();
			}
		};
		this.addView(commaImageView);
		secondTens.resetNumber = 5;
		secondTens.stopNumber = 0;
		secondOnes = new FlipClockDigit(context) {
			@Override
			public void onCycleComplete() {
				// Start of the carry chain: seconds-ones wrapping moves seconds-tens.
				secondTens.tick();
			}
		};
		secondOnes.resetNumber = 9;
		secondOnes.stopNumber = 0;

		ImageView colon2 = new ImageView(context);
		colon2.setImageResource(AppResources.DrawableResources.icon_divider_2x);
		RelativeLayout.LayoutParams colonRlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		colonRlp2.addRule(RelativeLayout.CENTER_VERTICAL);
		colon2.setLayoutParams(colonRlp2);
		secondTens.setLayoutParams(countDownLp);
		secondOnes.setLayoutParams(countDownLp);
		secondLayout.addView(secondTens);
		secondLayout.addView(secondOnes);
		secondLayout.setGravity(Gravity.CENTER);
		minuteRl.addView(secondLayout);
		minuteRl.addView(colon2);
		minuteRl.setGravity(Gravity.CENTER);
		this.addView(minuteRl);

		// All four digits exist now, so the stored start time can be painted.
		showRemainingTime();
		if(timer == null){
			timer = new Timer();
		}
		invalidate();
	}

	public void setCountDownFinishedCallback(final CouponTypeMarker couponTypeMarker) {
		countDownFinishedCallback = couponTypeMarker;
	}

	public void setStartTime(int seconds) {
		remainingSeconds = seconds;
		// The digits do not exist yet during setupClock, which shows them itself.
		if (secondOnes != null) {
			showRemainingTime();
			invalidate();
		}
	}

	/**
	 * Sets the four digits and their hooks from remainingSeconds.
	 */
	private void showRemainingTime() {
		// Example 600: 10 minutes takes the else branch and 10 % 60 gives digits 1 and 0; 600 % 60
		// gives seconds 0 and 0, showing 10:00. Example 65: 1 minute gives 0 and 1 with hooks off;
		// 65 is not under 10, so 65 % 60 gives 0 and 5 with hooks on.
		int remainingMinutes = remainingSeconds / 60;
		if(remainingMinutes < 10){
			minuteTens.setNumberImmediately(0);
			minuteOnes.setNumberImmediately(remainingMinutes);
			minuteTens.setHook(false);
			minuteOnes.setHook(false);
		}else{
			minuteTens.setHook(true);
			minuteOnes.setHook(true);
			int minutes = remainingMinutes % 60;
			minuteTens.setNumberImmediately(minutes / 10);
			minuteOnes.setNumberImmediately(minutes % 10);
		}
		// The test uses the total seconds, not the seconds within the minute, so only counts below
		// ten take this branch.
		if(remainingSeconds < 10){
			secondTens.setNumberImmediately(0);
			secondOnes.setNumberImmediately(remainingSeconds);
			secondTens.setHook(false);
			secondOnes.setHook(false);
		}else{
			secondTens.setHook(true);
			secondOnes.setHook(true);
			int seconds = remainingSeconds % 60;
			secondTens.setNumberImmediately(seconds / 10);
			secondOnes.setNumberImmediately(seconds % 10);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A detach cancels and clears the Timer, so a view that is attached again gets a new one
		// here.
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Only stores the flag, under this view's lock; the finish message sets it to false.
	 */
	public synchronized void setCountDown(boolean start) {
		countingDown = start;
	}
}
