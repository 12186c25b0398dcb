/*
 * Request body holding one blockUserIds string, which the constructor fills from its single
 * argument.
 */
package com.fenvitec.yadea.rest.model.request;

public class RtBlacklistRequest {
    public String blockUserIds;

    public RtBlacklistRequest(String bUsers) {
        blockUserIds = bUsers;
    }
}
