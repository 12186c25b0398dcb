/*
 * Describes a vehicle record bound to a user: identifiers for the controller, meter, GPS and SN
 * units, two password strings, machine kind, type and status, the owning user id and a creation
 * time. Each field carries the same key for fastjson and Gson, so either library reads and writes
 * the same snake_case JSON. Changing one annotation without the other makes the two libraries
 * disagree on that key. The class implements Serializable, so instances can be passed whole
 * through Java serialization.
 */
package com.fenvitec.yadea.rest.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BindedVehicle implements Serializable {
    @JSONField(name = "controller_id")
    @com.google.gson.annotations.SerializedName("controller_id")
    public String controllerId;

    @JSONField(name = "meter_id")
    @com.google.gson.annotations.SerializedName("meter_id")
    public String meterId;

    @JSONField(name = "elet_controller_id")
    @com.google.gson.annotations.SerializedName("elet_controller_id")
    public String eletControllerId;

    @JSONField(name = "gps_id")
    @com.google.gson.annotations.SerializedName("gps_id")
    public String gpsId;

    /**
     * gps_cpy and sn_cpy are primitive longs, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "gps_cpy")
    @com.google.gson.annotations.SerializedName("gps_cpy")
    public long gpsCpy;

    @JSONField(name = "sn_id")
    @com.google.gson.annotations.SerializedName("sn_id")
    public String snId;

    @JSONField(name = "sn_password")
    @com.google.gson.annotations.SerializedName("sn_password")
    public String snPassword;

    @JSONField(name = "sn_cpy")
    @com.google.gson.annotations.SerializedName("sn_cpy")
    public long snCpy;

    @JSONField(name = "imsi")
    @com.google.gson.annotations.SerializedName("imsi")
    public String imsi;

    @JSONField(name = "controller_address")
    @com.google.gson.annotations.SerializedName("controller_address")
    public String controllerAddress;

    @JSONField(name = "controller_password")
    @com.google.gson.annotations.SerializedName("controller_password")
    public String controllerPassword;

    @JSONField(name = "front_fork_id")
    @com.google.gson.annotations.SerializedName("front_fork_id")
    public String frontForkId;

    @JSONField(name = "machine_kind")
    @com.google.gson.annotations.SerializedName("machine_kind")
    public String machineKind;

    /**
     * machine_type and machine_status are primitive ints, so a missing key reads as 0 and cannot
     * be told apart from a 0 that was actually sent.
     */
    @JSONField(name = "machine_type")
    @com.google.gson.annotations.SerializedName("machine_type")
    public int machineType;

    @JSONField(name = "machine_status")
    @com.google.gson.annotations.SerializedName("machine_status")
    public int machineStatus;

    @JSONField(name = "user_id")
    @com.google.gson.annotations.SerializedName("user_id")
    public long userId;

    /**
     * create_time stays a raw long, and nothing here converts its unit.
     */
    @JSONField(name = "create_time")
    @com.google.gson.annotations.SerializedName("create_time")
    public long createTime;
}
