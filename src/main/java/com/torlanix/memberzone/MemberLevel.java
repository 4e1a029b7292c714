/*
 * Member tiers, each with a name and an index; indexOf resolves a name string to its index.
 */
package com.torlanix.memberzone;

public enum MemberLevel {
    Normal("Normal", 0),
    Vip("Vip", 1),
    LocationVip("LocationVip", 2);

    public String name;
    public int index;

    MemberLevel(String name, int index){
        this.name = name;
        this.index = index;
    }

    public final String getName() {
        return name;
    }

    /**
     * Matching ignores case, so "vip" gives 1, and null or unknown names give Normal's 0.
     */
    public static int indexOf(String name) {
        for (MemberLevel member : values()) {
            if (member.getName().equalsIgnoreCase(name)) {
                return member.index;
            }
        }
        return Normal.index;
    }
}
