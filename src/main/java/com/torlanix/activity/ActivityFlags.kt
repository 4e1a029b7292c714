/*
 * Holds one process-wide boolean, false until set, read and written through Java statics.
 */
package com.torlanix.activity

object ActivityFlags {
    private var flag = false
    @JvmStatic
    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    @JvmStatic
    fun getFlag(): Boolean {
        return flag
    }
}
