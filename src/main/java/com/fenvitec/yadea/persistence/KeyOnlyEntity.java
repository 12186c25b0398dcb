package com.fenvitec.yadea.persistence;

import java.io.Serializable;

/**
 * An entity of which the app uses only the key (see KeyOnlyDao).
 */
public abstract class KeyOnlyEntity implements Serializable {

    /**
     * Null until inserted; KeyOnlyDao then sets the table's rowid.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
