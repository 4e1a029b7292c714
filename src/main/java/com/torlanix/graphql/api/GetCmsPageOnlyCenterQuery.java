/*
 * Defines the GetCmsPageOnlyCenter query for the Apollo GraphQL client. The client takes the query
 * text or id and writes the inputs through variables().marshaller(). It then turns the reply into
 * Data with the mapper from responseFieldMapper(), and wrapData hands that Data back unchanged.
 * Each nested class pairs a Mapper, which reads the class, with a marshaller that writes it back.
 * Both walk the class's static $responseFields array by index, so their order must match the
 * array. Objects are built once by their mappers and never changed afterwards.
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
import com.torlanix.graphql.api.fragment.CmsModule;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a CMS page's center modules from offset, with the paging, the image path and the page title.
 */
public final class GetCmsPageOnlyCenterQuery implements Query<GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Variables> {
  /**
   * Returned by operationId() as this query's fixed id. It is the same for every instance,
   * whatever the variables.
   */
  public static final String OPERATION_ID = "67d3f22d1477da24b5f1eee4368028ba5e568cf20e8c327e5586d94680f4e0ff";

  /**
   * Query text sent with the variables. offset, shopId and pageName are required (marked !), while
   * pageId may be null. Every object asks for __typename because each mapper reads it first as a
   * required field. The CmsModule and Paging fragment definitions are appended after the query, so
   * the ...CmsModule and ...Paging spreads resolve within one document.
   */
  public static final String QUERY_DOCUMENT = "query GetCmsPageOnlyCenter($offset: Int!, $shopId: Int!, $pageName: String!, $pageId: String) {\n" +
      "  cmsTheme(shopId: $shopId, pageName: $pageName, pageId: $pageId) {\n" +
      "    __typename\n" +
      "    imageRoutePath\n" +
      "    pageMetaData {\n" +
      "      __typename\n" +
      "      pageContent {\n" +
      "        __typename\n" +
      "        pageTitle\n" +
      "      }\n" +
      "    }\n" +
      "    center(offset: $offset) {\n" +
      "      __typename\n" +
      "      data {\n" +
      "        __typename\n" +
      "        ...CmsModule\n" +
      "      }\n" +
      "      paging {\n" +
      "        __typename\n" +
      "        ...Paging\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}"
      + "\n" + CmsModule.FRAGMENT_DEFINITION
      + "\n" + com.torlanix.graphql.api.fragment.Paging.FRAGMENT_DEFINITION;

  /**
   * Must match the name after "query" in QUERY_DOCUMENT; name() returns this object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCmsPageOnlyCenter";
    }
  };

  /**
   * Made once in the constructor and never replaced, so every call to variables() returns the same
   * object.
   */
  private final Variables variables;

  /**
   * Takes every input directly; Builder.build() calls this only after it has checked pageName.
   */
  public GetCmsPageOnlyCenterQuery(int offset, int shopId, String pageName, String pageId) {
    this.variables = new Variables(offset, shopId, pageName, pageId);
  }

  /**
   * Starts empty: an offset or shopId never set stays 0, and an unset pageId stays null.
   */
  public static Builder builder() {
    return new Builder();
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
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper on each call. It creates the mappers for each nested level once, in its fields,
    // and reuses them for every object it reads.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private int offset;
    private int shopId;
    private String pageName;
    private String pageId;

    Builder() {
    }

    public Builder offset(int offset) {
      this.offset = offset;
      return this;
    }

    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public Builder pageName(String pageName) {
      this.pageName = pageName;
      return this;
    }

    /**
     * Null for the main page, which has no page id.
     */
    public Builder pageId(String pageId) {
      this.pageId = pageId;
      return this;
    }

    public GetCmsPageOnlyCenterQuery build() {
      // The query requires pageName, so a missing one fails here with NullPointerException before
      // any query object exists. offset and shopId are ints and cannot be missing.
      if (pageName == null) {
        throw new NullPointerException("pageName == null");
      }
      return new GetCmsPageOnlyCenterQuery(offset, shopId, pageName, pageId);
    }
  }

