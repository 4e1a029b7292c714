/*
 * Holds the single API service that FacebookManager.setApiService stores and the FacebookSdkHelper
 * fetch methods read.
 */
package com.torlanix.base.facebook;

final class ApiServiceHolder {
    /**
     * Created lazily by FacebookManager.setApiService; stays null until that method runs.
     */
    static ApiServiceHolder instance;
    FacebookApiService apiService;
}
