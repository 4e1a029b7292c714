/*
 * Holds one option of a drop-down as two strings, the label in Desc and the value in Value, each
 * with a getter and a setter.
 */
package com.torlanix.data.model.memberzone;

/**
 * One choice of a drop-down profile field: the text shown and the value sent.
 */
public class VipKeyInDropDownEntity {
    private String Desc;
    private String Value;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
