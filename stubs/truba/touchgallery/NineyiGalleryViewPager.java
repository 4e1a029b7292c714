// Stand-in for truba.touchgallery.NineyiGalleryViewPager, the touch-gallery library's pager (no served
// artifact has it): the ViewPager that pages through full-screen pictures.
package truba.touchgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NineyiGalleryViewPager extends ViewPager {

    public NineyiGalleryViewPager(Context context) {
        super(context);
    }

    public NineyiGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
