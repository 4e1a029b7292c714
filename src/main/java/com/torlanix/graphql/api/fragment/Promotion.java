/*
 * Holds one promotion record from a GraphQL response for the fragment in FRAGMENT_DEFINITION: a
 * required type name, an integer id, text fields, two TIMESTAMP values and a list of rule strings.
 * Mapper.map reads the nine values slot by slot from $responseFields and passes them to the
 * constructor. marshaller() writes them back through the same slots in the same order, so the
 * array, the fragment text and both methods must be kept in step. Fields are final, and toString
 * and hashCode cache their first result.
 */
package com.torlanix.graphql.api.fragment;

import com.apollographql.apollo.a.b.g;
import com.apollographql.apollo.a.l;
import com.apollographql.apollo.a.m;
import com.apollographql.apollo.a.n;
import com.apollographql.apollo.a.o;
import com.apollographql.apollo.a.p;
import com.torlanix.data.json.TimestampValue;
import com.torlanix.graphql.api.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Promotion {

  public static final String FRAGMENT_DEFINITION =
      "fragment Promotion on Promotion {\n" + "  __typename\n" + "  description\n" + "  endTime\n"
          + "  id\n" + "  name\n" + "  promotionConditionDiscountType\n"
          + "  promotionConditionType\n" + "  rules\n" + "  startTime\n" + "}";

  /**
   * Slots 0 and 3 are the ones given false as the fourth argument, matching __typename, which the
   * constructor passes to g.a, and id, a primitive int that cannot be null. Slots 2 and 8 also
   * carry CustomType.TIMESTAMP, and they are the ones cast to l.c wherever they are read or
   * written.
   */
  static final l[] $responseFields = {
      l.a("__typename", "__typename", null, false, Collections.emptyList()),
      l.a("description", "description", null, true, Collections.emptyList()),
      l.a("endTime", "endTime", null, true, CustomType.TIMESTAMP,
          Collections.emptyList()),
      l.b("id", "id", null, false, Collections.emptyList()),
      l.a("name", "name", null, true, Collections.emptyList()),
      l.a("promotionConditionDiscountType", "promotionConditionDiscountType", null, true,
          Collections.emptyList()),
      l.a("promotionConditionType", "promotionConditionType", null, true,
          Collections.emptyList()),
      l.f("rules", "rules", null, true, Collections.emptyList()),
      l.a("startTime", "startTime", null, true, CustomType.TIMESTAMP,
          Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Promotion"));

  final String __typename;

  final String description;

  final TimestampValue endTime;

  final int id;

  final String name;

  final String promotionConditionDiscountType;

  final String promotionConditionType;

  final List<String> rules;

  final TimestampValue startTime;

  /**
   * The caches are volatile so a value filled by one thread is seen by others; two racing threads
   * just fill them twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public Promotion(String __typename, String description,
      TimestampValue endTime, int id, String name,
      String promotionConditionDiscountType,
      String promotionConditionType, List<String> rules,
      TimestampValue startTime) {
    this.__typename = g.a(__typename, "__typename == null");
    this.description = description;
    this.endTime = endTime;
    this.id = id;
    this.name = name;
    this.promotionConditionDiscountType = promotionConditionDiscountType;
    this.promotionConditionType = promotionConditionType;
    // The rules list is kept as passed, not copied, so toString and hashCode reflect its contents
    // at the moment they are first called.
    this.rules = rules;
    this.startTime = startTime;
  }

  public String __typename() {
    return this.__typename;
  }

  /**
   * 描述
   */
  public String description() {
    return this.description;
  }

  /**
   * 活動結束時間
   */
  public TimestampValue endTime() {
    return this.endTime;
  }

  /**
   * 活動ID
   */
  public int id() {
    return this.id;
  }

  /**
   * 名稱
   */
  public String name() {
    return this.name;
  }

  /**
   * 折抵類型
   */
  public String promotionConditionDiscountType() {
    return this.promotionConditionDiscountType;
  }

  /**
   * 活動類型
   */
  public String promotionConditionType() {
    return this.promotionConditionType;
  }

  /**
   * 活動規則
   */
  public List<String> rules() {
    return this.rules;
  }

  /**
   * 活動開始時間
   */
  public TimestampValue startTime() {
    return this.startTime;
  }

  public n marshaller() {
    return new n() {
      @Override
      public void marshal(p writer) {
        writer.a($responseFields[0], Promotion.this.__typename);
        writer.a($responseFields[1], Promotion.this.description);
        // Timestamp slots are cast to l.c both here and in Mapper, so any new TIMESTAMP field
        // needs the same cast in both places.
        writer.a((l.c) $responseFields[2], Promotion.this.endTime);
        writer.a($responseFields[3], Promotion.this.id);
        writer.a($responseFields[4], Promotion.this.name);
        writer.a($responseFields[5], Promotion.this.promotionConditionDiscountType);
        writer.a($responseFields[6], Promotion.this.promotionConditionType);
        // rules goes through a callback that passes each element, in list order, to
        // listItemWriter.a.
        writer.a($responseFields[7], Promotion.this.rules, new p.b() {
          @Override
          public void write(List list, p.a listItemWriter) {
            for (String $item : (List<String>) list) {
              listItemWriter.a($item);
            }
          }
        });
        writer.a((l.c) $responseFields[8], Promotion.this.startTime);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "Promotion{"
          + "__typename=" + __typename + ", "
          + "description=" + description + ", "
          + "endTime=" + endTime + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "promotionConditionDiscountType=" + promotionConditionDiscountType + ", "
          + "promotionConditionType=" + promotionConditionType + ", "
          + "rules=" + rules + ", "
          + "startTime=" + startTime
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Promotion) {
      Promotion that = (Promotion) o;
      // id is compared with == because it is a primitive. Every other field after __typename uses
      // null-tolerant equals, so two nulls count as equal.
      return this.__typename.equals(that.__typename)
              && (this.description == null ? that.description == null
              : this.description.equals(that.description))
              && (this.endTime == null ? that.endTime == null
              : this.endTime.equals(that.endTime))
              && this.id == that.id
              && (this.name == null ? that.name == null : this.name.equals(that.name))
              && (this.promotionConditionDiscountType == null
              ? that.promotionConditionDiscountType == null
              : this.promotionConditionDiscountType.equals(that.promotionConditionDiscountType))
              && (this.promotionConditionType == null
              ? that.promotionConditionType == null
              : this.promotionConditionType.equals(that.promotionConditionType))
              && (this.rules == null ? that.rules == null
              : this.rules.equals(that.rules))
              && (this.startTime == null ? that.startTime == null
              : this.startTime.equals(that.startTime));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This uses the same memo scheme as Paging: the flag, not a zero value, marks the hash as
    // computed.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : this.description.hashCode();
      h *= 1000003;
      h ^= (endTime == null) ? 0 : this.endTime.hashCode();
      h *= 1000003;
      // id is XORed in directly; for id 42 this gives the same step as XORing
      // Integer.valueOf(42).hashCode(), which is also 42.
      h ^= this.id;
      h *= 1000003;
      h ^= (name == null) ? 0 : this.name.hashCode();
      h *= 1000003;
      h ^= (promotionConditionDiscountType == null) ? 0 : this.promotionConditionDiscountType
          .hashCode();
      h *= 1000003;
      h ^= (promotionConditionType == null) ? 0 : this.promotionConditionType.hashCode();
      h *= 1000003;
      h ^= (rules == null) ? 0 : this.rules.hashCode();
      h *= 1000003;
      h ^= (startTime == null) ? 0 : this.startTime.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements m<Promotion> {
    @Override
    public final Promotion map(o reader) {
      final String __typename = reader.a($responseFields[0]);
      final String description = reader.a($responseFields[1]);
      // The read result is cast to TimestampValue, mirroring the l.c cast on the slot; startTime
      // below follows the same pattern.
      final TimestampValue endTime = (TimestampValue) reader.a((l.c) $responseFields[2]);
      // Unlike the Integer fields in Paging, the value read from slot 3 is stored in an int and so
      // is unboxed here.
      final int id = reader.b($responseFields[3]);
      final String name = reader.a($responseFields[4]);
      final String promotionConditionDiscountType = reader.a($responseFields[5]);
      final String promotionConditionType = reader.a($responseFields[6]);
      // Each list element is produced by listItemReader.a() and collected in order into rules.
      final List<String> rules = reader.a($responseFields[7], new o.c<String>() {
        @Override
        public String read(o.b listItemReader) {
          return listItemReader.a();
        }
      });
      final TimestampValue startTime = (TimestampValue) reader.a((l.c) $responseFields[8]);
      // Arguments follow slot order, which is also the constructor's parameter order.
      return new Promotion(__typename, description, endTime, id, name,
          promotionConditionDiscountType, promotionConditionType, rules, startTime);
    }
  }
}
