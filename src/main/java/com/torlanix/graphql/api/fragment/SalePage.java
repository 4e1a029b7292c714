/*
 * Holds one product listing from a GraphQL response for the fragment in FRAGMENT_DEFINITION: a
 * required type name plus optional id, title, prices, flags, image URLs and a list of picture
 * strings. Mapper.map reads the ten values by slot from $responseFields and builds an instance.
 * marshaller() writes the same values back through the same slots in the same order, so the array,
 * the fragment text and both methods must be changed together. Every field is final, so toString
 * and hashCode compute once and cache.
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

public class SalePage {

  public static final String FRAGMENT_DEFINITION =
      "fragment SalePage on SalePage {\n" + "  __typename\n" + "  salePageId\n" + "  title\n"
          + "  price\n" + "  isDynamicPic\n" + "  dynamicPicUrl\n" + "  picList\n"
          + "  picUrl\n" + "  suggestPrice\n" + "  isSoldOut\n" + "}";

  /**
   * The factory letter for each slot lines up with the reader call in Mapper. l.b slots are read
   * with reader.b into Integer, l.c slots with reader.c into Double and l.d slots with reader.d
   * into Boolean, and the l.f slot is read as a list. Only slot 0 is given false.
   */
  static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.b("salePageId", "salePageId", null, true, Collections.emptyList()),
      l.a("title", "title", null, true, Collections.emptyList()),
      l.c("price", "price", null, true, Collections.emptyList()),
      l.d("isDynamicPic", "isDynamicPic", null, true, Collections.emptyList()),
      l.a("dynamicPicUrl", "dynamicPicUrl", null, true, Collections.emptyList()),
      l.f("picList", "picList", null, true, Collections.emptyList()),
      l.a("picUrl", "picUrl", null, true, Collections.emptyList()),
      l.c("suggestPrice", "suggestPrice", null, true, Collections.emptyList()),
      l.d("isSoldOut", "isSoldOut", null, true, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("SalePage"));

  final String __typename;

  final Integer salePageId;

  final String title;

  final Double price;

  final Boolean isDynamicPic;

  final String dynamicPicUrl;

  final List<String> picList;

  final String picUrl;

  final Double suggestPrice;

  final Boolean isSoldOut;

  /**
   * The caches are volatile so a value filled by one thread is seen by others; racing threads just
   * fill them twice with equal results.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public SalePage(String __typename, Integer salePageId,
      String title, Double price, Boolean isDynamicPic,
      String dynamicPicUrl, List<String> picList,
      String picUrl, Double suggestPrice, Boolean isSoldOut) {
    // Every field except __typename may be null and is stored unchanged; picList is kept as
    // passed, not copied.
    this.__typename = g.a(__typename, "__typename == null");
    this.salePageId = salePageId;
    this.title = title;
    this.price = price;
    this.isDynamicPic = isDynamicPic;
    this.dynamicPicUrl = dynamicPicUrl;
    this.picList = picList;
    this.picUrl = picUrl;
    this.suggestPrice = suggestPrice;
    this.isSoldOut = isSoldOut;
  }

  public String __typename() {
    return this.__typename;
  }

  /**
   * 商品 ID
   */
  public Integer salePageId() {
    return this.salePageId;
  }

  /**
   * 商品名稱
   */
  public String title() {
    return this.title;
  }

  /**
   * 商品價格
   */
  public Double price() {
    return this.price;
  }

  public Boolean isDynamicPic() {
    return this.isDynamicPic;
  }

  public String dynamicPicUrl() {
    return this.dynamicPicUrl;
  }

  /**
   * 商品圖片列表
   */
  public List<String> picList() {
    return this.picList;
  }

  /**
   * 商品圖片網址
   */
  public String picUrl() {
    return this.picUrl;
  }

  public Double suggestPrice() {
    return this.suggestPrice;
  }

  /**
   * 是否為售完商品
   */
  public Boolean isSoldOut() {
    return this.isSoldOut;
  }

  public n marshaller() {
    return new n() {
      @Override
      public void marshal(p writer) {
        writer.a($responseFields[0], SalePage.this.__typename);
        writer.a($responseFields[1], SalePage.this.salePageId);
        writer.a($responseFields[2], SalePage.this.title);
        writer.a($responseFields[3], SalePage.this.price);
        writer.a($responseFields[4], SalePage.this.isDynamicPic);
        writer.a($responseFields[5], SalePage.this.dynamicPicUrl);
        // picList is written item by item through listItemWriter.a, keeping list order.
        writer.a($responseFields[6], SalePage.this.picList, new p.b() {
          @Override
          public void write(List list, p.a listItemWriter) {
            for (String $item : (List<String>) list) {
              listItemWriter.a($item);
            }
          }
        });
        writer.a($responseFields[7], SalePage.this.picUrl);
        writer.a($responseFields[8], SalePage.this.suggestPrice);
        writer.a($responseFields[9], SalePage.this.isSoldOut);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built on the first call. With a picList of two entries it reads like
    // picList=[a, b], and absent values print as null.
    if ($toString == null) {
      $toString = "SalePage{"
          + "__typename=" + __typename + ", "
          + "salePageId=" + salePageId + ", "
          + "title=" + title + ", "
          + "price=" + price + ", "
          + "isDynamicPic=" + isDynamicPic + ", "
          + "dynamicPicUrl=" + dynamicPicUrl + ", "
          + "picList=" + picList + ", "
          + "picUrl=" + picUrl + ", "
          + "suggestPrice=" + suggestPrice + ", "
          + "isSoldOut=" + isSoldOut
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SalePage) {
      SalePage that = (SalePage) o;
      // price and suggestPrice use Double.equals, which compares bit patterns, so NaN equals NaN
      // but 0.0 and -0.0 do not match, unlike with ==.
      return this.__typename.equals(that.__typename)
              && (this.salePageId == null ? that.salePageId == null
              : this.salePageId.equals(that.salePageId))
              && (this.title == null ? that.title == null : this.title.equals(that.title))
              && (this.price == null ? that.price == null : this.price.equals(that.price))
              && (this.isDynamicPic == null ? that.isDynamicPic == null
              : this.isDynamicPic.equals(that.isDynamicPic))
              && (this.dynamicPicUrl == null ? that.dynamicPicUrl == null
              : this.dynamicPicUrl.equals(that.dynamicPicUrl))
              && (this.picList == null ? that.picList == null
              : this.picList.equals(that.picList))
              && (this.picUrl == null ? that.picUrl == null
              : this.picUrl.equals(that.picUrl))
              && (this.suggestPrice == null ? that.suggestPrice == null
              : this.suggestPrice.equals(that.suggestPrice))
              && (this.isSoldOut == null ? that.isSoldOut == null
              : this.isSoldOut.equals(that.isSoldOut));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same scheme as Paging: multiply by 1000003 and XOR in each field's hash in
    // declaration order, with null as 0. The flag lets a result of 0 stay cached.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (salePageId == null) ? 0 : this.salePageId.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : this.title.hashCode();
      h *= 1000003;
      h ^= (price == null) ? 0 : this.price.hashCode();
      h *= 1000003;
      // Boolean hashes are fixed values, 1231 for true and 1237 for false, so a null flag, which
      // adds 0, hashes apart from either.
      h ^= (isDynamicPic == null) ? 0 : this.isDynamicPic.hashCode();
      h *= 1000003;
      h ^= (dynamicPicUrl == null) ? 0 : this.dynamicPicUrl.hashCode();
      h *= 1000003;
      h ^= (picList == null) ? 0 : this.picList.hashCode();
      h *= 1000003;
      h ^= (picUrl == null) ? 0 : this.picUrl.hashCode();
      h *= 1000003;
      h ^= (suggestPrice == null) ? 0 : this.suggestPrice.hashCode();
      h *= 1000003;
      h ^= (isSoldOut == null) ? 0 : this.isSoldOut.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements m<SalePage> {
    @Override
    public final SalePage map(o reader) {
      final String __typename = reader.a($responseFields[0]);
      final Integer salePageId = reader.b($responseFields[1]);
      final String title = reader.a($responseFields[2]);
      // price is read with reader.c, matching the l.c factory used for slot 3; suggestPrice in
      // slot 8 follows the same pairing.
      final Double price = reader.c($responseFields[3]);
      final Boolean isDynamicPic = reader.d($responseFields[4]);
      final String dynamicPicUrl = reader.a($responseFields[5]);
      // Each picture entry comes from listItemReader.a() and is collected in order.
      final List<String> picList = reader.a($responseFields[6], new o.c<String>() {
        @Override
        public String read(o.b listItemReader) {
          return listItemReader.a();
        }
      });
      final String picUrl = reader.a($responseFields[7]);
      final Double suggestPrice = reader.c($responseFields[8]);
      final Boolean isSoldOut = reader.d($responseFields[9]);
      // Arguments follow slot order, which is also the constructor's parameter order. Several
      // parameters share a type, so a swap would still compile and would go unnoticed.
      return new SalePage(__typename, salePageId, title, price, isDynamicPic, dynamicPicUrl,
          picList, picUrl, suggestPrice, isSoldOut);
    }
  }
}
