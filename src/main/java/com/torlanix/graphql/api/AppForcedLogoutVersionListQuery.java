/*
 * Sends the appForcedLogoutVersionList GraphQL query for one shop id and turns the reply into
 * immutable value objects. The query object pairs the operation id and query text with a Variables
 * holder, which is built from the constructor or from Builder. Reading runs from the top down:
 * responseFieldMapper returns a Data.Mapper, which calls WelcomePage.Mapper, then
 * ForcedLogoutVersionList.Mapper, then VersionList.Mapper for each list item. Each value class
 * also has a marshaller that writes its fields back out in the order of its $responseFields array,
 * and each caches toString and hashCode on first use.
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
import java.util.List;
import java.util.Map;

/**
 * 登出強制更新api的query
 */
@SuppressWarnings("all")
public final class AppForcedLogoutVersionListQuery implements j<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Variables> {
  public static final String OPERATION_ID = "2b4f4d360f2df7d81dd395363176409f7679908a59c7fb0ca585e60122ec740f";

  /**
   * Query text sent to the server. Its one variable $shopId is declared Int!, and the constructor
   * takes a primitive int, so a value is always supplied. The selection nests welcomePage,
   * forcedLogoutVersionList and versionList, which matches the nested classes below, and each
   * level asks for __typename.
   */
  public static final String QUERY_DOCUMENT = "query appForcedLogoutVersionList($shopId: Int!) {\n"
      + "  welcomePage {\n"
      + "    __typename\n"
      + "    forcedLogoutVersionList(shopId: $shopId) {\n"
      + "      __typename\n"
      + "      versionList {\n"
      + "        __typename\n"
      + "        message\n"
      + "        version\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returns the same name as the query declared in QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "appForcedLogoutVersionList";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() always returns the same
   * instance.
   */
  private final AppForcedLogoutVersionListQuery.Variables variables;

