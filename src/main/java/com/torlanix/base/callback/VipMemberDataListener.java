/*
 * Callback handed a VipMemberDataRoot through its single method.
 */
package com.torlanix.base.callback;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

public interface VipMemberDataListener {
    void onVipMemberData(VipMemberDataRoot vipMemberDataRoot);
}
