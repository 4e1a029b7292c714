// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.b.f
// (= api.internal.UnmodifiableMapBuilder), which exists in no release; field a is the real builder's build().
package com.apollographql.apollo.a.b;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Map;

public final class f<K, V> {
    private final UnmodifiableMapBuilder<K, V> real;
    /** build(): an unmodifiable view of the entries put so far */
    public final Map<K, V> a;

    public f(int initialCapacity) {
        real = new UnmodifiableMapBuilder<>(initialCapacity);
        a = real.build();
    }

    /** put */
    public f<K, V> a(K key, V value) {
        real.put(key, value);
        return this;
    }
}
