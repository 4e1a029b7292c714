/*
 * A ViewPager that fakes endless paging and advances itself on a timer. With a CountProvider
 * adapter it starts deep inside the adapter's page range and treats getPosition as the real item
 * count. It folds raw positions into real indices by remainder: getCurrentItem returns the folded
 * index, while getCurrentItemPagePosition returns the raw page. A Handler reposts
 * autoScrollRunnable every autoScrollDelayMillis, and lastSelectedPosition, shared by the
 * runnable, setCurrentItem and the page listener, picks the next page. Attach and detach start and
 * stop the timer when there are at least two items; the page listener stops it during drags and
 * restarts it once scrolling settles.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.custom.CountProvider;

/**
 * This viewpager features auto-scrolling and infinite scrolling
 * To add an indicator, call setIndicator
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

	private int autoScrollDelayMillis = 3500;
	private boolean pageScrollEnabled = true;

	/**
	 * Position most recently selected or scrolled to; advanced by the auto-scroll task.
	 */
	int lastSelectedPosition = 0;

	private ScalePageTransformer pageTransformer = new ScalePageTransformer();

	private final Handler autoScrollHandler = new Handler();
	private final Runnable autoScrollRunnable = new Runnable() {

		@Override
		public void run() {

			// Clearing any pending post first keeps a single timer chain, even if startAutoScroll
			// also queued this task.
			autoScrollHandler.removeCallbacks(this);

			// With any other adapter the task ends here without reposting, so auto-scroll stops.
			if (getAdapter() instanceof CountProvider) {
				CountProvider adapter = (CountProvider) getAdapter();
				lastSelectedPosition++;
				int nextPosition = lastSelectedPosition;

				// At the last page of the adapter's range it jumps back to page 0 without
				// animation; otherwise it smooth-scrolls one page forward.
				if (getCurrentItemPagePosition() >= adapter.getCount() - 1) {
					lastSelectedPosition = 0;
					nextPosition = 0;
					setCurrentItem(nextPosition, false);
				} else {
					setCurrentItem(nextPosition, true);
				}
				autoScrollHandler.postDelayed(this, autoScrollDelayMillis);
			}
		}
	};

	public InfiniteAutoScrollPagerIndicator indicator;

	public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		AppConfig.getInstance();
		// Starts at getPosition()·100. For 3 items that is page 300, which folds to index 0 and
		// leaves 300 pages to swipe back through.
		super.setCurrentItem(getOffsetAmount(), false);
		// Keeps two pages on each side attached, so neighbours are already built when the
		// transformer scales them.
		setOffscreenPageLimit(2);
		setPageTransformer(false, pageTransformer);

		MarginLayoutParams params = (MarginLayoutParams) this.getLayoutParams();

		// Swiping, like auto-scroll, is enabled only with at least two items; with a plain adapter
		// it follows that adapter's page count.
		if (getAdapter() instanceof CountProvider) {
			CountProvider adapter1 = (CountProvider) getAdapter();
			setAutoScroll(hasMultiplePages());
			if (adapter1.getPosition() > 1) {
				setPageScroll(true);
			} else {
				setPageScroll(false);
			}
		} else if (getAdapter() != null && getAdapter().getCount() > 1) {
			setPageScroll(true);
		} else {
			setPageScroll(false);
		}

		this.setLayoutParams(params);
	}

	@Override
	public void setCurrentItem(int viewPagePosition) {
		setCurrentItem(viewPagePosition, false);
	}

	@Override
	public void setCurrentItem(int viewPagePosition, boolean smoothScroll) {
		if (getAdapter() instanceof CountProvider) {
			super.setCurrentItem(viewPagePosition, smoothScroll);
			// Recorded so the next auto-scroll step continues from the page just set.
			lastSelectedPosition = viewPagePosition;
		} else {
			super.setCurrentItem(viewPagePosition, smoothScroll);
		}
	}

	/**
	 * Get viewPage position
	 * @return viewPage position
	 */
	public int getCurrentItemPagePosition() {
		return super.getCurrentItem();
	}

	/**
	 * Get viewPage index, never out of bound of adapter
	 * @return viewPage index
	 */
	public int getCurrentItemPageIndex() {
		// Requires an adapter. The zero-count check also keeps the remainder below from dividing
		// by zero, because a CountProvider with no items reports no pages. For example, raw page
		// 301 with 3 items gives index 1.
		if (getAdapter().getCount() == 0) {
			return super.getCurrentItem();
		} else {
			int currentItem = super.getCurrentItem();
			if (getAdapter() instanceof CountProvider) {
				CountProvider adapter = (CountProvider) getAdapter();
				return (currentItem % adapter.getPosition());
			} else {
				return super.getCurrentItem();
			}
		}
	}

	@Override
	public int getCurrentItem() {
		// Callers of getCurrentItem get the folded index, not the raw ViewPager page.
		return getCurrentItemPageIndex();
	}

	/**
	 * Initialized before the constructor body runs, so the constructor can register it; with a
	 * null callback it only tracks positions and drives auto-scroll.
	 */
	private InnerPageChangeListener pageChangeListener = new InnerPageChangeListener(null);

	/**
	 * 設定 onPageChangeListener
	 *
	 * @param callback 為了方便管理，使用自定義的callback，需使用 pageChangeCallback
	 *                 實作 pageChangeCallback 傳入監聽
	 */
	public void setPageChangeListener(PageChangeCallback callback) {
		// Removing the old listener first keeps exactly one internal listener registered.
		if (pageChangeListener != null) {
			removeOnPageChangeListener(pageChangeListener);
		}
		pageChangeListener = new InnerPageChangeListener(callback);
		this.addOnPageChangeListener(pageChangeListener);
	}

	public void setLayoutMargin(int dpMargin) {
		int pxMargin = DisplayUtils.dpToPx(dpMargin, getContext().getResources().getDisplayMetrics());

		// Requires a CountProvider adapter; the margins change only when it has items.
		CountProvider adapter = (CountProvider) getAdapter();
		int itemCount = adapter.getPosition();
		if (itemCount > 0) {
			MarginLayoutParams params = (MarginLayoutParams) this.getLayoutParams();

			params.setMargins(pxMargin, 0, pxMargin, 0);
			this.setLayoutParams(params);
		}
	}

	/**
	 * 設定高度
	 */
	public final void setLayoutHeight(int height) {
		MarginLayoutParams params = (MarginLayoutParams) this.getLayoutParams();
		params.height = height;
		this.setLayoutParams(params);
		this.requestLayout();
	}

	public int getOffsetAmount() {
		if (getAdapter().getCount() == 0) {
			return 0;
		} else {
			if (getAdapter() instanceof CountProvider) {
				return ((CountProvider) getAdapter()).getPosition() * 100;
			} else {
				return 0;
			}
		}
	}

	public void setAutoScrollDelayMillis(int delay) {
		this.autoScrollDelayMillis = delay;
	}

	public final void startAutoScroll() {
		// Removing first keeps repeated calls from queueing several chains.
		autoScrollHandler.removeCallbacks(autoScrollRunnable);
		autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelayMillis);
	}

	public final void stopAutoScroll() {
		autoScrollHandler.removeCallbacks(autoScrollRunnable);
	}

	private void setAutoScroll(boolean enabled) {
		if (enabled) {
			startAutoScroll();
		} else {
			stopAutoScroll();
		}
	}

	private void setPageScroll(boolean enabled) {
		pageScrollEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored while page scrolling is disabled
		return pageScrollEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves touches to the children while swiping is off.
		if (pageScrollEnabled) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (hasMultiplePages()) {
			stopAutoScroll();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (hasMultiplePages()) {
			startAutoScroll();
		}
	}

	public void setIndicator(InfiniteAutoScrollPagerIndicator indicator) {
		this.indicator = indicator;
		// The dot count is read once here from the current adapter; if no CountProvider adapter is
		// set yet, the count is left unchanged.
		if (indicator != null && getAdapter() instanceof CountProvider) {
			CountProvider adapter = (CountProvider) getAdapter();
			indicator.setIndicatorCount(adapter.getPosition());
		}
	}

	public final void startAutoScrollIfEnabled() {
		if (hasMultiplePages()) {
			startAutoScroll();
		}
	}

	public final void stopAutoScrollIfEnabled() {
		if (hasMultiplePages()) {
			stopAutoScroll();
		}
	}

	private boolean hasMultiplePages() {
		if (getAdapter() instanceof CountProvider) {
			// Only a CountProvider with two or more items counts as having multiple pages.
			switch (((CountProvider) getAdapter()).getPosition()){
				case 0:
				case 1:
					return false;
				default:
					return true;
			}
		} else {
			return false;
		}
	}

	final class InnerPageChangeListener implements ViewPager.OnPageChangeListener {

		private PageChangeCallback pageChangeCallback;

		public InnerPageChangeListener(PageChangeCallback callback) {
			this.pageChangeCallback = callback;
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
		}

		@Override
		public final void onPageSelected(int position) {
			// Keeps the auto-scroll step aligned with the page the user swiped to.
			lastSelectedPosition = position;

			if (pageChangeCallback != null) {
				pageChangeCallback.onPageSelected(position);
			}
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
			if (pageChangeCallback != null) {
				pageChangeCallback.onScrollStateChanged(state);
			}
			// This idle and drag handling runs whatever the item count.
			switch (state) {
				case SCROLL_STATE_IDLE:
					startAutoScroll();
					break;

				case SCROLL_STATE_DRAGGING:
					stopAutoScroll();
					break;
				default:
					break;
			}
		}
	}

	public interface PageChangeCallback {
		void onPageSelected(int position);
		void onScrollStateChanged(int state);
	}
}
