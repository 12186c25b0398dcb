package com.fenvitec.yadea.rest.model;

/**
 * The coordinate system of a trip's positions (Constants.LOCATION_TYPE_*).
 */
public class LocType {
}
