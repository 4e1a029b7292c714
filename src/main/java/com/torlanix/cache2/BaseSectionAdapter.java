/*
 * Base RecyclerView adapter that sends holder creation, view types, item count and binding to
 * subclass hooks, and runs an entrance animation when a view is attached. onCreateViewHolder
 * forwards to createSectionViewHolder, and getItemCount and onBindViewHolder both read the list
 * from getItems. bind stores the item and position that a holder's dispatchClick later hands to
 * its listener. Attach and detach share one ExposureTracker built from the RecyclerView given to
 * the constructor: attach records the positions it animated, and detach snaps views to their final
 * state once per position. Every holder a subclass returns must be a SectionViewHolder, since the
 * attach, detach and bind callbacks cast to it.
 */
package com.torlanix.cache2;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.k.exposure.ExposureTracker;
import com.torlanix.shopapp.theme.item.ThemeItem;

import java.util.List;

/**
 * Fades and slides items in the first time they are attached to the window.
 */
public abstract class BaseSectionAdapter extends RecyclerView.Adapter {

    private ExposureTracker exposureTracker;

    protected BaseSectionAdapter(RecyclerView recyclerView) {
        this.exposureTracker = new ExposureTracker(recyclerView);
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        SectionViewHolder vh = (SectionViewHolder) holder;
        super.onViewAttachedToWindow(vh);
        int position = vh.getAdapterPosition();
        ExposureTracker tracker = exposureTracker;
        View itemView = vh.itemView;
        // A position is animated only once: it is added to visibleIds at the end, so a later
        // attach of the same position skips the animation.
        if (!tracker.visibleIds.contains(position)) {
            // -1 marks an unset baseline; the first animated position becomes the reference point
            // for staggering later items.
            if (tracker.scrollState == -1) {
                tracker.scrollState = position;
            }
            // The first animation's start time is kept, and later delays are measured from it.
            if (tracker.lastTimestamp == -1L) {
                tracker.lastTimestamp = SystemClock.uptimeMillis();
            }
            itemView.setAlpha(0.0F);
            // Starts half the list's height below its place, e.g. 400 px for an 800 px
            // RecyclerView; the animator then brings alpha to 1 and the offset to 0.
            itemView.setTranslationY(tracker.recyclerView.getHeight() >> 1);
            ViewPropertyAnimator animator = itemView.animate().alpha(1.0F).translationY(0.0F)
                    .setDuration(tracker.maxTrackedItems);
            int delay;
            // Positions more than the child count plus two past the baseline get the flat
            // scrollDelayMs, e.g. 5 children, baseline 0, position 8: 6 < 7.
            if (tracker.recyclerView.getChildCount() + 1 < position - 1 - tracker.scrollState) {
                delay = tracker.scrollDelayMs;
            } else {
                // Stagger the items relative to the first one that was animated.
                int stagger = (position - tracker.scrollState) * tracker.scrollDelayMs;
                // Example: baseline 2, position 4, scrollDelayMs 50, visibleDelayMs 100, first
                // start at T, now T+120: stagger 100, delay T+100+100-(T+120) = 80; once enough
                // time has passed the result is clamped to 0.
                delay = Math.max(0, (int) (-SystemClock.uptimeMillis() + tracker.lastTimestamp
                        + tracker.visibleDelayMs + stagger));
            }
            animator.setStartDelay(delay).start();
            tracker.visibleIds.add(position);
        }
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        SectionViewHolder vh = (SectionViewHolder) holder;
        super.onViewDetachedFromWindow(vh);
        ExposureTracker tracker = exposureTracker;
        int position = vh.getAdapterPosition();
        View itemView = vh.itemView;
        // -1 is RecyclerView's no-position value. For any other position, the first detach cancels
        // a running animation and restores full opacity and zero offset so a reused view is not
        // left faded; reportedIds keeps this from repeating.
        if (position != -1 && !tracker.reportedIds.contains(position)) {
            itemView.animate().cancel();
            itemView.setAlpha(1.0F);
            itemView.setTranslationY(0.0F);
            tracker.reportedIds.add(position);
        }
    }

    /**
     * Inheriting class should have a corresponding ViewHolder to respond to this type argument.
     * Current implementation is that child of this class is in charge of binding data to
     * its own ViewHolder type.
     */
    @NonNull
    protected abstract SectionViewHolder createSectionViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SectionViewHolder holder = (SectionViewHolder) viewHolder;
        // The item comes from the same index of getItems that getItemCount measured.
        holder.bind(getItems().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getSectionViewType(position);
    }

    protected abstract int getSectionViewType(int position);

    protected abstract List<ThemeItem> getItems();

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }

    protected static View inflateItem(@NonNull ViewGroup parent, @LayoutRes int itemId) {
        // attachToRoot is false because RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(itemId, parent, false);
    }

    public abstract static class SectionViewHolder<T extends ThemeItem>
            extends RecyclerView.ViewHolder {

        protected ThemeItem item;
        protected int position;

        public SectionViewHolder(@NonNull View itemView, @Nullable ViewHolderCallback listener) {
            super(itemView);
            this.listener = listener;
        }

        /**
         * Overrides must call super, or dispatchClick reports a stale or null item and position.
         */
        @CallSuper
        public void bind(@NonNull T component, int position) {
            this.item = component;
            this.position = position;
        }

        /**
         * Reports the last bound item and position; does nothing when no listener was given.
         */
        protected final void dispatchClick() {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        }

        public ViewHolderCallback listener;
    }
}
