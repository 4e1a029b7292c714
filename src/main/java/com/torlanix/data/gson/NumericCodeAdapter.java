/*
 * Gson adapter that turns a DiscountType into its integer code on write and resolves a JSON number
 * back through DiscountType.fromCode on read. JSON null maps to null in both directions.
 */
package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torlanix.promotion.DiscountType;

import java.io.IOException;

public final class NumericCodeAdapter extends TypeAdapter<Object> {
    public final void write(JsonWriter writer, Object value) throws IOException {
        // The cast fails with ClassCastException for values of any other type.
        DiscountType discountType = (DiscountType)value;
        if(discountType == null){
            writer.nullValue();
            return;
        }else{
            writer.value(discountType.code);
            return;
        }
    }

    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();

        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        if (token == JsonToken.NUMBER) {
            // Reading as a double accepts both 3 and 3.0; intValue drops any fraction before the
            // lookup.
            Double code = reader.nextDouble();
            return DiscountType.fromCode(code.intValue());
        }

        // Strings, objects and arrays are skipped whole and become null instead of failing.
        reader.skipValue();
        return null;
    }
}
