// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.e (= api.InputFieldWriter),
// which exists in no release; each call goes to the real InputFieldWriter it wraps.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

public final class e {
    final InputFieldWriter real;

    public e(InputFieldWriter real) {
        this.real = real;
    }

    /** writeString */
    public void a(String fieldName, String value) throws IOException {
        real.writeString(fieldName, value);
    }

    /** writeInt */
    public void a(String fieldName, Integer value) throws IOException {
        real.writeInt(fieldName, value);
    }

    /** writeList */
    public void a(String fieldName, final b_2 listWriter) throws IOException {
        real.writeList(fieldName, listWriter == null ? null : new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                listWriter.write(new a_2(listItemWriter));
            }
        });
    }

    /** InputFieldWriter.ListItemWriter */
    public static final class a_2 {
        final InputFieldWriter.ListItemWriter real;

        a_2(InputFieldWriter.ListItemWriter real) {
            this.real = real;
        }

        /** writeObject */
        public void a(InputFieldMarshaller marshaller) throws IOException {
            real.writeObject(marshaller);
        }
    }

    /** InputFieldWriter.ListWriter */
    public interface b_2 {
        void write(a_2 listItemWriter) throws IOException;
    }
}
