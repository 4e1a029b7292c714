// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.l (= api.ResponseField),
// which exists in no release; each factory builds the real ResponseField, which this wraps.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarType;

import java.util.List;
import java.util.Map;

public class l {
    /** the real field */
    public final ResponseField real;

    l(ResponseField real) {
        this.real = real;
    }

    /** forString */
    public static l a(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forString(responseName, fieldName, arguments, optional, conditions));
    }

    /** forInt */
    public static l b(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forInt(responseName, fieldName, arguments, optional, conditions));
    }

    /** forDouble */
    public static l c(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forDouble(responseName, fieldName, arguments, optional, conditions));
    }

    /** forBoolean */
    public static l d(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forBoolean(responseName, fieldName, arguments, optional, conditions));
    }

    /** forObject */
    public static l e(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forObject(responseName, fieldName, arguments, optional, conditions));
    }

    /** forList */
    public static l f(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      List<ResponseField.Condition> conditions) {
        return new l(ResponseField.forList(responseName, fieldName, arguments, optional, conditions));
    }

    /** forCustomType */
    public static c a(String responseName, String fieldName, Map<String, Object> arguments, boolean optional,
                      ScalarType scalarType, List<ResponseField.Condition> conditions) {
        return new c(ResponseField.forCustomType(responseName, fieldName, arguments, optional, scalarType, conditions));
    }

    /** forFragment */
    public static l a(String responseName, String fieldName, List<String> typeConditions) {
        return new l(ResponseField.forFragment(responseName, fieldName, typeConditions));
    }

    /** ResponseField.CustomTypeField (the name the other files use) */
    public static class c_2 extends l {
        c_2(ResponseField.CustomTypeField real) {
            super(real);
        }

        ResponseField.CustomTypeField customField() {
            return (ResponseField.CustomTypeField) real;
        }
    }

    /** ResponseField.CustomTypeField (the name fragment Promotion uses) */
    public static final class c extends c_2 {
        c(ResponseField.CustomTypeField real) {
            super(real);
        }
    }
}
