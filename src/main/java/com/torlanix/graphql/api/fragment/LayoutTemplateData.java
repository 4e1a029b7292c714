/*
 * Holds one LayoutTemplateData GraphQL fragment result as an immutable value, with nested
 * PicturePath and TargetInfo objects, and converts it in both directions. The Mapper at the bottom
 * reads each field from a reader in the order of $responseFields, hands the two nested objects to
 * their own Mappers, and builds the value through the constructor. marshaller() walks the same
 * array indices to write the fields back out, delegating nested objects to their own marshallers.
 * All three classes follow one pattern: final fields, plain accessors, field-by-field equals, and
 * a toString and hashCode computed once and cached in volatile fields. Index positions in each
 * $responseFields array tie the mapper, the marshaller and FRAGMENT_DEFINITION together, so the
 * three must change in step.
 */
package com.torlanix.graphql.api.fragment;

import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Value class with no setters and only final data fields, so a built instance never changes; that
 * immutability is what keeps the cached toString and hashCode below valid.
 */
public class LayoutTemplateData {
  /**
   * Text of the fragment query. Its top-level field order, and the order inside each nested block,
   * matches the entries of the $responseFields arrays in this class and its nested classes, so
   * adding a field here means adding it at the matching position there.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment LayoutTemplateData on LayoutTemplateData {\n"
          + "  __typename\n"
          + "  act\n"
          + "  color\n"
          + "  displayDef\n"
          + "  link\n"
          + "  order\n"
          + "  picHeight\n"
          + "  picWidth\n"
          + "  picturePath {\n"
          + "    __typename\n"
          + "    fullUrl\n"
          + "    imagePath\n"
          + "    lastUpdatedTime\n"
          + "    rootUrl\n"
          + "  }\n"
          + "  price\n"
          + "  salePageId\n"
          + "  slaveTitle\n"
          + "  suggestPrice\n"
          + "  targetInfo {\n"
          + "    __typename\n"
          + "    targetAct\n"
          + "    targetId\n"
          + "    targetPosition\n"
          + "    targetProperty\n"
          + "    targetType\n"
          + "  }\n"
          + "  title\n"
          + "}";

  /**
   * Index N in this array is the descriptor used at position N by both Mapper.map and
   * marshaller(), so reordering or inserting entries shifts every index after it. Only __typename
   * passes false as the fourth argument; every other entry passes true. Entries built with l.b are
   * read with reader.b into Integer, those with l.c are read with reader.c into Double, the two
   * l.e entries are the nested objects, and l.a covers the String fields.
   */
  static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("act", "act", null, true, Collections.emptyList()),
      l.a("color", "color", null, true, Collections.emptyList()),
      l.a("displayDef", "displayDef", null, true, Collections.emptyList()),
      l.a("link", "link", null, true, Collections.emptyList()),
      l.b("order", "order", null, true, Collections.emptyList()),
      l.b("picHeight", "picHeight", null, true, Collections.emptyList()),
      l.b("picWidth", "picWidth", null, true, Collections.emptyList()),
      l.e("picturePath", "picturePath", null, true, Collections.emptyList()),
      l.c("price", "price", null, true, Collections.emptyList()),
      l.a("salePageId", "salePageId", null, true, Collections.emptyList()),
      l.a("slaveTitle", "slaveTitle", null, true, Collections.emptyList()),
      l.c("suggestPrice", "suggestPrice", null, true, Collections.emptyList()),
      l.e("targetInfo", "targetInfo", null, true, Collections.emptyList()),
      l.a("title", "title", null, true, Collections.emptyList())
  };

  /**
   * Single-element, read-only list naming the one type this fragment applies to;
   * Collections.unmodifiableList makes add or set calls throw UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {"LayoutTemplateData"}));

  /**
   * Only field passed through g.a in the constructor; equals and hashCode call methods on it with
   * no null guard, so it must be non-null.
   */
  final String __typename;

  final String act;

  final String color;

  final String displayDef;

  final String link;

  /**
   * Boxed types here and for the other numbers let a missing value stay null instead of defaulting
   * to 0.
   */
  final Integer order;

  final Integer picHeight;

  final Integer picWidth;

  /**
   * Nested object built by PicturePath.Mapper; when it is null, marshaller() writes null in its
   * place.
   */
  final PicturePath picturePath;

  final Double price;

  final String salePageId;

  final String slaveTitle;

  final Double suggestPrice;

  final TargetInfo targetInfo;

  final String title;

  /**
   * Takes values in $responseFields order; only __typename goes through g.a, and every other
   * argument is stored as given, null included.
   */
  public LayoutTemplateData(String __typename, String act, String color,
      String displayDef, String link, Integer order, Integer picHeight,
      Integer picWidth, PicturePath picturePath, Double price, String salePageId,
      String slaveTitle, Double suggestPrice, TargetInfo targetInfo,
      String title) {
    this.__typename = g.a(__typename, "__typename == null");
    this.act = act;
    this.color = color;
    this.displayDef = displayDef;
    this.link = link;
    this.order = order;
    this.picHeight = picHeight;
    this.picWidth = picWidth;
    this.picturePath = picturePath;
    this.price = price;
    this.salePageId = salePageId;
    this.slaveTitle = slaveTitle;
    this.suggestPrice = suggestPrice;
    this.targetInfo = targetInfo;
    this.title = title;
  }

  public String __typename() {
    return this.__typename;
  }

  public String act() {
    return this.act;
  }

  public String color() {
    return this.color;
  }

  public String displayDef() {
    return this.displayDef;
  }

  public String link() {
    return this.link;
  }

  public Integer order() {
    return this.order;
  }

  public Integer picHeight() {
    return this.picHeight;
  }

  public Integer picWidth() {
    return this.picWidth;
  }

  public PicturePath picturePath() {
    return this.picturePath;
  }

  public Double price() {
    return this.price;
  }

  public String salePageId() {
    return this.salePageId;
  }

  public String slaveTitle() {
    return this.slaveTitle;
  }

  public Double suggestPrice() {
    return this.suggestPrice;
  }

  public TargetInfo targetInfo() {
    return this.targetInfo;
  }

  public String title() {
    return this.title;
  }

  /**
   * Returns a fresh writer callback on each call; it reads this instance's fields when marshal
   * runs, which gives the same output every time because the fields are final.
   */
  public n marshaller() {
    return new n() {
      @Override
      public void marshal(p writer) {
        // Each call pairs the descriptor at index i with the field the mapper reads from that same
        // index, so the written order mirrors the fragment text.
        writer.a($responseFields[0], LayoutTemplateData.this.__typename);
        writer.a($responseFields[1], LayoutTemplateData.this.act);
        writer.a($responseFields[2], LayoutTemplateData.this.color);
        writer.a($responseFields[3], LayoutTemplateData.this.displayDef);
        writer.a($responseFields[4], LayoutTemplateData.this.link);
        writer.a($responseFields[5], LayoutTemplateData.this.order);
        writer.a($responseFields[6], LayoutTemplateData.this.picHeight);
        writer.a($responseFields[7], LayoutTemplateData.this.picWidth);
        // A nested object is handed over as its own marshaller, which writes its fields through
        // its own $responseFields; a null object is passed as null rather than as a marshaller.
        writer.a($responseFields[8], LayoutTemplateData.this.picturePath != null ? LayoutTemplateData.this.picturePath.marshaller() : null);
        writer.a($responseFields[9], LayoutTemplateData.this.price);
        writer.a($responseFields[10], LayoutTemplateData.this.salePageId);
        writer.a($responseFields[11], LayoutTemplateData.this.slaveTitle);
        writer.a($responseFields[12], LayoutTemplateData.this.suggestPrice);
        // Same handling as picturePath: delegate to TargetInfo's marshaller or pass null.
        writer.a($responseFields[13], LayoutTemplateData.this.targetInfo != null ? LayoutTemplateData.this.targetInfo.marshaller() : null);
        writer.a($responseFields[14], LayoutTemplateData.this.title);
      }
    };
  }

  /**
   * Caches for toString and hashCode; volatile so a value written by one thread is visible to the
   * others once set.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Separate flag because 0 is a legal hash result and cannot mark "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  @Override
  public String toString() {
    // Built lazily on the first call and reused afterwards. Two threads racing here may both build
    // it, but both get the same text because every field is final. Nested objects appear through
    // their own toString, and null fields print as "null".
    if ($toString == null) {
      $toString = "LayoutTemplateData{"
        + "__typename=" + __typename + ", "
        + "act=" + act + ", "
        + "color=" + color + ", "
        + "displayDef=" + displayDef + ", "
        + "link=" + link + ", "
        + "order=" + order + ", "
        + "picHeight=" + picHeight + ", "
        + "picWidth=" + picWidth + ", "
        + "picturePath=" + picturePath + ", "
        + "price=" + price + ", "
        + "salePageId=" + salePageId + ", "
        + "slaveTitle=" + slaveTitle + ", "
        + "suggestPrice=" + suggestPrice + ", "
        + "targetInfo=" + targetInfo + ", "
        + "title=" + title
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut skips the field walk.
    if (o == this) {
      return true;
    }
    if (o instanceof LayoutTemplateData) {
      LayoutTemplateData that = (LayoutTemplateData) o;
      // __typename is compared without a null check; each other field counts as equal when both
      // sides are null or when equals holds. Doubles compare through Double.equals, so 0.0 and
      // -0.0 differ while NaN equals NaN. Nested objects compare through their own equals, so two
      // separately built trees with the same values are equal.
      return this.__typename.equals(that.__typename)
       && (this.act == null ? that.act == null : this.act.equals(that.act))
       && (this.color == null ? that.color == null : this.color.equals(that.color))
       && (this.displayDef == null ? that.displayDef == null : this.displayDef.equals(that.displayDef))
       && (this.link == null ? that.link == null : this.link.equals(that.link))
       && (this.order == null ? that.order == null : this.order.equals(that.order))
       && (this.picHeight == null ? that.picHeight == null : this.picHeight.equals(that.picHeight))
       && (this.picWidth == null ? that.picWidth == null : this.picWidth.equals(that.picWidth))
       && (this.picturePath == null ? that.picturePath == null : this.picturePath.equals(that.picturePath))
       && (this.price == null ? that.price == null : this.price.equals(that.price))
       && (this.salePageId == null ? that.salePageId == null : this.salePageId.equals(that.salePageId))
       && (this.slaveTitle == null ? that.slaveTitle == null : this.slaveTitle.equals(that.slaveTitle))
       && (this.suggestPrice == null ? that.suggestPrice == null : this.suggestPrice.equals(that.suggestPrice))
       && (this.targetInfo == null ? that.targetInfo == null : this.targetInfo.equals(that.targetInfo))
       && (this.title == null ? that.title == null : this.title.equals(that.title));
    }
    // Any other type, and null, is unequal; instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once; later calls return the cached value.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counted
      // as 0, and int overflow simply wraps. Example: if __typename hashed to 5, after the first
      // two lines h = 1000003 and after the XOR h = 1000006; the next step multiplies that by
      // 1000003 before mixing in act. Equal fields give equal field hashes, so this agrees with
      // equals.
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (act == null) ? 0 : act.hashCode();
      h *= 1000003;
      h ^= (color == null) ? 0 : color.hashCode();
      h *= 1000003;
      h ^= (displayDef == null) ? 0 : displayDef.hashCode();
      h *= 1000003;
      h ^= (link == null) ? 0 : link.hashCode();
      h *= 1000003;
      h ^= (order == null) ? 0 : order.hashCode();
      h *= 1000003;
      h ^= (picHeight == null) ? 0 : picHeight.hashCode();
      h *= 1000003;
      h ^= (picWidth == null) ? 0 : picWidth.hashCode();
      h *= 1000003;
      h ^= (picturePath == null) ? 0 : picturePath.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : price.hashCode();
      h *= 1000003;
      h ^= (salePageId == null) ? 0 : salePageId.hashCode();
      h *= 1000003;
      h ^= (slaveTitle == null) ? 0 : slaveTitle.hashCode();
      h *= 1000003;
      h ^= (suggestPrice == null) ? 0 : suggestPrice.hashCode();
      h *= 1000003;
      h ^= (targetInfo == null) ? 0 : targetInfo.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      // The hash is stored before the flag is set. With both volatile, a thread that reads the
      // flag as true also sees the stored hash, so the order of these two writes matters.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Nested value for the fragment's picturePath block, built the same way as the outer class, with
   * its own field table, mapper, marshaller and cached toString and hashCode.
   */
  public static class PicturePath {
    /**
     * Positions match the picturePath block of FRAGMENT_DEFINITION and the indices used by
     * Mapper.map and marshal below; all five are read as String, lastUpdatedTime included.
     */
    static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.emptyList()),
        l.a("fullUrl", "fullUrl", null, true, Collections.emptyList()),
        l.a("imagePath", "imagePath", null, true, Collections.emptyList()),
        l.a("lastUpdatedTime", "lastUpdatedTime", null, true, Collections.emptyList()),
        l.a("rootUrl", "rootUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String fullUrl;

    final String imagePath;

    final String lastUpdatedTime;

    final String rootUrl;

    public PicturePath(String __typename, String fullUrl, String imagePath,
        String lastUpdatedTime, String rootUrl) {
      // As in the outer class, only __typename goes through g.a.
      this.__typename = g.a(__typename, "__typename == null");
      this.fullUrl = fullUrl;
      this.imagePath = imagePath;
      this.lastUpdatedTime = lastUpdatedTime;
      this.rootUrl = rootUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    public String fullUrl() {
      return this.fullUrl;
    }

    public String imagePath() {
      return this.imagePath;
    }

    public String lastUpdatedTime() {
      return this.lastUpdatedTime;
    }

    public String rootUrl() {
      return this.rootUrl;
    }

    /**
     * Writes the five fields in table order; there are no nested objects here to delegate to.
     */
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], PicturePath.this.__typename);
          writer.a($responseFields[1], PicturePath.this.fullUrl);
          writer.a($responseFields[2], PicturePath.this.imagePath);
          writer.a($responseFields[3], PicturePath.this.lastUpdatedTime);
          writer.a($responseFields[4], PicturePath.this.rootUrl);
        }
      };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PicturePath{"
          + "__typename=" + __typename + ", "
          + "fullUrl=" + fullUrl + ", "
          + "imagePath=" + imagePath + ", "
          + "lastUpdatedTime=" + lastUpdatedTime + ", "
          + "rootUrl=" + rootUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PicturePath) {
        PicturePath that = (PicturePath) o;
        // Same rules as the outer equals: __typename is compared directly, and the other fields
        // are compared null-safely.
        return this.__typename.equals(that.__typename)
         && (this.fullUrl == null ? that.fullUrl == null : this.fullUrl.equals(that.fullUrl))
         && (this.imagePath == null ? that.imagePath == null : this.imagePath.equals(that.imagePath))
         && (this.lastUpdatedTime == null ? that.lastUpdatedTime == null : this.lastUpdatedTime.equals(that.lastUpdatedTime))
         && (this.rootUrl == null ? that.rootUrl == null : this.rootUrl.equals(that.rootUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-then-XOR mix over five fields. With all four optional fields null, each
        // later step only multiplies, so h = (1000003 ^ hash of __typename) * 1000003^4, wrapping
        // in int.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (fullUrl == null) ? 0 : fullUrl.hashCode();
        h *= 1000003;
        h ^= (imagePath == null) ? 0 : imagePath.hashCode();
        h *= 1000003;
        h ^= (lastUpdatedTime == null) ? 0 : lastUpdatedTime.hashCode();
        h *= 1000003;
        h ^= (rootUrl == null) ? 0 : rootUrl.hashCode();
        // Hash before flag, for the same visibility reason as in the outer class.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can serve any number of map calls; the outer Mapper keeps
     * one in a field.
     */
    public static final class Mapper implements m<PicturePath> {
      @Override
      public final PicturePath map(o reader) {
        // Reads in table order, then passes the values straight to the constructor, so the
        // __typename read here reaches g.a there.
        final String __typename = reader.a($responseFields[0]);
        final String fullUrl = reader.a($responseFields[1]);
        final String imagePath = reader.a($responseFields[2]);
        final String lastUpdatedTime = reader.a($responseFields[3]);
        final String rootUrl = reader.a($responseFields[4]);
        return new PicturePath(__typename, fullUrl, imagePath, lastUpdatedTime, rootUrl);
      }
    }
  }

  /**
   * Nested value for the targetInfo block, laid out like PicturePath but with six String fields.
   */
  public static class TargetInfo {
    /**
     * Order must stay aligned with the targetInfo block of the fragment and with the indices in
     * map and marshal.
     */
    static final l[] $responseFields = {
        l.a("__typename", "__typename", null, false, Collections.emptyList()),
        l.a("targetAct", "targetAct", null, true, Collections.emptyList()),
        l.a("targetId", "targetId", null, true, Collections.emptyList()),
        l.a("targetPosition", "targetPosition", null, true, Collections.emptyList()),
        l.a("targetProperty", "targetProperty", null, true, Collections.emptyList()),
        l.a("targetType", "targetType", null, true, Collections.emptyList())
    };

    final String __typename;

    final String targetAct;

    final String targetId;

    final String targetPosition;

    final String targetProperty;

    final String targetType;

    public TargetInfo(String __typename, String targetAct, String targetId,
        String targetPosition, String targetProperty, String targetType) {
      // Same rule: only __typename passes through g.a.
      this.__typename = g.a(__typename, "__typename == null");
      this.targetAct = targetAct;
      this.targetId = targetId;
      this.targetPosition = targetPosition;
      this.targetProperty = targetProperty;
      this.targetType = targetType;
    }

    public String __typename() {
      return this.__typename;
    }

    public String targetAct() {
      return this.targetAct;
    }

    public String targetId() {
      return this.targetId;
    }

    public String targetPosition() {
      return this.targetPosition;
    }

    public String targetProperty() {
      return this.targetProperty;
    }

    public String targetType() {
      return this.targetType;
    }

    /**
     * Writes the six fields in table order, with no nested objects to delegate to.
     */
    public n marshaller() {
      return new n() {
        @Override
        public void marshal(p writer) {
          writer.a($responseFields[0], TargetInfo.this.__typename);
          writer.a($responseFields[1], TargetInfo.this.targetAct);
          writer.a($responseFields[2], TargetInfo.this.targetId);
          writer.a($responseFields[3], TargetInfo.this.targetPosition);
          writer.a($responseFields[4], TargetInfo.this.targetProperty);
          writer.a($responseFields[5], TargetInfo.this.targetType);
        }
      };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TargetInfo{"
          + "__typename=" + __typename + ", "
          + "targetAct=" + targetAct + ", "
          + "targetId=" + targetId + ", "
          + "targetPosition=" + targetPosition + ", "
          + "targetProperty=" + targetProperty + ", "
          + "targetType=" + targetType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TargetInfo) {
        TargetInfo that = (TargetInfo) o;
        // Null-safe comparison for the five optional strings, direct comparison for __typename.
        return this.__typename.equals(that.__typename)
         && (this.targetAct == null ? that.targetAct == null : this.targetAct.equals(that.targetAct))
         && (this.targetId == null ? that.targetId == null : this.targetId.equals(that.targetId))
         && (this.targetPosition == null ? that.targetPosition == null : this.targetPosition.equals(that.targetPosition))
         && (this.targetProperty == null ? that.targetProperty == null : this.targetProperty.equals(that.targetProperty))
         && (this.targetType == null ? that.targetType == null : this.targetType.equals(that.targetType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six-step mix in the same style. A null field contributes 0 but still costs a multiply,
        // so which field is null changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (targetAct == null) ? 0 : targetAct.hashCode();
        h *= 1000003;
        h ^= (targetId == null) ? 0 : targetId.hashCode();
        h *= 1000003;
        h ^= (targetPosition == null) ? 0 : targetPosition.hashCode();
        h *= 1000003;
        h ^= (targetProperty == null) ? 0 : targetProperty.hashCode();
        h *= 1000003;
        h ^= (targetType == null) ? 0 : targetType.hashCode();
        // Flag set after the hash, for the same reason as above.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m<TargetInfo> {
      @Override
      public final TargetInfo map(o reader) {
        // Reads each field with reader.a at its table index and builds the value; nothing beyond
        // the constructor's handling of __typename is applied here.
        final String __typename = reader.a($responseFields[0]);
        final String targetAct = reader.a($responseFields[1]);
        final String targetId = reader.a($responseFields[2]);
        final String targetPosition = reader.a($responseFields[3]);
        final String targetProperty = reader.a($responseFields[4]);
        final String targetType = reader.a($responseFields[5]);
        return new TargetInfo(__typename, targetAct, targetId, targetPosition, targetProperty, targetType);
      }
    }
  }

  /**
   * Turns one reader over a fragment result into a LayoutTemplateData. The two nested mappers are
   * created once per Mapper and reused on every call.
   */
  public static final class Mapper implements m<LayoutTemplateData> {
    final PicturePath.Mapper picturePathFieldMapper = new PicturePath.Mapper();

    final TargetInfo.Mapper targetInfoFieldMapper = new TargetInfo.Mapper();

    @Override
    public final LayoutTemplateData map(o reader) {
      final String __typename = reader.a($responseFields[0]);
      final String act = reader.a($responseFields[1]);
      final String color = reader.a($responseFields[2]);
      final String displayDef = reader.a($responseFields[3]);
      final String link = reader.a($responseFields[4]);
      // order, picHeight and picWidth use reader.b and come back as Integer, matching their l.b
      // entries.
      final Integer order = reader.b($responseFields[5]);
      final Integer picHeight = reader.b($responseFields[6]);
      final Integer picWidth = reader.b($responseFields[7]);
      // reader.a receives an o.d callback whose read method hands its own reader argument to the
      // shared PicturePath mapper. The constructor accepts null here.
      final PicturePath picturePath = reader.a($responseFields[8], new o.d<PicturePath>() {
        @Override
        public PicturePath read(o reader) {
          return picturePathFieldMapper.map(reader);
        }
      });
      // price and suggestPrice use reader.c and come back as Double, matching their l.c entries.
      final Double price = reader.c($responseFields[9]);
      final String salePageId = reader.a($responseFields[10]);
      final String slaveTitle = reader.a($responseFields[11]);
      final Double suggestPrice = reader.c($responseFields[12]);
      // Same callback pattern as picturePath, delegating to the shared TargetInfo mapper.
      final TargetInfo targetInfo = reader.a($responseFields[13], new o.d<TargetInfo>() {
        @Override
        public TargetInfo read(o reader) {
          return targetInfoFieldMapper.map(reader);
        }
      });
      final String title = reader.a($responseFields[14]);
      // Arguments follow the constructor's parameter order, which is also the table order.
      // Swapping two String arguments would still compile but would store each value in the other
      // field.
      return new LayoutTemplateData(__typename, act, color, displayDef, link, order, picHeight, picWidth, picturePath, price, salePageId, slaveTitle, suggestPrice, targetInfo, title);
    }
  }
}
