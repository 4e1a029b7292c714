// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.p (= api.ResponseWriter),
// which exists in no release; each call goes to the real ResponseWriter it wraps.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.ResponseWriter;

import java.util.List;

public final class p {
    final ResponseWriter real;

    public p(ResponseWriter real) {
        this.real = real;
    }

    /** writeString */
    public void a(l field, String value) {
        real.writeString(field.real, value);
    }

    /** writeInt */
    public void a(l field, Integer value) {
        real.writeInt(field.real, value);
    }

    /** writeDouble */
    public void a(l field, Double value) {
        real.writeDouble(field.real, value);
    }

    /** writeBoolean */
    public void a(l field, Boolean value) {
        real.writeBoolean(field.real, value);
    }

    /** writeObject */
    public void a(l field, n marshaller) {
        real.writeObject(field.real, marshaller);
    }

    /** writeCustom */
    public void a(l.c_2 field, Object value) {
        real.writeCustom(field.customField(), value);
    }

    /** writeList */
    public void a(l field, List values, final b listWriter) {
        real.writeList(field.real, values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                listWriter.write(items, new a(listItemWriter));
            }
        });
    }

    /** writeList */
    public void a(l field, List values, final b_2 listWriter) {
        real.writeList(field.real, values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                listWriter.write(items, new a_2(listItemWriter));
            }
        });
    }

    /** ResponseWriter.ListItemWriter (the name fragments SalePage and Promotion use) */
    public static class a {
        final ResponseWriter.ListItemWriter real;

        a(ResponseWriter.ListItemWriter real) {
            this.real = real;
        }

        /** writeString */
        public void a(String value) {
            real.writeString(value);
        }

        /** writeObject */
        public void a(n marshaller) {
            real.writeObject(marshaller);
        }
    }

    /** ResponseWriter.ListItemWriter (the name the other files use) */
    public static final class a_2 extends a {
        a_2(ResponseWriter.ListItemWriter real) {
            super(real);
        }
    }

    /** ResponseWriter.ListWriter */
    public interface b {
        void write(List items, a listItemWriter);
    }

    /** ResponseWriter.ListWriter */
    public interface b_2 {
        void write(List items, a_2 listItemWriter);
    }
}
