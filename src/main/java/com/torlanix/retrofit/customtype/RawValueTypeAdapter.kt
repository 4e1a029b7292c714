/*
 * Converts between JsonWrapper and b_2. Encoding passes the raw field to b_2.a, and decoding wraps
 * value.a in a new JsonWrapper; any other input type fails the cast.
 */
package com.torlanix.retrofit.customtype

import com.torlanix.data.json.JsonWrapper

class RawValueTypeAdapter : com.apollographql.apollo.f.a_2 {
    override fun a(value: Any): com.apollographql.apollo.f.b_2 {
        val jsonWrapper = value as JsonWrapper
        return com.apollographql.apollo.f.b_2.a(jsonWrapper.raw)
    }

    override fun a(value: com.apollographql.apollo.f.b_2): Any {
        return JsonWrapper(value.a)
    }
}
