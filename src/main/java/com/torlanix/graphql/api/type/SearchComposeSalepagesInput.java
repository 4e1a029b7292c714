/*
 * Immutable GraphQL input object carrying three optional search arguments: a maximum count, an
 * ordering string and a category id. Each field is an Apollo Input, which separates a field that
 * was never set (absent) from one that was explicitly set, possibly to null. Instances are created
 * through the Builder. The marshaller writes only the fields that were set, so absent ones are
 * left out of the request. equals and hashCode compare the three Input wrappers, and the hash is
 * computed once and then cached.
 */
package com.torlanix.graphql.api.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Input for search compose salepage
 */
public final class SearchComposeSalepagesInput implements InputType {
  private final Input<Integer> maxCount;

  private final Input<String> orderBy;

  private final Input<Integer> categoryId;

  /**
   * Set to true only after $hashCode is stored, so any thread that sees true also sees the hash.
   * Two threads may both compute it, but they produce the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Package-private, so outside code must build instances through builder().
   */
  SearchComposeSalepagesInput(Input<Integer> maxCount, Input<String> orderBy, Input<Integer> categoryId) {
    this.maxCount = maxCount;
    this.orderBy = orderBy;
    this.categoryId = categoryId;
  }

  public Integer maxCount() {
    return this.maxCount.value;
  }

  public String orderBy() {
    return this.orderBy.value;
  }

  public Integer categoryId() {
    return this.categoryId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // defined is false only for absent fields. A field set to null is still written, which
        // sends an explicit null.
        if (SearchComposeSalepagesInput.this.maxCount.defined) {
          writer.writeInt("maxCount", SearchComposeSalepagesInput.this.maxCount.value);
        }
        if (SearchComposeSalepagesInput.this.orderBy.defined) {
          writer.writeString("orderBy", SearchComposeSalepagesInput.this.orderBy.value);
        }
        if (SearchComposeSalepagesInput.this.categoryId.defined) {
          writer.writeInt("categoryId", SearchComposeSalepagesInput.this.categoryId.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Multiplying by the prime 1000003 and then XOR-ing each field mixes all three fields into
      // the hash in a fixed order.
      h *= 1000003;
      h ^= maxCount.hashCode();
      h *= 1000003;
      h ^= orderBy.hashCode();
      h *= 1000003;
      h ^= categoryId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchComposeSalepagesInput) {
      SearchComposeSalepagesInput that = (SearchComposeSalepagesInput) o;
      return this.maxCount.equals(that.maxCount)
       && this.orderBy.equals(that.orderBy)
       && this.categoryId.equals(that.categoryId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Fields start out absent, so any builder field that is never set is omitted by the
     * marshaller.
     */
    private Input<Integer> maxCount = Input.absent();

    private Input<String> orderBy = Input.absent();

    private Input<Integer> categoryId = Input.absent();

    Builder() {
    }

    public Builder maxCount(Integer maxCount) {
      // fromNullable marks the field as defined even for null, so passing null sends an explicit
      // null instead of omitting the field.
      this.maxCount = Input.fromNullable(maxCount);
      return this;
    }

    public Builder orderBy(String orderBy) {
      this.orderBy = Input.fromNullable(orderBy);
      return this;
    }

    public Builder categoryId(Integer categoryId) {
      this.categoryId = Input.fromNullable(categoryId);
      return this;
    }

    public Builder maxCountInput(Input<Integer> maxCount) {
      // Takes a ready-made Input, so callers can pass Input.absent() to reset the field. A null
      // wrapper is rejected with an exception.
      this.maxCount = Utils.checkNotNull(maxCount, "maxCount == null");
      return this;
    }

    public Builder orderByInput(Input<String> orderBy) {
      this.orderBy = Utils.checkNotNull(orderBy, "orderBy == null");
      return this;
    }

    public Builder categoryIdInput(Input<Integer> categoryId) {
      this.categoryId = Utils.checkNotNull(categoryId, "categoryId == null");
      return this;
    }

    public SearchComposeSalepagesInput build() {
      return new SearchComposeSalepagesInput(maxCount, orderBy, categoryId);
    }
  }
}
