/*
 * Describes one GraphQL query named appAnnouncement and converts its response to and from
 * immutable Java objects. A caller builds the query directly or through Builder, and the four
 * values end up in a Variables object. That object exposes them both as an ordered name-to-value
 * map and through a marshaller that writes the same four names. On the response side,
 * responseFieldMapper hands out a Data.Mapper that walks the tree Data, WelcomePage,
 * AppAnnouncementList and a list of Action, with each level delegating to the mapper of the next.
 * Each response class also has a marshaller that writes its fields back by index into its own
 * $responseFields table, in the same order the mapper reads them.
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
 * The first two type arguments are both Data, so wrapData can return its argument unchanged, and
 * the third carries the four query variables.
 */
public final class AppAnnouncementQuery implements j<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, AppAnnouncementQuery.Variables> {
  /**
   * A fixed constant returned by operationId next to the full query text in QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "11d08857302f3ef622fbebe6940e18681d7d40d5805d983d0140c9f92eea0d29";
  
  /**
   * The name returned here matches the operation name that follows the query keyword in
   * QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
      @Override
      public String name() {
        return "appAnnouncement";
      }
  };
  
  /**
   * Declares four variables, each marked non-null with !, and selects welcomePage, its
   * appAnnouncementList filtered by those variables, and four fields of each action. Every
   * selection also asks for __typename, which each response class stores. The nested classes and
   * their $responseFields tables mirror this selection, so a field added here needs matching
   * entries, marshal calls and mapper reads there.
   */
  public static final String QUERY_DOCUMENT = "query appAnnouncement($shopId: Int!, $platform: String!, $appVersion: String!, $osVersion: String!) {\n  welcomePage {\n    __typename\n    appAnnouncementList(shopId: $shopId, platform: $platform, appVersion: $appVersion, osVersion: $osVersion) {\n      __typename\n      actions {\n        __typename\n        code\n        message\n        announcementId\n        frequency\n      }\n    }\n  }\n}";
  
  private final AppAnnouncementQuery.Variables variables;
  
