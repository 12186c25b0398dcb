package com.fenvitec.yadea.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The vehicle's components as the self-check shows them: a name, a repair price (yuan) and a
 * status (true = no fault), filled by FaultMapping from the server's or the BLE fault report.
 * The category lists match the self-check's seven icons.
 */
public enum DeviceFaultModel {
    FaultMotor("电机", 300),
    FaultDrvController("控制器", 200),
    FaultDrvBrakeHandle("刹把", 30),
    FaultDrvSpeedHandle("转把", 40),
    FaultLightEmotionLight("氛围灯", 50),
    FaultLightNearLight("近光灯", 40),
    FaultLightFarLight("远光灯", 40),
    FaultLightDayLight("日行灯", 40),
    FaultLightBrakeLight("刹车灯", 30),
    FaultSIGLeftTurnLight("左前转向灯", 20),
    FaultSIGRightTurnLight("右前转向灯", 20),
    FaultSIGBackLeftTurnLight("左后转向灯", 20),
    FaultSIGBackRightTurnLight("右后转向灯", 20),
    FaultSIGSpeaker("喇叭", 20),
    FaultSIGConvert("转换器", 60),
    FaultBatteryOver("电池过充", 100),
    FaultBatteryHigh("芯片高温", 80),
    FaultBatteryLow("芯片低温", 80),
    FaultComBT("蓝牙通讯", 60),
    FaultComGPS("GPS通讯", 60),
    FaultComGSM("GSM网络", 60),
    FaultComRF("射频通讯", 60),
    FaultComCC("中控通讯", 60),
    FaultComControl("控制器通讯", 60),
    FaultComBC("电池通讯", 60),
    FaultOtherBMS("电源管理", 150);

    /**
     * Each component belongs to exactly one category list. A new constant left out of every list
     * shows under no icon, though the totals still count it.
     */
    public static final List<DeviceFaultModel> mFaultListEngine = Arrays.asList(FaultMotor);
    public static final List<DeviceFaultModel> mFaultListController = Arrays.asList(FaultDrvController, FaultDrvBrakeHandle, FaultDrvSpeedHandle);
    public static final List<DeviceFaultModel> mFaultListLight = Arrays.asList(FaultLightEmotionLight, FaultLightNearLight, FaultLightFarLight, FaultLightDayLight, FaultLightBrakeLight);
    public static final List<DeviceFaultModel> mFaultListSignal = Arrays.asList(FaultSIGLeftTurnLight, FaultSIGRightTurnLight, FaultSIGBackLeftTurnLight, FaultSIGBackRightTurnLight, FaultSIGSpeaker, FaultSIGConvert);
    public static final List<DeviceFaultModel> mFaultListBattery = Arrays.asList(FaultBatteryOver, FaultBatteryHigh, FaultBatteryLow);
    public static final List<DeviceFaultModel> mFaultListCOM = Arrays.asList(FaultComBT, FaultComGPS, FaultComGSM, FaultComRF, FaultComCC, FaultComControl, FaultComBC);
    public static final List<DeviceFaultModel> mFaultListOther = Arrays.asList(FaultOtherBMS);

    private final String name;
    private final float price;
    /**
     * Every component starts as fault-free. Enum constants live for the whole process, so a
     * component stays faulty until setStatus(true) is called.
     */
    private boolean status = true;

    DeviceFaultModel(String name, float price) {
        this.name = name;
        this.price = price;
    }

    public void setStatus(boolean ok) {
        status = ok;
    }

    /** Names of the faulty components of one category. */
    public static List<String> getFaultList(List<DeviceFaultModel> category) {
        List<String> names = new ArrayList<>();
        for (DeviceFaultModel item : category) {
            if (!item.status) {
                names.add(item.name);
            }
        }
        return names;
    }

    /** Names of all faulty components. */
    public static List<String> getFaultList() {
        // Every constant, whatever its category.
        return getFaultList(Arrays.asList(values()));
    }

    /** What repairing every faulty component costs; above 0 the check has failed. */
    public static float getTotalPrice() {
        // Float sum; a faulty motor and brake handle give 300 + 30 = 330.
        float total = 0;
        for (DeviceFaultModel item : values()) {
            if (!item.status) {
                total += item.price;
            }
        }
        return total;
    }

    /** The vehicle's score, 0 to 100: the share of components without a fault. */
    public static int getStatusMark() {
        // With 26 components and 2 faults this gives round(100 * 24 / 26) = round(92.3) = 92.
        // Multiplying by 100f first keeps the fraction until rounding.
        return Math.round(100f * (values().length - getFaultList().size()) / values().length);
    }
}
