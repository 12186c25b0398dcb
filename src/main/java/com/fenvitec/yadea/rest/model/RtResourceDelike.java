/*
 * Holds a vote count as a long, and the field name is its JSON key.
 */
package com.fenvitec.yadea.rest.model;

public class RtResourceDelike {
    public long  voteCount;
}
