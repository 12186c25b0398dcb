/*
 * One page of resources, plus a count that stays 0 unless it is set.
 */
package com.fenvitec.yadea.rest.model;

import java.util.List;

public class RtResourcesList {
    public long count = 0;
    public List<RtResource> resources;
}
