/*
 * Wraps an arbitrary raw value and shares one Gson instance through its companion object.
 */
package com.torlanix.data.json

import com.google.gson.Gson

class JsonWrapper(val raw: Any) {
    companion object ThemeColorInfoParser {
        val gson : Gson = Gson()
    }
}
