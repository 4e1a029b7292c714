/*
 * Holds one paging record read from a GraphQL response for the fragment text in
 * FRAGMENT_DEFINITION: a required type name plus three optional integers. Mapper.map reads each
 * value by slot from $responseFields and hands the values to the constructor. marshaller() writes
 * them back through the same slots in the same order, so the array, the fragment text and both
 * methods must change together. Instances never change after construction, which lets toString and
 * hashCode compute once and cache the result.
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

public class Paging {

  public static final String FRAGMENT_DEFINITION =
      "fragment Paging on Paging {\n" + "  __typename\n" + "  next\n" + "  length\n"
          + "  totalLength\n" + "}";

  /**
   * Slot order here is shared by marshaller and Mapper. Slot 0 is the only entry given false, and
   * its value is the only one the constructor passes to g.a.
   */
  static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.b("next", "next", null, true, Collections.emptyList()),
      l.b("length", "length", null, true, Collections.emptyList()),
      l.b("totalLength", "totalLength", null, true, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Paging"));

  final String __typename;

  final Integer next;

  final Integer length;

  final Integer totalLength;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public Paging(String __typename, Integer next, Integer length,
      Integer totalLength) {
    // next, length and totalLength may each be null and are stored as given.
    this.__typename = g.a(__typename, "__typename == null");
    this.next = next;
    this.length = length;
    this.totalLength = totalLength;
  }

  public String __typename() {
    return this.__typename;
  }

  /**
   * 下一頁頁碼
   */
  public Integer next() {
    return this.next;
  }

  /**
   * 每頁資料數目
   */
  public Integer length() {
    return this.length;
  }

  /**
   * 總資料數
   */
  public Integer totalLength() {
    return this.totalLength;
  }

  public n marshaller() {
    return new n() {
      @Override
      public void marshal(p writer) {
        writer.a($responseFields[0], Paging.this.__typename);
        writer.a($responseFields[1], Paging.this.next);
        writer.a($responseFields[2], Paging.this.length);
        writer.a($responseFields[3], Paging.this.totalLength);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "Paging{"
          + "__typename=" + __typename + ", "
          + "next=" + next + ", "
          + "length=" + length + ", "
          + "totalLength=" + totalLength
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Paging) {
      Paging that = (Paging) o;
      // Boxed values are compared with equals, so two separate Integer objects holding 200 still
      // match where == could fail; null matches only null.
      return this.__typename.equals(that.__typename)
              && (this.next == null ? that.next == null : this.next.equals(that.next))
              && (this.length == null ? that.length == null : this.length.equals(that.length))
              && (this.totalLength == null ? that.totalLength == null : this.totalLength.equals(that.totalLength));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag marks the cache as filled, so a hash that comes out as 0 is still kept. Each
    // field is folded in declaration order by multiplying by 1000003 and XORing its hash, with
    // null counting as 0; overflow simply wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (next == null) ? 0 : this.next.hashCode();
      h *= 1000003;
      h ^= (length == null) ? 0 : this.length.hashCode();
      h *= 1000003;
      h ^= (totalLength == null) ? 0 : this.totalLength.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements m<Paging> {
    @Override
    public final Paging map(o reader) {
      final String __typename = reader.a($responseFields[0]);
      final Integer next = reader.b($responseFields[1]);
      final Integer length = reader.b($responseFields[2]);
      final Integer totalLength = reader.b($responseFields[3]);
      return new Paging(__typename, next, length, totalLength);
    }
  }
}
