/*
 * Picks which announcement action from a list is handed to a callback, honouring a "once"
 * frequency by remembering shown actions in an AnnouncementStore. dispatch looks at the action at
 * the given index. A "once" action whose announcement id is already stored is skipped, and the
 * call moves on to the next index. Otherwise a "once" action is first recorded in the store, and
 * then the callback is told which index to show.
 */
package com.torlanix.cache;

import android.content.Context;

import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

import java.util.List;

public final class AnnouncementDispatcher {

    /**
     * callback with the action to show
     */
    public interface AnnouncementCallback {
        void onAnnouncement(List<AnnouncementAction> actions, int index);
    }

    private AnnouncementStore store;
    private AnnouncementCallback callback;

    public AnnouncementDispatcher(Context context, AnnouncementCallback callback) {
        store = new AnnouncementStore(context);
        this.callback = callback;
    }

    /**
     * dispatch the action at index, skipping "once" actions already shown
     */
    public final void dispatch(List<AnnouncementAction> actions, int index) {

        // index must be valid for actions. Comparing with "once".equals means a null frequency
        // counts as not once, so such an action is always shown.
        String frequency = actions.get(index).getFrequency();
        boolean isOnce = "once".equals(frequency);

        if (isOnce) {
            // Skipping recurses until an action passes or the list ends, and nothing is notified
            // at the end. Example: [A once already shown, B] with index 0 leads to
            // dispatch(actions, 1), and the callback gets index 1.
            if (isAlreadyShown(actions.get(index))) {
                // dispatch(next)
                if (actions.size() > index + 1) {
                    dispatch(actions, index + 1);
                }
                return;
            } else {
                // update store
                Announcement announcement = store.load();
                // The action is saved before the callback runs. When nothing was saved yet, load
                // returns a new Announcement.
                announcement.getActions().add(actions.get(index));
                store.save(announcement);
            }
        }

        // notify to caller
        notifyCallback(actions, index);
    }

    /**
     * check this dispatch(once) action already show to user ?
     */
    private boolean isAlreadyShown(AnnouncementAction action) {
        // Each load call re-reads and parses the stored JSON. A match needs only an equal
        // announcement id.
        if (store.load() == null || store.load().getActions().size() <= 0) {
            return false;
        }

        List<AnnouncementAction> actions = store.load().getActions();
        for (AnnouncementAction actionPersistence : actions) {
            if (actionPersistence.getAnnouncementId().equals(action.getAnnouncementId())) {
                return true;
            }
        }
        return false;
    }

    private void notifyCallback(List<AnnouncementAction> actions, int index) {
        // With a null callback, dispatch still records "once" actions in the store.
        if (callback != null) {
            callback.onAnnouncement(actions, index);
        }
    }
}
