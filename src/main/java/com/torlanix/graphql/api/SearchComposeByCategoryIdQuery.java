/*
 * Describes one GraphQL query that fetches sale pages grouped by shop category for a shop id, and
 * maps the response into nested value objects. A query is built through the constructor or
 * Builder. Both produce a Variables object, whose valueMap and marshaller always carry shopId and
 * carry the input list only when its wrapper's b flag is set. On the response side, Data.Mapper
 * reads the root list and hands each element to SearchComposeByCategoryId.Mapper, which in turn
 * hands each sale page to SalePageList.Mapper. Each level reads and writes its fields by position
 * in its own $responseFields array, and each value class computes toString and hashCode once and
 * caches them.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.f;
import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.c_2;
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
import com.torlanix.graphql.api.type.SearchComposeSalepagesInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public final class SearchComposeByCategoryIdQuery implements j<SearchComposeByCategoryIdQuery.Data, SearchComposeByCategoryIdQuery.Data, SearchComposeByCategoryIdQuery.Variables> {
  public static final String OPERATION_ID = "7ca4257f0a8c74338008843c69c084f49ec68fd3b528402dd554fdb87e21c5ba";

  /**
   * The selection set must stay in step with the three $responseFields arrays, because the mappers
   * read fields by those entries. $shopId is declared Int!, so it is required, while the input
   * list is nullable; this matches Variables, which always sends shopId but sends the list only
   * when present.
   */
  public static final String QUERY_DOCUMENT = "query searchComposeByCategoryId($shopId: Int!, $searchComposeSalepagesInput: [SearchComposeSalepagesInput]) {\n"
      + "  searchComposeByCategoryId(shopId: $shopId, searchComposeSalepagesInput: $searchComposeSalepagesInput) {\n"
      + "    __typename\n"
      + "    shopCategoryId\n"
      + "    maxCount\n"
      + "    order\n"
      + "    salePageList {\n"
      + "      __typename\n"
      + "      salePageId\n"
      + "      salePageCode\n"
      + "      title\n"
      + "      dynamicPicUrl\n"
      + "      picList\n"
      + "      picUrl\n"
      + "      price\n"
      + "      suggestPrice\n"
      + "      sellingQty\n"
      + "      isDynamicPic\n"
      + "      statusDef\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * A single shared anonymous instance whose name() gives the operation name; name() below returns
   * this same object every time.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "searchComposeByCategoryId";
    }
  };

  /**
   * Built once in the constructor, so every call to variables() returns the same instance.
   */
  private final SearchComposeByCategoryIdQuery.Variables variables;

  /**
   * The wrapper is passed through g.a with the message "searchComposeSalepagesInput == null"
   * before Variables is built. shopId is a primitive int, so it has no null case.
   */
  public SearchComposeByCategoryIdQuery(int shopId,
      c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput) {
    com.apollographql.apollo.a.b.g.a(searchComposeSalepagesInput, "searchComposeSalepagesInput == null");
    variables = new SearchComposeByCategoryIdQuery.Variables(shopId, searchComposeSalepagesInput);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns its argument unchanged, because this class uses Data for both of j's data type
   * parameters.
   */
  @Override
  public SearchComposeByCategoryIdQuery.Data wrapData(
      SearchComposeByCategoryIdQuery.Data data) {
    return data;
  }

  @Override
  public SearchComposeByCategoryIdQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call creates a fresh Data.Mapper, and with it fresh child mapper instances.
   */
  @Override
  public m<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public i name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Defaults to 0 if shopId(int) is never called, because build() reads this field as is.
     */
    private int shopId;

    /**
     * Starts as the result of the no-argument c_2.a(); build() passes on whatever value this field
     * holds at that moment.
     */
    private c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput = c_2.a();

    Builder() {
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder searchComposeSalepagesInput(
        List<SearchComposeSalepagesInput> searchComposeSalepagesInput) {
      // Wraps a plain list with the one-argument c_2.a. The sibling method below takes a value
      // that is already wrapped.
      this.searchComposeSalepagesInput = c_2.a(searchComposeSalepagesInput);
      return this;
    }

    public Builder searchComposeSalepagesInputInput(
        c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput) {
      // Accepts a wrapper directly and passes it through g.a with the same message as the
      // constructor.
      this.searchComposeSalepagesInput = com.apollographql.apollo.a.b.g.a(searchComposeSalepagesInput, "searchComposeSalepagesInput == null");
      return this;
    }

    /**
     * Each call builds a new query from the builder's current fields, so a builder can be changed
     * and reused to make further queries.
     */
    public SearchComposeByCategoryIdQuery build() {
      return new SearchComposeByCategoryIdQuery(shopId, searchComposeSalepagesInput);
    }
  }

  public static final class Variables extends h.b_2 {
    private final int shopId;

    private final c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput;

    /**
     * Transient, so it is left out of Java serialization. It is filled in the constructor, and
     * LinkedHashMap keeps shopId first.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId,
        c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput) {
      this.shopId = shopId;
      this.searchComposeSalepagesInput = searchComposeSalepagesInput;
      this.valueMap.put("shopId", shopId);
      // The list key is added only when the wrapper's b flag is true, and then its a value is
      // stored even if that is null. For example, a Builder that never sets the list yields a
      // valueMap holding only shopId.
      if (searchComposeSalepagesInput.b) {
        this.valueMap.put("searchComposeSalepagesInput", searchComposeSalepagesInput.a);
      }
    }

    public int shopId() {
      return shopId;
    }

    public c_2<List<SearchComposeSalepagesInput>> searchComposeSalepagesInput() {
      return searchComposeSalepagesInput;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a new unmodifiable view on each call. Callers cannot change the map through it,
      // but the view reflects the internal map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      // The marshaller writes shopId first. The list is written only under the same b check as
      // valueMap: a null a is written as null, otherwise each element is written through its own
      // marshaller, or as null for a null element. The list is read when marshal runs, not when
      // the marshaller is created.
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          writer.a("shopId", shopId);
          if (searchComposeSalepagesInput.b) {
            writer.a("searchComposeSalepagesInput", searchComposeSalepagesInput.a != null ? new e.b_2() {
              @Override
              public void write(e.a_2 listItemWriter) throws IOException {
                for (SearchComposeSalepagesInput $item : searchComposeSalepagesInput.a) {
                  listItemWriter.a($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements h.a_2 {
    /**
     * Holds a single list field whose argument map ties shopId and searchComposeSalepagesInput to
     * the query variables of the same names; marshal and map both use index 0.
     */
    static final l[] $responseFields = {
      l.f("searchComposeByCategoryId", "searchComposeByCategoryId", Collections.<String, Object>unmodifiableMap(new f<String, Object>(2)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
        .a))
        .a("searchComposeSalepagesInput", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "searchComposeSalepagesInput")
        .a))
      .a), true, Collections.emptyList())
    };

    final List<SearchComposeByCategoryId> searchComposeByCategoryId;

    private transient volatile String $toString;

    /**
     * $hashCode and $toString are filled lazily on first use. If the list's contents change
     * afterwards, the cached values stay as first computed.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag is kept because a computed hash of 0 could not otherwise be told apart from
     * "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(List<SearchComposeByCategoryId> searchComposeByCategoryId) {
      this.searchComposeByCategoryId = searchComposeByCategoryId;
    }

    public List<SearchComposeByCategoryId> searchComposeByCategoryId() {
      return this.searchComposeByCategoryId;
    }

    @Override
    public n marshaller() {
      // Each element's marshaller() is called directly, so every element must be non-null. The
      // loop walks the field itself, not the list argument handed to write.
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], searchComposeByCategoryId, new p.b_2() {
            @Override
            public void write(List list, p.a_2 listItemWriter) {
              for (SearchComposeByCategoryId $item : searchComposeByCategoryId) {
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
        $toString = "Data{"
          + "searchComposeByCategoryId=" + searchComposeByCategoryId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchComposeByCategoryIdQuery.Data) {
        SearchComposeByCategoryIdQuery.Data that = (SearchComposeByCategoryIdQuery.Data) o;
        // Compares the list field only, and a null list equals only a null list.
        return ((this.searchComposeByCategoryId == null) ? (that.searchComposeByCategoryId == null) : this.searchComposeByCategoryId.equals(that.searchComposeByCategoryId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the list's hash. With a null list the
        // result is 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (searchComposeByCategoryId == null) ? 0 : searchComposeByCategoryId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every element of the root list.
       */
      final SearchComposeByCategoryId.Mapper searchComposeByCategoryIdFieldMapper = new SearchComposeByCategoryId.Mapper();

      @Override
      public Data map(o reader) {
        // Reads field 0 as a list. Each item is read as a nested object and handed to the shared
        // child mapper.
        final List<SearchComposeByCategoryId> searchComposeByCategoryId = reader.a($responseFields[0], new o.c_2<SearchComposeByCategoryId>() {
          @Override
          public SearchComposeByCategoryId read(o.b_2 reader) {
            return reader.a(new o.d<SearchComposeByCategoryId>() {
              @Override
              public SearchComposeByCategoryId read(o reader) {
                return searchComposeByCategoryIdFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(searchComposeByCategoryId);
      }
    }
  }

  public static class SearchComposeByCategoryId {
    /**
     * Order matters, because marshal and map both address these entries by index: 0 is __typename,
     * 1 is shopCategoryId, 2 is maxCount, 3 is order, 4 is salePageList. The l.a entries are read
     * with reader.a into String, l.b with reader.b into Integer, and l.f is the list.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.b("shopCategoryId", "shopCategoryId", null, true, Collections.emptyList()),
      l.b("maxCount", "maxCount", null, true, Collections.emptyList()),
      l.a("order", "order", null, true, Collections.emptyList()),
      l.f("salePageList", "salePageList", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer shopCategoryId;

    final Integer maxCount;

    final String order;

    final List<SalePageList> salePageList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SearchComposeByCategoryId(String __typename, Integer shopCategoryId,
        Integer maxCount, String order,
        List<SalePageList> salePageList) {
      // __typename is the only field passed through g.a, and the only entry above whose flag is
      // false. equals and hashCode call its methods without a null check.
      this.__typename = com.apollographql.apollo.a.b.g.a(__typename, "__typename == null");
      this.shopCategoryId = shopCategoryId;
      this.maxCount = maxCount;
      this.order = order;
      this.salePageList = salePageList;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer shopCategoryId() {
      return this.shopCategoryId;
    }

    public Integer maxCount() {
      return this.maxCount;
    }

    public String order() {
      return this.order;
    }

    public List<SalePageList> salePageList() {
      return this.salePageList;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // Fields are written in the same index order as $responseFields. Every salePageList
          // element has its marshaller() called directly.
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], shopCategoryId);
          writer.a($responseFields[2], maxCount);
          writer.a($responseFields[3], order);
          writer.a($responseFields[4], salePageList, new p.b_2() {
            @Override
            public void write(List list, p.a_2 listItemWriter) {
              for (SalePageList $item : salePageList) {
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
        $toString = "SearchComposeByCategoryId{"
          + "__typename=" + __typename + ", "
          + "shopCategoryId=" + shopCategoryId + ", "
          + "maxCount=" + maxCount + ", "
          + "order=" + order + ", "
          + "salePageList=" + salePageList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchComposeByCategoryIdQuery.SearchComposeByCategoryId) {
        SearchComposeByCategoryIdQuery.SearchComposeByCategoryId that = (SearchComposeByCategoryIdQuery.SearchComposeByCategoryId) o;
        // __typename is compared directly; every other field is compared null-safely, so null
        // matches only null.
        return this.__typename.equals(that.__typename)
         && ((this.shopCategoryId == null) ? (that.shopCategoryId == null) : this.shopCategoryId.equals(that.shopCategoryId))
         && ((this.maxCount == null) ? (that.maxCount == null) : this.maxCount.equals(that.maxCount))
         && ((this.order == null) ? (that.order == null) : this.order.equals(that.order))
         && ((this.salePageList == null) ? (that.salePageList == null) : this.salePageList.equals(that.salePageList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Follows the same multiply-by-1000003-then-XOR step once for each of the five fields, in
        // declaration order.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (shopCategoryId == null) ? 0 : shopCategoryId.hashCode();
        h *= 1000003;
        h ^= (maxCount == null) ? 0 : maxCount.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : order.hashCode();
        h *= 1000003;
        h ^= (salePageList == null) ? 0 : salePageList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<SearchComposeByCategoryId> {
      /**
       * One SalePageList mapper is shared by all the sale pages read by this mapper instance.
       */
      final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

      @Override
      public SearchComposeByCategoryId map(o reader) {
        // Reads go index by index. Moving an entry in $responseFields without updating these
        // indexes would put values into the wrong fields.
        final String __typename = reader.a($responseFields[0]);
        final Integer shopCategoryId = reader.b($responseFields[1]);
        final Integer maxCount = reader.b($responseFields[2]);
        final String order = reader.a($responseFields[3]);
        final List<SalePageList> salePageList = reader.a($responseFields[4], new o.c_2<SalePageList>() {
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
        return new SearchComposeByCategoryId(__typename, shopCategoryId, maxCount, order, salePageList);
      }
    }
  }

  public static class SalePageList {
    /**
     * Twelve entries indexed 0 to 11. l.c entries are read with reader.c into Double (price,
     * suggestPrice), l.d with reader.d into Boolean (isDynamicPic), and l.f is picList, a list of
     * strings.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.b("salePageId", "salePageId", null, true, Collections.emptyList()),
      l.a("salePageCode", "salePageCode", null, true, Collections.emptyList()),
      l.a("title", "title", null, true, Collections.emptyList()),
      l.a("dynamicPicUrl", "dynamicPicUrl", null, true, Collections.emptyList()),
      l.f("picList", "picList", null, true, Collections.emptyList()),
      l.a("picUrl", "picUrl", null, true, Collections.emptyList()),
      l.c("price", "price", null, true, Collections.emptyList()),
      l.c("suggestPrice", "suggestPrice", null, true, Collections.emptyList()),
      l.b("sellingQty", "sellingQty", null, true, Collections.emptyList()),
      l.d("isDynamicPic", "isDynamicPic", null, true, Collections.emptyList()),
      l.a("statusDef", "statusDef", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer salePageId;

    final String salePageCode;

    final String title;

    final String dynamicPicUrl;

    final List<String> picList;

    final String picUrl;

    final Double price;

    final Double suggestPrice;

    final Integer sellingQty;

    final Boolean isDynamicPic;

    final String statusDef;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SalePageList(String __typename, Integer salePageId,
        String salePageCode, String title, String dynamicPicUrl,
        List<String> picList, String picUrl, Double price,
        Double suggestPrice, Integer sellingQty, Boolean isDynamicPic,
        String statusDef) {
      // Same treatment as in SearchComposeByCategoryId: only __typename goes through g.a, and
      // equals and hashCode dereference it without a check.
      this.__typename = com.apollographql.apollo.a.b.g.a(__typename, "__typename == null");
      this.salePageId = salePageId;
      this.salePageCode = salePageCode;
      this.title = title;
      this.dynamicPicUrl = dynamicPicUrl;
      this.picList = picList;
      this.picUrl = picUrl;
      this.price = price;
      this.suggestPrice = suggestPrice;
      this.sellingQty = sellingQty;
      this.isDynamicPic = isDynamicPic;
      this.statusDef = statusDef;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer salePageId() {
      return this.salePageId;
    }

    public String salePageCode() {
      return this.salePageCode;
    }

    public String title() {
      return this.title;
    }

    public String dynamicPicUrl() {
      return this.dynamicPicUrl;
    }

    public List<String> picList() {
      return this.picList;
    }

    public String picUrl() {
      return this.picUrl;
    }

    public Double price() {
      return this.price;
    }

    public Double suggestPrice() {
      return this.suggestPrice;
    }

    public Integer sellingQty() {
      return this.sellingQty;
    }

    public Boolean isDynamicPic() {
      return this.isDynamicPic;
    }

    public String statusDef() {
      return this.statusDef;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], salePageId);
          writer.a($responseFields[2], salePageCode);
          writer.a($responseFields[3], title);
          writer.a($responseFields[4], dynamicPicUrl);
          // picList items are written directly as strings, with no per-item marshaller. The loop
          // walks the field, not the list argument.
          writer.a($responseFields[5], picList, new p.b_2() {
            @Override
            public void write(List list, p.a_2 listItemWriter) {
              for (String $item : picList) {
                listItemWriter.a($item);
              }
            }
          });
          writer.a($responseFields[6], picUrl);
          // Prices are written as Double values at indexes 7 and 8.
          writer.a($responseFields[7], price);
          writer.a($responseFields[8], suggestPrice);
          writer.a($responseFields[9], sellingQty);
          writer.a($responseFields[10], isDynamicPic);
          writer.a($responseFields[11], statusDef);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SalePageList{"
          + "__typename=" + __typename + ", "
          + "salePageId=" + salePageId + ", "
          + "salePageCode=" + salePageCode + ", "
          + "title=" + title + ", "
          + "dynamicPicUrl=" + dynamicPicUrl + ", "
          + "picList=" + picList + ", "
          + "picUrl=" + picUrl + ", "
          + "price=" + price + ", "
          + "suggestPrice=" + suggestPrice + ", "
          + "sellingQty=" + sellingQty + ", "
          + "isDynamicPic=" + isDynamicPic + ", "
          + "statusDef=" + statusDef
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchComposeByCategoryIdQuery.SalePageList) {
        SearchComposeByCategoryIdQuery.SalePageList that = (SearchComposeByCategoryIdQuery.SalePageList) o;
        // The Double and Boolean fields compare with equals. By Java's Double.equals, NaN equals
        // NaN while 0.0 and -0.0 are unequal, and the hash code agrees with this.
        return this.__typename.equals(that.__typename)
         && ((this.salePageId == null) ? (that.salePageId == null) : this.salePageId.equals(that.salePageId))
         && ((this.salePageCode == null) ? (that.salePageCode == null) : this.salePageCode.equals(that.salePageCode))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.dynamicPicUrl == null) ? (that.dynamicPicUrl == null) : this.dynamicPicUrl.equals(that.dynamicPicUrl))
         && ((this.picList == null) ? (that.picList == null) : this.picList.equals(that.picList))
         && ((this.picUrl == null) ? (that.picUrl == null) : this.picUrl.equals(that.picUrl))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.suggestPrice == null) ? (that.suggestPrice == null) : this.suggestPrice.equals(that.suggestPrice))
         && ((this.sellingQty == null) ? (that.sellingQty == null) : this.sellingQty.equals(that.sellingQty))
         && ((this.isDynamicPic == null) ? (that.isDynamicPic == null) : this.isDynamicPic.equals(that.isDynamicPic))
         && ((this.statusDef == null) ? (that.statusDef == null) : this.statusDef.equals(that.statusDef));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each of the twelve fields goes through multiply-by-1000003 then XOR, so two records
        // differing only in field order produce different hashes.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (salePageId == null) ? 0 : salePageId.hashCode();
        h *= 1000003;
        h ^= (salePageCode == null) ? 0 : salePageCode.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (dynamicPicUrl == null) ? 0 : dynamicPicUrl.hashCode();
        h *= 1000003;
        h ^= (picList == null) ? 0 : picList.hashCode();
        h *= 1000003;
        h ^= (picUrl == null) ? 0 : picUrl.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (suggestPrice == null) ? 0 : suggestPrice.hashCode();
        h *= 1000003;
        h ^= (sellingQty == null) ? 0 : sellingQty.hashCode();
        h *= 1000003;
        h ^= (isDynamicPic == null) ? 0 : isDynamicPic.hashCode();
        h *= 1000003;
        h ^= (statusDef == null) ? 0 : statusDef.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Needs no child mapper, because every field is a scalar or a list of strings.
     */
    public static final class Mapper implements m<SalePageList> {
      @Override
      public SalePageList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final Integer salePageId = reader.b($responseFields[1]);
        final String salePageCode = reader.a($responseFields[2]);
        final String title = reader.a($responseFields[3]);
        final String dynamicPicUrl = reader.a($responseFields[4]);
        // Each list item is read as a string by the item reader's a().
        final List<String> picList = reader.a($responseFields[5], new o.c_2<String>() {
          @Override
          public String read(o.b_2 reader) {
            return reader.a();
          }
        });
        final String picUrl = reader.a($responseFields[6]);
        final Double price = reader.c($responseFields[7]);
        final Double suggestPrice = reader.c($responseFields[8]);
        final Integer sellingQty = reader.b($responseFields[9]);
        final Boolean isDynamicPic = reader.d($responseFields[10]);
        final String statusDef = reader.a($responseFields[11]);
        // The arguments must keep the constructor's parameter order. Several neighbouring
        // parameters are Strings, so swapping two of them would still compile but would fill the
        // wrong fields.
        return new SalePageList(__typename, salePageId, salePageCode, title, dynamicPicUrl, picList, picUrl, price, suggestPrice, sellingQty, isDynamicPic, statusDef);
      }
    }
  }
}
