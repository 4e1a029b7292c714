/*
 * Describes one paged GraphQL query for the Apollo runtime: the query text, five typed variables,
 * and a tree of mappers and marshallers running Data → ShopCategory → SalePageList → Fragments. A
 * caller builds the query with the constructor or Builder. The client sends QUERY_DOCUMENT
 * together with what Variables.marshaller() writes, then reads the response with
 * responseFieldMapper(), which walks the tree from the top. Each type's mapper and marshaller both
 * address fields by index into that type's $responseFields array, so the two stay in step only
 * while the array order is unchanged. The page size is fixed at 40 inside the query text; only the
 * start index, order and curator flag vary between requests.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A further page of a shop category's sale pages, from a start index, in the order asked.
 */
public final class GetSalePagePagingQuery implements Query<GetSalePagePagingQuery.Data, GetSalePagePagingQuery.Data, GetSalePagePagingQuery.Variables> {
  /**
   * Both fragment definitions are appended after the operation so that the ...SalePageListResponse
   * spread has its definition in the same request. maxCount is the literal 40, so successive pages
   * need start indexes such as 0, 40 and 80.
   */
  public static final String QUERY_DOCUMENT =
      "query GetSalePagePaging($shopId: Int!, $categoryId: Int!, $salePageListOrderBy: String, $salePageListStartIndex: Int, $salePageListIsCuratorable: Boolean) {\n" +
      "  shopCategory(shopId: $shopId, categoryId: $categoryId) {\n" +
      "    __typename\n" +
      "    salePageList(orderBy: $salePageListOrderBy, startIndex: $salePageListStartIndex, maxCount: 40, isCuratorable: $salePageListIsCuratorable) {\n" +
      "      __typename\n" +
      "      ...SalePageListResponse\n" +
      "    }\n" +
      "  }\n" +
      "}\n"
      + "\n" + com.torlanix.graphql.api.fragment.SalePageListResponse.FRAGMENT_DEFINITION
      + "\n" + com.torlanix.graphql.api.fragment.SalePage.FRAGMENT_DEFINITION;

  /**
   * The name returned here must match the operation name written in QUERY_DOCUMENT; operationId()
   * and name() both return it.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetSalePagePaging";
    }
  };

  private final Variables variables;

  /**
   * Variables is built once here and never replaced, so a query object always asks for the same
   * page; fetching another start index means building another query.
   */
  public GetSalePagePagingQuery(int shopId, int categoryId, String salePageListOrderBy, int salePageListStartIndex, boolean salePageListIsCuratorable) {
    this.variables = new Variables(shopId, categoryId, salePageListOrderBy, salePageListStartIndex, salePageListIsCuratorable);
  }

  /**
   * Builder fields left unset keep Java defaults: shopId and categoryId are 0, the order is null,
   * the start index is 0 and the curator flag is false. build() passes them on without checking
   * them.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return OPERATION_NAME.name();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type of this Query, so no conversion is needed.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private int shopId;
    private int categoryId;
    private String salePageListOrderBy;
    private int salePageListStartIndex;
    private boolean salePageListIsCuratorable;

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

    public Builder salePageListOrderBy(String salePageListOrderBy) {
      this.salePageListOrderBy = salePageListOrderBy;
      return this;
    }

    public Builder salePageListStartIndex(int salePageListStartIndex) {
      this.salePageListStartIndex = salePageListStartIndex;
      return this;
    }

    public Builder salePageListIsCuratorable(boolean salePageListIsCuratorable) {
      this.salePageListIsCuratorable = salePageListIsCuratorable;
      return this;
    }

    public GetSalePagePagingQuery build() {
      return new GetSalePagePagingQuery(shopId, categoryId, salePageListOrderBy, salePageListStartIndex, salePageListIsCuratorable);
    }
  }

  /**
   * Keeps each value twice. The fields feed marshaller(), which writes typed input fields.
   * valueMap is filled in the same order as the variable list in QUERY_DOCUMENT.
   */
  public static final class Variables extends Operation.Variables {
    private final int shopId;
    private final int categoryId;
    private final String salePageListOrderBy;
    private final int salePageListStartIndex;
    private final boolean salePageListIsCuratorable;
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int shopId, int categoryId, String salePageListOrderBy, int salePageListStartIndex, boolean salePageListIsCuratorable) {
      this.shopId = shopId;
      this.categoryId = categoryId;
      this.salePageListOrderBy = salePageListOrderBy;
      this.salePageListStartIndex = salePageListStartIndex;
      this.salePageListIsCuratorable = salePageListIsCuratorable;
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("categoryId", categoryId);
      // A null order is stored as a null map entry; the document declares $salePageListOrderBy
      // without "!", so the variable may be null.
      this.valueMap.put("salePageListOrderBy", salePageListOrderBy);
      this.valueMap.put("salePageListStartIndex", salePageListStartIndex);
      this.valueMap.put("salePageListIsCuratorable", salePageListIsCuratorable);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the same backing map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("shopId", shopId);
          writer.writeInt("categoryId", categoryId);
          writer.writeString("salePageListOrderBy", salePageListOrderBy);
          writer.writeInt("salePageListStartIndex", salePageListStartIndex);
          writer.writeBoolean("salePageListIsCuratorable", salePageListIsCuratorable);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The shopCategory arguments are variable references built by UnmodifiableMapBuilder, not
     * literal values, so they are resolved against the Variables at request time. The true
     * argument marks the field optional, which matches the null check in marshaller().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("shopCategory", "shopCategory", new UnmodifiableMapBuilder()
          .put("shopId", "shopId").put("categoryId", "categoryId").build(), true,
          Collections.<ResponseField.Condition>emptyList())
    };

