package com.torlanix.activity

/**
 * Process-wide flag that starts false and holds the last value set.
 */
object ActivityFlags {
    private var flag = false
    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    fun getFlag(): Boolean {
        return flag
    }
}