  /**
   * Only the three strings go through g.a, each with a message naming its argument; shopId is a
   * primitive int and cannot be null.
   */
  public AppAnnouncementQuery(final int shopId, final String platform, final String appVersion, final String osVersion) {
    g.a(platform, "platform == null");
    g.a(appVersion, "appVersion == null");
    g.a(osVersion, "osVersion == null");
    this.variables = new AppAnnouncementQuery.Variables(shopId, platform, appVersion, osVersion);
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
  public AppAnnouncementQuery.Data wrapData(final AppAnnouncementQuery.Data data) {
    return data;
  }
  
  @Override
  public AppAnnouncementQuery.Variables variables() {
    return variables;
  }
  
  @Override
  public m<Data> responseFieldMapper() {
    // Returns a fresh Data.Mapper on each call, which builds one WelcomePage.Mapper, which builds
    // one AppAnnouncementList.Mapper, which builds one Action.Mapper.
    return new Data.Mapper();
  }
  
  @Override
  public i name() {
    return OPERATION_NAME;
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * A mutable collector for the same four values whose setters return this so calls can be
   * chained, with nothing checked until build. A shopId that is never set stays at the int default
   * of 0 and is passed on as 0.
   */
  public static final class Builder {
    private int shopId;
    
    private String platform;
    
    private String appVersion;
    
    private String osVersion;
    
    Builder() {
    }
    
    public final Builder shopId(final int shopId) {
      this.shopId = shopId;
      return this;
    }
    
    public final Builder platform(final String platform) {
      this.platform = platform;
      return this;
    }
    
    public final Builder appVersion(final String appVersion) {
      this.appVersion = appVersion;
      return this;
    }
    
    public final Builder osVersion(final String osVersion) {
      this.osVersion = osVersion;
      return this;
    }
    
    /**
     * Repeats the constructor's g.a calls on the three strings, then delegates to that
     * constructor, which runs them again.
     */
    public AppAnnouncementQuery build() {
      g.a(platform, "platform == null");
      g.a(appVersion, "appVersion == null");
      g.a(osVersion, "osVersion == null");
      return new AppAnnouncementQuery(shopId, platform, appVersion, osVersion);
    }
  }
  
  /**
   * An immutable holder of the four values, each kept both in its own final field and in valueMap.
   */
  public static final class Variables extends h.b_2 {
    private final int shopId;
    
    private final String platform;
    
    private final String appVersion;
    
    private final String osVersion;
    
    /**
     * LinkedHashMap keeps insertion order, so iteration yields shopId, platform, appVersion,
     * osVersion in the order the constructor puts them. The map is transient, so Java
     * serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    Variables(final int shopId, final String platform, final String appVersion, final String osVersion) {
      this.shopId = shopId;
      this.platform = platform;
      this.appVersion = appVersion;
      this.osVersion = osVersion;
      // shopId is autoboxed to Integer here; for example, 42 is stored as Integer 42, which is the
      // same value the marshaller writes.
      this.valueMap.put("shopId", shopId);
      this.valueMap.put("platform", platform);
      this.valueMap.put("appVersion", appVersion);
      this.valueMap.put("osVersion", osVersion);
    }
    
    public final int shopId() {
      return shopId;
    }
    
    public final String platform() {
      return platform;
    }
    
    public final String appVersion() {
      return appVersion;
    }
    
    public final String osVersion() {
      return osVersion;
    }
    
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, not a copy, and calling put on it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
    
    @Override
    public d marshaller() {
      return new d() {
        @Override
        public void marshal(
            final e writer) throws IOException {
          // Writes under the same names and in the same order as valueMap, boxing shopId
          // explicitly with Integer.valueOf.
          writer.a("shopId", Integer.valueOf(shopId));
          writer.a("platform", platform);
          writer.a("appVersion", appVersion);
          writer.a("osVersion", osVersion);
        }
      };
    }
  }
  
  /**
   * The response object for welcomePage, in which appAnnouncementList may be null; marshaller,
   * equals and hashCode each handle that case.
   */
  public static class WelcomePage {
    /**
     * Index 0 is __typename and index 1 the nested list object, and both marshal and Mapper.map
     * address fields by these indexes, so the order must not change. The argument map binds each
     * of appAnnouncementList's four arguments, with kind Variable, to the query variable of the
     * same name.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("appAnnouncementList", "appAnnouncementList", Collections.unmodifiableMap(new f<String, Object>(4)
        .a("shopId", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "shopId")
          .a))
        .a("platform", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "platform")
          .a))
        .a("appVersion", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "appVersion")
          .a))
        .a("osVersion", Collections.unmodifiableMap(new f<String, Object>(2)
          .a("kind", "Variable")
          .a("variableName", "osVersion")
          .a))
        .a), true, Collections.emptyList())
    };
    
    final String __typename;
    
    final AppAnnouncementList appAnnouncementList;
    
    /**
     * Built on the first toString call and reused afterwards; every field it reads is final.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    /**
     * Written only after $hashCode has been stored, so a thread that sees true through this
     * volatile field also sees the stored hash. Two threads racing on the first call each compute
     * the same value.
     */
    private transient volatile boolean $hashCodeMemoized;
    
    public WelcomePage(final String __typename, final AppAnnouncementList appAnnouncementList) {
      this.__typename = g.a(__typename, "__typename == null");
      this.appAnnouncementList = appAnnouncementList;
    }
    
    public String __typename() {
      return this.__typename;
    }
    
    public AppAnnouncementList appAnnouncementList() {
      return this.appAnnouncementList;
    }
    
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(final p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], appAnnouncementList != null ? appAnnouncementList.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WelcomePage{"
          + "__typename=" + __typename + ", "
          + "appAnnouncementList=" + appAnnouncementList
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
        // __typename is compared with equals directly, while appAnnouncementList gets a null-aware
        // comparison, so two instances with null lists and equal typenames are equal.
        return this.__typename.equals(that.__typename) && (this.appAnnouncementList == null ? that.appAnnouncementList == null : this.appAnnouncementList.equals(that.appAnnouncementList));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Multiplies, then XORs, once per field, starting from 1. With a null list, h goes to
        // 1000003, then to 1000003 XOR the typename hash, then to that result times 1000003 XOR 0.
        // Overflow wraps silently, as Java int arithmetic does.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (appAnnouncementList == null) ? 0 : appAnnouncementList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements m<WelcomePage> {
      final AppAnnouncementList.Mapper appAnnouncementListFieldMapper = new AppAnnouncementList.Mapper();
      
      @Override
      public WelcomePage map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The callback passes whatever reader it receives to appAnnouncementListFieldMapper, so
        // the nested object is built by the one AppAnnouncementList.Mapper held by this mapper.
        final AppAnnouncementList appAnnouncementList = reader.a($responseFields[1], new o.d<AppAnnouncementList>() {
          @Override
          public AppAnnouncementList read(o reader) {
            return appAnnouncementListFieldMapper.map(reader);
          }
        });
        return new WelcomePage(__typename, appAnnouncementList);
      }
    }
  }
  
  /**
   * The response object for appAnnouncementList, in which actions may be null and is stored as the
   * list given, not copied.
   */
  public static class AppAnnouncementList {
    /**
     * Index 1 is actions, declared through l.f, the only list field in this file; the marshaller
     * and the mapper both address it as index 1.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.f("actions", "actions", null, true, Collections.emptyList())
    };
    
    final String __typename;
    
    final List<Action> actions;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public AppAnnouncementList(final String __typename, final List<Action> actions) {
      this.__typename = g.a(__typename, "__typename == null");
      this.actions = actions;
    }
    
    public String __typename() {
      return this.__typename;
    }
    
    public List<Action> actions() {
      return this.actions;
    }
    
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(final p writer) {
          writer.a($responseFields[0], __typename);
          // The callback receives a raw List and casts it to List<Action> unchecked. It hands each
          // element's own marshaller to listItemWriter, so every element must be non-null.
          writer.a($responseFields[1], actions, new p.b_2() {
            @Override
            public void write(final List items, final p.a_2 listItemWriter) {
              for (Action item : (List<Action>) items) {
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
        $toString = "AppAnnouncementList{"
          + "__typename=" + __typename + ", "
          + "actions=" + actions
          + "}";
      }
      return $toString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppAnnouncementList) {
        AppAnnouncementList that = (AppAnnouncementList) o;
        return this.__typename.equals(that.__typename) && (this.actions == null ? that.actions == null : this.actions.equals(that.actions));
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
        h ^= (actions == null) ? 0 : actions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements m<AppAnnouncementList> {
      final Action.Mapper actionFieldMapper = new Action.Mapper();
      
      @Override
      public AppAnnouncementList map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // Uses two levels of callback: the outer one is called per list element with an o.b_2
        // reader, and the inner one builds each Action through the single actionFieldMapper.
        final List<Action> actions = reader.a($responseFields[1], new o.c_2<Action>() {
          @Override
          public Action read(o.b_2 reader) {
            return reader.a(new o.d<Action>() {
              @Override
              public Action read(o reader) {
                return actionFieldMapper.map(reader);
              }
            });
          }
        });
        return new AppAnnouncementList(__typename,actions);
      }
    }
  }
  
  /**
   * One announcement action, in which every field except __typename is stored as given and may be
   * null.
   */
  public static class Action {
    /**
     * announcementId, the only Integer field, is declared through l.b and read through reader.b,
     * while the four string fields go through l.a and reader.a. Indexes 0 to 4 fix the order that
     * marshal and map use.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("code", "code", null, true, Collections.emptyList()),
      l.a("message", "message", null, true, Collections.emptyList()),
      l.b("announcementId", "announcementId", null, true, Collections.emptyList()),
      l.a("frequency", "frequency", null, true, Collections.emptyList())
    };
    
    final String __typename;
    
    final String code;
    
    final String message;
    
    final Integer announcementId;
    
    final String frequency;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Action(final String __typename, final String code, final String message, final Integer announcementId, final String frequency) {
      this.__typename = g.a(__typename, "__typename == null");
      this.code = code;
      this.message = message;
      this.announcementId = announcementId;
      this.frequency = frequency;
    }
    
    public String __typename() {
      return this.__typename;
    }
    
    public String code() {
      return this.code;
    }
    
    public String message() {
      return this.message;
    }
    
    public Integer announcementId() {
      return this.announcementId;
    }
    
    public String frequency() {
      return this.frequency;
    }
    
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(final p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], code);
          writer.a($responseFields[2], message);
          writer.a($responseFields[3], announcementId);
          writer.a($responseFields[4], frequency);
        }
      };
    }
    
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Action{"
          + "__typename=" + __typename + ", "
          + "code=" + code + ", "
          + "message=" + message + ", "
          + "announcementId=" + announcementId + ", "
          + "frequency=" + frequency
          + "}";
      }
      return $toString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Action) {
        Action that = (Action) o;
        // __typename is compared directly, while each of the four other fields gets a null-aware
        // comparison, so null equals only null.
        return this.__typename.equals(that.__typename)
         && (this.code == null ? that.code == null : this.code.equals(that.code))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.announcementId == null ? that.announcementId == null : this.announcementId.equals(that.announcementId))
         && (this.frequency == null ? that.frequency == null : this.frequency.equals(that.frequency));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-then-XOR chain as the other classes, applied over five fields,
        // with 0 standing in for each null field.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (announcementId == null) ? 0 : announcementId.hashCode();
        h *= 1000003;
        h ^= (frequency == null) ? 0 : frequency.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements m<Action> {
      @Override
      public Action map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final String code = reader.a($responseFields[1]);
        final String message = reader.a($responseFields[2]);
        final Integer announcementId = reader.b($responseFields[3]);
        final String frequency = reader.a($responseFields[4]);
        return new Action(__typename,code,message,announcementId,frequency);
      }
    }
  }
  
  /**
   * The root of the response tree, produced by Data.Mapper and returned unchanged by wrapData;
   * welcomePage may be null.
   */
  public static class Data implements h.a_2 {
    static final l[] $responseFields = {
      l.e("welcomePage", "welcomePage", null, true, Collections.emptyList())
    };
    
    final WelcomePage welcomePage;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Data(final WelcomePage welcomePage) {
      this.welcomePage = welcomePage;
    }
    
    public WelcomePage welcomePage() {
      return this.welcomePage;
    }
    
    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(final p writer) {
          // A missing welcomePage is written as null, not skipped, so the field stays present in
          // the output.
          writer.a($responseFields[0], welcomePage != null ? welcomePage.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString() {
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
        return this.welcomePage == null ? that.welcomePage == null : this.welcomePage.equals(that.welcomePage);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null welcomePage, the hash works out to 1 * 1000003 XOR 0 = 1000003.
        h ^= (welcomePage == null) ? 0 : welcomePage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements m<Data> {
      final WelcomePage.Mapper welcomePageFieldMapper = new WelcomePage.Mapper();
      
      @Override
      public Data map(o reader) {
        // The callback hands the nested reader to welcomePageFieldMapper, which starts the descent
        // through WelcomePage, AppAnnouncementList and Action.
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
}
