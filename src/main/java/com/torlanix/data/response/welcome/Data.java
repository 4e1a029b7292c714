/*
 * Gson reads one module's JSON into these three fields, which are set only by deserialisation and
 * read through getters.
 */
package com.torlanix.data.response.welcome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One module of the REST CMS theme: the module id (a CmsModuleEnum name), its key and its raw
 * attributes, which each ICmsDataConverter binds to its own typed model.
 */
public class Data {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("moduleKey")
    private String moduleKey;
    @Expose
    @SerializedName("attributes")
    private Object attributes;

    public String getId() {
        return id;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public Object getAttributes() {
        return attributes;
    }
}
