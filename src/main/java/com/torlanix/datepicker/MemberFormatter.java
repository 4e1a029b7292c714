/*
 * Both helpers scan item.getDisplay().getDropDownEntities() in order and return at the first
 * match, so with duplicate values or descriptions the earliest entry wins. A null entity list, or
 * no match, returns the input unchanged.
 */
package com.torlanix.datepicker;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;

/**
 * Maps a drop-down field's value to the text shown, and the text back to the value.
 */
final class MemberFormatter {

    private MemberFormatter() {
    }

    /**
     * The description of the choice whose value is the field's value; the value itself when none
     * matches.
     */
    static String getDisplayText(VipMemberItemCommon item) {
        // getDisplay() itself must not be null; only the entity list is checked.
        if (item.getDisplay().getDropDownEntities() != null) {
            for (VipKeyInDropDownEntity entity : item.getDisplay().getDropDownEntities()) {
                // The entity's value is compared first, so a null item value never matches and
                // comes back as null.
                if (entity.getValue() != null && entity.getValue().equals(item.getValue())) {
                    return entity.getDesc();
                }
            }
        }
        return item.getValue();
    }

    /**
     * The value of the choice whose description is the text; the text itself when none matches.
     */
    static String toValue(String text, VipMemberItemCommon item) {
        if (item.getDisplay().getDropDownEntities() != null) {
            for (VipKeyInDropDownEntity entity : item.getDisplay().getDropDownEntities()) {
                if (entity.getDesc() != null && entity.getDesc().equals(text)) {
                    return entity.getValue();
                }
            }
        }
        return text;
    }
}
