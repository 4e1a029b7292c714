/*
 * Gson adapter that maps ThresholdType to and from its integer code. write emits the code or JSON
 * null. read accepts null or a number and resolves it with ThresholdType.fromCode.
 */
package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torlanix.promotion.ThresholdType;

import java.io.IOException;

public final class CodeTypeAdapter extends TypeAdapter<Object> {
    public final void write(JsonWriter writer, Object value) throws IOException {
        // Any non-null value that is not a ThresholdType throws ClassCastException here.
        ThresholdType thresholdType = (ThresholdType)value;
        if (thresholdType == null) {
            writer.nullValue();
            return;
        }else{
            writer.value(thresholdType.code);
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
            // The number is read as a double and truncated by intValue, so 2.9 looks up code 2.
            Double code = reader.nextDouble();
            return ThresholdType.fromCode(code.intValue());
        }

        // Any other token, such as a string, is consumed and read as null, which keeps the reader
        // aligned.
        reader.skipValue();
        return null;
    }
}
