// Stand-in for com.squareup.picasso.ad, a minified name no Picasso release has (2.5.2's Target and Callback
// have other members): the bitmap callback ImageLoader.load(url, ad) reports to, a(Bitmap) on success and
// a() on failure.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface ad {

    void a(Bitmap bitmap);

    void a();
}
