/*
 * Lets a custom or hidden CMS page show dialogs and update titles.
 */
package com.torlanix.cms

interface CustomPageListener {

    fun showDialog(message: String)
    fun onTitleChanged(title: String)
}
