// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.m (= api.ResponseFieldMapper),
// which exists in no release; the real ResponseReader is handed on wrapped as an o.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;

public interface m<T> extends ResponseFieldMapper<T> {
    T map(o reader);

    @Override
    default T map(ResponseReader reader) {
        return map(new o(reader));
    }
}
