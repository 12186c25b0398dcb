/*
 * One vehicle record in snake_case JSON. Each field carries both a Gson @SerializedName and a
 * fastjson @JSONField with the same name, so either library reads and writes the same keys. When
 * renaming a key, change both annotations together, or the two libraries will disagree.
 * Serializable lets the whole record be passed or stored as one object.
 */
package com.fenvitec.yadea.rest.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {
    @SerializedName("machine_kind")
    @JSONField(name = "machine_kind")
    public String machineKind;

    @SerializedName("meter_id")
    @JSONField(name = "meter_id")
    public String meterId;

    @SerializedName("elet_controller_id")
    @JSONField(name = "elet_controller_id")
    public String eletControllerId;

    @SerializedName("front_fork_id")
    @JSONField(name = "front_fork_id")
    public String frontForkId;

    @SerializedName("create_time")
    @JSONField(name = "create_time")
    public long createTime;

    /**
     * machineStatus and machineType are plain ints with no listed values. Unknown codes pass
     * through unchanged, and a missing key leaves 0.
     */
    @SerializedName("machine_status")
    @JSONField(name = "machine_status")
    public int machineStatus;

    @SerializedName("machine_type")
    @JSONField(name = "machine_type")
    public int machineType;

    @SerializedName("snid")
    @JSONField(name = "snid")
    public String snId;

    @SerializedName("gpsid")
    @JSONField(name = "gpsid")
    public String gpsId;

    /**
     * gpsCpy and snCpy are longs, so they stay 0 when the JSON omits them.
     */
    @SerializedName("gpscpy")
    @JSONField(name = "gpscpy")
    public long gpsCpy;
    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public long snCpy;

    @SerializedName("controller_id")
    @JSONField(name = "controller_id")
    public String controllerId;

    @SerializedName("controller_password")
    @JSONField(name = "controller_password")
    public String controllerPassword;

    @SerializedName("sn_password")
    @JSONField(name = "sn_password")
    public String snPassword;

    @SerializedName("controller_address")
    @JSONField(name = "controller_address")
    public String controllerAddress;

    @SerializedName("imsi")
    @JSONField(name = "imsi")
    public String imsi;
}
