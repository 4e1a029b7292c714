/*
 * Supplies a ViewPager with one ImageView per banner material, repeating the list so that a banner
 * with several items can be swiped far past its end. Each page comes from instantiateItem, which
 * maps the pager position back into the list and sets up click handling and image loading.
 * destroyItem and isViewFromObject treat the returned ImageView itself as the page key.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.views.custom.CountProvider;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter implements CountProvider {
    private Context context;
    public CmsAdapter.BannerClickListener clickListener;
    private List<CmsBannerMaterial> items;
    private int itemHeight;

    public BannerPagerAdapter(Context context, List<CmsBannerMaterial> items,int itemHeight) {
        this.context = context;
        this.itemHeight=itemHeight;
        this.items = items;
    }


    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Wraps the virtual pager position into the list: with 3 items, pager position 7 gives 7 %
        // 3 = 1, the second material.
        int realPosition = position % getPosition();
        final CmsBannerMaterial material = items.get(realPosition);

        ImageView img = new ImageView(context);
        img.setTag(material);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener field is read when the banner is tapped, not when the page is
                // built, so it can be assigned after the adapter is attached.
                clickListener.onBannerClick(material);
            }
        });

        CmsImageUtils imgUtil = new CmsImageUtils();
        imgUtil.loadImage(context, img, material.getImgUrl(), ImageView.ScaleType.FIT_XY);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every page gets the fixed height passed to the constructor instead of wrapping the
        // loaded image.
        params.height = itemHeight;

        img.setLayoutParams(params);

        container.addView(img);
        return img;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the ImageView added in instantiateItem, so comparing it with the view is
        // enough.
        return view.equals(object);
    }

    /**
     * Returns a large count when there is more than one item so that the pager can be swiped endlessly.
     */
    @Override
    public final int getCount() {
        int n = getPosition();

        // With 0 or 1 item the real size is returned, so a single banner cannot be swiped;
        // otherwise 30000 virtual pages are reported, and instantiateItem reduces each one by
        // modulo.
        if (n <= 1) {
            return n;
        } else {
            return 30000;
        }
    }

    @Override
    public final int getPosition() {
        // Reports the real number of materials, which instantiateItem uses as the modulo divisor.
        return items.size();
    }
}
