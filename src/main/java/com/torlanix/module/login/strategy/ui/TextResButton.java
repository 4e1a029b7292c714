/*
 * Base for button specs whose title comes from a string resource chosen by the subclass.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import androidx.annotation.StringRes;

import com.torlanix.module.login.strategy.LoginButtonSpec;

public abstract class TextResButton implements LoginButtonSpec {

    private final String title;

    /**
     * getTextRes runs inside this constructor, before subclass fields are set, so overrides must
     * return a constant, as the shown ones do. The constructor is package-private, so subclasses
     * have to live in this package.
     */
    TextResButton(Context context) {
        // The title is resolved once, from the subclass's string resource.
        this.title = context.getString(getTextRes());
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @StringRes
    protected abstract int getTextRes();
}
