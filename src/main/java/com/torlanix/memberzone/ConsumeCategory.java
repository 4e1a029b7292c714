/*
 * Each constant carries the lowercase string that row binding compares with a MemberConsumeInfo
 * category.
 */
package com.torlanix.memberzone;

//會員消費總合清單各消費類別的value
public enum ConsumeCategory {
    TOTAL("total"), ONLINE("online"), STORE("store"), CUSTOM("custom"), LOCATION("location"),
    OTHER("other"), FOOTER("footer");

    public String value;
    ConsumeCategory(String value){
        this.value = value;
    }
}
