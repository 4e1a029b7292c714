/*
 * Public-field pair of a component name and its AdCode string, both null until filled.
 */
package com.torlanix.data.model.shopapp.home;

/**
 * One component of the shop home template, in the order the shop arranged them. AdCode names the
 * layout templates the component shows; it is blank for components that bring their own data.
 */
public class ShopHomeTemplateComponent {
    public String ComponentName;
    public String AdCode;
}
