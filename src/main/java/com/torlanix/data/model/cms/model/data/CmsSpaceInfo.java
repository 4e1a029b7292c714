/*
 * Exposes four Integer paddings: top, bottom, right and left. None is assigned in this class, so
 * each getter may return null rather than 0.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsSpaceInfo {

    private Integer paddingTop;

    private Integer paddingBottom;

    private Integer paddingRight;

    private Integer paddingLeft;

    public Integer getPaddingTop() {
        return paddingTop;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }
}
