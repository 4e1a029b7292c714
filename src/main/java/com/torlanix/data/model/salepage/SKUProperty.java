/*
 * Public-field record: a display Name and a PropertyNameSet string, the same field that
 * SKUPropertySet carries.
 */
package com.torlanix.data.model.salepage;

/**
 * One choosable value of a SKU property row, e.g. one colour.
 */
public class SKUProperty {
    public String Name;
    public String PropertyNameSet;
}
