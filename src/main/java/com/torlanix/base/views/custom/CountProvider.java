package com.torlanix.base.views.custom;

/**
 * Provides a data count and a position.
 */
public interface CountProvider {
    int getCount();

    int getPosition();
}
