/*
 * A single call with no arguments, so each holder must work out the remaining time from what it
 * already holds.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

/**
 * A view holder showing a promotion's count-down; the detail screen calls it once a second.
 */
public interface CountDownListener {
    void updateCountDown();
}
