// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.c_2 (= api.Input),
// which exists in no release; values come from the real Input.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.Input;

public final class c_2<V> {
    /** Input.value */
    public final V a;
    /** Input.defined */
    public final boolean b;

    private c_2(Input<V> input) {
        this.a = input.value;
        this.b = input.defined;
    }

    /** Input.absent() */
    public static <V> c_2<V> a() {
        return new c_2<>(Input.<V>absent());
    }

    /** Input.fromNullable(value) */
    public static <V> c_2<V> a(V value) {
        return new c_2<>(Input.fromNullable(value));
    }
}
