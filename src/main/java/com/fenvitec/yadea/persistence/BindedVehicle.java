/*
 * A plain serializable entity for one bound vehicle, holding its numeric keys, device identifiers
 * and passwords, status and type codes, kind, creation time and address as mutable boxed fields
 * with getters and setters. BindedVehicleDao maps these fields, in declaration order, to columns 0
 * to 17 of table BINDED_VEHICLE. It builds instances through the full constructor when reading
 * rows, and it writes the generated row id back through setId after an insert. Every field is a
 * boxed type, so any of them can be null, and a null field is written as SQL NULL.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

/**
 * 添加车辆后包含的信息
 */
public class BindedVehicle implements Serializable {

    /**
     * Primary key, stored in column _id. It stays null on a new object until the DAO's
     * updateKeyAfterInsert copies the SQLite row id into it.
     */
    private Long id;
    private Long userId;
    private String snId;
    private Long snCpy;
    private String snPassword;
    private String gpsId;
    private Long gpsCpy;
    private String controllerId;
    private String controllerPassword;
    /**
     * The two Integer codes are stored as INTEGER columns. They are written with bindLong and read
     * back with getInt.
     */
    private Integer machineStatus;
    private Integer machineType;
    private String machineKind;
    /**
     * Kept as a boxed Long, so an unset time is null rather than 0. The code fixes no unit for it.
     */
    private Long createTime;
    private String controllerAddress;


    /**
     * These four fields come after controllerAddress as columns 14 to 17 of the table. Moving them
     * would break the column order that the DAO and the full constructor share.
     */
    private String eletControllerId;
    private String frontForkId;
    private String meterId;
    private String imsi;

    /**
     * Leaves every field null, including id, so an insert lets SQLite assign the key.
     */
    public BindedVehicle() {
    }

    /**
     * Sets only the key. Every other field stays null.
     */
    public BindedVehicle(Long id) {
        this.id = id;
    }

    /**
     * Parameter order equals column order 0 to 17, and BindedVehicleDao.readEntity passes cursor
     * values positionally. Reordering same-typed neighbours, such as snId and snPassword (both
     * String), would still compile but would load values into the wrong fields.
     */
    public BindedVehicle(Long id, Long userId, String snId, Long snCpy, String snPassword, String gpsId, Long gpsCpy, String controllerId, String controllerPassword, Integer machineStatus, Integer machineType, String machineKind, Long createTime, String controllerAddress, String eletControllerId, String frontForkId, String meterId, String imsi) {
        this.id = id;
        this.userId = userId;
        this.snId = snId;
        this.snCpy = snCpy;
        this.snPassword = snPassword;
        this.gpsId = gpsId;
        this.gpsCpy = gpsCpy;
        this.controllerId = controllerId;
        this.controllerPassword = controllerPassword;
        this.machineStatus = machineStatus;
        this.machineType = machineType;
        this.machineKind = machineKind;
        this.createTime = createTime;
        this.controllerAddress = controllerAddress;
        this.eletControllerId = eletControllerId;
        this.frontForkId = frontForkId;
        this.meterId = meterId;
        this.imsi = imsi;
    }

    public Long getId() {
        return id;
    }

    /**
     * Besides callers, the DAO calls this after an insert to store the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSnId() {
        return snId;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public Long getSnCpy() {
        return snCpy;
    }

    public void setSnCpy(Long snCpy) {
        this.snCpy = snCpy;
    }

    public String getSnPassword() {
        return snPassword;
    }

    public void setSnPassword(String snPassword) {
        this.snPassword = snPassword;
    }

    public String getGpsId() {
        return gpsId;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public Long getGpsCpy() {
        return gpsCpy;
    }

    public void setGpsCpy(Long gpsCpy) {
        this.gpsCpy = gpsCpy;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public String getControllerPassword() {
        return controllerPassword;
    }

    public void setControllerPassword(String controllerPassword) {
        this.controllerPassword = controllerPassword;
    }

    public Integer getMachineStatus() {
        return machineStatus;
    }

    public void setMachineStatus(Integer machineStatus) {
        this.machineStatus = machineStatus;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public String getMachineKind() {
        return machineKind;
    }

    public void setMachineKind(String machineKind) {
        this.machineKind = machineKind;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getControllerAddress() {
        return controllerAddress;
    }

    public void setControllerAddress(String controllerAddress) {
        this.controllerAddress = controllerAddress;
    }

    public String getEletControllerId() {
        return eletControllerId;
    }

    public void setEletControllerId(String eletControllerId) {
        this.eletControllerId = eletControllerId;
    }

    public String getFrontForkId() {
        return frontForkId;
    }

    public void setFrontForkId(String frontForkId) {
        this.frontForkId = frontForkId;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
