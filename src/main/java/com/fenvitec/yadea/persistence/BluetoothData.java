/*
 * A serializable entity with a Long id and three nullable Integer values (speed, round, oil),
 * exposed through getters, setters and three constructors.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

public class BluetoothData implements Serializable {

    /**
     * Boxed types let every field, including the id, be null; a caller that unboxes must check
     * first.
     */
    private Long id;
    private Integer speed;
    private Integer round;
    private Integer oil;

    public BluetoothData() {
    }

    public BluetoothData(Long id) {
        this.id = id;
    }

    public BluetoothData(Long id, Integer speed, Integer round, Integer oil) {
        this.id = id;
        this.speed = speed;
        this.round = round;
        this.oil = oil;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getOil() {
        return oil;
    }

    public void setOil(Integer oil) {
        this.oil = oil;
    }

}
