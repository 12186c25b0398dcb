/*
 * Plain holder for one USER row, the key id and the mobile number, with no logic of its own; it is
 * Serializable so it can be written out as a Java serialized object.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

/**
 * Entity of table "USER". The signed-in user as stored on the phone.
 */
public class User implements Serializable {

    /**
     * Null until the row is inserted; UserDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;
    private String mobile;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public User(Long id, String mobile) {
        this.id = id;
        this.mobile = mobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
