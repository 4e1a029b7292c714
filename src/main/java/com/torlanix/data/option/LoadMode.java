/*
 * Three load modes, b, s and l, looked up through ArrayLookup.findByNameIgnoreCase; a null name or
 * no match falls back to s.
 */
package com.torlanix.data.option;

import com.torlanix.helper.ArrayLookup;

public enum LoadMode {
    b, s, l;

    public static LoadMode fromName(String modeName){
        if(modeName != null) {
            LoadMode mode = ArrayLookup.findByNameIgnoreCase(modeName, LoadMode.values());
            if(mode != null) return mode;
        }
        return s;
    }
}
