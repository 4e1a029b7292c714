// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.b.g (= api.internal.Utils),
// which exists in no release.
package com.apollographql.apollo.a.b;

import com.apollographql.apollo.api.internal.Utils;

public final class g {
    private g() {
    }

    /** checkNotNull */
    public static <T> T a(T reference, Object errorMessage) {
        return Utils.checkNotNull(reference, errorMessage);
    }
}
