/*
 * Unannotated response body of four strings whose snake_case Java names serve as the JSON keys.
 */
package com.fenvitec.yadea.rest.model.response;

public class ListVehicleResponse {

    public String snid;

    public String sn_password;

    public String controller_address;

    public String controller_password;
}
