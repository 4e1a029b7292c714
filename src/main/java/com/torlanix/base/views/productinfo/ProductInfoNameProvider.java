/*
 * Contract for any object that can report a name as a string.
 */
package com.torlanix.base.views.productinfo;

public interface ProductInfoNameProvider {
    String getName();
}
