/*
 * Data is a plain String, not an object, so the benefits text needs no further parsing.
 */
package com.torlanix.data.model.login;

/**
 * Reply of the shop's member benefits: Data is the benefits text (HTML) shown on the member
 * rights page.
 */
public class VipMemberBenefitsModel {
    public String ReturnCode;
    public String Message;
    public String Data;
}
