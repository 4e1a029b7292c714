/*
 * A single callback contract for objects that can be told to reload their content.
 */
package com.torlanix.base.activitystack;

public interface Refreshable {
    void refresh();
}
