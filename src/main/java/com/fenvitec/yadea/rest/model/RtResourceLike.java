/*
 * Holds a vote count as a primitive long, which is 0 when unset.
 */
package com.fenvitec.yadea.rest.model;

public class RtResourceLike {
    public long  voteCount;
}