    final ShopCategory shopCategory;

    public Data(ShopCategory shopCategory) {
      this.shopCategory = shopCategory;
    }

    public ShopCategory shopCategory() {
      return this.shopCategory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null shopCategory is written as an explicit null rather than being left out.
          writer.writeObject($responseFields[0], shopCategory != null ? shopCategory.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every map() call.
       */
      final ShopCategory.Mapper shopCategoryFieldMapper = new ShopCategory.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader delegates to the shared ShopCategory mapper, so reading descends the
        // same class tree that marshalling later walks back out.
        final ShopCategory shopCategory = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ShopCategory>() {
          @Override
          public ShopCategory read(ResponseReader reader) {
            return shopCategoryFieldMapper.map(reader);
          }
        });
        return new Data(shopCategory);
      }
    }
  }

  public static class ShopCategory {
    /**
     * Index 0 (__typename) is required and index 1 (salePageList) is optional; map() and
     * marshaller() rely on exactly these positions. orderBy, startIndex and isCuratorable are sent
     * as variable references. maxCount has no entry here, because its value exists only as the
     * literal in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("salePageList", "salePageList", new UnmodifiableMapBuilder()
          .put("orderBy", "salePageListOrderBy").put("startIndex", "salePageListStartIndex")
          .put("isCuratorable", "salePageListIsCuratorable").build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final SalePageList salePageList;

    public ShopCategory(String __typename, SalePageList salePageList) {
      this.__typename = __typename;
      this.salePageList = salePageList;
    }

    public SalePageList salePageList() {
      return this.salePageList;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null salePageList is written as null, mirroring the optional flag in
          // $responseFields[1].
          writer.writeObject($responseFields[1], salePageList != null ? salePageList.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ShopCategory> {
      final SalePageList.Mapper salePageListFieldMapper = new SalePageList.Mapper();

      @Override
      public ShopCategory map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SalePageList salePageList = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SalePageList>() {
          @Override
          public SalePageList read(ResponseReader reader) {
            return salePageListFieldMapper.map(reader);
          }
        });
        return new ShopCategory(__typename, salePageList);
      }
    }
  }

  public static class SalePageList {
    /**
     * Both entries share the response name __typename. The first reads it as a plain string. The
     * second is a fragment field whose type list, SalePageListResponse, gives the condition under
     * which the fragment is read.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SalePageListResponse"))
    };

    final String __typename;
    final Fragments fragments;

    public SalePageList(String __typename, Fragments fragments) {
      this.__typename = __typename;
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // fragments is used without a null check. map() always builds a non-null Fragments,
          // although the fragment inside it can be null.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<SalePageList> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SalePageList map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The conditional reader receives the object's typename as conditionalType, and
        // Fragments.Mapper uses it to decide whether the fragment applies.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new SalePageList(__typename, fragments);
      }
    }

    public static class Fragments {
      final com.torlanix.graphql.api.fragment.SalePageListResponse salePageListResponse;

      public Fragments(com.torlanix.graphql.api.fragment.SalePageListResponse salePageListResponse) {
        this.salePageListResponse = salePageListResponse;
      }

      public com.torlanix.graphql.api.fragment.SalePageListResponse salePageListResponse() {
        return this.salePageListResponse;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // salePageListResponse is null when the typename fell outside the fragment's
            // POSSIBLE_TYPES; nothing is written for it in that case.
            if (salePageListResponse != null) {
              salePageListResponse.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final com.torlanix.graphql.api.fragment.SalePageListResponse.Mapper salePageListResponseFieldMapper = new com.torlanix.graphql.api.fragment.SalePageListResponse.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          com.torlanix.graphql.api.fragment.SalePageListResponse salePageListResponse = null;
          // Only a typename contained in POSSIBLE_TYPES reads the fragment. Any other typename
          // yields new Fragments(null) instead of an error, and callers of salePageListResponse()
          // must handle that null.
          if (com.torlanix.graphql.api.fragment.SalePageListResponse.POSSIBLE_TYPES.contains(conditionalType)) {
            salePageListResponse = salePageListResponseFieldMapper.map(reader);
          }
          return new Fragments(salePageListResponse);
        }
      }
    }
  }

  /**
   * Builds an argument map whose values name query variables.
   */
  static final class UnmodifiableMapBuilder {
    private final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * Wraps each argument as a read-only map of the form {kind=Variable, variableName=…}. For
     * example, put("orderBy", "salePageListOrderBy") adds orderBy → {kind=Variable,
     * variableName=salePageListOrderBy}. LinkedHashMap keeps arguments in insertion order, and
     * putting the same argument twice replaces the earlier value in place.
     */
    UnmodifiableMapBuilder put(String argument, String variableName) {
      Map<String, Object> variable = new LinkedHashMap<>();
      variable.put("kind", "Variable");
      variable.put("variableName", variableName);
      map.put(argument, Collections.unmodifiableMap(variable));
      return this;
    }

    /**
     * Returns a read-only view, not a copy, so any later put() on the same builder would still
     * show through; each use in this class builds once and then discards the builder.
     */
    Map<String, Object> build() {
      return Collections.unmodifiableMap(map);
    }
  }
}
