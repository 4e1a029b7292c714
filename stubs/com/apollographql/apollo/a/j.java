// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.j (= api.Query),
// which exists in no release; it is the real Query.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.Query;

public interface j<D extends h.a_2, T, V extends h.b_2> extends h<D, T, V>, Query<D, T, V> {
}
