package com.torlanix.event;

/**
 * Posted on the EventBus when the back key is pressed in the content holder activity.
 */
public class ContentHolderBackPressEvent {
}
