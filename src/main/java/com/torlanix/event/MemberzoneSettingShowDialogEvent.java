/*
 * An immutable pair of the drop-down field and the view tapped. The field is the same
 * VipMemberItemCommon type that MemberFormatter maps between value and text.
 */
package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

/**
 * Posted when a drop-down profile field is tapped: the field and the view tapped.
 */
public class MemberzoneSettingShowDialogEvent {
    private final VipMemberItemCommon item;
    private final View view;

    public MemberzoneSettingShowDialogEvent(VipMemberItemCommon item, View view) {
        this.item = item;
        this.view = view;
    }

    public VipMemberItemCommon getItem() {
        return item;
    }

    public View getView() {
        return view;
    }
}
