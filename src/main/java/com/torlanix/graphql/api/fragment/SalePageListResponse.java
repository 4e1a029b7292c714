/*
 * Holds one decoded SalePageListResponse GraphQL fragment: a list of sale entries plus category,
 * paging and mode fields, where each entry wraps a SalePage fragment. The outer Mapper reads the
 * fields in $responseFields order and hands each list entry to SalePageList.Mapper, which reads
 * the entry's __typename and then uses Fragments.Mapper to build the nested SalePage. marshaller
 * walks the same field table index by index to write the data back out, and SalePageList and
 * Fragments pass writing on to their own marshallers, ending in SalePage's. All data fields are
 * final and set only in the constructors, while toString and hashCode results are cached on first
 * use in transient volatile fields.
 */
package com.torlanix.graphql.api.fragment;

import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Value holder for one page of sale entries, with the category id and name and the totalSize count
 * beside the list itself.
 */
public class SalePageListResponse {

    /**
     * Query text for this fragment; the salePageList selection spreads the SalePage fragment,
     * which SalePageList.Fragments carries for each entry.
     */
    public static final String FRAGMENT_DEFINITION = "fragment SalePageListResponse on SalePageListResponse {\n"
        + "  __typename\n"
        + "  dataSource\n"
        + "  listModeDef\n"
        + "  orderByDef\n"
        + "  salePageList {\n"
        + "    __typename\n"
        + "    ...SalePage\n"
        + "  }\n"
        + "  shopCategoryId\n"
        + "  shopCategoryName\n"
        + "  statusDef\n"
        + "  totalSize\n"
        + "}";

