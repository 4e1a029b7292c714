// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.h (= api.Operation),
// which exists in no release; it is the real Operation, with its Data (a_2) and Variables (b_2).
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.Operation;

public interface h<D extends h.a_2, T, V extends h.b_2> extends Operation<D, T, V> {
    /** Operation.EMPTY_VARIABLES */
    b_2 a = new b_2();

    @Override
    m<D> responseFieldMapper();

    @Override
    i name();

    /** Operation.Data */
    interface a_2 extends Operation.Data {
        @Override
        n marshaller();
    }

    /** Operation.Variables */
    class b_2 extends Operation.Variables {
        protected b_2() {
        }

        @Override
        public d marshaller() {
            final com.apollographql.apollo.api.InputFieldMarshaller real = super.marshaller();
            return new d() {
                @Override
                public void marshal(e writer) throws java.io.IOException {
                    real.marshal(writer.real);
                }
            };
        }
    }
}
