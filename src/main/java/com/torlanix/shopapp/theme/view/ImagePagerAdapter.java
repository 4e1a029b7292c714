/*
 * Supplies an image carousel to a ViewPager that looks endless. For a non-empty list it reports a
 * fixed 30000 pages and maps each page back to an image by remainder, so the images repeat in
 * order. Subclasses choose the ImageView to create. Each page loads its URL with a default
 * drawable and reports clicks by real list index.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.custom.CountProvider;

import java.util.List;

public abstract class ImagePagerAdapter extends PagerAdapter implements CountProvider {

	private List<String> imageUrls;
	protected Context context;
	public OnItemClickListener onItemClickListener;

	public ImagePagerAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Turns the virtual page into a list index: page 301 with 3 URLs gives 1, and the click
		// handler reports that same index.
		final int pos = position % getPosition();
		ImageLoader loader = ImageLoader.getInstance(context);
		ImageView view = createImageView();
		String imageUrl = imageUrls.get(pos);

		int defaultImage = AppResources.DrawableResources.bg_default_wide;
		loader.load(imageUrl, view, defaultImage, defaultImage);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(pos);
				}
			}
		});
		container.addView(view);
		return view;
	}

	protected abstract ImageView createImageView();

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// An empty list yields no pages, which also keeps instantiateItem from taking a remainder
		// by zero.
		if (getPosition() == 0) {
			return 0;
		} else {
			return 30000;
		}
	}

	@Override
	public final int getPosition() {
		return imageUrls.size();
	}

	public final void setOnItemClickListener(OnItemClickListener l) {
		this.onItemClickListener = l;
	}
}
