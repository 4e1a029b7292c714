/*
 * Pages a post's child attachments in a ViewPager. Each page shows one attachment's picture and
 * name, and a tap on the page posts that attachment's link as a FanpageTextLinkClickEvent. The
 * view holder fills items directly before it sets the adapter, and it builds a new adapter on each
 * bind, so the list does not change after the pager takes it.
 */
package com.torlanix.fanpage;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.R;
import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.squareup.picasso.ad;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class FanpagePhotoAdapter extends PagerAdapter {

    /**
     * The caller fills this through direct field access; getCount and every page read from it by
     * position.
     */
    ArrayList<FBChildAttachment> items;

    public FanpagePhotoAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so the two match by identity.
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The page is inflated without a parent and attached by hand at addView below.
        View v = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fanpage_photo_adapter_item, null);

        // Each page loads its bitmap through its own target, into its own image.
        ImageView imageView = (ImageView) v.findViewById(R.id.fanpage_photo_adapter_img);
        ImageLoader.with(container.getContext()).load(this.items.get(position).picture, newImageTarget(imageView));

        ((TextView) v.findViewById(R.id.fanpage_photo_adapter_title)).setText(this.items.get(position).name);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // position is captured separately for each page, so each page posts its own item's
                // link.
                EventBus.getDefault().post(new FanpageTextLinkClickEvent(FanpagePhotoAdapter.this.items.get(position).link));
            }
        });

        container.addView(v);

        return v;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    private ad newImageTarget(final ImageView view) {
        return new ad() {
            @Override
            public final void a(final Bitmap bitmap) {
                // FIT_CENTER is set before the bitmap so the whole image fits inside the page.
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setImageBitmap(bitmap);
            }

            @Override
            public final void a() {
            }
        };
    }

}
