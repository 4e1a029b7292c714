/*
 * Describes the activityList GraphQL query for the Apollo client: the query text, an operation id
 * and the required Int shopId variable, plus the types that hold the parsed response. Callers
 * create it through the constructor or Builder. Apollo sends Variables through its marshaller and
 * parses the response with Data.Mapper, which reads the activityList array and passes each element
 * to ActivityList.Mapper. Data and ActivityList hold their values in final fields, their
 * marshallers write fields in the order of their $responseFields arrays, and each caches its
 * toString and hashCode results after the first call.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public final class ActivityListQuery implements Query<ActivityListQuery.Data, ActivityListQuery.Data, ActivityListQuery.Variables> {
  /**
   * Returned by operationId() alongside QUERY_DOCUMENT, so the two constants identify the same
   * operation.
   */
  public static final String OPERATION_ID = "51d79934f7b7c8dfcfd54e97c5f11bae3539161f564d7930376aedbaadcad659";

  /**
   * Declares shopId as a required Int and selects __typename and shopId on each list element;
   * these selections must match the entries in ActivityList.$responseFields, which the mappers
   * read by position.
   */
  public static final String QUERY_DOCUMENT = "query activityList($shopId: Int!) {\n"
      + "  activityList(shopId: $shopId) {\n"
      + "    __typename\n"
      + "    shopId\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "activityList";
    }
  };

  private final ActivityListQuery.Variables variables;

  public ActivityListQuery(int shopId) {
    variables = new ActivityListQuery.Variables(shopId);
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
   * Data serves as both the raw and the wrapped type, so the parsed result is returned unchanged.
   */
  @Override
  public ActivityListQuery.Data wrapData(ActivityListQuery.Data data) {
    return data;
  }

  @Override
  public ActivityListQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ActivityListQuery.Data> responseFieldMapper() {
    return new ActivityListQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static ActivityListQuery.Builder builder() {
    return new ActivityListQuery.Builder();
  }

  public static final class Builder {
    /**
     * An int field starts at 0, so build() passes 0 if shopId(int) was never called.
     */
    private int shopId;

    Builder() {
    }

    public ActivityListQuery.Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public ActivityListQuery build() {
      return new ActivityListQuery(shopId);
    }
  }

  public static class ActivityList {
    /**
     * Read and written by index: entry 0 is the non-optional __typename and entry 1 the optional
     * shopId. The response delivers shopId as a String although the query variable is an Int.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("shopId", "shopId", null, true, Collections.emptyList())
    };

    final String __typename;

    final String shopId;

    /**
     * Caches filled on first use. transient keeps them out of Java serialization, and because the
     * source fields are final, a cached value never goes stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can legitimately be 0, which would
     * otherwise look like "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public ActivityList(String __typename, String shopId) {
      // __typename must be non-null or construction fails with this message; shopId may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.shopId = shopId;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 店家 id
     */
    public String shopId() {
      return this.shopId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], shopId);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string, but the results are equal, so the volatile cache
      // stays consistent.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("ActivityList{");
        builder.append("__typename=").append(__typename).append(", ");
        builder.append("shopId=").append(shopId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivityList) {
        ActivityList that = (ActivityList) o;
        return this.__typename.equals(that.__typename)
         && ((this.shopId == null) ? (that.shopId == null) : this.shopId.equals(that.shopId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
      // that field's hash. A null shopId contributes 0, which matches the null handling in equals.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (shopId == null) ? 0 : shopId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ActivityListQuery.ActivityList> {
      @Override
      public ActivityListQuery.ActivityList map(ResponseReader reader) {
        // Reads by the same array positions the marshaller writes, so reordering $responseFields
        // affects reading and writing alike.
        final String __typename = reader.readString($responseFields[0]);
        final String shopId = reader.readString($responseFields[1]);
        return new ActivityListQuery.ActivityList(__typename, shopId);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The shopId argument is a reference to the operation variable named shopId rather than a
     * literal, so Apollo fills it from Variables when the request is built. The true flag marks
     * the list as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("activityList", "activityList", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(1)
        .put("shopId", Collections.unmodifiableMap(new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shopId")
        .build()))
      .build()), true, Collections.emptyList())
    };

    final List<ActivityListQuery.ActivityList> activityList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<ActivityListQuery.ActivityList> activityList) {
      // Stored as given, with no copy and no null check; a null list is allowed and is handled by
      // equals, hashCode and toString.
      this.activityList = activityList;
    }

    public List<ActivityListQuery.ActivityList> activityList() {
      return this.activityList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written as a nested object through its own marshaller, reversing what
          // Data.Mapper reads.
          writer.writeList($responseFields[0], activityList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ActivityListQuery.ActivityList item : (List<ActivityListQuery.ActivityList>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data{");
        builder.append("activityList=").append(activityList);
        builder.append("}");
        $toString = builder.toString();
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
        // Equality depends only on the list, so two Data objects holding equal element lists are
        // equal.
        return (this.activityList == null) ? (that.activityList == null) : this.activityList.equals(that.activityList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (activityList == null) ? 0 : activityList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ActivityListQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every element in the array.
       */
      final ActivityListQuery.ActivityList.Mapper activityListFieldMapper = new ActivityListQuery.ActivityList.Mapper();

      @Override
      public ActivityListQuery.Data map(ResponseReader reader) {
        // readList calls the inner reader once for each array element, and each element is read as
        // an object and turned into an ActivityList by activityListFieldMapper.
        final List<ActivityListQuery.ActivityList> activityList = reader.readList($responseFields[0], new ResponseReader.ListReader<ActivityListQuery.ActivityList>() {
          @Override
          public ActivityListQuery.ActivityList read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ActivityListQuery.ActivityList>() {
              @Override
              public ActivityListQuery.ActivityList read(ResponseReader reader) {
                return activityListFieldMapper.map(reader);
              }
            });
          }
        });
        return new ActivityListQuery.Data(activityList);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map that backs valueMap(). It is transient, so Java serialization skips
     * it, and callers only ever see an unmodifiable view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    Variables(int shopId) {
      this.shopId = shopId;
      // The int is boxed to an Integer under the key "shopId", which matches the $shopId variable
      // declared in QUERY_DOCUMENT.
      this.valueMap.put("shopId", shopId);
    }

    public final int shopId() {
      return shopId;
    }

    @Override
    public final Map<String, Object> valueMap() {
      // Collections.unmodifiableMap returns a read-only view of the same map, so a caller that
      // tries to change it gets UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes shopId as an Int input named "shopId", matching the required $shopId variable
          // in the query text.
          writer.writeInt("shopId", shopId);
        }
      };
    }
  }
}
