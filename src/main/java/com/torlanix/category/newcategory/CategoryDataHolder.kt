/*
 * Common contract for category list rows: row type, image URL and payload.
 */
package com.torlanix.category.newcategory

interface CategoryDataHolder<out D> {
    val type: Int
    val imageUrl: String?
    fun getData(): D

    companion object
}
