/*
 * Serializable count of resources, set to 0 and left at 0 when no value is supplied.
 */
package com.fenvitec.yadea.rest.model;

import java.io.Serializable;

public class RtResourceCount implements Serializable {
    public long resourcesCount = 0;
}
