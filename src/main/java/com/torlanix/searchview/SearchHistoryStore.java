/*
 * Keeps a keyword history for each tag as a JSON string in one private preferences file.
 * addHistory reads the list with getHistory, moves or inserts the keyword at the front, trims the
 * list and writes it back. Without a context, addHistory returns at once and getHistory gives an
 * empty list.
 */
package com.torlanix.searchview;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords the user searched, newest first, kept in shared preferences as a JSON array under the
 * given tag. A keyword searched again moves to the top; only the latest MAX_COUNT are kept.
 */
public final class SearchHistoryStore {
    private static final String PREFS_NAME = "com.torlanix.search.history";
    private static final int MAX_COUNT = 10;

    private SearchHistoryStore() {
    }

    public static void addHistory(Context context, String keyword, String tag) {
        if (context == null) {
            return;
        }
        List<String> history = getHistory(context, tag);
        // Removing first keeps each keyword once: with [a, b, c], adding b gives [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // Drops the oldest entries from the end; ten stored entries plus a new keyword lose the
        // eleventh.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        // apply writes in the background, but the in-memory preferences already hold the new list
        // for the next getHistory.
        prefs(context).edit().putString(tag, new JSONArray(history).toString()).apply();
    }

    public static List<String> getHistory(Context context, String tag) {
        List<String> history = new ArrayList<>();
        if (context == null) {
            return history;
        }
        try {
            // A tag never written reads as an empty array.
            JSONArray array = new JSONArray(prefs(context).getString(tag, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable entry counts as no history.
        }
        return history;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
