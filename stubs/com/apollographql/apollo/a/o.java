// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.o (= api.ResponseReader),
// which exists in no release; each call goes to the real ResponseReader it wraps.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.ResponseReader;

import java.util.List;

public final class o {
    final ResponseReader real;

    public o(ResponseReader real) {
        this.real = real;
    }

    /** readString */
    public String a(l field) {
        return real.readString(field.real);
    }

    /** readInt */
    public Integer b(l field) {
        return real.readInt(field.real);
    }

    /** readDouble */
    public Double c(l field) {
        return real.readDouble(field.real);
    }

    /** readBoolean */
    public Boolean d(l field) {
        return real.readBoolean(field.real);
    }

    /** readObject */
    public <T> T a(l field, final d<T> objectReader) {
        return real.readObject(field.real, objectReader(objectReader));
    }

    /** readList */
    public <T> List<T> a(l field, final c<T> listReader) {
        return real.readList(field.real, new ResponseReader.ListReader<T>() {
            @Override
            public T read(ResponseReader.ListItemReader listItemReader) {
                return listReader.read(new b(listItemReader));
            }
        });
    }

    /** readList */
    public <T> List<T> a(l field, final c_2<T> listReader) {
        return real.readList(field.real, new ResponseReader.ListReader<T>() {
            @Override
            public T read(ResponseReader.ListItemReader listItemReader) {
                return listReader.read(new b_2(listItemReader));
            }
        });
    }

    /** readConditional */
    public <T> T a(l field, final a_2<T> conditionalTypeReader) {
        return real.readConditional(field.real, new ResponseReader.ConditionalTypeReader<T>() {
            @Override
            public T read(String conditionalType, ResponseReader reader) {
                return conditionalTypeReader.read(conditionalType, new o(reader));
            }
        });
    }

    /** readCustomType */
    public <T> T a(l.c_2 field) {
        return real.readCustomType(field.customField());
    }

    static <T> ResponseReader.ObjectReader<T> objectReader(final d<T> objectReader) {
        return new ResponseReader.ObjectReader<T>() {
            @Override
            public T read(ResponseReader reader) {
                return objectReader.read(new o(reader));
            }
        };
    }

    /** ResponseReader.ConditionalTypeReader */
    public interface a_2<T> {
        T read(String conditionalType, o reader);
    }

    /** ResponseReader.ListItemReader (the name fragments SalePage and Promotion use) */
    public static class b {
        final ResponseReader.ListItemReader real;

        b(ResponseReader.ListItemReader real) {
            this.real = real;
        }

        /** readString */
        public String a() {
            return real.readString();
        }

        /** readObject */
        public <T> T a(d<T> objectReader) {
            return real.readObject(objectReader(objectReader));
        }
    }

    /** ResponseReader.ListItemReader (the name the other files use) */
    public static final class b_2 extends b {
        b_2(ResponseReader.ListItemReader real) {
            super(real);
        }
    }

    /** ResponseReader.ListReader */
    public interface c<T> {
        T read(b listItemReader);
    }

    /** ResponseReader.ListReader */
    public interface c_2<T> {
        T read(b_2 listItemReader);
    }

    /** ResponseReader.ObjectReader */
    public interface d<T> {
        T read(o reader);
    }
}
