/*
 * Declares the custom GraphQL scalars that the Apollo client maps, pairing each schema scalar name
 * with the Java class used for its values: JSON to JsonWrapper, TimeStamp to TimestampValue, and
 * ID to String.
 */
package com.torlanix.graphql.api.type;

import com.apollographql.apollo.api.ScalarType;
import com.torlanix.data.json.JsonWrapper;
import com.torlanix.data.json.TimestampValue;

/**
 * The <code>CustomType</code> scalar types map to Java classes
 */
public enum CustomType implements ScalarType {

    JSON {
        @Override
        public String typeName() {
            return "JSON";
        }

        @Override
        public Class javaType() {
            return JsonWrapper.class;
        }
    },

    TIMESTAMP {
        @Override
        public String typeName() {
            // The schema name is spelled TimeStamp, which differs in case from the constant's
            // name.
            return "TimeStamp";
        }

        @Override
        public Class javaType() {
            return TimestampValue.class;
        }
    },

    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }
}
