/*
 * Contract for a component that reloads its content when refresh is called.
 */
package com.torlanix.rewardpoint.mypoint;

public interface Refreshable {
    public void refresh();
}
