package com.torlanix.event;

/**
 * Posted on the EventBus when the side menu closes.
 */
public class SlidingMenuCloseEvent {
}
