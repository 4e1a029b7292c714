/*
 * The tapped link is held in a public final field, fixed when the event is made.
 */
package com.torlanix.fanpage.event;

/**
 * A link in a fan page post's text was tapped; the fan page opens it.
 */
public class FanpageTextLinkClickEvent {

    public final String link;

    public FanpageTextLinkClickEvent(String link) {
        this.link = link;
    }
}