  /**
   * shopId is a primitive int, so there is no null case; it becomes the $shopId value of the
   * query.
   */
  public AppForcedLogoutVersionListQuery(int shopId) {
    this.variables = new AppForcedLogoutVersionListQuery.Variables(shopId);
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

  @Override
  public AppForcedLogoutVersionListQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call, and each mapper creates its own chain of child mappers
   * for the nested levels.
   */
  @Override
  public m<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Data is both the raw and the wrapped result type here, so the reply is returned unchanged.
   */
  @Override
  public AppForcedLogoutVersionListQuery.Data wrapData(AppForcedLogoutVersionListQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder fields start at Java defaults, so calling build() without shopId(...) creates a query
   * for shop id 0.
   */
  public static final class Builder {
    private int shopId;

    Builder() {
    }

    /**
     * Returns this so that calls can chain; for example, builder().shopId(5).build() gives a query
     * whose variables report shopId 5.
     */
    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public AppForcedLogoutVersionListQuery build() {
      return new AppForcedLogoutVersionListQuery(shopId);
    }
  }

  /**
   * Holds the one query variable in two forms, the int field and a name-to-value map keyed
   * "shopId". Both are filled in the constructor and never change after that.
   */
  public static final class Variables extends h.b_2 {
    /**
     * LinkedHashMap keeps insertion order. The field is transient, so it is left out of Java
     * serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    Variables(int shopId) {
      this.shopId = shopId;
      // The int is boxed to an Integer here, and the key must match the variable name $shopId in
      // QUERY_DOCUMENT.
      this.valueMap.put("shopId", shopId);
    }

    public final int shopId() {
      return shopId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored map cannot be altered through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Uses the same "shopId" key as valueMap, so both forms of the variable agree.
          writer.a("shopId", shopId);
        }
      };
    }
  }

  /**
   * Top of the reply; it holds welcomePage, which may be null. Mapper reads it and marshaller
   * writes it through index 0 of $responseFields.
   */
  public static class Data implements h.a_2 {
    static final l[] $responseFields = {
      l.e("welcomePage", "welcomePage", null, true, Collections.emptyList())
    };

    final WelcomePage welcomePage;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache results computed on first use. They are
     * transient, so they are not serialized, and volatile, so a value written by one thread is
     * seen by the others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(WelcomePage welcomePage) {
      this.welcomePage = welcomePage;
    }

    /**
     * 網站首頁
     */
    public WelcomePage welcomePage() {
      return this.welcomePage;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // A null welcomePage is passed on as null rather than as a nested marshaller.
          writer.a($responseFields[0], welcomePage != null ? welcomePage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and then reused, which holds because welcomePage is final. Two
      // threads may both build it on the first call, and both get equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "welcomePage=" + welcomePage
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
        // Two nulls count as equal; otherwise WelcomePage.equals decides.
        return ((this.welcomePage == null) ? (that.welcomePage == null) : this.welcomePage.equals(that.welcomePage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With welcomePage null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003. $hashCode
      // is stored before $hashCodeMemoized is set, so a thread that sees the flag true also sees
      // the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (welcomePage == null) ? 0 : welcomePage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      /**
       * Created once per Data.Mapper and reused for each welcomePage read.
       */
      final AppForcedLogoutVersionListQuery.WelcomePage.Mapper welcomePageFieldMapper = new AppForcedLogoutVersionListQuery.WelcomePage.Mapper();

      @Override
      public Data map(o reader) {
        // The callback hands the nested reader to welcomePageFieldMapper, so field reading
        // recurses one level down.
        final WelcomePage welcomePage = reader.a($responseFields[0], new o.d<WelcomePage>() {
          @Override
          public WelcomePage read(o reader) {
            return welcomePageFieldMapper.map(reader);
          }
        });
        return new Data(welcomePage);
      }
    }
  }

  /**
   * 網站首頁
   */
  public static class WelcomePage {
    /**
     * Index 0 is __typename and index 1 is forcedLogoutVersionList, and both Mapper and marshaller
     * rely on this order. The argument map binds the field's shopId argument to the query variable
     * named shopId, matching forcedLogoutVersionList(shopId: $shopId) in QUERY_DOCUMENT.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("forcedLogoutVersionList", "forcedLogoutVersionList", Collections.unmodifiableMap(new f(1)
        .a("shopId", Collections.unmodifiableMap(new f(2)
        .a("kind", "Variable")
        .a("variableName", "shopId")
      .a))
      .a), true, Collections.emptyList())
    };

    final String __typename;

    /**
     * May be null; equals, hashCode and marshaller all handle that case.
     */
    final ForcedLogoutVersionList forcedLogoutVersionList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WelcomePage(String __typename, ForcedLogoutVersionList forcedLogoutVersionList) {
      this.__typename = g.a(__typename, "__typename == null");
      this.forcedLogoutVersionList = forcedLogoutVersionList;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 網站app登出版本
     */
    public ForcedLogoutVersionList forcedLogoutVersionList() {
      return this.forcedLogoutVersionList;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], forcedLogoutVersionList != null ? forcedLogoutVersionList.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WelcomePage{"
          + "__typename=" + __typename + ", "
          + "forcedLogoutVersionList=" + forcedLogoutVersionList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WelcomePage) {
        WelcomePage that = (WelcomePage) o;
        // __typename is compared directly, while forcedLogoutVersionList is compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.forcedLogoutVersionList == null) ? (that.forcedLogoutVersionList == null) : this.forcedLogoutVersionList.equals(that.forcedLogoutVersionList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping around.
      // For example, a __typename hash of 7 and a null list give (1000003 ^ 7) * 1000003 = 1000004
      // * 1000003, which wraps around as an int.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (forcedLogoutVersionList == null) ? 0 : forcedLogoutVersionList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<WelcomePage> {
      final AppForcedLogoutVersionListQuery.ForcedLogoutVersionList.Mapper forcedLogoutVersionListFieldMapper = new AppForcedLogoutVersionListQuery.ForcedLogoutVersionList.Mapper();

      @Override
      public WelcomePage map(o reader) {
        // Fields are read in $responseFields order: __typename first, then the nested object
        // through forcedLogoutVersionListFieldMapper.
        final String __typename = reader.a($responseFields[0]);
        final ForcedLogoutVersionList forcedLogoutVersionList = reader.a($responseFields[1], new o.d<ForcedLogoutVersionList>() {
          @Override
          public ForcedLogoutVersionList read(o reader) {
            return forcedLogoutVersionListFieldMapper.map(reader);
          }
        });
        return new WelcomePage(__typename, forcedLogoutVersionList);
      }
    }
  }

  /**
   * 網站app登出版本
   */
  public static class ForcedLogoutVersionList {
    /**
     * Index 1 describes a list field, whose items are handled one at a time by the Mapper and
     * marshaller below.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.f("versionList", "versionList", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Stored as given, not copied. The list must not be changed after construction, because
     * toString and hashCode are cached on first use and would no longer match it.
     */
    final List<VersionList> versionList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ForcedLogoutVersionList(String __typename, List<VersionList> versionList) {
      this.__typename = g.a(__typename, "__typename == null");
      this.versionList = versionList;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 網站app登出版本清單
     */
    public List<VersionList> versionList() {
      return this.versionList;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          // The callback walks the items in list order and hands on each VersionList's own
          // marshaller.
          writer.a($responseFields[1], versionList, new p.b_2() {
            @Override
            public void write(List items, p.a_2 listItemWriter) {
              // The cast is needed because the callback receives a raw List. A null item would
              // fail at item.marshaller().
              for (VersionList item : (List<VersionList>) items) {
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
        $toString = "ForcedLogoutVersionList{"
          + "__typename=" + __typename + ", "
          + "versionList=" + versionList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ForcedLogoutVersionList) {
        ForcedLogoutVersionList that = (ForcedLogoutVersionList) o;
        return this.__typename.equals(that.__typename)
         && ((this.versionList == null) ? (that.versionList == null) : this.versionList.equals(that.versionList));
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
        // This follows List.hashCode, so the result depends on item order and on each
        // VersionList.hashCode.
        h ^= (versionList == null) ? 0 : versionList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<ForcedLogoutVersionList> {
      final AppForcedLogoutVersionListQuery.VersionList.Mapper versionListFieldMapper = new AppForcedLogoutVersionListQuery.VersionList.Mapper();

      @Override
      public ForcedLogoutVersionList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The outer callback gets a list-item reader, and the inner one maps that item's object
        // with versionListFieldMapper, giving a List<VersionList> in reply order.
        final List<VersionList> versionList = reader.a($responseFields[1], new o.c_2<VersionList>() {
          @Override
          public VersionList read(o.b_2 listItemReader) {
            return listItemReader.a(new o.d<VersionList>() {
              @Override
              public VersionList read(o reader) {
                return versionListFieldMapper.map(reader);
              }
            });
          }
        });
        return new ForcedLogoutVersionList(__typename, versionList);
      }
    }
  }

  /**
   * 網站app登出版本清單
   */
  public static class VersionList {
    /**
     * Three string fields read and written by index: 0 is __typename, 1 is message and 2 is
     * version.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("message", "message", null, true, Collections.emptyList()),
      l.a("version", "version", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * message and version may be null, and equals and hashCode treat null as a value of its own.
     */
    final String message;

    final String version;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VersionList(String __typename, String message, String version) {
      this.__typename = g.a(__typename, "__typename == null");
      this.message = message;
      this.version = version;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 登出更新版本訊息
     */
    public String message() {
      return this.message;
    }

    /**
     * 網站登出版本
     */
    public String version() {
      return this.version;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], message);
          writer.a($responseFields[2], version);
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first call; a null message or version prints as "null".
      if ($toString == null) {
        $toString = "VersionList{"
          + "__typename=" + __typename + ", "
          + "message=" + message + ", "
          + "version=" + version
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VersionList) {
        VersionList that = (VersionList) o;
        // All three fields must match, and message and version are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With message and version both null, h ends as ((1000003 ^ t) * 1000003) * 1000003, where t
      // is the hash of __typename.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<VersionList> {
      @Override
      public VersionList map(o reader) {
        // Reads the fields in $responseFields order and passes them straight to the constructor.
        final String __typename = reader.a($responseFields[0]);
        final String message = reader.a($responseFields[1]);
        final String version = reader.a($responseFields[2]);
        return new VersionList(__typename, message, version);
      }
    }
  }
}
