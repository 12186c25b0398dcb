/*
 * fastjson-only request body in which each @JSONField key matches its Java name, with sncpy held
 * as a long.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;

public class ListVehicleIdRequest {
    @JSONField(name = "sncpy")
    public long sncpy;

    @JSONField(name = "snpassword")
    public String snpassword;

    @JSONField(name = "sn")
    public String sn;
}
