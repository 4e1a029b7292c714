// Stand-in for the minified Apollo Android runtime name com.apollographql.apollo.f.a_2
// (= response.CustomTypeAdapter, not generic here because its Kotlin implementers name no type argument),
// which exists in no release. It is the served apollo-runtime CustomTypeAdapter, with the minified
// encode/decode names that the project's adapters implement.
package com.apollographql.apollo.f;

import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;

public interface a_2 extends CustomTypeAdapter<Object> {
    /** encode */
    b_2 a(Object value);

    /** decode */
    Object a(b_2 value);

    /** JSON objects and lists arrive as Gson trees, so that a raw value prints as JSON. */
    @Override
    default Object decode(CustomTypeValue value) {
        Object raw = value.value instanceof java.util.Map || value.value instanceof java.util.List
                ? new com.google.gson.Gson().toJsonTree(value.value) : value.value;
        return a(b_2.a(raw));
    }

    @Override
    default CustomTypeValue encode(Object value) {
        return CustomTypeValue.fromRawValue(a(value).a);
    }
}
