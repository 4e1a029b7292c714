// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.d (= api.InputFieldMarshaller),
// which exists in no release; the real InputFieldWriter is handed on wrapped as an e.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

public interface d extends InputFieldMarshaller {
    void marshal(e writer) throws IOException;

    @Override
    default void marshal(InputFieldWriter writer) throws IOException {
        marshal(new e(writer));
    }
}
