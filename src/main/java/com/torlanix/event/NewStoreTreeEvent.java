/*
 * The map is kept by reference, not copied, so later changes by the poster reach subscribers. A
 * key that was never put reads back as null.
 */
package com.torlanix.event;

import java.util.HashMap;

/**
 * Posted by the store list's city/area picker with the chosen row: its id under
 * "com.torlanix.storetree.store_id" and its type under "com.torlanix.storetree.store_type".
 */
public class NewStoreTreeEvent {

    public final HashMap<String, Integer> parameters;

    public NewStoreTreeEvent(HashMap<String, Integer> parameters) {
        this.parameters = parameters;
    }
}
