/*
 * Pairs a tapped post with the kind of tap; subscribers read both from the public fields.
 */
package com.torlanix.fanpage.event;

import com.torlanix.R;
import com.torlanix.base.facebook.model.FBData;

public class FanpageViewClickEvent {

    public FBData data;
    public int type;

    /**
     * This is the share button's resource id, not one of the small numbers below.
     */
    public static int TYPE_SHARE = R.id.FBShare;
    public static int TYPE_AUTHOR = 1;
    public static int TYPE_TIME = 2;
    public static int TYPE_PICTURE = 3;
    public static int TYPE_MESSAGE = 4;
    public static int TYPE_LAYOUT = 5;

    public FanpageViewClickEvent(FBData data, int type) {
        this.data = data;
        this.type = type;
    }

}
