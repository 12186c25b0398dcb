/*
 * Holds one ROUTE row as nine nullable wrapper fields, so each field can carry SQL NULL. RouteDao
 * binds these fields to statement indices 1 to 9 on insert. It fills them back from a cursor
 * either through the full constructor or through the setters. A null id marks an object not yet
 * inserted, and RouteDao.updateKeyAfterInsert then sets it to the new row id.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

/**
 * Entity of table "ROUTE". A ride (track) stored on the phone: its summary, keyed by the server's track id once synced.
 */
public class Route implements Serializable {

    private Long id;
    private String trackId;
    private String description;
    private Long startTime;
    private Long endTime;
    private Long mileage;
    private Float maxSpeed;
    private Integer maxRpm;
    private String syncStatus;

    public Route() {
    }

    public Route(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is column order, because RouteDao.readEntity passes cursor columns offset+0
     * to offset+8 positionally. Reordering parameters here without changing that call would put
     * values into the wrong fields, for example description into trackId, and the compiler would
     * not object since both are String.
     */
    public Route(Long id, String trackId, String description, Long startTime, Long endTime, Long mileage, Float maxSpeed, Integer maxRpm, String syncStatus) {
        this.id = id;
        this.trackId = trackId;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mileage = mileage;
        this.maxSpeed = maxSpeed;
        this.maxRpm = maxRpm;
        this.syncStatus = syncStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Integer getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(Integer maxRpm) {
        this.maxRpm = maxRpm;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

}
