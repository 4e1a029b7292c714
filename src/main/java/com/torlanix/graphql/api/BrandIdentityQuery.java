/*
 * Builds one parameterised GraphQL query that fetches the welcome page's brand-identity display
 * settings for a given shopId, and turns the response back into immutable value objects. A caller
 * creates the query with the constructor or the Builder. The query supplies its fixed operation
 * id, its query text, its name and its Variables. The Variables carry shopId both as a read-only
 * map and through a marshaller. When a response arrives, Data.Mapper reads the tree top-down
 * through the nested Mapper classes, one per object level, while each level's marshaller writes
 * the same fields back out in the same order.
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
import java.util.Map;

/**
 * Holds only the Variables, so every instance with the same shopId yields the same operation id,
 * query text, name and variable values, and the instance never changes after construction.
 */
public final class BrandIdentityQuery implements j<BrandIdentityQuery.Data, BrandIdentityQuery.Data, BrandIdentityQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is a constant, so it never depends on the
   * shopId passed in.
   */
  public static final String OPERATION_ID =
      "d369a693d3251071031c9da8c42cda3a73ee2b7749d517b5092e345069587e9a";

  /**
   * The field names and nesting here must stay in step with the $responseFields arrays below: each
   * selection set maps to one nested class, and __typename is requested at every object level
   * because each mapper reads it and each constructor rejects it when null.
   */
  public static final String QUERY_DOCUMENT = "query brandIdentity($shopId: Int!) {\n"
      + "  welcomePage {\n"
      + "    __typename\n"
      + "    customizedBrandIdentityDisplaySettings(shopId: $shopId) {\n"
      + "      __typename\n"
      + "      vipMemberCustomLinkGroup01 {\n"
      + "        __typename\n"
      + "        displayText\n"
      + "        url\n"
      + "      }\n"
      + "      vipMemberCustomLinkGroup02 {\n"
      + "        __typename\n"
      + "        displayText\n"
      + "        url\n"
      + "      }\n"
      + "      outerUserPoint {\n"
      + "        __typename\n"
      + "        displayText\n"
      + "        url\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared anonymous instance serves every query object, and its name() always returns the
   * operation name written at the top of QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "brandIdentity";
    }
  };

  /**
   * Created once in the constructor and handed out as the same object by variables(), so every
   * caller sees the same valueMap and marshaller.
   */
  private final Variables variables;

  /**
   * Any int is accepted, including zero and negative values; no range check is made before the
   * value is stored.
   */
  public BrandIdentityQuery(int shopId) {
    variables = new Variables(shopId);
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
   * Response data and returned data are the same type, so the response object is passed through
   * unchanged rather than converted.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on every call; each mapper builds its own chain of nested field mappers
   * down to the link-group level.
   */
  @Override
  public m<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public i name() {
    return OPERATION_NAME;
  }

  /**
   * The returned Builder starts with shopId at 0 until shopId(int) is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and not shared: each builder() call gets its own instance, and build() can be called
   * more than once, producing a new query each time from the current shopId.
   */
  public static final class Builder {
    /**
     * An int field defaults to 0, so a builder whose shopId(int) was never called builds a query
     * for shopId 0.
     */
    private int shopId;

    Builder() {
    }

    /**
     * Returns this so calls chain, e.g. builder().shopId(42).build() yields a query whose
     * variables().shopId() is 42.
     */
    public Builder shopId(int shopId) {
      this.shopId = shopId;
      return this;
    }

    public BrandIdentityQuery build() {
      return new BrandIdentityQuery(shopId);
    }
  }

  /**
   * Keeps shopId in two places, the field and valueMap, and both are filled in the constructor; a
   * new variable must be added to the constructor, valueMap and marshaller together or the views
   * will disagree.
   */
  public static final class Variables extends h.b_2 {
    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists variables in the order the
     * constructor put them. The field is transient, so it is not written when an instance is
     * serialised.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int shopId;

    Variables(int shopId) {
      this.shopId = shopId;
      // Autoboxes the int into an Integer stored under the same key name the query text declares
      // as $shopId.
      this.valueMap.put("shopId", shopId);
    }

    public int shopId() {
      return shopId;
    }

    /**
     * Wraps the internal map on each call, so callers can read but not change the variables; the
     * wrapper still reflects the live backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new anonymous marshaller that reads the final shopId field, so it always
     * writes the value fixed at construction.
     */
    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(e writer) throws IOException {
          // Writes the same key and value that valueMap holds, boxing shopId explicitly.
          writer.a("shopId", Integer.valueOf(shopId));
        }
      };
    }
  }

  /**
   * Root of the response tree. welcomePage may be null, and equals, hashCode, toString and the
   * marshaller each handle that null case.
   */
  public static class Data implements h.a_2 {
    /**
     * One descriptor per selected root field; index 0 is shared by map() for reading and by the
     * marshaller for writing, so the two stay aligned only while this array keeps its order.
     */
    static final l[] $responseFields = {
      l.e("welcomePage", "welcomePage", null, true, Collections.emptyList())
    };

    final WelcomePage welcomePage;

    /**
     * Cached toString text; volatile so a value built on one thread is seen whole by others. The
     * worst race is two threads building the same string.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, valid only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written, so by the volatile write/read ordering a thread that
     * sees true also sees the finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(WelcomePage welcomePage) {
      this.welcomePage = welcomePage;
    }

    public WelcomePage welcomePage() {
      return this.welcomePage;
    }

    /**
     * Writes welcomePage's own marshaller rather than the object, and passes null when the page is
     * absent, so nested writing is delegated level by level.
     */
    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], welcomePage != null ? welcomePage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is sound because every field is final and the nested types are immutable in the
      // same way; a concatenated string is never null, so the cache is filled after the first
      // call.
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
        // Two Data objects are equal when both pages are null or the pages are equal by
        // WelcomePage.equals.
        return (this.welcomePage == null) ? (that.welcomePage == null) : this.welcomePage.equals(that.welcomePage);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed lazily on first call and then reused; since the fields never change, the cached
      // value stays correct.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null page the result is 1 * 1000003 ^ 0 = 1000003; otherwise the page's hash is
        // XORed into 1000003.
        h ^= (welcomePage == null) ? 0 : welcomePage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless apart from its one WelcomePage mapper, which is created with this mapper and
     * reused for every map() call.
     */
    public static final class Mapper implements m<Data> {
      final WelcomePage.Mapper welcomePageFieldMapper = new WelcomePage.Mapper();

      @Override
      public Data map(o reader) {
        // The callback maps the nested object through the shared field mapper; the reader supplies
        // the reader positioned at the welcomePage object.
        final WelcomePage welcomePage = reader.a($responseFields[0], new o.d<WelcomePage>() {
          @Override
          public WelcomePage read(o reader) {
            return welcomePageFieldMapper.map(reader);
          }
        });
        // Whatever the reader yielded, null included, goes straight into the constructor, which
        // accepts a null page.
        return new Data(welcomePage);
      }
    }
  }

  /**
   * welcomePage level: a required __typename plus the optional brand-identity settings for the
   * shop named by the query variable.
   */
  public static class WelcomePage {
    /**
     * The argument map for customizedBrandIdentityDisplaySettings names shopId with kind Variable
     * and variableName shopId, so the field takes its argument from the query's $shopId variable,
     * as in QUERY_DOCUMENT, rather than from a literal.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", Collections.unmodifiableMap(new f<String, Object>(1)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
          .a)).a), true, Collections.emptyList())
    };

    final String __typename;

    final CustomizedBrandIdentityDisplaySettings customizedBrandIdentityDisplaySettings;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WelcomePage(String __typename,
        CustomizedBrandIdentityDisplaySettings customizedBrandIdentityDisplaySettings) {
      // __typename goes through g.a with the message "__typename == null"; equals, hashCode and
      // toString then use it without a null test, so every instance is built on the assumption
      // that it is non-null.
      this.__typename = g.a(__typename, "__typename == null");
      this.customizedBrandIdentityDisplaySettings = customizedBrandIdentityDisplaySettings;
    }

    public String __typename() {
      return this.__typename;
    }

    public CustomizedBrandIdentityDisplaySettings customizedBrandIdentityDisplaySettings() {
      return this.customizedBrandIdentityDisplaySettings;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // Writes fields in $responseFields order: __typename as a plain value, then the settings
          // via their own marshaller, or null when absent.
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], customizedBrandIdentityDisplaySettings != null ? customizedBrandIdentityDisplaySettings.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WelcomePage{"
          + "__typename=" + __typename + ", "
          + "customizedBrandIdentityDisplaySettings=" + customizedBrandIdentityDisplaySettings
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
        // __typename is compared directly because the constructor has already checked it; the
        // settings are compared null-safely.
        return (this.__typename.equals(that.__typename))
         && ((this.customizedBrandIdentityDisplaySettings == null) ? (that.customizedBrandIdentityDisplaySettings == null) : this.customizedBrandIdentityDisplaySettings.equals(that.customizedBrandIdentityDisplaySettings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field step multiplies by 1000003 before XORing in the field's hash; int overflow
        // simply wraps, so large products are expected and harmless.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (customizedBrandIdentityDisplaySettings == null) ? 0 : customizedBrandIdentityDisplaySettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Owns one settings mapper, created once and reused on every map() call of this mapper.
     */
    public static final class Mapper implements m<WelcomePage> {
      final CustomizedBrandIdentityDisplaySettings.Mapper customizedBrandIdentityDisplaySettingsFieldMapper = new CustomizedBrandIdentityDisplaySettings.Mapper();

      @Override
      public WelcomePage map(o reader) {
        // Reads index 0 as a string; a null here reaches the constructor's g.a check.
        final String __typename = reader.a($responseFields[0]);
        // Nested object read through a callback, so the settings mapper runs only with the reader
        // the callback receives.
        final CustomizedBrandIdentityDisplaySettings customizedBrandIdentityDisplaySettings = reader.a($responseFields[1], new o.d<CustomizedBrandIdentityDisplaySettings>() {
          @Override
          public CustomizedBrandIdentityDisplaySettings read(o reader) {
            return customizedBrandIdentityDisplaySettingsFieldMapper.map(reader);
          }
        });
        return new WelcomePage(__typename, customizedBrandIdentityDisplaySettings);
      }
    }
  }

  /**
   * Holds the three optional link-like children under a required __typename; any of the three can
   * be null independently.
   */
  public static class CustomizedBrandIdentityDisplaySettings {
    /**
     * Index order (typename, group 01, group 02, outer point) is relied on by both the mapper and
     * the marshaller below.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, Collections.emptyList()),
      l.e("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, Collections.emptyList()),
      l.e("outerUserPoint", "outerUserPoint", null, true, Collections.emptyList())
    };

    final String __typename;

    final VipMemberCustomLinkGroup01 vipMemberCustomLinkGroup01;

    final VipMemberCustomLinkGroup02 vipMemberCustomLinkGroup02;

    final OuterUserPoint outerUserPoint;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CustomizedBrandIdentityDisplaySettings(String __typename,
        VipMemberCustomLinkGroup01 vipMemberCustomLinkGroup01,
        VipMemberCustomLinkGroup02 vipMemberCustomLinkGroup02,
        OuterUserPoint outerUserPoint) {
      // Only __typename goes through g.a; the three children are stored as given, nulls included.
      this.__typename = g.a(__typename, "__typename == null");
      this.vipMemberCustomLinkGroup01 = vipMemberCustomLinkGroup01;
      this.vipMemberCustomLinkGroup02 = vipMemberCustomLinkGroup02;
      this.outerUserPoint = outerUserPoint;
    }

    public String __typename() {
      return this.__typename;
    }

    public VipMemberCustomLinkGroup01 vipMemberCustomLinkGroup01() {
      return this.vipMemberCustomLinkGroup01;
    }

    public VipMemberCustomLinkGroup02 vipMemberCustomLinkGroup02() {
      return this.vipMemberCustomLinkGroup02;
    }

    public OuterUserPoint outerUserPoint() {
      return this.outerUserPoint;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // Writes the four fields in index order, replacing each absent child with null rather
          // than skipping it.
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], vipMemberCustomLinkGroup01 != null ? vipMemberCustomLinkGroup01.marshaller() : null);
          writer.a($responseFields[2], vipMemberCustomLinkGroup02 != null ? vipMemberCustomLinkGroup02.marshaller() : null);
          writer.a($responseFields[3], outerUserPoint != null ? outerUserPoint.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CustomizedBrandIdentityDisplaySettings{"
          + "__typename=" + __typename + ", "
          + "vipMemberCustomLinkGroup01=" + vipMemberCustomLinkGroup01 + ", "
          + "vipMemberCustomLinkGroup02=" + vipMemberCustomLinkGroup02 + ", "
          + "outerUserPoint=" + outerUserPoint
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomizedBrandIdentityDisplaySettings) {
        CustomizedBrandIdentityDisplaySettings that = (CustomizedBrandIdentityDisplaySettings) o;
        // All four parts must match: __typename by plain equals, the three children null-safely,
        // so a null child equals only a null child.
        return (this.__typename.equals(that.__typename))
         && ((this.vipMemberCustomLinkGroup01 == null) ? (that.vipMemberCustomLinkGroup01 == null) : this.vipMemberCustomLinkGroup01.equals(that.vipMemberCustomLinkGroup01))
         && ((this.vipMemberCustomLinkGroup02 == null) ? (that.vipMemberCustomLinkGroup02 == null) : this.vipMemberCustomLinkGroup02.equals(that.vipMemberCustomLinkGroup02))
         && ((this.outerUserPoint == null) ? (that.outerUserPoint == null) : this.outerUserPoint.equals(that.outerUserPoint));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds four fields in order; moving a field changes the hash, though equality is
      // unaffected.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (vipMemberCustomLinkGroup01 == null) ? 0 : vipMemberCustomLinkGroup01.hashCode();
        h *= 1000003;
        h ^= (vipMemberCustomLinkGroup02 == null) ? 0 : vipMemberCustomLinkGroup02.hashCode();
        h *= 1000003;
        h ^= (outerUserPoint == null) ? 0 : outerUserPoint.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper per nested type; each is built with this mapper and reused across
     * calls.
     */
    public static final class Mapper implements m<CustomizedBrandIdentityDisplaySettings> {
      final VipMemberCustomLinkGroup01.Mapper vipMemberCustomLinkGroup01FieldMapper = new VipMemberCustomLinkGroup01.Mapper();

      final VipMemberCustomLinkGroup02.Mapper vipMemberCustomLinkGroup02FieldMapper = new VipMemberCustomLinkGroup02.Mapper();

      final OuterUserPoint.Mapper outerUserPointFieldMapper = new OuterUserPoint.Mapper();

      @Override
      public CustomizedBrandIdentityDisplaySettings map(o reader) {
        // Fields are read in descriptor order, matching the order they are written back out.
        final String __typename = reader.a($responseFields[0]);
        final VipMemberCustomLinkGroup01 vipMemberCustomLinkGroup01 = reader.a($responseFields[1], new o.d<VipMemberCustomLinkGroup01>() {
          @Override
          public VipMemberCustomLinkGroup01 read(o reader) {
            return vipMemberCustomLinkGroup01FieldMapper.map(reader);
          }
        });
        final VipMemberCustomLinkGroup02 vipMemberCustomLinkGroup02 = reader.a($responseFields[2], new o.d<VipMemberCustomLinkGroup02>() {
          @Override
          public VipMemberCustomLinkGroup02 read(o reader) {
            return vipMemberCustomLinkGroup02FieldMapper.map(reader);
          }
        });
        final OuterUserPoint outerUserPoint = reader.a($responseFields[3], new o.d<OuterUserPoint>() {
          @Override
          public OuterUserPoint read(o reader) {
            return outerUserPointFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor's parameter order, which matches the descriptor order.
        return new CustomizedBrandIdentityDisplaySettings(__typename, vipMemberCustomLinkGroup01, vipMemberCustomLinkGroup02, outerUserPoint);
      }
    }
  }

  /**
   * Leaf object: required __typename, with displayText and url each optional and kept as raw
   * strings with no format check on url.
   */
  public static class VipMemberCustomLinkGroup01 {
    /**
     * All three entries are scalar string fields; only __typename is read and then passed to the
     * constructor's g.a check.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("displayText", "displayText", null, true, Collections.emptyList()),
      l.a("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String displayText;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VipMemberCustomLinkGroup01(String __typename, String displayText, String url) {
      // displayText and url may be null; only __typename goes through g.a.
      this.__typename = g.a(__typename, "__typename == null");
      this.displayText = displayText;
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String displayText() {
      return this.displayText;
    }

    public String url() {
      return this.url;
    }

    /**
     * Leaf marshaller: writes the three strings directly, nulls included, in descriptor order.
     */
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], displayText);
          writer.a($responseFields[2], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VipMemberCustomLinkGroup01{"
          + "__typename=" + __typename + ", "
          + "displayText=" + displayText + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VipMemberCustomLinkGroup01) {
        VipMemberCustomLinkGroup01 that = (VipMemberCustomLinkGroup01) o;
        // Strings compare by content; a null displayText or url matches only a null.
        return (this.__typename.equals(that.__typename))
         && ((this.displayText == null) ? (that.displayText == null) : this.displayText.equals(that.displayText))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example with both optional strings null: h = (1000003 ^ typenameHash) * 1000003, then *
      // 1000003 again, each XOR with 0 leaving h unchanged.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (displayText == null) ? 0 : displayText.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no child mappers, since the leaf holds only scalars.
     */
    public static final class Mapper implements m<VipMemberCustomLinkGroup01> {
      @Override
      public VipMemberCustomLinkGroup01 map(o reader) {
        // Each scalar is read by descriptor; the reader returns the value or null for the optional
        // ones.
        final String __typename = reader.a($responseFields[0]);
        final String displayText = reader.a($responseFields[1]);
        final String url = reader.a($responseFields[2]);
        return new VipMemberCustomLinkGroup01(__typename, displayText, url);
      }
    }
  }

  /**
   * Same structure and rules as VipMemberCustomLinkGroup01 but a distinct type, so an instance
   * never equals a group 01 object even with identical strings.
   */
  public static class VipMemberCustomLinkGroup02 {
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("displayText", "displayText", null, true, Collections.emptyList()),
      l.a("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String displayText;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VipMemberCustomLinkGroup02(String __typename, String displayText, String url) {
      // Same constructor checks as group 01: only __typename goes through g.a.
      this.__typename = g.a(__typename, "__typename == null");
      this.displayText = displayText;
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String displayText() {
      return this.displayText;
    }

    public String url() {
      return this.url;
    }

    /**
     * Writes __typename, displayText and url in descriptor order, passing nulls through.
     */
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], displayText);
          writer.a($responseFields[2], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VipMemberCustomLinkGroup02{"
          + "__typename=" + __typename + ", "
          + "displayText=" + displayText + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VipMemberCustomLinkGroup02) {
        // The instanceof test restricts equality to this type.
        VipMemberCustomLinkGroup02 that = (VipMemberCustomLinkGroup02) o;
        return (this.__typename.equals(that.__typename))
         && ((this.displayText == null) ? (that.displayText == null) : this.displayText.equals(that.displayText))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same three-field fold with 1000003 as group 01, so equal strings give equal hashes across
      // the two types, though equals still tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (displayText == null) ? 0 : displayText.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three scalars in descriptor order and builds the object without further checks.
     */
    public static final class Mapper implements m<VipMemberCustomLinkGroup02> {
      @Override
      public VipMemberCustomLinkGroup02 map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final String displayText = reader.a($responseFields[1]);
        final String url = reader.a($responseFields[2]);
        return new VipMemberCustomLinkGroup02(__typename, displayText, url);
      }
    }
  }

  /**
   * Third leaf type with the same required __typename and optional displayText and url strings.
   */
  public static class OuterUserPoint {
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("displayText", "displayText", null, true, Collections.emptyList()),
      l.a("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String displayText;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OuterUserPoint(String __typename, String displayText, String url) {
      // Only __typename goes through g.a; the optional strings are stored as received.
      this.__typename = g.a(__typename, "__typename == null");
      this.displayText = displayText;
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String displayText() {
      return this.displayText;
    }

    public String url() {
      return this.url;
    }

    /**
     * Writes all three scalars in descriptor order; null values are written rather than omitted.
     */
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], displayText);
          writer.a($responseFields[2], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OuterUserPoint{"
          + "__typename=" + __typename + ", "
          + "displayText=" + displayText + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equal only to another OuterUserPoint whose three strings match, with null matching only
      // null.
      if (o instanceof OuterUserPoint) {
        OuterUserPoint that = (OuterUserPoint) o;
        return (this.__typename.equals(that.__typename))
         && ((this.displayText == null) ? (that.displayText == null) : this.displayText.equals(that.displayText))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached after the first call; since the three strings are final, the stored value never
      // goes stale.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (displayText == null) ? 0 : displayText.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Leaf mapper with no nested mappers, used through the single instance held by the settings
     * mapper.
     */
    public static final class Mapper implements m<OuterUserPoint> {
      @Override
      public OuterUserPoint map(o reader) {
        // A response without __typename gives null here, which reaches the constructor's g.a
        // check.
        final String __typename = reader.a($responseFields[0]);
        final String displayText = reader.a($responseFields[1]);
        final String url = reader.a($responseFields[2]);
        return new OuterUserPoint(__typename, displayText, url);
      }
    }
  }
}
