package com.fenvitec.yadea.rest.model.response;

/**
 * One message of the vehicle, as /yadea/v1/xinge/down/yx returns it.
 */
public class AllMessageBackBean {
    /**
     * There are only getters, so callers can read a message but not change it.
     */
    private String content;
    private String dotime;

    public String getContent() {
        return content;
    }

    public String getDotime() {
        return dotime;
    }
}
