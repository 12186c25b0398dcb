package com.fenvitec.yadea.rest.model.response;

/**
 * One alarm notification of the vehicle, as /yadea/v1/xinge/down returns it; msgtype names the
 * alarm.
 */
public class NotificBackBean {
    private String content;
    private String dotime;
    /**
     * There are only getters. dotime and msgtype stay strings as received.
     */
    private String msgtype;

    public String getContent() {
        return content;
    }

    public String getDotime() {
        return dotime;
    }

    public String getMsgtype() {
        return msgtype;
    }
}
