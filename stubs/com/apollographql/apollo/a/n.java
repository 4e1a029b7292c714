// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.n (= api.ResponseFieldMarshaller),
// which exists in no release; the real ResponseWriter is handed on wrapped as a p.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public interface n extends ResponseFieldMarshaller {
    void marshal(p writer);

    @Override
    default void marshal(ResponseWriter writer) {
        marshal(new p(writer));
    }
}
