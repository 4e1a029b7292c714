// Stand-in for the minified Apollo Android runtime name com.apollographql.apollo.f.b_2
// (= response.CustomTypeValue), which exists in no release.
package com.apollographql.apollo.f;

public class b_2 {
    /** value */
    public final Object a;

    b_2(Object value) {
        this.a = value;
    }

    /** fromRawValue */
    public static b_2 a(Object value) {
        return new b_2(value);
    }
}
