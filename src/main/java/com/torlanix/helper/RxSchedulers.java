/*
 * Declares an empty final class that holds no members or behaviour.
 */
package com.torlanix.helper;

public final class RxSchedulers {
}
