// Stand-in for the minified Apollo Android name com.apollographql.apollo.a.i (= api.OperationName),
// which exists in no release; it is the real OperationName.
package com.apollographql.apollo.a;

import com.apollographql.apollo.api.OperationName;

public interface i extends OperationName {
}
