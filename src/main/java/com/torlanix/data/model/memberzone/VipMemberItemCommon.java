/*
 * Describes one field of the profile form; the TYPE enum tags the column names that need special
 * handling. TYPE's toString returns the server's column name, not the constant's name, so a field
 * matches a TYPE when getColumnName equals TYPE.X.toString(). Value, CustomName and Display have
 * setters, so a form can write the user's entry and the drop-down choices back into the item. The
 * rule flags (bound, in use, required, read-only) can only be read.
 */
package com.torlanix.data.model.memberzone;

/**
 * One field of the member's profile form: its column, label, value, and how the shop uses it
 * (bound, in use, required, read-only; a drop-down when it has a display).
 */
public class VipMemberItemCommon {

    /**
     * The column names the form treats specially; toString gives the server's column name.
     */
    public enum TYPE {
        EMAIL("Email"),
        CELLPHONE("CellPhone"),
        LOCAL_PHONE("LocalPhone"),
        IDENTITY("IdentityCardId"),
        BIRTHDAY("Birthday"),
        PASSWORD("OuterPassword"),
        COUNTRY_CODE("CountryCode"),
        ADDRESS_CITY("LocationState"),
        ADDRESS_DISTRICT("LocationDistrict"),
        ADDRESS_ZIPCODE("LocationZipCode"),
        CUSTOM("Custom");

        private final String columnName;

        TYPE(String columnName) {
            this.columnName = columnName;
        }

        /**
         * Overrides the default, which would return the constant's name, so
         * ADDRESS_CITY.toString() yields "LocationState" and not "ADDRESS_CITY".
         */
        @Override
        public String toString() {
            return columnName;
        }
    }

    private String ColumnName;
    private String CustomName;
    private String Value;
    private String ColumnType;
    private String ColumnHint;
    private boolean IsBound;
    private boolean IsUsing;
    private boolean IsRequire;
    private boolean IsReadOnly;
    private VipKeyInDisplay Display;

    public String getColumnName() {
        return ColumnName;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String customName) {
        CustomName = customName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getColumnType() {
        return ColumnType;
    }

    public String getColumnHint() {
        return ColumnHint;
    }

    /**
     * Getter names keep the field's Is prefix, so the flag is read with isIsBound.
     */
    public boolean isIsBound() {
        return IsBound;
    }

    public boolean isIsUsing() {
        return IsUsing;
    }

    public boolean isIsRequire() {
        return IsRequire;
    }

    public boolean isIsReadOnly() {
        return IsReadOnly;
    }

    public VipKeyInDisplay getDisplay() {
        return Display;
    }

    public void setDisplay(VipKeyInDisplay display) {
        Display = display;
    }
}
