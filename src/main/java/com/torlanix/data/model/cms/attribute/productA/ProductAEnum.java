/*
 * valueOf on these names is case-sensitive: "CategoryId" would not match categoryId.
 */
package com.torlanix.data.model.cms.attribute.productA;

/**
 * Where a ProductA module takes its products from: a shop category or a list of sale page ids.
 * The names match the module's "sourceType" values.
 */
public enum ProductAEnum {
    categoryId,
    salePageId
}
