/*
 * Shows the photos of one Facebook post in a swipeable pager, using the token and post id put into
 * the intent by FanPageFragment. The post is fetched as raw JSON text, and a list of image URLs is
 * built from its first entry. That list is handed with this activity to a truba.touchgallery.d,
 * which becomes the pager's adapter. A page counter reading "current/total" starts at 1 and is
 * updated on every page change, and any click sent to this activity acts as back.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.beacon.BeaconLabel;
import com.torlanix.data.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class FanPageLargePicActivity extends DisposableActivity implements View.OnClickListener {

	/**
	 * Stays null until the fetch succeeds; the page listener reads it, but pages only exist once
	 * it has been set as the adapter.
	 */
	private truba.touchgallery.d gallery;
	private ViewPager pager;
	private TextView pageText;
	private String token;
	private ProgressBar progressBar3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout2.product_salepage_large_picture_viewpager);

		Intent intent = getIntent();
		this.token = intent.getStringExtra("token");
		String id = intent.getStringExtra("id");
		this.pageText = (TextView) findViewById(AppResources.IdResources.PageText);
		this.progressBar3 = (ProgressBar) findViewById(AppResources.IdResources.notify_list_progressbar);
		this.progressBar3.setVisibility(View.VISIBLE);
		this.pager = (ViewPager) findViewById(AppResources.IdResources.product_salepage_large_picture_pager);
		this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// position starts at zero but the counter is shown from one, so the third of five
				// pages reads "3/5".
				FanPageLargePicActivity.this.pageText.setText((position + 1) + "/" + FanPageLargePicActivity.this.gallery.getCount());
				FanPageLargePicActivity.this.gallery.notifyDataSetChanged();
			}
		});

        FacebookManager.getInstance();
        // The response is a JSON string, so the same text can be parsed below as FBPhotos and,
        // when needed, again as FBSubPhoto.
        addDisposable(FacebookSdkHelper.fetchFBPhotos(id, this.token)
	            .subscribeWith(new ApiSubscriber() {

	                @Override
	                public void onNext(Object o) {
	                    String result = (String) o;
	                    List<String> fanPageAlbumItems = new ArrayList<String>();
	                    BeaconLabel access = new BeaconLabel();
	                    access.text = FanPageLargePicActivity.this.token;
	                    FBPhotos photos = JsonHelper.gson.fromJson(result, FBPhotos.class);
	                    // Only the first post entry is read. If it has no sub-attachment, the same
	                    // JSON is parsed again as a single photo. An empty data list leaves the
	                    // gallery unbuilt and only hides the spinner.
	                    if (photos.getData().isEmpty()) {
	                        FanPageLargePicActivity.this.progressBar3.setVisibility(View.GONE);
	                        return;
	                    }
	                    if (photos.getData().get(0).getSubAttachment() == null) {
	                        FBSubPhoto photo = JsonHelper.gson.fromJson(result, FBSubPhoto.class);
	                        fanPageAlbumItems.add(photo.getData().get(0).getMedia().getImage().getSrc());
	                    } else {
	                        // Each sub-attachment entry adds its media image source, in order, so
	                        // the pager order follows the attachment order.
	                        for (int i = 0; i < photos.getData().get(0).getSubAttachment().getData().size(); i++) {
	                            fanPageAlbumItems.add(photos.getData().get(0).getSubAttachment().getData().get(i).getMedia().getImage().getSrc());
	                        }
	                    }

	                    FanPageLargePicActivity.this.gallery = new truba.touchgallery.d(FanPageLargePicActivity.this, fanPageAlbumItems, FanPageLargePicActivity.this);
	                    // Set here because the listener only reacts to page changes and the first
	                    // page is shown without one.
	                    FanPageLargePicActivity.this.pageText.setText((0 + 1) + "/" + FanPageLargePicActivity.this.gallery.getCount());
	                    FanPageLargePicActivity.this.pager.setAdapter(FanPageLargePicActivity.this.gallery);
	                    FanPageLargePicActivity.this.progressBar3.setVisibility(View.GONE);
	                }
	            }));
	}

	@Override
	public void onDestroy() {
		// pager is assigned in onCreate; the check covers a destroy that happens before that
		// assignment.
		if (this.pager != null) {
			this.pager.removeAllViews();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// The activity is passed to the gallery as a click listener, and every click it receives
		// closes the screen through back.
		this.onBackPressed();
	}
}
