/*
 * Sorts numeric error codes into three categories: 1006 gives 3, 1007 and 1011 give 2, and every
 * other code gives 1.
 */
package com.torlanix.theme;

public final class ErrorTypeMapper {
    // Maps an error code to its error category.
    public static int toErrorCategory(int errorCode) {
        switch (errorCode) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1008:
            case 1009:
            case 1010:
            case 1012:
                return 1;
            case 1006:
                return 3;
            case 1007:
            case 1011:
                return 2;
            default:
                // Unlisted codes, for example 42, land here and also get 1.
                return 1;
        }
    }
}
