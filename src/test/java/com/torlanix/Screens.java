/*
 * Helpers for the screen tests: polling loops that sleep briefly and run the main Robolectric
 * looper until a condition, an RxJava answer or a view turns up, always bounded by ten seconds;
 * view-tree searches by exact text, text part or type; and ways to act on views, by click
 * listener, by a touch at the view's centre, or by hosting a fragment. The searches walk the tree
 * depth first and return the first match, so child order decides which of two equal texts is
 * found. layout returns true so it can open an await condition.
 */
package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.robolectric.Robolectric;

/** What the screen tests share: waiting on the main looper, hosting a fragment, finding what a screen shows. */
final class Screens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first sleep, so one already true returns at once; on
        // timeout the method returns quietly and the caller's assertion reports it.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first value the call answers with, running the main looper until it comes. */
    static <T> T await(Flowable<T> call) throws InterruptedException {
        // test() subscribes at once; the loop waits in 20 ms steps and runs the main looper so
        // answers posted to it arrive.
        TestSubscriber<T> subscriber = call.test();
        long end = System.currentTimeMillis() + 10_000;
        while (subscriber.valueCount() == 0 && subscriber.errorCount() == 0 && System.currentTimeMillis() < end) {
            subscriber.await(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An error fails here; if neither a value nor an error came within ten seconds, get(0)
        // throws on the empty list.
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    /** An activity whose content is the R.id.content_frame that the app's fragments are placed in; the fragment, if any, placed there. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.content_frame);
        activity.setContentView(frame);
        if (fragment != null) {
            // commitNow attaches the fragment before returning, so its views exist when the test
            // reads them; a null fragment leaves an empty frame.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        }
        return activity;
    }

    /** Lays the view out on a 1080 pixel wide window of the given height, so that lists place their rows. */
    static boolean layout(View view, int height) {
        // Width is always 1080 while callers pick the height; tall values such as 8000 let long
        // lists bind every row.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return true;
    }

    /** The texts that the view and its children show, in order; a list is laid out tall enough to place all its rows. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof RecyclerView) {
            // This resizes the RecyclerView to 1080 by 8000 as a side effect.
            layout(view, 8000);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text view that shows exactly this text, or null. */
    static TextView find(View view, String text) {
        // contentEquals compares the characters of the shown CharSequence, so styled text still
        // matches; unlike findShowing, visibility is not checked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view whose text contains the part, or null. */
    static TextView findShowing(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A part match: searching for 1 item(s) also finds 1 item(s), NT$800, and the first view
        // in tree order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShowing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a matching group hides matches inside
        // it.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest parent that takes a tap. */
    static View clickable(View view) {
        // Precondition: the view or one of its ancestors has a click listener; the walk goes up
        // through getParent until one does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's tap on the window at the view's centre: whatever there takes touches gets it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre: a view at x 100 that is 200 wide gives 100 + 200 / 2 =
        // 200.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share a position, 50 ms apart, and go to the root so normal hit testing
        // chooses the receiver, unlike performClick.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the looper afterwards lets the click's posted work happen before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in server answers to a plain GET. */
    static String fetch(String url) throws Exception {
        // try-with-resources closes the stream; the whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
