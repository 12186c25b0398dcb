/*
 * A bare latitude and longitude pair with no JSON annotations, so its keys are "lat" and "lng".
 */
package com.fenvitec.yadea.rest.model;

public class YadeaLocation {

    public double lat;
    public double lng;
}
