/*
 * Describes the loginState GraphQL query, which asks welcomePage for loginMemberStatus.status and
 * takes no variables, together with the value classes built from a reader and written back through
 * marshallers. responseFieldMapper starts a chain in which Data.Mapper delegates welcomePage to
 * WelcomePage.Mapper. WelcomePage.Mapper in turn delegates loginMemberStatus to
 * LoginMemberStatus.Mapper, which reads two strings directly. Each marshaller writes the same
 * fields in $responseFields order, and each value class caches toString and hashCode in volatile
 * fields.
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

public final class LoginStateQuery implements j<LoginStateQuery.Data, LoginStateQuery.Data, h.b_2> {
  public static final String OPERATION_ID =
      "a3d9439a27482242ef3b4e19731637a8dc8b193aaac6c8d3c7e2c5607bac2da2";

  /**
   * The document uses no fragments, so it is self-contained and lists only __typename and status
   * under welcomePage.
   */
  public static final String QUERY_DOCUMENT = "query loginState {\n"
      + "  welcomePage {\n"
      + "    __typename\n"
      + "    loginMemberStatus {\n"
      + "      __typename\n"
      + "      status\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final i OPERATION_NAME = new i() {
    public String name() {
      return "loginState";
    }
  };

  private final h.b_2 variables;

  /**
   * QUERY_DOCUMENT declares no variables, so the constructor stores the static h.a instead of a
   * Variables class of its own, and variables() returns it.
   */
  public LoginStateQuery() {
    variables = h.a;
  }

  public String operationId() {
    return OPERATION_ID;
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The raw and wrapped types are both Data, so the argument comes back unchanged.
   */
  public LoginStateQuery.Data wrapData(LoginStateQuery.Data data) {
    return data;
  }

  public h.b_2 variables() {
    return variables;
  }

  public m<LoginStateQuery.Data> responseFieldMapper() {
    return new LoginStateQuery.Data.Mapper();
  }

  public static LoginStateQuery.Builder builder() {
    return new LoginStateQuery.Builder();
  }

  public i name() {
    return OPERATION_NAME;
  }

  /**
   * There are no setters because the query takes no arguments; build() does the same as the public
   * constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public LoginStateQuery build() {
      return new LoginStateQuery();
    }
  }

  public static class Data implements h.a_2 {
    /**
     * welcomePage takes no arguments, so null stands where getShopCategoryPromotion passes an
     * argument map.
     */
    static final l[] $responseFields = {
      l.e("welcomePage", "welcomePage", null, true, Collections.emptyList())
    };

    final WelcomePage welcomePage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(WelcomePage welcomePage) {
      this.welcomePage = welcomePage;
    }

    public WelcomePage welcomePage() {
      return this.welcomePage;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          // A null welcomePage is passed on as null instead of calling its marshaller.
          writer.a($responseFields[0], welcomePage != null ? welcomePage.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "welcomePage=" + welcomePage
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
        return ((this.welcomePage == null) ? (that.welcomePage == null) : this.welcomePage.equals(that.welcomePage));
      }
      return false;
    }

    /**
     * Memoized as h = 1 * 1000003 ^ fieldHash, so a null welcomePage gives 1000003. The flag is
     * written after the value, so a thread that sees it set reads the stored hash.
     */
    public int hashCode() {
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
       * Created once per Data.Mapper and reused for every map call; since responseFieldMapper
       * builds a new Data.Mapper each time, the chain is per call.
       */
      final WelcomePage.Mapper welcomePageFieldMapper = new WelcomePage.Mapper();

      public Data map(o reader) {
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

  public static class WelcomePage {
    /**
     * __typename is the only descriptor with false as its boolean argument, and it is the only
     * field the constructor passes through g.a. The marshaller and Mapper rely on index 0 being
     * __typename and index 1 being loginMemberStatus.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.e("loginMemberStatus", "loginMemberStatus", null, true, Collections.emptyList())
    };

    final String __typename;

    final LoginMemberStatus loginMemberStatus;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WelcomePage(String __typename, LoginMemberStatus loginMemberStatus) {
      this.__typename = g.a(__typename, "__typename == null");
      this.loginMemberStatus = loginMemberStatus;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * 登入狀態
     */
    public LoginMemberStatus loginMemberStatus() {
      return this.loginMemberStatus;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], loginMemberStatus != null ? loginMemberStatus.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "WelcomePage{"
          + "__typename=" + __typename + ", "
          + "loginMemberStatus=" + loginMemberStatus
          + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WelcomePage) {
        WelcomePage that = (WelcomePage) o;
        // __typename is compared without a null check, and loginMemberStatus counts as equal when
        // both sides are null.
        return this.__typename.equals(that.__typename)
         && ((this.loginMemberStatus == null) ? (that.loginMemberStatus == null) : this.loginMemberStatus.equals(that.loginMemberStatus));
      }
      return false;
    }

    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (loginMemberStatus == null) ? 0 : loginMemberStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<WelcomePage> {
      final LoginStateQuery.LoginMemberStatus.Mapper loginMemberStatusFieldMapper = new LoginStateQuery.LoginMemberStatus.Mapper();

      public WelcomePage map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        // The callback only delegates, so a null returned by reader.a leaves loginMemberStatus
        // null, which marshaller, equals and hashCode all handle.
        final LoginMemberStatus loginMemberStatus = reader.a($responseFields[1], new o.d<LoginMemberStatus>() {
          @Override
          public LoginMemberStatus read(o reader) {
            return loginMemberStatusFieldMapper.map(reader);
          }
        });
        return new WelcomePage(__typename, loginMemberStatus);
      }
    }
  }

  public static class LoginMemberStatus {
    /**
     * status is a scalar read and written directly as a string, so no nested mapper is needed at
     * this level.
     */
    static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("status", "status", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Member status.
     */
    final String status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * status may be null and is stored as given.
     */
    public LoginMemberStatus(String __typename, String status) {
      this.__typename = g.a(__typename, "__typename == null");
      this.status = status;
    }

    public String __typename() {
      return this.__typename;
    }

    public String status() {
      return this.status;
    }

    public n marshaller() {
      return new n() {
        public void marshal(p writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], status);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "LoginMemberStatus{"
          + "__typename=" + __typename + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LoginMemberStatus) {
        LoginMemberStatus that = (LoginMemberStatus) o;
        return this.__typename.equals(that.__typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
      }
      return false;
    }

    /**
     * For a __typename hash t and a null status, this gives ((1 * 1000003) ^ t) * 1000003 ^ 0, in
     * wrapping int arithmetic.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<LoginMemberStatus> {
      /**
       * Reads the two strings in descriptor order and leaves the g.a step on __typename to the
       * constructor.
       */
      public LoginMemberStatus map(o reader) {
        final String __typename = reader.a($responseFields[0]);
        final String status = reader.a($responseFields[1]);
        return new LoginMemberStatus(__typename, status);
      }
    }
  }
}
