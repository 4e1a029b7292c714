/*
 * Holds a View together with an animation type that defaults to 1.
 */
package com.torlanix.category.newcategory;

import android.view.View;

public final class ViewWrapper {

    public int animationType = 1;
    public View view;
}
