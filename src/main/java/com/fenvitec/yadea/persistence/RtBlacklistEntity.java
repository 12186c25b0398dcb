/*
 * A serializable entity pairing a nullable Long id with one nullable string, blockUser.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

public class RtBlacklistEntity implements Serializable {

    private Long id;
    private String blockUser;

    public RtBlacklistEntity() {
    }

    public RtBlacklistEntity(Long id) {
        this.id = id;
    }

    /**
     * Fills both fields. The other constructors leave blockUser null.
     */
    public RtBlacklistEntity(Long id, String blockUser) {
        this.id = id;
        this.blockUser = blockUser;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBlockUser() {
        return blockUser;
    }

    public void setBlockUser(String blockUser) {
        this.blockUser = blockUser;
    }

}
