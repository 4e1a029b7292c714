/*
 * Shows a free-gift sale page. The page's id is read from the intent extras and fetched again on
 * each resume, and the response fills the title, a bulleted description and a swipeable image
 * pager. A "position/total" indicator sits over the pager and is driven by FadeHandler. Message 0
 * fades the indicator out over 500 ms after a 3 second delay, and message 1 cancels that fade and
 * restores full opacity. Page scrolling sends 1 while the user drags and 0 once the pager settles,
 * so the indicator is visible during swipes and fades after them.
 */
package com.torlanix.module.promotion.ui.v1;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.navigator.argument.BasicArgumentProvider;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.SalePageImageListViewPager;

import java.util.ArrayList;

public class PromoteFreeGiftDetailActivity extends DisposableActivity {

    private FreeGiftSalePage freeGift;
    private SalePageImageListViewPager viewPager;
    /**
     * A single adapter instance is kept for the activity's lifetime. Each response replaces the
     * contents of its images list rather than creating a new adapter.
     */
    ImagePagerAdapter pagerAdapter;
    TextView indicatorView;
    /**
     * Created in onCreate on the main thread, so its messages, and the animations they start, run
     * on the UI thread.
     */
    FadeHandler fadeHandler;
    private TextView titleView;
    private LinearLayout descLayout;
    private ProgressBar progressBar5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PromotionResources.layout.promote_freegift_deatil_layout);
        fadeHandler = new FadeHandler();

        viewPager = findViewById(PromotionResources.id.promote_freegift_detail_viewpager);
        indicatorView = findViewById(PromotionResources.id.promote_freegift_detail_indicator);
        titleView = findViewById(PromotionResources.id.promote_freegift_detail_title);
        descLayout = findViewById(PromotionResources.id.promote_freegift_detail_desc_layout);
        progressBar5 = findViewById(PromotionResources.id.promote_freegift_detail_progressbar);

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting the second of four images shows "2/4".
                indicatorView.setText((position + 1) + "/" + pagerAdapter.getCount());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // When the pager comes to rest, a fade is scheduled. Dragging or settling sends
                // message 1, which keeps the indicator fully visible.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    showLoading();
                } else {
                    if (fadeHandler != null)
                        fadeHandler.sendEmptyMessage(1);
                }
            }
        });
        // The handler animates this view, so it must be assigned before the first message is sent
        // on the next line.
        fadeHandler.indicator = indicatorView;
        // Schedules the first fade so the indicator disappears about 3 seconds after launch if the
        // user never swipes.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to id 0 when the extra is absent.
        int freeGiftSalePageId = new BasicArgumentProvider(getIntent().getExtras()).bundle
                .getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", 0);
        // Because the fetch runs in onResume, returning to the activity requests the page again
        // and rebuilds the description and the images.
        addDisposable(TorlaNixApiClient.getFreeGiftSalePage(freeGiftSalePageId)
                .subscribeWith(new ApiSubscriber<FreeGiftSalePage>() {
                    @Override
                    public void onNext(FreeGiftSalePage result) {
                        progressBar5.setVisibility(View.GONE);
                        freeGift = result;
                        if (freeGift != null) {
                            titleView.setText(freeGift.Data.Title);

                            // Split description to multiple lines
                            String src = freeGift.Data.ShortDescription;
                            if (src != null) {
                                // Turns a list markup string into plain lines. For example,
                                // "<ul><li>A</li><li>B</li></ul>" becomes "A</li>B</li>", which
                                // splits into "A" and "B". Java's split drops the trailing empty
                                // piece.
                                src = src.replace("<ul>", "").replace("</ul>", "").replace("<li>", "");
                                String[] lines = src.split("</li>");
                                // Clears the lines from an earlier response so that a refetch on
                                // resume does not duplicate them.
                                descLayout.removeAllViews();
                                for (int i = 0; i < lines.length; i++) {
                                    String line = lines[i];
                                    // Empty pieces, such as those between back-to-back closing
                                    // tags, produce no bullet row.
                                    if (line.length() > 0) {
                                        View inflated = LayoutInflater.from(PromoteFreeGiftDetailActivity.this).inflate(AppResources.layout.textview_with_dot, null);
                                        TextView tv = inflated.findViewById(AppResources.id.text_content);
                                        tv.setText(getString(AppResources.string.product_salepage_startwith_dot, line));
                                        tv.setTextColor(0xff666666);
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                        descLayout.addView(inflated);
                                    }
                                }
                            }

                            ImagePagerAdapter adapter = pagerAdapter;
                            ArrayList<SalePageImage> imgUrlList = freeGift.Data.ImageList;
                            // A null image list leaves the pager's current images unchanged.
                            if (imgUrlList != null) {
                                adapter.images.clear();
                                adapter.images.addAll(imgUrlList);
                                adapter.notifyDataSetChanged();
                            }
                            // Set directly here because loading data does not fire onPageSelected,
                            // so the total would otherwise remain stale.
                            indicatorView.setText((viewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount());
                        }
                    }
                }));
    }

    final void showLoading() {
        if (fadeHandler != null) {
            fadeHandler.sendEmptyMessage(0);
        }
    }

    final class ImagePagerAdapter extends PagerAdapter {

        ArrayList<SalePageImage> images = new ArrayList<>();

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's own inflated view is used as its key object, so a view matches only
            // itself.
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are inflated with the application context, and each image URL gets the scheme
            // prefixed before loading.
            View imgView = LayoutInflater.from(TorlaNixApp.getContext()).inflate(
                    AppResources.layout.product_salepage_gallery_picture, container, false);

            ImageView imgDraweeView = imgView.findViewById(AppResources.id.gallery_item_image);
            ImageLoader.with(TorlaNixApp.getContext()).load("https:" + images.get(position).PicUrl, imgDraweeView);

            container.addView(imgView, 0);

            return imgView;
        }

        /**
         * No pager state is saved or restored, so the images come only from the fetch in onResume.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
            // no op
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Static, so the handler holds no implicit reference to the activity. It only touches the
     * indicator it was given.
     */
    static final class FadeHandler extends Handler {
        private ObjectAnimator animator;
        TextView indicator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Any fade that is running or pending is cancelled before a new one starts, so
                    // only one animator ever controls the alpha.
                    if (animator != null)
                        animator.cancel();
                    animator = ObjectAnimator.ofFloat(indicator, "alpha", 1f, 0f);
                    // The 3 second delay gives the user time to read the position before the
                    // indicator fades out over half a second.
                    animator.setStartDelay(3000);
                    animator.setDuration(500);
                    animator.start();
                    break;
                case 1:
                    if (animator != null)
                        animator.cancel();
                    // The alpha is reset directly because cancelling leaves the view at whatever
                    // partial value the fade had reached.
                    indicator.setAlpha(1f);
                    break;
                default:
                    break;
            }
        }
    }
}
