/*
 * Request body pairing an account id with a Location object.
 */
package com.fenvitec.yadea.rest.model.request;

import com.fenvitec.yadea.rest.model.Location;

/**
 * 更新当前用户位置
 */
public class UpdateGeoRequest {

    public String accountId;
    public Location location;

}
