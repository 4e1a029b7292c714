/*
 * Describes the getShopCategoryPromotion GraphQL query, which asks for the promotion list of one
 * category in one shop, together with the classes that build Data objects from a reader and write
 * them back through marshallers. A caller creates the query from two int ids, either directly or
 * through Builder. Variables keeps those ids both as fields and as an ordered name-to-value map.
 * Reading starts at responseFieldMapper: Data.Mapper hands shopCategory to ShopCategory.Mapper,
 * which hands each list item to PromotionList.Mapper, which hands the Promotion fragment to
 * Fragments.Mapper. Each marshaller walks the same tree in the same order, and each value class
 * caches its toString and hashCode.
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
import com.torlanix.graphql.api.fragment.Promotion;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetShopCategoryPromotionQuery implements j<GetShopCategoryPromotionQuery.Data, GetShopCategoryPromotionQuery.Data, GetShopCategoryPromotionQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is kept as an opaque string, and nothing here
   * derives it from QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID =
      "095081d88e8164968cc6716339862e434122516f3b71d08d4b9d4b68cfbc80ba";

  /**
   * The fragment definition is appended after the query because the ...Promotion spread inside
   * promotionList only resolves when the fragment is defined in the same GraphQL document.
   */
  public static final String QUERY_DOCUMENT = "query getShopCategoryPromotion($shopId: Int!, $categoryId: Int!) {\n"
      + "  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n"
      + "    __typename\n"
      + "    promotionList {\n"
      + "      __typename\n"
      + "      ...Promotion\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment Promotion on Promotion {\n"
      + "  __typename\n"
      + "  description\n"
      + "  endTime\n"
      + "  id\n"
      + "  name\n"
      + "  promotionConditionDiscountType\n"
      + "  promotionConditionType\n"
      + "  rules\n"
      + "  startTime\n"
      + "}";

  /**
   * Anonymous constant whose name() matches the operation name in QUERY_DOCUMENT; name() returns
   * this shared instance each time rather than creating a new one.
   */
  public static final i OPERATION_NAME = new i() {
    public String name() {
      return "getShopCategoryPromotion";
    }
  };

  private final GetShopCategoryPromotionQuery.Variables variables;

  /**
   * Both ids are required ints, so there is no null case; they are stored once in a Variables
   * whose fields are final.
   */
  public GetShopCategoryPromotionQuery(int shopId, int categoryId) {
    variables = new GetShopCategoryPromotionQuery.Variables(shopId, categoryId);
  }

  public String operationId() {
    return OPERATION_ID;
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type parameter, so the argument itself is returned, null
   * included.
   */
  public GetShopCategoryPromotionQuery.Data wrapData(GetShopCategoryPromotionQuery.Data data) {
    return data;
  }

  public GetShopCategoryPromotionQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call creates a new Data.Mapper with its own chain of child mappers, so mappers are not
   * shared between calls.
   */
  public m<GetShopCategoryPromotionQuery.Data> responseFieldMapper() {
    return new GetShopCategoryPromotionQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public i name() {
    return OPERATION_NAME;
  }

  /**
   * The fields are plain ints, so a setter that is never called leaves its id at 0; for example,
   * builder().shopId(5).build() queries shopId 5 with categoryId 0. Setters can be called in any
   * order and repeated, and the last value wins.
   */
  public static final class Builder {
    private int shopId;

    private int categoryId;

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder categoryId(int categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public GetShopCategoryPromotionQuery build() {
      return new GetShopCategoryPromotionQuery(shopId, categoryId);
    }
  }

  public static final class Variables extends h.b_2 {
    private final int shopId;

    private final int categoryId;

    /**
     * Insertion order puts shopId before categoryId, the same order the marshaller writes them.
     * Being transient keeps this map out of Java serialization, while the two int fields stay in
     * it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, int categoryId) {
      this.shopId = shopId;
      this.categoryId = categoryId;
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("categoryId", categoryId);
    }

    public int shopId() {
      return shopId;
    }

    public int categoryId() {
      return categoryId;
    }

    /**
     * Callers get a read-only view, so the map filled in the constructor cannot be changed through
     * it.
     */
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new marshaller that passes the two ids, boxed as Integer, to writer.a
     * under the names the query document declares as $shopId and $categoryId.
     */
    public d marshaller() {
      return new d() {
        public void marshal(e writer) throws IOException {
          writer.a("shopId", Integer.valueOf(shopId));
          writer.a("categoryId", Integer.valueOf(categoryId));
        }
      };
    }
  }

  public static class Data implements h.a_2 {
    /**
     * The single entry describes shopCategory. Its argument map binds the field arguments shopId
     * and categoryId to the query variables of the same names, each given as kind Variable with a
     * variableName, mirroring shopCategory(shopId: $shopId, categoryId: $categoryId) in
     * QUERY_DOCUMENT.
     */
    static final l[] $responseFields = {
      l.e("shopCategory", "shopCategory", Collections.unmodifiableMap(new f<String, Object>(2)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
        .a))
        .a("categoryId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "categoryId")
        .a))
      .a), true, Collections.emptyList())
    };

    final ShopCategory shopCategory;

    /**
     * These three fields cache derived values and are volatile so other threads see them. Because
     * shopCategory is final, two threads that compute the cache in a race store the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ShopCategory shopCategory) {
      this.shopCategory = shopCategory;
    }

    public ShopCategory shopCategory() {
      return this.shopCategory;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          // A null shopCategory is passed on as null instead of calling its marshaller, so an
          // absent field does not cause a NullPointerException here.
          writer.a($responseFields[0], shopCategory != null ? shopCategory.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "shopCategory=" + shopCategory
          + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.shopCategory == null) ? (that.shopCategory == null) : this.shopCategory.equals(that.shopCategory));
      }
      return false;
    }

    /**
     * Starts at 1, multiplies by 1000003 and XORs in the field hash, with int overflow wrapping; a
     * null shopCategory gives 1 * 1000003 ^ 0 = 1000003. The flag is written after $hashCode, so a
     * thread that sees it true also sees the stored value.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (shopCategory == null) ? 0 : shopCategory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      /**
       * One ShopCategory.Mapper is created with this mapper and reused for every map call.
       */
      final GetShopCategoryPromotionQuery.ShopCategory.Mapper shopCategoryFieldMapper = new GetShopCategoryPromotionQuery.ShopCategory.Mapper();

      public Data map(o reader) {
        // The callback given with $responseFields[0] only delegates to shopCategoryFieldMapper, so
        // all nested parsing happens there. Whatever reader.a returns, null included, becomes
        // Data.shopCategory.
        final ShopCategory shopCategory = reader.a($responseFields[0], new o.d<ShopCategory>() {
          @Override
          public ShopCategory read(o reader) {
            return shopCategoryFieldMapper.map(reader);
          }
        });

        return new Data(shopCategory);
      }
    }
  }

  public static class ShopCategory {
    /**
     * __typename comes first and promotionList second; marshaller and Mapper address them by these
     * indexes. The boolean argument is false only for __typename, the one field the constructor
     * passes through g.a.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.f("promotionList", "promotionList", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<PromotionList> promotionList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * promotionList is kept by reference and may be null, while __typename goes through g.a.
     */
    public ShopCategory(String __typename, List<PromotionList> promotionList) {
      this.__typename = g.a(__typename, "__typename == null");
      this.promotionList = promotionList;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 商家行銷活動
     */
    public List<PromotionList> promotionList() {
      return this.promotionList;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // Items are cast to PromotionList and written one by one through their own marshaller,
          // so list order is kept.
          writer.a($responseFields[1], promotionList, new p.b_2() {
            public void write(List items, p.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.a(((PromotionList) item).marshaller());
              }
            }
          });
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "ShopCategory{"
          + "__typename=" + __typename + ", "
          + "promotionList=" + promotionList
          + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShopCategory) {
        ShopCategory that = (ShopCategory) o;
        // __typename is dereferenced without a null check, relying on the constructor.
        // promotionList uses List.equals, which compares elements in order and treats two null
        // lists as equal here.
        return this.__typename.equals(that.__typename)
         && ((this.promotionList == null) ? (that.promotionList == null) : this.promotionList.equals(that.promotionList));
      }
      return false;
    }

    /**
     * With two fields the steps repeat: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ listHash,
     * and a null list contributes 0.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (promotionList == null) ? 0 : promotionList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<ShopCategory> {
      final GetShopCategoryPromotionQuery.PromotionList.Mapper promotionListFieldMapper = new GetShopCategoryPromotionQuery.PromotionList.Mapper();

      public ShopCategory map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The outer callback receives a per-item reader, and the inner one delegates to
        // promotionListFieldMapper, so every element is mapped by the same PromotionList.Mapper.
        final List<PromotionList> promotionList = reader.a($responseFields[1], new o.c_2<PromotionList>() {
          @Override
          public PromotionList read(o.b_2 reader) {
            return reader.a(new o.d<PromotionList>() {
              @Override
              public PromotionList read(o reader) {
                return promotionListFieldMapper.map(reader);
              }
            });
          }
        });
        return new ShopCategory(__typename, promotionList);
      }
    }
  }

  public static class PromotionList {
    /**
     * The second entry repeats __typename but carries the type-condition list ["Promotion"].
     * Mapper reads it with a callback that receives the condition type, and that type decides
     * which fragment gets built.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("__typename", "__typename", Arrays.asList("Promotion"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments go through g.a; fragments holds the parsed Promotion fragment.
     */
    public PromotionList(String __typename, Fragments fragments) {
      this.__typename = g.a(__typename, "__typename == null");
      this.fragments = g.a(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // fragments writes into the same writer right after __typename instead of under a field
          // descriptor of its own.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "PromotionList{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PromotionList) {
        PromotionList that = (PromotionList) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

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

    public static final class Mapper implements m<PromotionList> {
      final GetShopCategoryPromotionQuery.PromotionList.Fragments.Mapper fragmentsFieldMapper = new GetShopCategoryPromotionQuery.PromotionList.Fragments.Mapper();

      public PromotionList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The callback receives conditionalType and passes it unchanged to mapFragments, which
        // decides whether a Promotion is read.
        final Fragments fragments = reader.a($responseFields[1], new o.a_2<Fragments>() {
          @Override
          public Fragments read(String conditionalType, o reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new PromotionList(__typename, fragments);
      }
    }

    public static class Fragments {
      final Promotion promotion;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(Promotion promotion) {
        this.promotion = g.a(promotion, "promotion == null");
      }

      public Promotion promotion() {
        return this.promotion;
      }

      public n marshaller() {
        return new n() {
          public void marshal(p writer) {
            // When promotion is null nothing is written, so an empty fragment adds no fields.
            if (promotion != null) {
              promotion.marshaller().marshal(writer);
            }
          }
        };
      }

      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "promotion=" + promotion
            + "}";
        }
        return $toString;
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.promotion.equals(that.promotion);
        }
        return false;
      }

      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= promotion.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final Promotion.Mapper promotionFieldMapper = new Promotion.Mapper();

        /**
         * Declares IOException but only delegates to mapFragments with the same arguments.
         */
        public final Object map(o reader, String conditionalType) throws IOException {
          return mapFragments(reader, conditionalType);
        }

        /**
         * Promotion.Mapper runs only when conditionalType is in Promotion.POSSIBLE_TYPES.
         * Otherwise promotion stays null, and that null is handed to g.a together with the message
         * "promotion == null".
         */
        public final Fragments mapFragments(o reader, String conditionalType) {
          Promotion promotion = (Promotion.POSSIBLE_TYPES.contains(conditionalType))
              ? promotionFieldMapper.map(reader) : null;
          return new Fragments(g.a(promotion, "promotion == null"));
        }
      }
    }
  }
}
