/*
 * Describes one GraphQL query that fetches a shop's e-coupon list for a single integer shop id,
 * and turns the response into immutable value objects. The query object carries fixed text, an
 * operation id and a name, plus a Variables holder built from shopId. responseFieldMapper hands
 * out a Data.Mapper that reads the top-level list and passes each element to
 * ShopECouponList.Mapper, which in turn passes each coupon to ECouponList.Mapper. Each mapper
 * reads fields in the order of its class's $responseFields array, and each marshaller writes them
 * back in that same order. The value classes compute toString and hashCode once from their final
 * fields and cache them.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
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
 * wrapData hands back the parsed Data unchanged, so Data serves as both the parsed and the wrapped
 * result type.
 */
public final class ECouponListQuery implements j<ECouponListQuery.Data, ECouponListQuery.Data, ECouponListQuery.Variables> {
  /**
   * Returned as-is by operationId(); it is fixed and does not change with shopId.
   */
  public static final String OPERATION_ID =
      "aae554147b418e1668737317317a70c6c6fe07ec15f9d3558a523098019c5a8e";

  /**
   * The selection here has to line up with the $responseFields arrays below: shopECouponList in
   * Data, __typename and eCouponList in ShopECouponList, and the eight coupon fields in
   * ECouponList. A field added here but not there is never read by the mappers.
   */
  public static final String QUERY_DOCUMENT = "query ECouponList($shopId: Int!) {\n"
      + "  shopECouponList(shopId: $shopId) {\n"
      + "    __typename\n"
      + "    eCouponList {\n"
      + "      __typename\n"
      + "      id\n"
      + "      typeDef\n"
      + "      discountTypeDef\n"
      + "      discountPercent\n"
      + "      discountPrice\n"
      + "      startDateTime\n"
      + "      endDateTime\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance whose name() matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "ECouponList";
    }
  };

  /**
   * Built once in the constructor, so every call to variables() returns the same instance.
   */
  private final ECouponListQuery.Variables variables;

  /**
   * shopId is a primitive int, so it can't be null, and any value, including zero or a negative
   * number, is accepted without checks.
   */
  public ECouponListQuery(int shopId) {
    variables = new ECouponListQuery.Variables(shopId);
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
  public i name() {
    return OPERATION_NAME;
  }

  @Override public ECouponListQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call; mappers keep no per-response state, only their nested
   * field mappers.
   */
  @Override
  public m<ECouponListQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * No conversion is needed because the data type and the wrapped type are both Data.
   */
  @Override
  public ECouponListQuery.Data wrapData(ECouponListQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If shopId(int) is never called, build() uses 0, the default value of an int field.
   */
  public static final class Builder {
    private int shopId;

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    /**
     * Each call creates a new query, so one builder can produce several queries.
     */
    public ECouponListQuery build() {
      return new ECouponListQuery(shopId);
    }
  }

  /**
   * Holds shopId twice, as a field used by marshaller() and as an entry in valueMap; both are set
   * once in the constructor and never changed afterwards.
   */
  public static final class Variables extends h.b_2 {
    private final int shopId;

    /**
     * LinkedHashMap keeps insertion order, so variables come out in the order they were put.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId) {
      this.shopId = shopId;
      // The key must match the $shopId variable in QUERY_DOCUMENT and the variableName in
      // Data.$responseFields; the int is autoboxed to Integer.
      this.valueMap.put("shopId", shopId);
    }

    public int shopId() {
      return shopId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they can't add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Writes the same key and value as valueMap, boxed explicitly to Integer.
          writer.a("shopId", Integer.valueOf(shopId));
        }
      };
    }
  }

  /**
   * Root of the parsed response, holding the single top-level field: a list of ShopECouponList
   * that may be null.
   */
  public static class Data implements h.a_2 {
    /**
     * A single entry for shopECouponList, whose argument map says shopId comes from the query
     * variable named shopId, matching the call in QUERY_DOCUMENT. Mapper and marshaller both look
     * up this entry by index 0.
     */
    static final l[] $responseFields = {
      l.f("shopECouponList", "shopECouponList", Collections.unmodifiableMap(new f<String, Object>(1)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
        .a))
      .a), true, Collections.emptyList())
    };

    /**
     * Not checked for null, unlike __typename in the nested classes; equals and hashCode handle a
     * null list.
     */
    final List<ECouponListQuery.ShopECouponList> shopECouponList;

    /**
     * These three fields cache results after the first call. volatile makes a value written by one
     * thread visible to others, and transient keeps the caches out of Java serialization.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<ECouponListQuery.ShopECouponList> shopECouponList) {
      this.shopECouponList = shopECouponList;
    }

    public List<ECouponListQuery.ShopECouponList> shopECouponList() {
      return this.shopECouponList;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // The list callback hands each element's own marshaller to the item writer, so every
          // ShopECouponList serializes its own fields.
          writer.a($responseFields[0], shopECouponList, new p.b_2() {
            @Override
            public void write(List value, p.a_2 listItemWriter) {
              for (ECouponListQuery.ShopECouponList $item : (List<ECouponListQuery.ShopECouponList>) value) {
                listItemWriter.a($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the list contributes its elements' toString
      // output.
      if ($toString == null) {
        $toString = "Data{"
          + "shopECouponList=" + shopECouponList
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
        // Two Data objects with null lists are equal; otherwise List.equals compares the elements
        // pairwise through ShopECouponList.equals.
        return (this.shopECouponList == null) ? (that.shopECouponList == null) : this.shopECouponList.equals(that.shopECouponList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and xors in the list's hash. With a null list, h =
      // 1000003 ^ 0 = 1000003. $hashCode is written before the volatile flag, so a thread that
      // sees the flag set also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (shopECouponList == null) ? 0 : shopECouponList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The nested mapper is created once per Data.Mapper and reused for every list element.
     */
    public static final class Mapper implements m<ECouponListQuery.Data> {
      final ECouponListQuery.ShopECouponList.Mapper shopECouponListFieldMapper = new ECouponListQuery.ShopECouponList.Mapper();

      @Override
      public ECouponListQuery.Data map(o reader) {
        // For each list element the callback maps the nested object with
        // shopECouponListFieldMapper; the list the reader returns is passed to Data unchanged.
        final List<ECouponListQuery.ShopECouponList> shopECouponList = reader.a($responseFields[0], new o.c_2<ECouponListQuery.ShopECouponList>() {
          @Override
          public ECouponListQuery.ShopECouponList read(o.b_2 reader) {
            return reader.a(new o.d<ECouponListQuery.ShopECouponList>() {
              @Override
              public ECouponListQuery.ShopECouponList read(o reader) {
                return shopECouponListFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(shopECouponList);
      }
    }
  }

  /**
   * One entry of the top-level list: a required __typename and a coupon list that may be null.
   */
  public static class ShopECouponList {
    /**
     * Order matters: Mapper reads index 0 as __typename and index 1 as the coupon list, and the
     * marshaller writes them in the same order.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.f("eCouponList", "eCouponList", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<ECouponListQuery.ECouponList> eCouponList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ShopECouponList(String __typename, List<ECouponListQuery.ECouponList> eCouponList) {
      // equals and hashCode call __typename.equals and __typename.hashCode without null checks, so
      // they rely on this field being set.
      this.__typename = com.apollographql.apollo.a.b.g.a(__typename, "__typename == null");
      this.eCouponList = eCouponList;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<ECouponListQuery.ECouponList> eCouponList() {
      return this.eCouponList;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // Written in $responseFields order, scalar first and then the list, with each coupon
          // written by its own marshaller.
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], eCouponList, new p.b_2() {
            @Override
            public void write(List value, p.a_2 listItemWriter) {
              for (ECouponListQuery.ECouponList $item : (List<ECouponListQuery.ECouponList>) value) {
                listItemWriter.a($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ShopECouponList{"
          + "__typename=" + __typename + ", "
          + "eCouponList=" + eCouponList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopECouponList) {
        ShopECouponList that = (ShopECouponList) o;
        // __typename is compared directly; the coupon list is compared null-safely, element by
        // element, through ECouponList.equals.
        return this.__typename.equals(that.__typename)
         && (this.eCouponList == null ? that.eCouponList == null : this.eCouponList.equals(that.eCouponList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One multiply-then-xor round per field, so the same two values in swapped fields give a
      // different hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (eCouponList == null) ? 0 : eCouponList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<ECouponListQuery.ShopECouponList> {
      /**
       * Created once and shared by every coupon this mapper reads.
       */
      final ECouponListQuery.ECouponList.Mapper eCouponListFieldMapper = new ECouponListQuery.ECouponList.Mapper();

      @Override
      public ECouponListQuery.ShopECouponList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Reads the coupon list after __typename, following the order of $responseFields, and maps
        // each element with eCouponListFieldMapper.
        final List<ECouponListQuery.ECouponList> eCouponList = reader.a($responseFields[1], new o.c_2<ECouponListQuery.ECouponList>() {
          @Override
          public ECouponListQuery.ECouponList read(o.b_2 reader) {
            return reader.a(new o.d<ECouponListQuery.ECouponList>() {
              @Override
              public ECouponListQuery.ECouponList read(o reader) {
                return eCouponListFieldMapper.map(reader);
              }
            });
          }
        });
        return new ShopECouponList(__typename, eCouponList);
      }
    }
  }

  /**
   * A single coupon. Every field except __typename may be null, so the numeric fields are boxed
   * types that can hold null.
   */
  public static class ECouponList {
    /**
     * Index order is shared with Mapper.map and marshaller: 0 __typename, 1 id, 2 typeDef, 3
     * discountTypeDef, 4 discountPercent, 5 discountPrice, 6 startDateTime, 7 endDateTime. Only
     * the last two carry CustomType.TIMESTAMP.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.b("id", "id", null, true, Collections.emptyList()),
      l.a("typeDef", "typeDef", null, true, Collections.emptyList()),
      l.a("discountTypeDef", "discountTypeDef", null, true, Collections.emptyList()),
      l.c("discountPercent", "discountPercent", null, true, Collections.emptyList()),
      l.c("discountPrice", "discountPrice", null, true, Collections.emptyList()),
      l.a("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, Collections.emptyList()),
      l.a("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, Collections.emptyList())
    };

    final String __typename;

    final Integer id;

    final String typeDef;

    final String discountTypeDef;

    final Double discountPercent;

    final Double discountPrice;

    final TimestampValue startDateTime;

    final TimestampValue endDateTime;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ECouponList(String __typename, Integer id, String typeDef,
        String discountTypeDef, Double discountPercent, Double discountPrice,
        TimestampValue startDateTime, TimestampValue endDateTime) {
      this.__typename = com.apollographql.apollo.a.b.g.a(__typename, "__typename == null");
      this.id = id;
      this.typeDef = typeDef;
      this.discountTypeDef = discountTypeDef;
      this.discountPercent = discountPercent;
      this.discountPrice = discountPrice;
      this.startDateTime = startDateTime;
      this.endDateTime = endDateTime;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer id() {
      return this.id;
    }

    public String typeDef() {
      return this.typeDef;
    }

    public String discountTypeDef() {
      return this.discountTypeDef;
    }

    public Double discountPercent() {
      return this.discountPercent;
    }

    public Double discountPrice() {
      return this.discountPrice;
    }

    public TimestampValue startDateTime() {
      return this.startDateTime;
    }

    public TimestampValue endDateTime() {
      return this.endDateTime;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], id);
          writer.a($responseFields[2], typeDef);
          writer.a($responseFields[3], discountTypeDef);
          writer.a($responseFields[4], discountPercent);
          writer.a($responseFields[5], discountPrice);
          // Entries 6 and 7 are cast to l.c_2, the same cast Mapper uses when reading them; both
          // are declared with CustomType.TIMESTAMP.
          writer.a((l.c_2) $responseFields[6], startDateTime);
          writer.a((l.c_2) $responseFields[7], endDateTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ECouponList{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "typeDef=" + typeDef + ", "
          + "discountTypeDef=" + discountTypeDef + ", "
          + "discountPercent=" + discountPercent + ", "
          + "discountPrice=" + discountPrice + ", "
          + "startDateTime=" + startDateTime + ", "
          + "endDateTime=" + endDateTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ECouponList) {
        ECouponList that = (ECouponList) o;
        // Compares all eight fields. Double.equals treats two NaN values as equal and 0.0 and -0.0
        // as different, unlike ==.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.typeDef == null ? that.typeDef == null : this.typeDef.equals(that.typeDef))
         && (this.discountTypeDef == null ? that.discountTypeDef == null : this.discountTypeDef.equals(that.discountTypeDef))
         && (this.discountPercent == null ? that.discountPercent == null : this.discountPercent.equals(that.discountPercent))
         && (this.discountPrice == null ? that.discountPrice == null : this.discountPrice.equals(that.discountPrice))
         && (this.startDateTime == null ? that.startDateTime == null : this.startDateTime.equals(that.startDateTime))
         && (this.endDateTime == null ? that.endDateTime == null : this.endDateTime.equals(that.endDateTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Eight rounds of h = h * 1000003 ^ fieldHash, with int overflow wrapping silently. With
      // only __typename set and its hash t, the first round gives 1000003 ^ t, and each later null
      // field just multiplies by 1000003 and xors 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (typeDef == null) ? 0 : typeDef.hashCode();
        h *= 1000003;
        h ^= (discountTypeDef == null) ? 0 : discountTypeDef.hashCode();
        h *= 1000003;
        h ^= (discountPercent == null) ? 0 : discountPercent.hashCode();
        h *= 1000003;
        h ^= (discountPrice == null) ? 0 : discountPrice.hashCode();
        h *= 1000003;
        h ^= (startDateTime == null) ? 0 : startDateTime.hashCode();
        h *= 1000003;
        h ^= (endDateTime == null) ? 0 : endDateTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps no state: it reads each field once, in array order, and then builds the coupon.
     */
    public static final class Mapper implements m<ECouponListQuery.ECouponList> {
      @Override
      public ECouponListQuery.ECouponList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The Java type of each reader result matches its field: b gives Integer for id, and c
        // gives Double for the two discount fields.
        final Integer id = reader.b($responseFields[1]);
        final String typeDef = reader.a($responseFields[2]);
        final String discountTypeDef = reader.a($responseFields[3]);
        final Double discountPercent = reader.c($responseFields[4]);
        final Double discountPrice = reader.c($responseFields[5]);
        // Only a cast is applied here, so a value of another type for a TIMESTAMP field throws
        // ClassCastException rather than becoming null.
        final TimestampValue startDateTime = (TimestampValue) reader.a((l.c_2) $responseFields[6]);
        final TimestampValue endDateTime = (TimestampValue) reader.a((l.c_2) $responseFields[7]);
        return new ECouponList(__typename, id, typeDef, discountTypeDef, discountPercent, discountPrice, startDateTime, endDateTime);
      }
    }
  }
}
