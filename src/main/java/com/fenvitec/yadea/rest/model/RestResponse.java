/*
 * Generic reply holding an error code plus untyped data, with the same keys for fastjson and Gson.
 */
package com.fenvitec.yadea.rest.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RestResponse {
    @JSONField(name = "errorCode")
    @com.google.gson.annotations.SerializedName("errorCode")
    public String mErrorCode;

    /**
     * With Gson, Object data is parsed into maps, lists, strings, doubles or booleans.
     */
    @JSONField(name = "data")
    @com.google.gson.annotations.SerializedName("data")
    public Object mData;

}
