/*
 * Sends the appState GraphQL query, which has no variables, and turns the reply into immutable
 * value objects describing the web API status. The query object pairs the operation id and query
 * text with a fixed variables value, since the query declares none. Reading runs from the top
 * down: responseFieldMapper returns a Data.Mapper, which uses AppState.Mapper, which in turn uses
 * WebAPIStatus.Mapper. Each value class writes its fields back out through a marshaller in
 * $responseFields order, and each caches toString and hashCode on first use.
 */
package com.torlanix.graphql.api;

import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.h;
import com.apollographql.apollo.a.i;
import com.apollographql.apollo.a.j;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;

import java.util.Collections;

@SuppressWarnings("all")
public final class AppStateQuery implements j<AppStateQuery.Data, AppStateQuery.Data, h.b_2> {
  public static final String OPERATION_ID = "03f78cc3709ac1fb832e7b4d0941509bfeb6b9349513d7eaa36754ebdb672a1f";

  /**
   * The query declares no variables, so nothing in this class depends on a value supplied by the
   * caller.
   */
  public static final String QUERY_DOCUMENT = "query appState {\n"
      + "  appState {\n"
      + "    __typename\n"
      + "    webAPIStatus {\n"
      + "      __typename\n"
      + "      status\n"
      + "      offlineMessage\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Matches the operation name appState in QUERY_DOCUMENT.
   */
  public static final i OPERATION_NAME = new i() {
    @Override
    public String name() {
      return "appState";
    }
  };

  private final h.b_2 variables;

  /**
   * Takes no arguments because QUERY_DOCUMENT declares no variables. The variables field is set
   * from h.a and never changes.
   */
  public AppStateQuery() {
    this.variables = h.a;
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
  public h.b_2 variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call, and that mapper in turn creates the AppState and
   * WebAPIStatus mappers.
   */
  @Override
  public m<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The raw and wrapped result types are both Data, so the reply is returned unchanged.
   */
  @Override
  public AppStateQuery.Data wrapData(AppStateQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Has nothing to set, so build() always gives a query with the same content as new
   * AppStateQuery().
   */
  public static final class Builder {
    Builder() {
    }

    public AppStateQuery build() {
      return new AppStateQuery();
    }
  }

  /**
   * appState may be null. Index 0 of $responseFields is used both to read it and to write it.
   */
  public static class Data implements h.a_2 {
    static final l[] $responseFields = {
      l.e("appState", "appState", null, true, Collections.emptyList())
    };

    final AppState appState;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(AppState appState) {
      this.appState = appState;
    }

    /**
     * 前端app狀態
     */
    public AppState appState() {
      return this.appState;
    }

    @Override
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          // A null appState is passed on as null instead of as a nested marshaller.
          writer.a($responseFields[0], appState != null ? appState.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first build, which holds because appState is final and AppState itself
      // has only final fields.
      if ($toString == null) {
        $toString = "Data{"
          + "appState=" + appState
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
        return ((this.appState == null) ? (that.appState == null) : this.appState.equals(that.appState));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With appState null, h = 1 * 1000003 = 1000003, and XOR with 0 keeps 1000003. The flag is
      // set after $hashCode, so a thread that sees it true reads the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (appState == null) ? 0 : appState.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<Data> {
      final AppStateQuery.AppState.Mapper appStateFieldMapper = new AppStateQuery.AppState.Mapper();

      @Override
      public Data map(o reader) {
        // The callback hands the nested reader to appStateFieldMapper, which is created once per
        // Data.Mapper and reused.
        final AppState appState = reader.a($responseFields[0], new o.d<AppState>() {
          @Override
          public AppState read(o reader) {
            return appStateFieldMapper.map(reader);
          }
        });
        return new Data(appState);
      }
    }
  }

  /**
   * 前端app狀態
   */
  public static class AppState {
    /**
     * Order matters: Mapper reads and marshaller writes index 0 as __typename and index 1 as
     * webAPIStatus.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("webAPIStatus", "webAPIStatus", null, true, Collections.emptyList())
    };

    final String __typename;

    final WebAPIStatus webAPIStatus;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AppState(String __typename, WebAPIStatus webAPIStatus) {
      this.__typename = g.a(__typename, "__typename == null");
      this.webAPIStatus = webAPIStatus;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * May be null, so callers must check it before use.
     */
    public WebAPIStatus webAPIStatus() {
      return this.webAPIStatus;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], webAPIStatus != null ? webAPIStatus.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppState{"
          + "__typename=" + __typename + ", "
          + "webAPIStatus=" + webAPIStatus
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppState) {
        AppState that = (AppState) o;
        // __typename is compared directly, while webAPIStatus is compared null-safely, with two
        // nulls counting as equal.
        return this.__typename.equals(that.__typename)
         && ((this.webAPIStatus == null) ? (that.webAPIStatus == null) : this.webAPIStatus.equals(that.webAPIStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields as h = (h * 1000003) ^ fieldHash, with int wrap-around. With webAPIStatus
      // null the result is (1000003 ^ t) * 1000003, where t is the hash of __typename.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (webAPIStatus == null) ? 0 : webAPIStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<AppState> {
      final AppStateQuery.WebAPIStatus.Mapper webAPIStatusFieldMapper = new AppStateQuery.WebAPIStatus.Mapper();

      @Override
      public AppState map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final WebAPIStatus webAPIStatus = reader.a($responseFields[1], new o.d<WebAPIStatus>() {
          @Override
          public WebAPIStatus read(o reader) {
            return webAPIStatusFieldMapper.map(reader);
          }
        });
        return new AppState(__typename, webAPIStatus);
      }
    }
  }

  /**
   * 網站api訊息
   */
  public static class WebAPIStatus {
    /**
     * Three string fields by index: 0 is __typename, 1 is status and 2 is offlineMessage. status
     * and offlineMessage may be null.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("status", "status", null, true, Collections.emptyList()),
      l.a("offlineMessage", "offlineMessage", null, true, Collections.emptyList())
    };

    final String __typename;

    final String status;

    /**
     * status and offlineMessage are kept as the reply gave them, with no parsing or checks applied
     * here.
     */
    final String offlineMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WebAPIStatus(String __typename, String status, String offlineMessage) {
      this.__typename = g.a(__typename, "__typename == null");
      this.status = status;
      this.offlineMessage = offlineMessage;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 網站api狀態
     */
    public String status() {
      return this.status;
    }

    /**
     * 網站狀態訊息
     */
    public String offlineMessage() {
      return this.offlineMessage;
    }

    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], status);
          writer.a($responseFields[2], offlineMessage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WebAPIStatus{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "offlineMessage=" + offlineMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WebAPIStatus) {
        WebAPIStatus that = (WebAPIStatus) o;
        // All three fields must match, and the two optional strings are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.offlineMessage == null) ? (that.offlineMessage == null) : this.offlineMessage.equals(that.offlineMessage));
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
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (offlineMessage == null) ? 0 : offlineMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<WebAPIStatus> {
      @Override
      public WebAPIStatus map(o reader) {
        // Reads the fields in $responseFields order and passes the values straight to the
        // constructor.
        final String __typename = reader.a($responseFields[0]);
        final String status = reader.a($responseFields[1]);
        final String offlineMessage = reader.a($responseFields[2]);
        return new WebAPIStatus(__typename, status, offlineMessage);
      }
    }
  }
}
