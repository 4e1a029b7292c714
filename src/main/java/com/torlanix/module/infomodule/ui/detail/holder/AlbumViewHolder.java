/*
 * Shows an album detail row: title, date, an auto-scrolling image pager with a page indicator, and
 * the subtitle as the introduction. bind fills the views and gives the pager an image adapter and
 * a page-change callback. The callback keeps the indicator text in step with the page, passes the
 * raw selected position to the PageSelectionListener and fades the indicator out once scrolling
 * settles. scrollToPage lets outside code move the pager, and the pagerAdapter field is the shared
 * state from which the callback reads the page total.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.DetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.PageSelectionListener;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.item.AlbumDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.module.infomodule.ui.detail.item.ImageListAdapter;
import com.torlanix.shopapp.theme.view.ImagePagerAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

public final class AlbumViewHolder extends DetailViewHolder {

    public InfiniteAutoScrollViewPager viewPager;

    private PageSelectionListener listener;

    InfoModuleDetailAdapter.InfoModuleDetailListener presenter;

    private TextView titleText;

    private TextView dateText;

    private ViewGroup pagerLayout;

    private TextView indicatorText;

    private TextView introText;

    /**
     * Holds the one pending or running indicator fade, so that it can be cancelled before another
     * starts or when the user drags or changes page.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * Rebuilt on every bind; its getPosition() value is used as the number of album pages.
     */
    private ImagePagerAdapter pagerAdapter;

    public AlbumViewHolder(View itemView, InfoModuleDetailAdapter.InfoModuleDetailListener presenter,
                           PageSelectionListener listener) {
        super(itemView);
        this.presenter = presenter;
        titleText = itemView.findViewById(R.id.infomodule_detail_title_txt);
        dateText = itemView.findViewById(R.id.infomodule_detail_post_date_txt);
        viewPager = (InfiniteAutoScrollViewPager) itemView.findViewById(R.id.infomodule_detail_album_viewpager);
        pagerLayout = itemView.findViewById(R.id.infomodule_detail_album_pager_layout);
        indicatorText = itemView.findViewById(R.id.infomodule_detail_album_indicator);
        introText = itemView.findViewById(R.id.infomodule_detail_introduction_txt);
        this.listener = listener;
    }

    @Override
    public final void bind(DetailItem data, int position) {
        AlbumDetailItem albumDetailItem = (AlbumDetailItem) data;
        titleText.setText(StringUtils.defaultIfBlank(albumDetailItem.albumDetail.getTitle(), ""));
        dateText.setText(StringUtils.defaultIfBlank(albumDetailItem.albumDetail.getPublishedDate(), ""));

        viewPager.setVisibility(View.VISIBLE);
        pagerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 300 dp converted to pixels for the current display, for example 600 px at density 2.0.
        pagerLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                TorlaNixApp.getResources().getDisplayMetrics());

        pagerAdapter = new ImageListAdapter(itemView.getContext(), albumDetailItem.albumDetail.getGalleryList());
        // The click listener is built from this holder and the bound item, so clicks refer to the
        // album shown by this bind.
        pagerAdapter.setOnItemClickListener(new AlbumItemClickListener(this, albumDetailItem));

        // The pager keeps the first adapter it was given; later binds replace only the
        // pagerAdapter field, which the indicator reads.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.setLayoutMargin(63);
        viewPager.setPageChangeListener(pageChangeListener);

        // With no pages the indicator keeps whatever visibility it had; with N pages it starts as
        // 1/N.
        if (pagerAdapter.getPosition() > 0) {
            indicatorText.setVisibility(View.VISIBLE);
            indicatorText.setText("1" + "/" + pagerAdapter.getPosition());
        }

        introText.setText(albumDetailItem.albumDetail.getSubtitle());
        introText.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the pager to the given raw position with a smooth scroll; a null pager is skipped.
     */
    public final void scrollToPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Created when the holder is constructed, before any bind, and reused for every bind of this
     * holder.
     */
    private InfiniteAutoScrollViewPager.PageChangeCallback pageChangeListener =
            new InfiniteAutoScrollViewPager.PageChangeCallback() {

                @Override
                public void onPageSelected(int position) {
                    // Maps the raw pager position onto 1 to N; with 4 pages, position 9 gives 9 %
                    // 4 + 1 = 2, so the text reads 2/4. The page total must be non-zero here,
                    // since it divides.
                    int numberInPager = position % pagerAdapter.getPosition() + 1;
                    indicatorText.setText(numberInPager + "/" + pagerAdapter.getPosition());

                    // Stops any pending fade so that the indicator stays fully visible while a new
                    // page is in view.
                    if (null != fadeAnimator) {
                        fadeAnimator.cancel();
                    }

                    indicatorText.setAlpha(1.0f);

                    if (listener != null) {
                        // The raw pager position is passed on, not the 1 to N number that is
                        // shown.
                        listener.setSelectedPosition(position);
                    }
                }

                @Override
                public void onScrollStateChanged(int state) {

                    switch (state) {
                        // A drag cancels any fade and brings the indicator back to full opacity.
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            if (null != fadeAnimator) {
                                fadeAnimator.cancel();
                            }

                            indicatorText.setAlpha(1.0f);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Cancelling first means only one animator drives the indicator's
                            // alpha at a time.
                            if (null != fadeAnimator) {
                                fadeAnimator.cancel();
                            }

                            // Fade the page indicator out a while after scrolling stops.
                            fadeAnimator = ObjectAnimator.ofFloat(indicatorText, "alpha", 1f, 0f);
                            // Waits 3000 ms, then fades from opaque to clear over 500 ms; a drag
                            // or a page change in between cancels it.
                            fadeAnimator.setStartDelay(3000);
                            fadeAnimator.setDuration(500);
                            fadeAnimator.start();
                            break;

                        default:
                            break;
                    }
                }
            };
}
