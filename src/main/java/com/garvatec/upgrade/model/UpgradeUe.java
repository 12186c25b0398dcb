/*
 * Names one device to upgrade by its MAC address, together with the firmware file to send and that
 * firmware's version number; the fields are plain and unvalidated.
 */
package com.garvatec.upgrade.model;

import java.io.File;

public class UpgradeUe {

    /**
     * ue的mac地址
     */
    private String macAddress;

    /**
     * 固件文件
     */
    private File upgradeFile;

    /**
     * 固件版本号
     */
    private int firmwareVersion;

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * The File is held as given; whether it exists is not checked here.
     */
    public File getUpgradeFile() {
        return upgradeFile;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setUpgradeFile(File upgradeFile) {
        this.upgradeFile = upgradeFile;
    }

}
