package com.torlanix.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * One Picasso for the whole app. Every request is tagged with the application context, so that
 * ScrollListener can pause them all while a list scrolls fast and resume them afterwards.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    public final Context context;
    public final Picasso picasso;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        this.picasso = Picasso.with(this.context);
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public static ImageLoader get(Context context) {
        return getInstance(context);
    }

    public static ImageLoader from(Context context) {
        return getInstance(context);
    }

    public void load(String url, ImageView imageView) {
        picasso.load(url).tag(context).into(imageView);
    }

    public void load(String url, ImageView imageView, @DrawableRes int placeholderResId, @DrawableRes int errorResId) {
        picasso.load(url).tag(context).placeholder(placeholderResId).error(errorResId).into(imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    /**
     * Loads on the calling thread, which must not be the main thread. Returns null when the
     * image can't be loaded.
     */
    public Bitmap load(String url) {
        try {
            return picasso.load(url).get();
        } catch (IOException e) {
            return null;
        }
    }

    public void resumeRequests() {
        picasso.resumeTag(context);
    }
}