  /**
   * Holds the inputs twice: in the fields written by marshaller() and in valueMap. A new variable
   * must be added to both, under the name QUERY_DOCUMENT uses.
   */
  public static final class Variables extends Operation.Variables {
    private final int offset;
    private final int shopId;
    private final String pageName;
    private final String pageId;
    /**
     * LinkedHashMap keeps the insertion order offset, shopId, pageName, pageId; transient leaves
     * the map out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int offset, int shopId, String pageName, String pageId) {
      this.offset = offset;
      this.shopId = shopId;
      this.pageName = pageName;
      this.pageId = pageId;
      this.valueMap.put("offset", offset);
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("pageName", pageName);
      // pageId is put even when null, so all four keys are always present; for example offset 0
      // and shopId 5 with no page id give {offset=0, shopId=5, pageName=p, pageId=null}.
      this.valueMap.put("pageId", pageId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: callers can read the values, but any put throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same four values as valueMap, in the same order.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("offset", offset);
          writer.writeInt("shopId", shopId);
          writer.writeString("pageName", pageName);
          // pageId is written as it stands, including null.
          writer.writeString("pageId", pageId);
        }
      };
    }
  }

  /**
   * Root of the reply, holding the single optional cmsTheme field.
   */
  public static class Data implements Operation.Data {
    /**
     * The cmsTheme field takes shopId, pageName and pageId as references to the query variables of
     * the same names, built by UnmodifiableMapBuilder. The true flag marks the field as optional,
     * so cmsTheme may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("cmsTheme", "cmsTheme", new UnmodifiableMapBuilder()
          .put("shopId", "shopId").put("pageName", "pageName").put("pageId", "pageId").build(), true,
          Collections.<ResponseField.Condition>emptyList())
    };

    final CmsTheme cmsTheme;

    public Data(CmsTheme cmsTheme) {
      this.cmsTheme = cmsTheme;
    }

    public CmsTheme cmsTheme() {
      return this.cmsTheme;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cmsTheme is written as null instead of calling its marshaller.
          writer.writeObject($responseFields[0], cmsTheme != null ? cmsTheme.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created together with this mapper and reused for every reply it maps.
       */
      final CmsTheme.Mapper cmsThemeFieldMapper = new CmsTheme.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the nested reader for cmsTheme to the anonymous ObjectReader, which
        // delegates to the shared cmsThemeFieldMapper.
        final CmsTheme cmsTheme = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CmsTheme>() {
          @Override
          public CmsTheme read(ResponseReader reader) {
            return cmsThemeFieldMapper.map(reader);
          }
        });
        return new Data(cmsTheme);
      }
    }
  }

  /**
   * Contents of cmsTheme: the image path, the page metadata and the requested page of center
   * modules.
   */
  public static class CmsTheme {
    /**
     * The index order here is the read and write order: 0 is __typename (required), then 1
     * imageRoutePath, 2 pageMetaData and 3 center (all optional). center carries the offset
     * argument as a reference to the offset variable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageMetaData", "pageMetaData", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("center", "center", new UnmodifiableMapBuilder().put("offset", "offset").build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String imageRoutePath;
    final PageMetaData pageMetaData;
    final Center center;

    public CmsTheme(String __typename, String imageRoutePath, PageMetaData pageMetaData, Center center) {
      this.__typename = __typename;
      this.imageRoutePath = imageRoutePath;
      this.pageMetaData = pageMetaData;
      this.center = center;
    }

    public String imageRoutePath() {
      return this.imageRoutePath;
    }

    public PageMetaData pageMetaData() {
      return this.pageMetaData;
    }

    public Center center() {
      return this.center;
    }

    /**
     * Writes the four fields by the same indices the mapper reads, skipping the nested marshaller
     * when an object is null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], imageRoutePath);
          writer.writeObject($responseFields[2], pageMetaData != null ? pageMetaData.marshaller() : null);
          writer.writeObject($responseFields[3], center != null ? center.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<CmsTheme> {
      /**
       * One nested mapper per object field, kept for as long as this mapper lives.
       */
      final PageMetaData.Mapper pageMetaDataFieldMapper = new PageMetaData.Mapper();
      final Center.Mapper centerFieldMapper = new Center.Mapper();

      @Override
      public CmsTheme map(ResponseReader reader) {
        // Fields are read in array order, 0 through 3, and passed to the constructor in that
        // order.
        final String __typename = reader.readString($responseFields[0]);
        final String imageRoutePath = reader.readString($responseFields[1]);
        final PageMetaData pageMetaData = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageMetaData>() {
          @Override
          public PageMetaData read(ResponseReader reader) {
            return pageMetaDataFieldMapper.map(reader);
          }
        });
        final Center center = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Center>() {
          @Override
          public Center read(ResponseReader reader) {
            return centerFieldMapper.map(reader);
          }
        });
        return new CmsTheme(__typename, imageRoutePath, pageMetaData, center);
      }
    }

  }

  /**
   * Wraps the optional pageContent, and is read and written with the same two-entry field array.
   */
  public static class PageMetaData {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageContent", "pageContent", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final PageContent pageContent;

    public PageMetaData(String __typename, PageContent pageContent) {
      this.__typename = __typename;
      this.pageContent = pageContent;
    }

    public PageContent pageContent() {
      return this.pageContent;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], pageContent != null ? pageContent.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PageMetaData> {
      final PageContent.Mapper pageContentFieldMapper = new PageContent.Mapper();

      @Override
      public PageMetaData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads pageContent through the shared pageContentFieldMapper, the same way CmsTheme reads
        // its nested objects.
        final PageContent pageContent = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PageContent>() {
          @Override
          public PageContent read(ResponseReader reader) {
            return pageContentFieldMapper.map(reader);
          }
        });
        return new PageMetaData(__typename, pageContent);
      }
    }

  }

  /**
   * Leaf object holding the page title. Its mapper and marshaller deal only with strings, so it
   * needs no nested mappers.
   */
  public static class PageContent {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("pageTitle", "pageTitle", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final String pageTitle;

    public PageContent(String __typename, String pageTitle) {
      this.__typename = __typename;
      this.pageTitle = pageTitle;
    }

    public String pageTitle() {
      return this.pageTitle;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], pageTitle);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PageContent> {

      @Override
      public PageContent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String pageTitle = reader.readString($responseFields[1]);
        return new PageContent(__typename, pageTitle);
      }
    }

  }

  /**
   * One page of center modules: the module list together with its paging fragment.
   */
  public static class Center {
    /**
     * data is an optional list and paging an optional object, both after the required __typename
     * at index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("paging", "paging", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;
    final List<Datum> data;
    final Paging paging;

    public Center(String __typename, List<Datum> data, Paging paging) {
      this.__typename = __typename;
      this.data = data;
      this.paging = paging;
    }

    public List<Datum> data() {
      return this.data;
    }

    public Paging paging() {
      return this.paging;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each Datum writes itself through its own marshaller, in list order.
          writer.writeList($responseFields[1], data, new ResponseWriter.ListWriter<Datum>() {
            @Override
            public void write(List<Datum> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Datum item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[2], paging != null ? paging.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Center> {
      final Datum.Mapper dataFieldMapper = new Datum.Mapper();
      final Paging.Mapper pagingFieldMapper = new Paging.Mapper();

      @Override
      public Center map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object by the shared dataFieldMapper, so the list keeps
        // the reply's order.
        final List<Datum> data = reader.readList($responseFields[1], new ResponseReader.ListReader<Datum>() {
          @Override
          public Datum read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Datum>() {
              @Override
              public Datum read(ResponseReader reader) {
                return dataFieldMapper.map(reader);
              }
            });
          }
        });
        final Paging paging = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Paging>() {
          @Override
          public Paging read(ResponseReader reader) {
            return pagingFieldMapper.map(reader);
          }
        });
        return new Center(__typename, data, paging);
      }
    }

  }

  /**
   * One module in center.data. Its fields arrive through the CmsModule fragment rather than as
   * fields of this class.
   */
  public static class Datum {
    /**
     * Both entries use the name __typename. Index 0 reads it as a required string; index 1 is the
     * fragment condition, which applies when the object's type is CmsThemeModule.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("CmsThemeModule"))
    };

    final String __typename;
    final Fragments fragments;

    public Datum(String __typename, Fragments fragments) {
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
          // Fragments writes its fields into the same writer, so they sit beside __typename rather
          // than nested under it.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Datum> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Datum map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the object's type name along with the reader, and
        // Fragments.Mapper uses that name to decide whether to read CmsModule.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Datum(__typename, fragments);
      }
    }

    /**
     * The typed fragment views of a Datum; cmsModule() is how callers reach the module's fields.
     */
    public static class Fragments {
      final CmsModule cmsModule;

      public Fragments(CmsModule cmsModule) {
        this.cmsModule = cmsModule;
      }

      public CmsModule cmsModule() {
        return this.cmsModule;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // cmsModule is null when the type did not match, and then nothing beyond __typename is
            // written.
            if (cmsModule != null) {
              cmsModule.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final CmsModule.Mapper cmsModuleFieldMapper = new CmsModule.Mapper();

        /**
         * Reads CmsModule only when conditionalType is in CmsModule.POSSIBLE_TYPES. For any other
         * type the returned Fragments holds null, so callers must check cmsModule() before using
         * it.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          CmsModule cmsModule = null;
          if (CmsModule.POSSIBLE_TYPES.contains(conditionalType)) {
            cmsModule = cmsModuleFieldMapper.map(reader);
          }
          return new Fragments(cmsModule);
        }
      }
    }
  }

  /**
   * The same pattern as Datum, for the Paging fragment. This class shares its simple name with the
   * fragment class, which is why the fragment is always written with its full package name.
   */
  public static class Paging {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Paging"))
    };

    final String __typename;
    final Fragments fragments;

    public Paging(String __typename, Fragments fragments) {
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
          // As in Datum, the fragment's fields are written flat beside __typename.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Paging> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Paging map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Paging(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Null unless the type name was in the fragment's POSSIBLE_TYPES when mapped.
       */
      final com.torlanix.graphql.api.fragment.Paging paging;

      public Fragments(com.torlanix.graphql.api.fragment.Paging paging) {
        this.paging = paging;
      }

      public com.torlanix.graphql.api.fragment.Paging paging() {
        return this.paging;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (paging != null) {
              paging.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final com.torlanix.graphql.api.fragment.Paging.Mapper pagingFieldMapper = new com.torlanix.graphql.api.fragment.Paging.Mapper();

        /**
         * A conditionalType listed in Paging.POSSIBLE_TYPES gives a filled paging; any other gives
         * Fragments(null), without reading any further fields.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          com.torlanix.graphql.api.fragment.Paging paging = null;
          if (com.torlanix.graphql.api.fragment.Paging.POSSIBLE_TYPES.contains(conditionalType)) {
            paging = pagingFieldMapper.map(reader);
          }
          return new Fragments(paging);
        }
      }
    }
  }

  /**
   * Builds an argument map whose values name query variables.
   */
  static final class UnmodifiableMapBuilder {
    /**
     * Keeps arguments in insertion order, and each value is its own read-only map.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * Example: put("offset", "offset") adds offset -> {kind=Variable, variableName=offset}, which
     * marks the argument as taken from the query variable named offset.
     */
    UnmodifiableMapBuilder put(String argument, String variableName) {
      Map<String, Object> variable = new LinkedHashMap<>();
      variable.put("kind", "Variable");
      variable.put("variableName", variableName);
      map.put(argument, Collections.unmodifiableMap(variable));
      return this;
    }

    Map<String, Object> build() {
      // Returns a read-only view over this builder's map. Each builder is used in one chained
      // expression, so the view never changes after build().
      return Collections.unmodifiableMap(map);
    }
  }
}
