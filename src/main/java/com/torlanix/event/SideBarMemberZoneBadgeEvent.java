package com.torlanix.event;

/**
 * Posted on the EventBus when the member data changes (saved at login, cleared at logout), so the
 * side menu's member-zone badge can be refreshed.
 */
public class SideBarMemberZoneBadgeEvent {
}
