/*
 * Describes one GraphQL query with four variables, and turns its response into immutable nested
 * value objects and back. A caller makes the query with the constructor or the Builder, which
 * null-check the three string variables and pack them, with the shop id, into Variables. The
 * client sends QUERY_DOCUMENT together with that object's valueMap or marshaller. On the response,
 * Data.Mapper reads appState and welcomePage and delegates to AppState.Mapper and
 * WelcomePage.Mapper, which delegate in turn to the four leaf mappers. Each value class keeps a
 * $responseFields array whose indices its mapper and marshaller both depend on, and caches its
 * toString and hashCode after first use.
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
import com.torlanix.data.json.JsonWrapper;
import com.torlanix.graphql.api.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements Apollo's Query with Data as both the mapped and the wrapped result type, so no
 * conversion step sits between parsing and the caller.
 */
public final class WelcomepageApiQuery
 implements Query<WelcomepageApiQuery.Data, WelcomepageApiQuery.Data, WelcomepageApiQuery.Variables> {
	/**
	 * Fixed identifier returned by operationId(); it is a constant and is never computed at run
	 * time.
	 */
	public static final String OPERATION_ID = "4aec20a67b1485030b7b8ef187e04205ad967cf2f926f8d45a5a9036368a0821";

 /**
  * Query text sent to the server: it declares four non-null variables (one Int! and three String!)
  * and selects two root objects. The field names selected here must match the $responseFields
  * arrays below, or the mappers would look for keys the response does not contain.
  */
 public static final String QUERY_DOCUMENT = "query welcomepageApi($shopId: Int!, $appVer: String!, $source: String!, $device: String!) {\n"
   + "  appState {\n"
   + "    __typename\n"
   + "    mobileAppSettings(shopId: $shopId) {\n"
   + "      __typename\n"
   + "      cdnDomain\n"
   + "      officialShopAvailable\n"
   + "      officialShopDomain\n"
   + "      isFBFanPageWebView\n"
   + "    }\n"
   + "    cmsState(shopId: $shopId) {\n"
   + "      __typename\n"
   + "      result\n"
   + "      themeColorInfo\n"
   + "      errorMessage\n"
   + "    }\n"
   + "  }\n"
   + "  welcomePage {\n"
   + "    __typename\n"
   + "    shopStaticSetting(shopId: $shopId, appVer: $appVer, source: $source, device: $device) {\n"
   + "      __typename\n" + "      isThirdPartyBasedAuthEnabled\n" + "    }\n" + "    shopContractSetting(shopId: $shopId) {\n"
   + "      __typename\n" + "      isCRMEnabled\n" + "    }\n" + "  }\n" + "}";

 /**
  * Fixed operation name; it matches the name that follows the query keyword in QUERY_DOCUMENT.
  */
 public static final OperationName OPERATION_NAME = new OperationName() {
  @Override public String name() {
   return "welcomepageApi";
  }
 };

 /**
  * Set once in the constructor; every call to variables() returns this same instance.
  */
 private final WelcomepageApiQuery.Variables variables;

 /**
  * Rejects a null appVer, source or device up front, since the query declares them as String!;
  * shopId is a primitive int and so always has a value.
  */
 public WelcomepageApiQuery(int shopId, String appVer, String source, String device) {
  Utils.checkNotNull(appVer, "appVer == null");
  Utils.checkNotNull(source, "source == null");
  Utils.checkNotNull(device, "device == null");
  variables = new WelcomepageApiQuery.Variables(shopId, appVer, source, device);
 }

 @Override public String operationId() {
  return OPERATION_ID;
 }

 @Override public String queryDocument() {
  return QUERY_DOCUMENT;
 }

 /**
  * Identity: Data is both the type the mapper builds and the type handed back, so nothing needs
  * wrapping.
  */
 @Override public WelcomepageApiQuery.Data wrapData(WelcomepageApiQuery.Data data) {
  return data;
 }

 @Override public WelcomepageApiQuery.Variables variables() {
  return variables;
 }

 /**
  * Returns a fresh Data.Mapper on each call; that mapper creates its child mappers in its own
  * fields, so one call yields the whole tree of mappers for a parse.
  */
 @Override public ResponseFieldMapper<WelcomepageApiQuery.Data> responseFieldMapper() {
  return new WelcomepageApiQuery.Data.Mapper();
 }

 @Override public OperationName name() {
  return OPERATION_NAME;
 }

 /**
  * Entry point for the fluent alternative to the four-argument constructor.
  */
 public static WelcomepageApiQuery.Builder builder() {
  return new WelcomepageApiQuery.Builder();
 }

 /**
  * Mutable holder for the four variables. Setters may be called in any order and any number of
  * times, the last value wins, and only build() validates.
  */
 public static final class Builder {
  /**
   * Stays 0 if shopId(...) is never called, because build() passes the primitive default through
   * unchanged.
   */
  private int shopId;

  private String appVer;

  private String source;

  private String device;

  Builder() {
  }

  public WelcomepageApiQuery.Builder shopId(int shopId) {
   this.shopId = shopId;
   return this;
  }

  public WelcomepageApiQuery.Builder appVer(String appVer) {
   this.appVer = appVer;
   return this;
  }

  public WelcomepageApiQuery.Builder source(String source) {
   this.source = source;
   return this;
  }

  public WelcomepageApiQuery.Builder device(String device) {
   this.device = device;
   return this;
  }

  /**
   * Fails on the first missing string, checked in the order appVer, source, device; for example a
   * builder given only shopId and appVer throws with the message 'source == null'.
   */
  public WelcomepageApiQuery build() {
   Utils.checkNotNull(appVer, "appVer == null");
   Utils.checkNotNull(source, "source == null");
   Utils.checkNotNull(device, "device == null");
   return new WelcomepageApiQuery(shopId, appVer, source, device);
  }
 }

 /**
  * Value for the appState root object: two nullable child objects that both take the shopId
  * variable as their argument.
  */
 public static class AppState {
  /**
   * Descriptors in the index order that the mapper and the marshaller use. Index 0 is the non-null
   * __typename. Indices 1 and 2 are nullable objects whose argument map binds the shopId argument
   * to the variable named shopId rather than to a literal value.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("mobileAppSettings", "mobileAppSettings",
      new UnmodifiableMapBuilder<String, Object>(1).put("shopId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build()).build(), true,
      Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("cmsState", "cmsState",
      new UnmodifiableMapBuilder<String, Object>(1).put("shopId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build()).build(), true,
      Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final WelcomepageApiQuery.MobileAppSettings mobileAppSettings;

  final WelcomepageApiQuery.CmsState cmsState;

  /**
   * Cache for toString(), filled on the first call; every field it formats is final.
   */
  private transient volatile String $toString;

  /**
   * $hashCode holds the cached value and $hashCodeMemoized records that it has been computed,
   * because 0 is a valid hash and so cannot mean 'not yet computed'.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename is required; a null child is stored as null, and marshal, equals and hashCode
   * each handle it.
   */
  public AppState(String __typename, WelcomepageApiQuery.MobileAppSettings mobileAppSettings,
    WelcomepageApiQuery.CmsState cmsState) {
   // Throws with the message '__typename == null' when the response lacked that field, and the
   // exception propagates out of AppState.Mapper.map.
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.mobileAppSettings = mobileAppSettings;
   this.cmsState = cmsState;
  }

  public String __typename() {
   return this.__typename;
  }

  public WelcomepageApiQuery.MobileAppSettings mobileAppSettings() {
   return this.mobileAppSettings;
  }

  public WelcomepageApiQuery.CmsState cmsState() {
   return this.cmsState;
  }

  /**
   * Each call returns a new marshaller bound to this instance. It writes fields in $responseFields
   * order and recurses into the child marshallers, writing null for an absent child.
   */
  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeObject($responseFields[1], mobileAppSettings != null ? mobileAppSettings.marshaller() : null);
     writer.writeObject($responseFields[2], cmsState != null ? cmsState.marshaller() : null);
    }
   };
  }

  /**
   * Built once and then reused; nested objects supply their own cached strings, so the first call
   * on the root formats the whole tree.
   */
  @Override public String toString() {
   if ($toString == null) {
    $toString = "AppState{"
     + "__typename=" + __typename + ", "
     + "mobileAppSettings=" + mobileAppSettings + ", "
     + "cmsState=" + cmsState
     + "}";
   }
   return $toString;
  }

  /**
   * Compares __typename by value and each child with a null-aware check, so two instances with
   * both children null are equal when their type names match.
   */
  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof AppState) {
    AppState that = (AppState) o;
    return this.__typename.equals(that.__typename)
     && (this.mobileAppSettings == null ? that.mobileAppSettings == null : this.mobileAppSettings.equals(that.mobileAppSettings))
     && (this.cmsState == null ? that.cmsState == null : this.cmsState.equals(that.cmsState));
   }
   return false;
  }

  /**
   * Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash, using 0
   * for null; int overflow wraps. For example, with a __typename hash t and both children null, h
   * = (1000003 ^ t) * 1000003 * 1000003.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (mobileAppSettings == null) ? 0 : mobileAppSettings.hashCode();
    h *= 1000003;
    h ^= (cmsState == null) ? 0 : cmsState.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  /**
   * Holds one child mapper per nested object and reuses them on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<AppState> {
   final WelcomepageApiQuery.MobileAppSettings.Mapper mobileAppSettingsFieldMapper = new WelcomepageApiQuery.MobileAppSettings.Mapper();

   final WelcomepageApiQuery.CmsState.Mapper cmsStateFieldMapper = new WelcomepageApiQuery.CmsState.Mapper();

   /**
    * Reads the three fields in array order; for each nested object the reader passes a sub-reader
    * scoped to that object to the ObjectReader, which delegates to the matching child mapper.
    */
   @Override public WelcomepageApiQuery.AppState map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final WelcomepageApiQuery.MobileAppSettings mobileAppSettings = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<WelcomepageApiQuery.MobileAppSettings>() {
     @Override public WelcomepageApiQuery.MobileAppSettings read(ResponseReader reader) {
      return mobileAppSettingsFieldMapper.map(reader);
     }
    });
    final WelcomepageApiQuery.CmsState cmsState = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<WelcomepageApiQuery.CmsState>() {
     @Override public WelcomepageApiQuery.CmsState read(ResponseReader reader) {
      return cmsStateFieldMapper.map(reader);
     }
    });
    // The constructor's check makes this throw if __typename was null in the response.
    return new WelcomepageApiQuery.AppState(__typename, mobileAppSettings, cmsState);
   }
  }
 }

 /**
  * Value for the welcomePage root object; shopStaticSetting receives all four variables as
  * arguments, while shopContractSetting receives only shopId.
  */
 public static class WelcomePage {
  /**
   * Index 1's argument map binds four arguments, each to the variable of the same name, matching
   * the shopStaticSetting call in QUERY_DOCUMENT. Indices 0 to 2 are the positions the mapper and
   * the marshaller read and write.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("shopStaticSetting", "shopStaticSetting",
      new UnmodifiableMapBuilder<String, Object>(4).put("shopId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build()).put("appVer", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "appVer").build()).put("source", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "source").build()).put("device", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "device").build()).build(), true,
      Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("shopContractSetting", "shopContractSetting",
      new UnmodifiableMapBuilder<String, Object>(1).put("shopId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "shopId").build()).build(), true,
      Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final WelcomepageApiQuery.ShopStaticSetting shopStaticSetting;

  final WelcomepageApiQuery.ShopContractSetting shopContractSetting;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * As in AppState, only __typename must be non-null.
   */
  public WelcomePage(String __typename, WelcomepageApiQuery.ShopStaticSetting shopStaticSetting,
    WelcomepageApiQuery.ShopContractSetting shopContractSetting) {
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.shopStaticSetting = shopStaticSetting;
   this.shopContractSetting = shopContractSetting;
  }

  public String __typename() {
   return this.__typename;
  }

  public WelcomepageApiQuery.ShopStaticSetting shopStaticSetting() {
   return this.shopStaticSetting;
  }

  public WelcomepageApiQuery.ShopContractSetting shopContractSetting() {
   return this.shopContractSetting;
  }

  /**
   * Writes __typename, then both children, delegating to their marshallers or writing null when a
   * child is absent.
   */
  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeObject($responseFields[1], shopStaticSetting != null ? shopStaticSetting.marshaller() : null);
     writer.writeObject($responseFields[2], shopContractSetting != null ? shopContractSetting.marshaller() : null);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "WelcomePage{"
     + "__typename=" + __typename + ", "
     + "shopStaticSetting=" + shopStaticSetting + ", "
     + "shopContractSetting=" + shopContractSetting
     + "}";
   }
   return $toString;
  }

  /**
   * Same null-aware field comparison as AppState.equals, applied to shopStaticSetting and
   * shopContractSetting.
   */
  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof WelcomePage) {
    WelcomePage that = (WelcomePage) o;
    return this.__typename.equals(that.__typename)
     && (this.shopStaticSetting == null ? that.shopStaticSetting == null : this.shopStaticSetting.equals(that.shopStaticSetting))
     && (this.shopContractSetting == null ? that.shopContractSetting == null : this.shopContractSetting.equals(that.shopContractSetting));
   }
   return false;
  }

  /**
   * Same multiply-by-1000003-then-XOR scheme as AppState, cached after the first call.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (shopStaticSetting == null) ? 0 : shopStaticSetting.hashCode();
    h *= 1000003;
    h ^= (shopContractSetting == null) ? 0 : shopContractSetting.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<WelcomePage> {
   final WelcomepageApiQuery.ShopStaticSetting.Mapper shopStaticSettingFieldMapper = new WelcomepageApiQuery.ShopStaticSetting.Mapper();

   final WelcomepageApiQuery.ShopContractSetting.Mapper shopContractSettingFieldMapper = new WelcomepageApiQuery.ShopContractSetting.Mapper();

   /**
    * Reads __typename, then each nested object through its child mapper; a missing __typename
    * makes the constructor call below throw.
    */
   @Override public WelcomepageApiQuery.WelcomePage map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final WelcomepageApiQuery.ShopStaticSetting shopStaticSetting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<WelcomepageApiQuery.ShopStaticSetting>() {
     @Override public WelcomepageApiQuery.ShopStaticSetting read(ResponseReader reader) {
      return shopStaticSettingFieldMapper.map(reader);
     }
    });
    final WelcomepageApiQuery.ShopContractSetting shopContractSetting = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<WelcomepageApiQuery.ShopContractSetting>() {
     @Override public WelcomepageApiQuery.ShopContractSetting read(ResponseReader reader) {
      return shopContractSettingFieldMapper.map(reader);
     }
    });
    return new WelcomepageApiQuery.WelcomePage(__typename, shopStaticSetting, shopContractSetting);
   }
  }
 }

 /**
  * Root result of the operation and the type that Operation.Data requires. Unlike the other value
  * classes it has no __typename, and both of its fields may be null.
  */
 public static class Data implements Operation.Data {
  /**
   * Both root fields take no arguments, hence the null argument maps, and both are nullable.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forObject("appState", "appState", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("welcomePage", "welcomePage", null, true, Collections.<ResponseField.Condition>emptyList())};

  final WelcomepageApiQuery.AppState appState;

  final WelcomepageApiQuery.WelcomePage welcomePage;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * No checks: either root object may be absent from the response.
   */
  public Data(WelcomepageApiQuery.AppState appState, WelcomepageApiQuery.WelcomePage welcomePage) {
   this.appState = appState;
   this.welcomePage = welcomePage;
  }

  public WelcomepageApiQuery.AppState appState() {
   return this.appState;
  }

  public WelcomepageApiQuery.WelcomePage welcomePage() {
   return this.welcomePage;
  }

  /**
   * Entry point for writing a whole response back: it writes appState and welcomePage, whose
   * marshallers recurse down to the leaf objects.
   */
  @Override public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeObject($responseFields[0], appState != null ? appState.marshaller() : null);
     writer.writeObject($responseFields[1], welcomePage != null ? welcomePage.marshaller() : null);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "Data{"
     + "appState=" + appState + ", "
     + "welcomePage=" + welcomePage
     + "}";
   }
   return $toString;
  }

  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof Data) {
    Data that = (Data) o;
    return (this.appState == null ? that.appState == null : this.appState.equals(that.appState))
     && (this.welcomePage == null ? that.welcomePage == null : this.welcomePage.equals(that.welcomePage));
   }
   return false;
  }

  /**
   * Two-field form of the shared hash scheme. With both fields null the result is 1 * 1000003 *
   * 1000003 = 1000006000009, which wraps to the int -721379959.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= (appState == null) ? 0 : appState.hashCode();
    h *= 1000003;
    h ^= (welcomePage == null) ? 0 : welcomePage.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  /**
   * Top-level mapper returned by responseFieldMapper(); its two child mappers are created with it
   * and reused across map calls.
   */
  public static final class Mapper implements ResponseFieldMapper<Data> {
   final WelcomepageApiQuery.AppState.Mapper appStateFieldMapper = new WelcomepageApiQuery.AppState.Mapper();

   final WelcomepageApiQuery.WelcomePage.Mapper welcomePageFieldMapper = new WelcomepageApiQuery.WelcomePage.Mapper();

   /**
    * Reads appState, then welcomePage, each through its child mapper; a null root object in the
    * response stays null in Data.
    */
   @Override public WelcomepageApiQuery.Data map(ResponseReader reader) {
    final WelcomepageApiQuery.AppState appState = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<WelcomepageApiQuery.AppState>() {
     @Override public WelcomepageApiQuery.AppState read(ResponseReader reader) {
      return appStateFieldMapper.map(reader);
     }
    });
    final WelcomepageApiQuery.WelcomePage welcomePage = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<WelcomepageApiQuery.WelcomePage>() {
     @Override public WelcomepageApiQuery.WelcomePage read(ResponseReader reader) {
      return welcomePageFieldMapper.map(reader);
     }
    });
    return new WelcomepageApiQuery.Data(appState, welcomePage);
   }
  }
 }

 /**
  * Leaf value with two nullable strings and two nullable Booleans alongside the required
  * __typename.
  */
 public static class MobileAppSettings {
  /**
   * Five descriptors; indices 2 and 4 are Boolean fields, so the mapper and the marshaller must
   * use readBoolean and writeBoolean at exactly those positions.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("cdnDomain", "cdnDomain", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final String cdnDomain;

  /**
   * Boxed Boolean, so that a null from the server stays distinct from false.
   */
  final Boolean officialShopAvailable;

  final String officialShopDomain;

  final Boolean isFBFanPageWebView;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MobileAppSettings(String __typename, String cdnDomain, Boolean officialShopAvailable, String officialShopDomain,
    Boolean isFBFanPageWebView) {
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.cdnDomain = cdnDomain;
   this.officialShopAvailable = officialShopAvailable;
   this.officialShopDomain = officialShopDomain;
   this.isFBFanPageWebView = isFBFanPageWebView;
  }

  public String __typename() {
   return this.__typename;
  }

  public String cdnDomain() {
   return this.cdnDomain;
  }

  public Boolean officialShopAvailable() {
   return this.officialShopAvailable;
  }

  public String officialShopDomain() {
   return this.officialShopDomain;
  }

  public Boolean isFBFanPageWebView() {
   return this.isFBFanPageWebView;
  }

  /**
   * Writes all five fields in descriptor order, including nulls.
   */
  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeString($responseFields[1], cdnDomain);
     writer.writeBoolean($responseFields[2], officialShopAvailable);
     writer.writeString($responseFields[3], officialShopDomain);
     writer.writeBoolean($responseFields[4], isFBFanPageWebView);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "MobileAppSettings{"
     + "__typename=" + __typename + ", "
     + "cdnDomain=" + cdnDomain + ", "
     + "officialShopAvailable=" + officialShopAvailable + ", "
     + "officialShopDomain=" + officialShopDomain + ", "
     + "isFBFanPageWebView=" + isFBFanPageWebView
     + "}";
   }
   return $toString;
  }

  /**
   * Null-aware comparison of every field; a null officialShopAvailable is not equal to false.
   */
  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof MobileAppSettings) {
    MobileAppSettings that = (MobileAppSettings) o;
    return this.__typename.equals(that.__typename)
     && (this.cdnDomain == null ? that.cdnDomain == null : this.cdnDomain.equals(that.cdnDomain))
     && (this.officialShopAvailable == null ? that.officialShopAvailable == null : this.officialShopAvailable.equals(that.officialShopAvailable))
     && (this.officialShopDomain == null ? that.officialShopDomain == null : this.officialShopDomain.equals(that.officialShopDomain))
     && (this.isFBFanPageWebView == null ? that.isFBFanPageWebView == null : this.isFBFanPageWebView.equals(that.isFBFanPageWebView));
   }
   return false;
  }

  /**
   * Five-field hash. A Boolean contributes 1231 for true and 1237 for false, and any null field
   * contributes 0.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (cdnDomain == null) ? 0 : cdnDomain.hashCode();
    h *= 1000003;
    h ^= (officialShopAvailable == null) ? 0 : officialShopAvailable.hashCode();
    h *= 1000003;
    h ^= (officialShopDomain == null) ? 0 : officialShopDomain.hashCode();
    h *= 1000003;
    h ^= (isFBFanPageWebView == null) ? 0 : isFBFanPageWebView.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MobileAppSettings> {
   /**
    * Reads the five fields in descriptor order; a nullable field yields null when the response has
    * null for it.
    */
   @Override public WelcomepageApiQuery.MobileAppSettings map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final String cdnDomain = reader.readString($responseFields[1]);
    final Boolean officialShopAvailable = reader.readBoolean($responseFields[2]);
    final String officialShopDomain = reader.readString($responseFields[3]);
    final Boolean isFBFanPageWebView = reader.readBoolean($responseFields[4]);
    return new WelcomepageApiQuery.MobileAppSettings(__typename, cdnDomain, officialShopAvailable, officialShopDomain, isFBFanPageWebView);
   }
  }
 }

 /**
  * Leaf value holding a nullable Boolean result, a JSON payload in themeColorInfo and an optional
  * error message.
  */
 public static class CmsState {
  /**
   * Index 2 is declared as a custom scalar of type CustomType.JSON, so it is read and written
   * through the adapter registered for that type rather than as a plain string.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("result", "result", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final Boolean result;

  /**
   * Holds whatever the JSON adapter produced, after the mapper has cast it to JsonWrapper.
   */
  final JsonWrapper themeColorInfo;

  final String errorMessage;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public CmsState(String __typename, Boolean result, JsonWrapper themeColorInfo, String errorMessage) {
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.result = result;
   this.themeColorInfo = themeColorInfo;
   this.errorMessage = errorMessage;
  }

  public String __typename() {
   return this.__typename;
  }

  public Boolean result() {
   return this.result;
  }

  public JsonWrapper themeColorInfo() {
   return this.themeColorInfo;
  }

  public String errorMessage() {
   return this.errorMessage;
  }

  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeBoolean($responseFields[1], result);
     // The cast is needed because writeCustom takes a CustomTypeField; index 2 is the only element
     // created with forCustomType.
     writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], themeColorInfo);
     writer.writeString($responseFields[3], errorMessage);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "CmsState{"
     + "__typename=" + __typename + ", "
     + "result=" + result + ", "
     + "themeColorInfo=" + themeColorInfo + ", "
     + "errorMessage=" + errorMessage
     + "}";
   }
   return $toString;
  }

  /**
   * themeColorInfo is compared with JsonWrapper.equals, so whether two CmsState values are equal
   * depends on how that class defines equality.
   */
  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof CmsState) {
    CmsState that = (CmsState) o;
    return this.__typename.equals(that.__typename)
     && (this.result == null ? that.result == null : this.result.equals(that.result))
     && (this.themeColorInfo == null ? that.themeColorInfo == null : this.themeColorInfo.equals(that.themeColorInfo))
     && (this.errorMessage == null ? that.errorMessage == null : this.errorMessage.equals(that.errorMessage));
   }
   return false;
  }

  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (result == null) ? 0 : result.hashCode();
    h *= 1000003;
    // Likewise, this step relies on JsonWrapper.hashCode, which should stay consistent with its
    // equals for the cached hash to be meaningful.
    h ^= (themeColorInfo == null) ? 0 : themeColorInfo.hashCode();
    h *= 1000003;
    h ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<CmsState> {
   @Override public WelcomepageApiQuery.CmsState map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final Boolean result = reader.readBoolean($responseFields[1]);
    // readCustomType returns an Object; the cast throws ClassCastException if the adapter
    // registered for CustomType.JSON yields anything other than a JsonWrapper.
    final JsonWrapper themeColorInfo = (JsonWrapper) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
    final String errorMessage = reader.readString($responseFields[3]);
    return new WelcomepageApiQuery.CmsState(__typename, result, themeColorInfo, errorMessage);
   }
  }
 }

 /**
  * Leaf value holding a single nullable flag under welcomePage.shopStaticSetting.
  */
 public static class ShopStaticSetting {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final Boolean isThirdPartyBasedAuthEnabled;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ShopStaticSetting(String __typename, Boolean isThirdPartyBasedAuthEnabled) {
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.isThirdPartyBasedAuthEnabled = isThirdPartyBasedAuthEnabled;
  }

  public String __typename() {
   return this.__typename;
  }

  public Boolean isThirdPartyBasedAuthEnabled() {
   return this.isThirdPartyBasedAuthEnabled;
  }

  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeBoolean($responseFields[1], isThirdPartyBasedAuthEnabled);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "ShopStaticSetting{"
     + "__typename=" + __typename + ", "
     + "isThirdPartyBasedAuthEnabled=" + isThirdPartyBasedAuthEnabled
     + "}";
   }
   return $toString;
  }

  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof ShopStaticSetting) {
    ShopStaticSetting that = (ShopStaticSetting) o;
    return this.__typename.equals(that.__typename)
     && (this.isThirdPartyBasedAuthEnabled == null ? that.isThirdPartyBasedAuthEnabled == null : this.isThirdPartyBasedAuthEnabled.equals(that.isThirdPartyBasedAuthEnabled));
   }
   return false;
  }

  /**
   * Example: a __typename hash t and a true flag give ((1000003 ^ t) * 1000003) ^ 1231; with the
   * flag null, the final XOR adds 0.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (isThirdPartyBasedAuthEnabled == null) ? 0 : isThirdPartyBasedAuthEnabled.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ShopStaticSetting> {
   /**
    * Reads __typename, then the flag; a null flag in the response stays null.
    */
   @Override public WelcomepageApiQuery.ShopStaticSetting map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final Boolean isThirdPartyBasedAuthEnabled = reader.readBoolean($responseFields[1]);
    return new WelcomepageApiQuery.ShopStaticSetting(__typename, isThirdPartyBasedAuthEnabled);
   }
  }
 }

 /**
  * Leaf value with one nullable flag; its layout and behaviour match ShopStaticSetting apart from
  * the field name.
  */
 public static class ShopContractSetting {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("isCRMEnabled", "isCRMEnabled", null, true, Collections.<ResponseField.Condition>emptyList())};

  final String __typename;

  final Boolean isCRMEnabled;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ShopContractSetting(String __typename, Boolean isCRMEnabled) {
   this.__typename = Utils.checkNotNull(__typename, "__typename == null");
   this.isCRMEnabled = isCRMEnabled;
  }

  public String __typename() {
   return this.__typename;
  }

  public Boolean isCRMEnabled() {
   return this.isCRMEnabled;
  }

  public ResponseFieldMarshaller marshaller() {
   return new ResponseFieldMarshaller() {
    @Override public void marshal(ResponseWriter writer) {
     writer.writeString($responseFields[0], __typename);
     writer.writeBoolean($responseFields[1], isCRMEnabled);
    }
   };
  }

  @Override public String toString() {
   if ($toString == null) {
    $toString = "ShopContractSetting{"
     + "__typename=" + __typename + ", "
     + "isCRMEnabled=" + isCRMEnabled
     + "}";
   }
   return $toString;
  }

  @Override public boolean equals(Object o) {
   if (o == this) {
    return true;
   }
   if (o instanceof ShopContractSetting) {
    ShopContractSetting that = (ShopContractSetting) o;
    return this.__typename.equals(that.__typename)
     && (this.isCRMEnabled == null ? that.isCRMEnabled == null : this.isCRMEnabled.equals(that.isCRMEnabled));
   }
   return false;
  }

  /**
   * Two-step hash like ShopStaticSetting's; a false flag XORs in 1237 at the end.
   */
  @Override public int hashCode() {
   if (!$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (isCRMEnabled == null) ? 0 : isCRMEnabled.hashCode();
    $hashCode = h;
    $hashCodeMemoized = true;
   }
   return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ShopContractSetting> {
   /**
    * Reads __typename, then isCRMEnabled, in descriptor order.
    */
   @Override public WelcomepageApiQuery.ShopContractSetting map(ResponseReader reader) {
    final String __typename = reader.readString($responseFields[0]);
    final Boolean isCRMEnabled = reader.readBoolean($responseFields[1]);
    return new WelcomepageApiQuery.ShopContractSetting(__typename, isCRMEnabled);
   }
  }
 }

 /**
  * Carries the four query variables in two forms: typed accessors for code, and valueMap and
  * marshaller for the client when it serializes the request.
  */
 public static final class Variables extends Operation.Variables {
  private final int shopId;

  private final String appVer;

  private final String source;

  private final String device;

  /**
   * Insertion-ordered, so iteration yields shopId, appVer, source, device, matching the query's
   * declaration order; transient keeps it out of Java serialization while the typed fields remain.
   */
  private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

  /**
   * Package-private: instances come only from WelcomepageApiQuery's constructor, which has already
   * rejected null strings. shopId is boxed to an Integer when it is stored in the map.
   */
  Variables(int shopId, String appVer, String source, String device) {
   this.shopId = shopId;
   this.appVer = appVer;
   this.source = source;
   this.device = device;
   this.valueMap.put("shopId", shopId);
   this.valueMap.put("appVer", appVer);
   this.valueMap.put("source", source);
   this.valueMap.put("device", device);
  }

  public int shopId() {
   return shopId;
  }

  public String appVer() {
   return appVer;
  }

  public String source() {
   return source;
  }

  public String device() {
   return device;
  }

  /**
   * Returns a read-only view over the live map, so callers cannot add or replace variables.
   */
  @Override public Map<String, Object> valueMap() {
   return Collections.unmodifiableMap(valueMap);
  }

  /**
   * Writes the same four variables as valueMap, in the same order; shopId goes out as an int and
   * the rest as strings.
   */
  @Override public InputFieldMarshaller marshaller() {
   return new InputFieldMarshaller() {
    @Override public void marshal(InputFieldWriter writer) throws IOException {
     writer.writeInt("shopId", shopId);
     writer.writeString("appVer", appVer);
     writer.writeString("source", source);
     writer.writeString("device", device);
    }
   };
  }
 }
}
