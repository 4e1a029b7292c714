/*
 * Editable row that inherits all of EditableItem's behaviour, including its replaceable summary,
 * but reports SUBEDITABLE (15).
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class SubEditableItem extends EditableItem {

    public SubEditableItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
        super(icon, title, summary);
    }

    @Override
    public int getViewType() {
        return SUBEDITABLE;
    }
}
