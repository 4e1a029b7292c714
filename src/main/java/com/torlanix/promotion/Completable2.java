/*
 * A callback contract with a single no-argument run method.
 */
package com.torlanix.promotion;

public interface Completable2 {

    void run();
}
