/*
 * Holds one CmsThemeModule object selected by the CmsModule GraphQL fragment as an immutable
 * value, and converts it from and to Apollo response readers and writers. The shared
 * $responseFields array fixes each field's name, optionality and index. Mapper reads the fields in
 * that index order to build an instance, and marshaller writes them back using the same indexes.
 * Only __typename is required. toString and hashCode are computed on first use and cached in
 * transient volatile fields.
 */
package com.torlanix.graphql.api.fragment;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.torlanix.data.json.JsonWrapper;
import com.torlanix.graphql.api.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CmsModule {
  /**
   * Fragment text to append to queries that spread CmsModule; its selection lists the same six
   * fields as $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment CmsModule on CmsThemeModule {\n" +
      "  __typename\n" +
      "  attributes\n" +
      "  data\n" +
      "  id\n" +
      "  moduleIndex\n" +
      "  moduleKey\n" +
      "}";

  /**
   * Mapper and marshaller address entries by position 0 to 5, so inserting or reordering an entry
   * shifts every index in both. Only __typename is declared non-optional; attributes and each data
   * item are handled as the JSON custom scalar.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, Collections.emptyList()),
      ResponseField.forList("data", "data", null, true, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList()),
      ResponseField.forInt("moduleIndex", "moduleIndex", null, true, Collections.emptyList()),
      ResponseField.forString("moduleKey", "moduleKey", null, true, Collections.emptyList())
  };

  final String __typename;

  final JsonWrapper attributes;

  final List<JsonWrapper> data;

  final String id;

  final Integer moduleIndex;

  final String moduleKey;

  public CmsModule(String __typename, JsonWrapper attributes, List<JsonWrapper> data, String id,
      Integer moduleIndex, String moduleKey) {
    // Rejecting null here lets equals and hashCode call methods on __typename without null checks;
    // the other fields may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.attributes = attributes;
    this.data = data;
    this.id = id;
    this.moduleIndex = moduleIndex;
    this.moduleKey = moduleKey;
  }

  public String __typename() {
    return this.__typename;
  }

  public JsonWrapper attributes() {
    return this.attributes;
  }

  /**
   * 頁面模組的資料內容
   */
  public List<JsonWrapper> data() {
    return this.data;
  }

  public String id() {
    return this.id;
  }

  /**
   * 模組排序
   */
  public Integer moduleIndex() {
    return this.moduleIndex;
  }

  /**
   * 模組辨識ID
   */
  public String moduleKey() {
    return this.moduleKey;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], CmsModule.this.__typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], CmsModule.this.attributes);
        // Each element of data is written as a JSON custom scalar, mirroring how Mapper reads the
        // list.
        writer.writeList($responseFields[2], CmsModule.this.data, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeCustom(CustomType.JSON, item);
            }
          }
        });
        writer.writeString($responseFields[3], CmsModule.this.id);
        writer.writeInt($responseFields[4], CmsModule.this.moduleIndex);
        writer.writeString($responseFields[5], CmsModule.this.moduleKey);
      }
    };
  }

  @Override
  public String toString() {
    // A race can build the string twice, but all fields are final, so both builds produce equal
    // text.
    if ($toString == null) {
      $toString = "CmsModule{"
        + "__typename=" + __typename + ", "
        + "attributes=" + attributes + ", "
        + "data=" + data + ", "
        + "id=" + id + ", "
        + "moduleIndex=" + moduleIndex + ", "
        + "moduleKey=" + moduleKey
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmsModule) {
      CmsModule that = (CmsModule) o;
      // __typename is compared directly because the constructor guarantees it is non-null; every
      // other field uses a null-safe comparison where two nulls are equal.
      return this.__typename.equals(that.__typename)
       && (this.attributes == null ? that.attributes == null : this.attributes.equals(that.attributes))
       && (this.data == null ? that.data == null : this.data.equals(that.data))
       && (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.moduleIndex == null ? that.moduleIndex == null : this.moduleIndex.equals(that.moduleIndex))
       && (this.moduleKey == null ? that.moduleKey == null : this.moduleKey.equals(that.moduleKey));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
      // contributing 0; for example, if attributes is null, that step leaves h at the previous
      // value times 1000003.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (attributes == null) ? 0 : attributes.hashCode();
      h *= 1000003;
      h ^= (data == null) ? 0 : data.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (moduleIndex == null) ? 0 : moduleIndex.hashCode();
      h *= 1000003;
      h ^= (moduleKey == null) ? 0 : moduleKey.hashCode();
      $hashCode = h;
      // The flag is written after $hashCode, so a thread that reads the volatile flag as true also
      // sees the stored hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * GraphQL type names on which this fragment can match; here only CmsThemeModule.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "CmsThemeModule"
  ));

  public static final class Mapper implements ResponseFieldMapper<CmsModule> {
    @Override
    public final CmsModule map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The cast requires the adapter for CustomType.JSON to return JsonWrapper; any other result
      // throws ClassCastException.
      final JsonWrapper attributes = (JsonWrapper) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final List<JsonWrapper> data = reader.readList($responseFields[2], new ResponseReader.ListReader<JsonWrapper>() {
        @Override
        public JsonWrapper read(ResponseReader.ListItemReader listItemReader) {
          return (JsonWrapper) listItemReader.readCustomType(CustomType.JSON);
        }
      });
      final String id = reader.readString($responseFields[3]);
      final Integer moduleIndex = reader.readInt($responseFields[4]);
      final String moduleKey = reader.readString($responseFields[5]);
      // If the response lacks __typename, the constructor's null check throws here instead of
      // building a partial object.
      return new CmsModule(__typename, attributes, data, id, moduleIndex, moduleKey);
    }
  }
}
