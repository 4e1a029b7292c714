/*
 * Level is the card's rank and Id its identity. Each card carries its own upgrade and renew
 * condition lists, either of which may be empty or null.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * One CRM member card of the shop: its level, name, description (HTML), image and the conditions
 * to reach and to keep it.
 */
public class MemberCardInfo {
    public int Id;
    public int Level;
    public String Name;
    public String Description;
    public String ImagePath;
    public List<MemberUpgradeCondition> UpgradeConditionList;
    public List<MemberRenewCondition> RenewConditionList;
}
