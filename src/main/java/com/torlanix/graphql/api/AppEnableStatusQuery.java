/*
 * Models one GraphQL query that looks up whether an app is enabled for a given shop id and OS
 * type, built on Apollo runtime types. The query object holds its immutable Variables and hands
 * out the fixed query text, the operation name and a response mapper. Responses are read top-down:
 * Data.Mapper reads the appState field and delegates to AppState.Mapper, which in turn delegates
 * to AppEnableStatus.Mapper. Each response class can write itself back out through a marshaller
 * that mirrors its reader, field for field. Each response class caches its toString and hashCode
 * after the first call.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.d;
import com.apollographql.apollo.a.e;
import com.apollographql.apollo.a.h;
import com.apollographql.apollo.a.i;
import com.apollographql.apollo.a.j;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppEnableStatusQuery implements j<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, AppEnableStatusQuery.Variables> {

    public static final String OPERATION_ID = "9d928813ea86d9fc519fb90f691db150a891baa481246071f290dfa9ac77a0b1";
    /**
     * Declares two non-null variables, $shopId of type Int! and $osType of type String!, which
     * Variables supplies under the same names. The fields selected here, including __typename at
     * each nested level, match the $responseFields arrays of AppState and AppEnableStatus.
     */
    public static final String QUERY_DOCUMENT = "query appEnableStatus($shopId: Int!, $osType: String!) {\n"
            + "  appState {\n"
            + "    __typename\n"
            + "    appEnableStatus(shopId: $shopId, osType: $osType) {\n"
            + "      __typename\n"
            + "      isEnable\n"
            + "    }\n"
            + "  }\n"
            + "}";

    /**
     * The returned name equals the operation name written inside QUERY_DOCUMENT.
     */
    public static final i OPERATION_NAME = new i() {
        @Override
        public final String name() {
            return "appEnableStatus";
        }
    };

    private final AppEnableStatusQuery.Variables variables;

    /**
     * Variables is built once here and never replaced, so every call to variables() returns this
     * same object.
     */
    public AppEnableStatusQuery(int shopId, String osType) {
        g.a(osType, "osType == null");
        variables = new AppEnableStatusQuery.Variables(shopId, osType);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public AppEnableStatusQuery.Data wrapData(AppEnableStatusQuery.Data data) {
        return data;
    }

    @Override
    public AppEnableStatusQuery.Variables variables() {
        return variables;
    }

    @Override
    public m<AppEnableStatusQuery.Data> responseFieldMapper() {
        return new AppEnableStatusQuery.Data.Mapper();
    }

    public static AppEnableStatusQuery.Builder builder() {
        return new AppEnableStatusQuery.Builder();
    }

    @Override
    public i name() {
        return OPERATION_NAME;
    }

    /**
     * Each field keeps its default until its setter is called, so shopId is 0 if shopId(int) is
     * never called; build() runs the same g.a step on osType as the constructor before creating
     * the query.
     */
    public static final class Builder {

        private int shopId;

        private String osType;

        Builder() {
        }

        public AppEnableStatusQuery.Builder shopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public AppEnableStatusQuery.Builder osType(String osType) {
            this.osType = osType;
            return this;
        }

        public AppEnableStatusQuery build() {
            g.a(osType, "osType == null");
            return new AppEnableStatusQuery(shopId, osType);
        }
    }

    /**
     * Stores each value twice, in its own field and in valueMap; the constructor fills both, so
     * the two stay consistent.
     */
    public static final class Variables extends h.b_2 {

        private final int shopId;

        private final String osType;

        /**
         * LinkedHashMap keeps insertion order, so valueMap always lists shopId before osType;
         * transient leaves the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int shopId, String osType) {
            this.shopId = shopId;
            this.osType = osType;
            // The int is autoboxed to an Integer when it is put into the map.
            this.valueMap.put("shopId", shopId);
            this.valueMap.put("osType", osType);
        }

        public final int shopId() {
            return shopId;
        }

        public final String osType() {
            return osType;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add, change or remove entries.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public d marshaller() {
            // Writes the same two entries as valueMap, in the same order, under names that match
            // $shopId and $osType in QUERY_DOCUMENT.
            return new d() {
                @Override
                public void marshal(e writer) throws IOException {
                    writer.a("shopId", Integer.valueOf(shopId));
                    writer.a("osType", osType);
                }
            };
        }
    }

    public static class Data implements h.a_2 {

        /**
         * Index 0 is read by both the marshaller and Mapper, so the array order and those indexes
         * must change together.
         */
        static final l[] $responseFields = {
                l.e("appState", "appState", null, true, Collections.emptyList())
        };

        final AppEnableStatusQuery.AppState appState;

        /**
         * Built lazily on the first toString() call; volatile makes the cached string visible to
         * other threads. If two threads race, both build equal strings, because appState is final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(AppEnableStatusQuery.AppState appState) {
            this.appState = appState;
        }

        public AppEnableStatusQuery.AppState appState() {
            return this.appState;
        }

        @Override
        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    // When appState is null, null is written in place of a nested marshaller.
                    writer.a($responseFields[0], appState != null ? appState.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "appState=" + appState
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AppEnableStatusQuery.Data) {
                AppEnableStatusQuery.Data that = (AppEnableStatusQuery.Data) o;
                // The comparison handles null, so two Data objects that both have a null appState
                // are equal.
                return ((this.appState == null) ? (that.appState == null) : this.appState.equals(that.appState));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // $hashCode is written before the volatile flag is set, so a thread that sees the flag
            // as true also sees the stored value. Example: with a null appState, h = 1 × 1000003 ^
            // 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (appState == null) ? 0 : appState.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements m<AppEnableStatusQuery.Data> {
            final AppEnableStatusQuery.AppState.Mapper appStateFieldMapper = new AppEnableStatusQuery.AppState.Mapper();

            @Override
            public AppEnableStatusQuery.Data map(o reader) {
                // The reader is given an o.d callback that passes the nested reader to
                // appStateFieldMapper; a single AppState.Mapper, held in a field, is reused on
                // every call.
                final AppEnableStatusQuery.AppState appState = reader.a($responseFields[0], new o.d<AppEnableStatusQuery.AppState>() {
                    @Override
                    public AppEnableStatusQuery.AppState read(o reader) {
                        return appStateFieldMapper.map(reader);
                    }
                });
                return new AppEnableStatusQuery.Data(appState);
            }
        }
    }

    public static class AppState {

        /**
         * Index 0 is __typename and index 1 is appEnableStatus. The argument map gives each
         * argument the kind "Variable" and a variableName, which ties shopId and osType to the
         * query variables of the same names, as in appEnableStatus(shopId: $shopId, osType:
         * $osType) in QUERY_DOCUMENT.
         */
        static final l[] $responseFields = {
                l.a("__typename", "__typename", null, false, Collections.emptyList()),
                l.e("appEnableStatus", "appEnableStatus", Collections.unmodifiableMap(new f<String, Object>(2)
                        .a("shopId", Collections.unmodifiableMap(new f(2)
                                .a("kind", "Variable")
                                .a("variableName", "shopId").a))
                        .a("osType", Collections.unmodifiableMap(new f(2)
                                .a("kind", "Variable")
                                .a("variableName", "osType").a)).a), true, Collections.emptyList())
        };

        final String __typename;

        final AppEnableStatusQuery.AppEnableStatus appEnableStatus;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AppState(String __typename, AppEnableStatusQuery.AppEnableStatus appEnableStatus) {
            this.__typename = g.a(__typename, "__typename == null");
            this.appEnableStatus = appEnableStatus;
        }

        public String __typename() {
            return this.__typename;
        }

        public AppEnableStatusQuery.AppEnableStatus appEnableStatus() {
            return this.appEnableStatus;
        }

        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    writer.a($responseFields[0], __typename);
                    writer.a($responseFields[1], appEnableStatus != null ? appEnableStatus.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AppState{"
                        + "__typename=" + __typename + ", "
                        + "appEnableStatus=" + appEnableStatus
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AppEnableStatusQuery.AppState) {
                AppEnableStatusQuery.AppState that = (AppEnableStatusQuery.AppState) o;
                // __typename is compared directly with equals, while appEnableStatus gets a
                // null-aware comparison.
                return this.__typename.equals(that.__typename)
                        && ((this.appEnableStatus == null) ? (that.appEnableStatus == null) : this.appEnableStatus.equals(that.appEnableStatus));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field first multiplies h by 1000003 and then XORs in its own hash, so the order
            // of the fields changes the result. Example with a null appEnableStatus: h = 1000003 ^
            // __typename.hashCode(), then times 1000003, then XOR 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (appEnableStatus == null) ? 0 : appEnableStatus.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements m<AppEnableStatusQuery.AppState> {
            final AppEnableStatusQuery.AppEnableStatus.Mapper appEnableStatusFieldMapper = new AppEnableStatusQuery.AppEnableStatus.Mapper();

            @Override
            public AppEnableStatusQuery.AppState map(o reader) {
                // Reads follow the $responseFields order, index 0 and then index 1, and both
                // values then go to the constructor.
                final String __typename = reader.a($responseFields[0]);
                final AppEnableStatusQuery.AppEnableStatus appEnableStatus = reader.a($responseFields[1], new o.d<AppEnableStatusQuery.AppEnableStatus>() {
                    @Override
                    public AppEnableStatusQuery.AppEnableStatus read(o reader) {
                        return appEnableStatusFieldMapper.map(reader);
                    }
                });
                return new AppEnableStatusQuery.AppState(__typename, appEnableStatus);
            }
        }
    }

    public static class AppEnableStatus {

        /**
         * The marshaller and Mapper both rely on these indexes: 0 is __typename and 1 is isEnable.
         */
        static final l[] $responseFields = {
                l.a("__typename", "__typename", null, false, Collections.emptyList()),
                l.d("isEnable", "isEnable", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Declared as Boolean rather than boolean, so a missing value stays null and is kept
         * distinct from false.
         */
        final Boolean isEnable;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AppEnableStatus(String __typename, Boolean isEnable) {
            this.__typename = g.a(__typename, "__typename == null");
            this.isEnable = isEnable;
        }

        public String __typename() {
            return this.__typename;
        }

        public Boolean isEnable() {
            return this.isEnable;
        }

        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    writer.a($responseFields[0], __typename);
                    // isEnable is written as it is, including when it is null.
                    writer.a($responseFields[1], isEnable);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AppEnableStatus{"
                        + "__typename=" + __typename + ", "
                        + "isEnable=" + isEnable
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AppEnableStatusQuery.AppEnableStatus) {
                AppEnableStatusQuery.AppEnableStatus that = (AppEnableStatusQuery.AppEnableStatus) o;
                return this.__typename.equals(that.__typename)
                        && ((this.isEnable == null) ? (that.isEnable == null) : this.isEnable.equals(that.isEnable));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // A null isEnable contributes 0 here; Boolean.hashCode gives 1231 for true and
                // 1237 for false, so all three states hash differently.
                h ^= (isEnable == null) ? 0 : isEnable.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements m<AppEnableStatusQuery.AppEnableStatus> {
            @Override
            public AppEnableStatusQuery.AppEnableStatus map(o reader) {
                final String __typename = reader.a($responseFields[0]);
                // The two values are read in $responseFields order and passed straight to the
                // constructor.
                final Boolean isEnable = reader.d($responseFields[1]);
                return new AppEnableStatusQuery.AppEnableStatus(__typename, isEnable);
            }
        }
    }
}
