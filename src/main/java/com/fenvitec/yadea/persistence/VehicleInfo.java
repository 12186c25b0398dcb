/*
 * Holds one vehicle record as plain serializable properties: an id, an account id, the vin and
 * vinpwd strings, the bleAddr and bleKey strings, and an activated flag. Every field is a boxed or
 * reference type, so null stands for a value that was never set.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

public class VehicleInfo implements Serializable{
    private Long id;

    private Long accountId;

    private String vin;

    private String vinpwd;

    private String bleAddr;

    private String bleKey;

    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean activated;

    public VehicleInfo() {
    }

    /**
     * Sets only the id; every other field stays null until its setter runs.
     */
    public VehicleInfo(Long id) {
        this.id = id;
    }

    /**
     * Assigns all seven fields as given, with no checks, so null arguments are stored as null.
     */
    public VehicleInfo(Long id, Long accountId, String vin, String vinpwd, String bleAddr, String bleKey, Boolean activated) {
        this.id = id;
        this.accountId = accountId;
        this.vin = vin;
        this.vinpwd = vinpwd;
        this.bleAddr = bleAddr;
        this.bleKey = bleKey;
        this.activated = activated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVinpwd() {
        return vinpwd;
    }

    public void setVinpwd(String vinpwd) {
        this.vinpwd = vinpwd;
    }

    public String getBleAddr() {
        return bleAddr;
    }

    public void setBleAddr(String bleAddr) {
        this.bleAddr = bleAddr;
    }

    public String getBleKey() {
        return bleKey;
    }

    public void setBleKey(String bleKey) {
        this.bleKey = bleKey;
    }

    public Boolean getActivated() {
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

}