    /**
     * Field table shared by marshaller and Mapper, which both address entries by index 0 to 8, so
     * reordering or inserting an entry here means changing both. The fourth argument is false only
     * for __typename, shopCategoryId and totalSize, and the two int fields use l.b while the list
     * uses l.f.
     */
    static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.emptyList()),
        l.a("dataSource", "dataSource", null, true, Collections.emptyList()),
        l.a("listModeDef", "listModeDef", null, true, Collections.emptyList()),
        l.a("orderByDef", "orderByDef", null, true, Collections.emptyList()),
        l.f("salePageList", "salePageList", null, true, Collections.emptyList()),
        l.b("shopCategoryId", "shopCategoryId", null, false, Collections.emptyList()),
        l.a("shopCategoryName", "shopCategoryName", null, true, Collections.emptyList()),
        l.a("statusDef", "statusDef", null, true, Collections.emptyList()),
        l.b("totalSize", "totalSize", null, false, Collections.emptyList())
    };

    /**
     * Lists the single type name this fragment applies to, the same name as the "on" clause in
     * FRAGMENT_DEFINITION.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
        "SalePageListResponse"
    ));

    final String __typename;

    final String dataSource;

    final String listModeDef;

    final String orderByDef;

    /**
     * Stored as the caller passed it, with no copy, so equals, hashCode and toString reflect this
     * exact list.
     */
    final List<SalePageList> salePageList;

    final int shopCategoryId;

    final String shopCategoryName;

    final String statusDef;

    final int totalSize;

    /**
     * Cache for toString. If two threads race, both may build the string, and each stores an equal
     * result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written, so a reader that sees true also sees the finished hash,
     * because both fields are volatile.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename passes through g.a. Every other reference argument is stored as given, and
     * the two counts are primitives.
     */
    public SalePageListResponse(String __typename, String dataSource, String listModeDef, String orderByDef, List<SalePageList> salePageList, int shopCategoryId, String shopCategoryName, String statusDef, int totalSize) {
        this.__typename = g.a(__typename, "__typename == null");
        this.dataSource = dataSource;
        this.listModeDef = listModeDef;
        this.orderByDef = orderByDef;
        this.salePageList = salePageList;
        this.shopCategoryId = shopCategoryId;
        this.shopCategoryName = shopCategoryName;
        this.statusDef = statusDef;
        this.totalSize = totalSize;
    }

    public String __typename() {
        return this.__typename;
    }

    public String dataSource() {
        return this.dataSource;
    }

    public String listModeDef() {
        return this.listModeDef;
    }

    public String orderByDef() {
        return this.orderByDef;
    }

    public List<SalePageList> salePageList() {
        return this.salePageList;
    }

    public int shopCategoryId() {
        return this.shopCategoryId;
    }

    public String shopCategoryName() {
        return this.shopCategoryName;
    }

    public String statusDef() {
        return this.statusDef;
    }

    public int totalSize() {
        return this.totalSize;
    }

    /**
     * Returns a fresh writer callback on each call. It emits fields 0 to 8 in table order, reading
     * this instance's fields at the time marshal runs.
     */
    public n marshaller() {
        return new n() {
            @Override
            public void marshal(p writer) {
                writer.a(SalePageListResponse.$responseFields[0], SalePageListResponse.this.__typename);
                writer.a(SalePageListResponse.$responseFields[1], SalePageListResponse.this.dataSource);
                writer.a(SalePageListResponse.$responseFields[2], SalePageListResponse.this.listModeDef);
                writer.a(SalePageListResponse.$responseFields[3], SalePageListResponse.this.orderByDef);
                // The list field takes an extra callback that marshals each entry in turn, in list
                // order, through that entry's own marshaller.
                writer.a(SalePageListResponse.$responseFields[4], SalePageListResponse.this.salePageList, new p.b_2() {
                    @Override
                    public void write(List list, p.a_2 listItemWriter) {
                        for (SalePageList $item : (List<SalePageList>) list) {
                            listItemWriter.a($item.marshaller());
                        }
                    }
                });
                // The primitive ints are boxed with Integer.valueOf before being handed to the
                // writer.
                writer.a(SalePageListResponse.$responseFields[5], Integer.valueOf(SalePageListResponse.this.shopCategoryId));
                writer.a(SalePageListResponse.$responseFields[6], SalePageListResponse.this.shopCategoryName);
                writer.a(SalePageListResponse.$responseFields[7], SalePageListResponse.this.statusDef);
                writer.a(SalePageListResponse.$responseFields[8], Integer.valueOf(SalePageListResponse.this.totalSize));
            }
        };
    }

    @Override
    public String toString() {
        // The check and the assignment are not atomic, so the string may be built more than once.
        // It is built from the fields once and not refreshed later.
        if ($toString == null) {
            $toString = "SalePageListResponse{"
                + "__typename=" + __typename + ", "
                + "dataSource=" + dataSource + ", "
                + "listModeDef=" + listModeDef + ", "
                + "orderByDef=" + orderByDef + ", "
                + "salePageList=" + salePageList + ", "
                + "shopCategoryId=" + shopCategoryId + ", "
                + "shopCategoryName=" + shopCategoryName + ", "
                + "statusDef=" + statusDef + ", "
                + "totalSize=" + totalSize
                + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SalePageListResponse) {
            SalePageListResponse that = (SalePageListResponse) o;
            // __typename is compared directly with no null branch, unlike the optional fields. The
            // two ints use ==, and the list uses List.equals, which compares element by element.
            return this.__typename.equals(that.__typename)
                && ((this.dataSource == null) ? (that.dataSource == null) : this.dataSource.equals(that.dataSource))
                && ((this.listModeDef == null) ? (that.listModeDef == null) : this.listModeDef.equals(that.listModeDef))
                && ((this.orderByDef == null) ? (that.orderByDef == null) : this.orderByDef.equals(that.orderByDef))
                && ((this.salePageList == null) ? (that.salePageList == null) : this.salePageList.equals(that.salePageList))
                && this.shopCategoryId == that.shopCategoryId
                && ((this.shopCategoryName == null) ? (that.shopCategoryName == null) : this.shopCategoryName.equals(that.shopCategoryName))
                && ((this.statusDef == null) ? (that.statusDef == null) : this.statusDef.equals(that.statusDef))
                && this.totalSize == that.totalSize;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Multiply-then-XOR over the fields in declaration order, with int overflow wrapping
            // silently. The first step gives 1 * 1000003 = 1000003 before __typename's hash is
            // XORed in. A null field adds 0, so for it only the multiply takes effect.
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= (dataSource == null) ? 0 : dataSource.hashCode();
            h *= 1000003;
            h ^= (listModeDef == null) ? 0 : listModeDef.hashCode();
            h *= 1000003;
            h ^= (orderByDef == null) ? 0 : orderByDef.hashCode();
            h *= 1000003;
            h ^= (salePageList == null) ? 0 : salePageList.hashCode();
            h *= 1000003;
            // The int values are XORed in directly instead of going through hashCode; for an int
            // the two give the same value.
            h ^= shopCategoryId;
            h *= 1000003;
            h ^= (shopCategoryName == null) ? 0 : shopCategoryName.hashCode();
            h *= 1000003;
            h ^= (statusDef == null) ? 0 : statusDef.hashCode();
            h *= 1000003;
            h ^= totalSize;
            // The hash is stored before the flag is set, so a concurrent reader never sees the
            // flag without a hash. A race can still compute h twice, with the same result.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * One list entry: its __typename plus a Fragments holder for the SalePage spread in the query.
     */
    public static class SalePageList {

        /**
         * Both entries use the name "__typename". Index 0 reads the plain string, and index 1,
         * with the "SalePage" list, drives the conditional read of the fragments in Mapper.
         */
        static final l[] $responseFields = {
            l.a("__typename", "__typename", null, false, Collections.emptyList()),
            l.a("__typename", "__typename", Arrays.asList("SalePage"))
        };

        final String __typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments pass through g.a with a message naming the parameter.
         */
        public SalePageList(String __typename, Fragments fragments) {
            this.__typename = g.a(__typename, "__typename == null");
            this.fragments = g.a(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes only table entry 0 itself and leaves the rest to the fragments marshaller. Entry
         * 1 is used only when mapping.
         */
        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    writer.a(SalePageList.$responseFields[0], SalePageList.this.__typename);
                    SalePageList.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SalePageList{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        /**
         * Neither field has a null branch here, matching the g.a handling in the constructor.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SalePageList) {
                SalePageList that = (SalePageList) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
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
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename first, then the fragments. The order follows the indexes of the field
         * table.
         */
        public static final class Mapper implements m<SalePageList> {
            /**
             * Created once per Mapper and reused for every entry this Mapper reads.
             */
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public final SalePageList map(o reader) {
                final String __typename = reader.a(SalePageList.$responseFields[0]);
                // The callback receives the conditional type name and passes it on, with the
                // reader, to mapFragments, which decides whether a SalePage is built.
                final Fragments fragments = reader.a(SalePageList.$responseFields[1], new o.a_2<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, o reader) {
                        return fragmentsFieldMapper.mapFragments(reader, conditionalType);
                    }
                });
                return new SalePageList(__typename, fragments);
            }
        }

        /**
         * Holds the one fragment that can be spread into a list entry.
         */
        public static class Fragments {

            final SalePage salePage;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(SalePage salePage) {
                this.salePage = g.a(salePage, "salePage == null");
            }

            public SalePage salePage() {
                return this.salePage;
            }

            /**
             * Writes nothing when salePage is null. Otherwise the output is exactly what
             * SalePage's own marshaller writes.
             */
            public n marshaller() {
                return new n() {
                    @Override
                    public void marshal(p writer) {
                        if (salePage != null) {
                            salePage.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "salePage=" + salePage
                        + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.salePage.equals(that.salePage);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= salePage.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Keeps one SalePage.Mapper for all calls. map is a wrapper typed as Object that
             * returns mapFragments' result.
             */
            public static final class Mapper {
                final SalePage.Mapper salePageFieldMapper = new SalePage.Mapper();

                public final Object map(o reader, String conditionalType) throws IOException {
                    return mapFragments(reader, conditionalType);
                }

                public final Fragments mapFragments(o reader, String conditionalType) {
                    SalePage salePage = null;
                    // A SalePage is mapped only when conditionalType appears in
                    // SalePage.POSSIBLE_TYPES. For any other type name, salePage stays null when
                    // it is passed to g.a and the constructor.
                    if (SalePage.POSSIBLE_TYPES.contains(conditionalType)) {
                        salePage = salePageFieldMapper.map(reader);
                    }
                    return new Fragments(g.a(salePage, "salePage == null"));
                }
            }
        }
    }

    /**
     * Builds a SalePageListResponse from a reader, one field per table entry, in index order 0 to
     * 8.
     */
    public static final class Mapper implements m<SalePageListResponse> {
        /**
         * Created once per Mapper and shared by every entry of the list read below.
         */
        final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

        @Override
        public final SalePageListResponse map(o reader) {
            final String __typename = reader.a(SalePageListResponse.$responseFields[0]);
            final String dataSource = reader.a(SalePageListResponse.$responseFields[1]);
            final String listModeDef = reader.a(SalePageListResponse.$responseFields[2]);
            final String orderByDef = reader.a(SalePageListResponse.$responseFields[3]);
            // Nested callbacks: the outer one is invoked per list item and asks for an object
            // read, and the inner one maps that object through salePageListFieldMapper.
            final List<SalePageList> salePageList = reader.a(SalePageListResponse.$responseFields[4], new o.c_2<SalePageList>() {
                @Override
                public SalePageList read(o.b_2 reader) {
                    return reader.a(new o.d<SalePageList>() {
                        @Override
                        public SalePageList read(o reader) {
                            return salePageListFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Read with reader.b into a primitive int, like totalSize below. Both use the l.b
            // table entries.
            final int shopCategoryId = reader.b(SalePageListResponse.$responseFields[5]);
            final String shopCategoryName = reader.a(SalePageListResponse.$responseFields[6]);
            final String statusDef = reader.a(SalePageListResponse.$responseFields[7]);
            final int totalSize = reader.b(SalePageListResponse.$responseFields[8]);
            // The argument order here must match the constructor's parameter order, which differs
            // from nothing else only by convention, so swapping two String fields would compile
            // silently.
            return new SalePageListResponse(__typename, dataSource, listModeDef, orderByDef, salePageList, shopCategoryId, shopCategoryName, statusDef, totalSize);
        }
    }

}
