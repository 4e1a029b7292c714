// Stand-in for the minified Apollo Android runtime name com.apollographql.apollo.f.a_2
// (= response.CustomTypeAdapter, not generic here because its Kotlin implementers name no type argument),
// which exists in no release.
package com.apollographql.apollo.f;

public interface a_2 {
    /** encode */
    b_2 a(Object value);

    /** decode */
    Object a(b_2 value);
}
