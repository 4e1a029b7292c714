/*
 * Holds an announcement's actions, an empty list when the reply has none.
 */
package com.torlanix.data.model.appmain;

import java.util.ArrayList;
import java.util.List;

public class Announcement {
    private List<AnnouncementAction> actions = new ArrayList<>();

    public List<AnnouncementAction> getActions() {
        return actions;
    }
}
