package com.fenvitec.yadea.beans;

/**
 * One SIM card of the account's vehicles, as the SIM-card service returns it.
 */
public class SimMsgBackBean {
    private String sn;
    private String imsi;
    private String expiry_date;

    /**
     * This class has only getters; nothing in it can change a field.
     */
    public String getSn() {
        return sn;
    }

    public String getImsi() {
        return imsi;
    }

    public String getExpiry_date() {
        return expiry_date;
    }
}
