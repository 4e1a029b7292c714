/*
 * Holds, as public final fields set once by the constructor, the three values a pager needs to
 * create one tab: a fragment class name, its argument bundle and the tab's title text.
 */
package com.torlanix.notify;

import android.os.Bundle;

/**
 * One tab of the notify pager: the fragment class to instantiate, its arguments and the tab title.
 */
public final class NotifyPageItem {

    public final String fragmentClassName;
    public final Bundle arguments;
    public final String title;

    public NotifyPageItem(String fragmentClassName, Bundle arguments, String title) {
        this.fragmentClassName = fragmentClassName;
        this.arguments = arguments;
        this.title = title;
    }
}
