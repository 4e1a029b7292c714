package com.torlanix.base.logging;

/**
 * Logging contract with a resettable token.
 */
public interface Logger {

   /**
    * Clears the logger's state, including the token returned by getToken.
    */
   void reset();

    /**
     * @return the current token
     */
    String getToken();
}
