/*
 * Wraps a single Picasso built on the application context. with, get and from are aliases of the
 * synchronized getInstance; the load overloads tag each request with that context, resumeRequests
 * resumes that tag, and the callback variant keeps its target in a set until a result arrives.
 */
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

    /**
     * Created on first use; the context of that first call fixes the instance, and later contexts
     * are ignored.
     */
    private static ImageLoader instance;

    public final Context context;
    public final Picasso picasso;

    private ImageLoader(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity.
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
        // Every request gets the same tag, so pausing or resuming that tag affects all images
        // loaded through this class at once.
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
            // get blocks until the bitmap is decoded; an IOException from a failed download
            // becomes null.
            return picasso.load(url).get();
        } catch (IOException e) {
            return null;
        }
    }

    public void resumeRequests() {
        // This class has no pause method; resuming only matters after pauseTag was called on the
        // same Picasso with this context.
        picasso.resumeTag(context);
    }

    // --- member ---
    /** Requests in flight for load(url, ad): Picasso holds its targets weakly. */
    private final java.util.Set<com.squareup.picasso.Target> targets = new java.util.HashSet<>();

    /** Loads the image and reports the bitmap to the callback (a() when it can't be loaded). */
    public void load(String url, final com.squareup.picasso.ad callback) {
        com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                targets.remove(this);
                callback.a(bitmap);
            }

            @Override
            public void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
                targets.remove(this);
                callback.a();
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        };
        // Added before into() so the anonymous target stays reachable for the whole request;
        // onBitmapLoaded and onBitmapFailed remove it first, so each finished request drops out of
        // the set.
        targets.add(target);
        picasso.load(url).tag(context).into(target);
    }
}
