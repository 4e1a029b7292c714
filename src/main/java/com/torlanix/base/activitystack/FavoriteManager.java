/*
 * Keeps the user's favorite sale page ids in a private SharedPreferences file and publishes how
 * many there are. Every entry is keyed by its id as a string, so the count is just the number of
 * keys. The LiveData is static, so every instance and every observer share one count, and each
 * instance posts its own count again when it is created and after each change.
 */
package com.torlanix.base.activitystack;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlanix.data.model.trace.TraceSalePage;

import java.util.List;

public final class FavoriteManager {
    /**
     * Static, so the most recent post from any instance replaces the value all observers see.
     */
    private static MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public FavoriteManager(Context context) {
        preferences = context.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
        refreshCount();
    }

    public SharedPreferences preferences;

    public void refreshCount() {
        // postValue delivers on the main thread later, so observers see the new count after a
        // delay rather than at once.
        countLiveData.postValue(countFavorites());
    }

    public final void addFavorite(int salePageId) {
        // The id is both the key and the value. Adding 5 twice still leaves one entry, and the
        // count stays at 1.
        preferences.edit()
                .putInt(String.valueOf(salePageId), salePageId)
                .apply();
        refreshCount();
    }

    public final void replaceFavorites(List<TraceSalePage> salePageList) {
        SharedPreferences.Editor editor = preferences.edit();
        // Clearing first means the list fully replaces the old set. An empty list leaves zero
        // favorites, and duplicate ids collapse into one entry.
        editor.clear();

        for (TraceSalePage salePage : salePageList) {
            editor.putInt(String.valueOf(salePage.SalePageId), salePage.SalePageId);
        }

        editor.apply();
        refreshCount();
    }

    private int countFavorites() {
        // Counts every key in the preference file, so the file must hold favorites only.
        return preferences.getAll().size();
    }

    public static LiveData<Integer> getCount() {
        return countLiveData;
    }
}
