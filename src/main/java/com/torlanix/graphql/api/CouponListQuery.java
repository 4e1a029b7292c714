/*
 * Describes the CouponList GraphQL query for one shop and coupon type. It holds the query text, a
 * fixed operation id and name, and the two variables, and it turns a response into nested
 * immutable value objects. Parsing runs top-down: Data.Mapper reads couponList, CouponList.Mapper
 * reads each feed item, Feed.Mapper reads its coupon, and Coupon.Mapper reads the scalar fields,
 * each looking fields up by position in its own class's $responseFields. The marshaller methods
 * walk the same tree in the same order to write it out again. Each value class caches its toString
 * and hashCode on first use, which works because all their data fields are final.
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
import com.torlanix.data.json.TimestampValue;
import com.torlanix.graphql.api.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 優惠券列表查詢
 */
@SuppressWarnings("all")
public final class CouponListQuery implements j<CouponListQuery.Data, CouponListQuery.Data, CouponListQuery.Variables> {
  /**
   * Returned as-is by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so it
   * stays the same when the query text is edited.
   */
  public static final String OPERATION_ID = "77b4e873dbda278f1ac4b27338433c182ad2163703d5da4881d2bc8f1e3bc960";

  /**
   * Returned by queryDocument(). The names $shopId and $type must match the keys put into
   * Variables.valueMap and the variableName entries in Data.$responseFields, and each selected
   * field must have a matching entry in the $responseFields array of the class that reads it.
   */
  public static final String QUERY_DOCUMENT = "query CouponList($shopId: Int!, $type: String!) {\n"
      + "  couponList(shopId: $shopId, type: $type) {\n"
      + "    __typename\n"
      + "    feed {\n"
      + "      __typename\n"
      + "      coupon {\n"
      + "        __typename\n"
      + "        id\n"
      + "        useStartDate\n"
      + "        useEndDate\n"
      + "        kind\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance for every query object; its name() matches the operation name written
   * after the query keyword in QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "CouponList";
    }
  };

  private final CouponListQuery.Variables variables;

  /**
   * Passes type to g.a with the message "type == null" before building Variables; shopId is a
   * primitive, so any int is accepted, including 0 or a negative value.
   */
  public CouponListQuery(int shopId, String type) {
    g.a(type, "type == null");
    variables = new CouponListQuery.Variables(shopId, type);
  }

  @Override
  public CouponListQuery.Variables variables() {
    return variables;
  }

  @Override
  public m<Data> responseFieldMapper() {
    // A new Data.Mapper is made on each call; it builds its child mapper once in a field and
    // reuses it for every nested object it reads.
    return new Data.Mapper();
  }

  @Override
  public CouponListQuery.Data wrapData(CouponListQuery.Data data) {
    // Returns its argument unchanged, so the parsed Data and the wrapped result are the same
    // object.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public i name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public static final class Builder {
    /**
     * Stays 0 if shopId(int) is never called, because build() passes it on without any check.
     */
    private int shopId;

    private String type;

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public CouponListQuery build() {
      // Uses the same g.a call and message as the constructor, then delegates to that constructor.
      g.a(type, "type == null");
      return new CouponListQuery(shopId, type);
    }
  }

  /**
   * 優惠券列表資料
   */
  public static class CouponList {
    /**
     * Order matters: index 0 is __typename and index 1 is feed, and both marshaller and Mapper
     * address fields by these indexes, so inserting or reordering entries changes what each of
     * them reads and writes.
     */
    final static l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.f("feed", "feed", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<Feed> feed;

    /**
     * Filled on the first toString call. The fields it prints are final, so the cached text never
     * goes stale; concurrent first calls may each build it, but they all build the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is stored; both are volatile, so a thread that reads true here also
     * sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public CouponList(String __typename, List<Feed> feed) {
      this.__typename = g.a(__typename, "__typename == null");
      this.feed = feed;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Feed> feed() {
      return this.feed;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], CouponList.this.__typename);
          writer.a($responseFields[1], CouponList.this.feed, new p.b_2() {
            @Override
            public void write(List items, p.a_2 listItemWriter) {
                // Each element is written through its own Feed marshaller, in list order.
                for (Feed item : (List<Feed>)items) {
                    listItemWriter.a(item.marshaller());
                }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CouponList{"
          + "__typename=" + __typename + ", "
          + "feed=" + feed
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CouponList) {
        CouponList that = (CouponList) o;
        // Compares feed null-safely, so two lists that are both null count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.feed == null) ? (that.feed == null) : this.feed.equals(that.feed));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Multiply-then-XOR mix seeded at 1: h becomes 1000003, is XORed with the typename hash,
        // is multiplied by 1000003 again with int overflow wrapping, and for a null feed is then
        // XORed with 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (feed == null) ? 0 : feed.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<CouponList> {
      final CouponListQuery.Feed.Mapper feedFieldMapper = new CouponListQuery.Feed.Mapper();

      @Override
      public CouponList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Two nested callbacks: the outer one receives a list-item reader, and the inner one
        // receives an object reader and hands it to the shared feedFieldMapper.
        final List<Feed> feed = reader.a($responseFields[1], new o.c_2<Feed>() {
          @Override
          public Feed read(o.b_2 listItemReader) {
            return listItemReader.a(new o.d<Feed>() {
              @Override
              public Feed read(o reader) {
                return feedFieldMapper.map(reader);
              }
            });
          }
        });
        return new CouponList(__typename, feed);
      }
    }
  }

  public static class Feed {
    /**
     * Index 0 is __typename and index 1 is the coupon object; the marshaller and Mapper below
     * depend on this order.
     */
    final static l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("coupon", "coupon", null, true, Collections.emptyList())
    };

    final String __typename;

    final Coupon coupon;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Feed(String __typename, Coupon coupon) {
      this.__typename = g.a(__typename, "__typename == null");
      this.coupon = coupon;
    }

    public String __typename() {
      return this.__typename;
    }

    public Coupon coupon() {
      return this.coupon;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], Feed.this.__typename);
          // A null coupon is written as null instead of through a marshaller, so a missing coupon
          // stays missing on output.
          writer.a($responseFields[1], Feed.this.coupon != null ? Feed.this.coupon.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Feed{"
          + "__typename=" + __typename + ", "
          + "coupon=" + coupon
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Feed) {
        Feed that = (Feed) o;
        // coupon is compared null-safely; __typename is compared directly.
        return this.__typename.equals(that.__typename)
         && ((this.coupon == null) ? (that.coupon == null) : this.coupon.equals(that.coupon));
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
        h ^= (coupon == null) ? 0 : coupon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Feed> {
      final CouponListQuery.Coupon.Mapper couponFieldMapper = new CouponListQuery.Coupon.Mapper();

      @Override
      public Feed map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final Coupon coupon = reader.a($responseFields[1], new o.d<Coupon>() {
          @Override
          public Coupon read(o reader) {
            return couponFieldMapper.map(reader);
          }
        });
        return new Feed(__typename, coupon);
      }
    }
  }

  public static class Coupon {
    /**
     * Indexes 2 and 3 carry CustomType.TIMESTAMP, which is why the marshaller and Mapper cast
     * those two entries to l.c_2; the other three entries are read and written as strings.
     */
    final static l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("id", "id", null, true, Collections.emptyList()),
      l.a("useStartDate", "useStartDate", null, true, CustomType.TIMESTAMP, Collections.emptyList()),
      l.a("useEndDate", "useEndDate", null, true, CustomType.TIMESTAMP, Collections.emptyList()),
      l.a("kind", "kind", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final TimestampValue useStartDate;

    final TimestampValue useEndDate;

    final String kind;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Coupon(String __typename, String id, TimestampValue useStartDate,
        TimestampValue useEndDate, String kind) {
      // Only __typename goes through g.a; id, both dates and kind are stored as given, and they
      // may be null.
      this.__typename = g.a(__typename, "__typename == null");
      this.id = id;
      this.useStartDate = useStartDate;
      this.useEndDate = useEndDate;
      this.kind = kind;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * id
     */
    public String id() {
      return this.id;
    }

    /**
     * 開始時間
     * (自定義scalar type)
     */
    public TimestampValue useStartDate() {
      return this.useStartDate;
    }

    /**
     * 結束時間
     * (自定義scalar type)
     */
    public TimestampValue useEndDate() {
      return this.useEndDate;
    }

    /**
     * 種類
     */
    public String kind() {
      return this.kind;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], Coupon.this.__typename);
          writer.a($responseFields[1], Coupon.this.id);
          // The cast selects the custom-scalar overload, so the TimestampValue is written against
          // its TIMESTAMP type instead of as a plain field.
          writer.a((l.c_2) $responseFields[2], Coupon.this.useStartDate);
          writer.a((l.c_2) $responseFields[3], Coupon.this.useEndDate);
          writer.a($responseFields[4], Coupon.this.kind);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coupon{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "useStartDate=" + useStartDate + ", "
          + "useEndDate=" + useEndDate + ", "
          + "kind=" + kind
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coupon) {
        Coupon that = (Coupon) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.useStartDate == null) ? (that.useStartDate == null) : this.useStartDate.equals(that.useStartDate))
         && ((this.useEndDate == null) ? (that.useEndDate == null) : this.useEndDate.equals(that.useEndDate))
         && ((this.kind == null) ? (that.kind == null) : this.kind.equals(that.kind));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mix as the other classes, applied in field order: for a coupon whose four optional
      // fields are all null, each of the four later steps multiplies by 1000003 and XORs 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (useStartDate == null) ? 0 : useStartDate.hashCode();
        h *= 1000003;
        h ^= (useEndDate == null) ? 0 : useEndDate.hashCode();
        h *= 1000003;
        h ^= (kind == null) ? 0 : kind.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Coupon> {
      @Override
      public Coupon map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final String id = reader.a($responseFields[1]);
        // The value read is cast to TimestampValue; if the value produced for CustomType.TIMESTAMP
        // is of any other type, this line throws ClassCastException.
        final TimestampValue useStartDate = (TimestampValue) reader.a((l.c_2) $responseFields[2]);
        final TimestampValue useEndDate = (TimestampValue) reader.a((l.c_2) $responseFields[3]);
        final String kind = reader.a($responseFields[4]);
        return new Coupon(__typename, id, useStartDate, useEndDate, kind);
      }
    }
  }

  public static class Data implements h.a_2 {
    /**
     * couponList carries an argument map: shopId maps to {kind: Variable, variableName: shopId}
     * and type to {kind: Variable, variableName: type}. This ties the field's arguments to
     * Variables.valueMap entries by name, not by value.
     */
    final static l[] $responseFields = {
        l.e("couponList", "couponList", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
            .a("kind", "Variable")
            .a("variableName", "shopId")
          .a))
          .a("type", Collections.unmodifiableMap(new f<String, Object>(2)
            .a("kind", "Variable")
            .a("variableName", "type")
          .a)).a), true, Collections.emptyList())
    };

    final CouponList couponList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CouponList couponList) {
      // couponList is not checked and may be null, for example when the response has no
      // couponList.
      this.couponList = couponList;
    }

    public CouponList couponList() {
      return this.couponList;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // A null couponList is written as null, mirroring the null check in Feed's marshaller.
          writer.a($responseFields[0], Data.this.couponList != null ? Data.this.couponList.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "couponList=" + couponList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe: two Data objects that both have no couponList are equal.
        return this.couponList == null ? that.couponList == null : this.couponList.equals(that.couponList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null couponList, the hash is 1 times 1000003, XORed with 0, which gives 1000003.
        h ^= (couponList == null) ? 0 : couponList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      final CouponListQuery.CouponList.Mapper couponListFieldMapper = new CouponListQuery.CouponList.Mapper();

      @Override
      public Data map(o reader) {
        // Reads the couponList object through a callback that reuses couponListFieldMapper, then
        // wraps the result, which may be null, in Data.
        final CouponList couponList = reader.a($responseFields[0], new o.d<CouponList>() {
          @Override
          public CouponList read(o reader) {
            return couponListFieldMapper.map(reader);
          }
        });
        return new Data(couponList);
      }
    }
  }

  public static final class Variables extends h.b_2 {
    /**
     * Filled once in the constructor; being a LinkedHashMap, it keeps shopId before type in
     * insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    private final String type;

    Variables(int shopId, String type) {
      this.shopId = shopId;
      this.type = type;
      // The int is autoboxed to Integer here, so the map holds Integer and String values.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("type", type);
    }

    public final int shopId() {
      return shopId;
    }

    public final String type() {
      return type;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the live map, so callers can read the variables but cannot
      // add, remove or replace entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Writes the two variables in the same order and under the same keys as valueMap,
          // matching $shopId and $type in QUERY_DOCUMENT.
          writer.a("shopId", shopId);
          writer.a("type", type);
        }
      };
    }
  }
}
