/*
 * Callback that receives one value of type T, which may be null.
 */
package com.torlanix

interface ValueCallback<T> {
    fun accept(t: T?)
}
