/*
 * Adapts an Rk4102ApiService to the YadeaApiService interface, and that service is its only state.
 * Most calls pass straight through with the same arguments and return the same Observable. Reading
 * customer parameters and faults maps each emitted RK4102 item into its Yadea model. Writing
 * customer parameters goes the other way: it turns hex colour and HH:MM timing strings into RK4102
 * integer fields and fills fields the Yadea model lacks with constants. Parse errors on that write
 * path are thrown directly by setCustParameter rather than emitted on the Observable.
 */
package com.garvatec.ble.toolbox.protocol.custom;

import android.text.TextUtils;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.toolbox.protocol.Rk4102ApiService;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102Fault;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.YadeaCustParameter;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;
import com.garvatec.convert.util.ByteConvert;

import rx.Observable;
import rx.functions.Func1;

public class YadeaApiServiceImpl implements YadeaApiService {
    /**
     * Every operation delegates here; the constructor does not check for null, so a null service
     * fails with NullPointerException on the first call.
     */
    private Rk4102ApiService rk4102ApiService;

    public YadeaApiServiceImpl(Rk4102ApiService rk4102ApiService) {
        this.rk4102ApiService = rk4102ApiService;
    }

    @Override
    public Observable find(String deviceId) {
        // Forwarded unchanged, as are the status, lock, power and unlock calls below; their items
        // and errors reach the caller exactly as the wrapped service emits them.
        return rk4102ApiService.find(deviceId);
    }

    @Override
    public Observable getCustParameter(String deviceId) {
        // The mapping runs once per emitted item; because the Observable is raw, an item that is
        // not a CustParameter fails with ClassCastException inside map, which reaches the
        // subscriber as an error on the stream.
        return rk4102ApiService.getCustParameter(deviceId).map(new Func1<CustParameter, YadeaCustParameter>() {
            @Override
            public YadeaCustParameter call(CustParameter custParameter) {
                return mappingRK4102CustParameterToYadea(custParameter);
            }
        });
    }

    /**
     * Reads the four bytes of the packed timing value by index 0 to 3, the same order
     * setCustParameter writes them in, so bytes {8, 30, 18, 5} become start "08:30" and end
     * "18:05".
     */
    final YadeaCustParameter mappingRK4102CustParameterToYadea(CustParameter custParameter) {
        YadeaCustParameter yadeaCustParameter = new YadeaCustParameter();
        // Integer.toHexString gives lowercase digits with no leading zeros, so 0x00ff00 becomes
        // "ff00", and a negative value gives eight digits, for example -1 gives "ffffffff";
        // setCustParameter parses it back as unsigned.
        yadeaCustParameter.setThreeColorLampSupport(Integer.toHexString(custParameter.getThreeColorLampSupport()));
        yadeaCustParameter.setDelayCloseLight(custParameter.getDelayCloseLight());
        yadeaCustParameter.setGearsType(custParameter.getGearsType());

        byte[] timingBytes = ByteConvert.intToBytes(custParameter.getTimingOpenTime());
        // %02d pads only up to two characters: 7 becomes "07", but a byte above 127 is negative in
        // Java, so 200 is held as -56 and prints "-56".
        String startHour = String.format("%02d", timingBytes[0]);
        String startMinute = String.format("%02d", timingBytes[1]);
        String startTime = startHour + ":" + startMinute;
        String endHour = String.format("%02d", timingBytes[2]);
        String endMinute = String.format("%02d", timingBytes[3]);
        String endTime = endHour + ":" + endMinute;
        yadeaCustParameter.setTimingStartTime(startTime);
        yadeaCustParameter.setTimingEndTime(endTime);
        return yadeaCustParameter;
    }

    @Override
    public Observable getECUParameter(String deviceId) {
        // The ECU parameter is already the RK4102 model in the interface, so no conversion is
        // needed in either direction.
        return rk4102ApiService.getECUParameter(deviceId);
    }

    @Override
    public Observable getFault(String deviceId) {
        // Same per-item mapping as getCustParameter, here from RK4102Fault to YadeaFault.
        return rk4102ApiService.getFault(deviceId).map(new Func1<RK4102Fault, YadeaFault>() {
            @Override
            public YadeaFault call(RK4102Fault rk4102Fault) {
                return mappingRK4102FaultToYadea(rk4102Fault);
            }
        });
    }

    /**
     * Collapses the detailed RK4102 fault fields into one flag per Yadea component: the flag is 0
     * only when every related source field is 0, and 1 if any is non-zero, so a value of 2 in a
     * source still yields 1. gpsCommunication feeds both the GPS flag and the GSM flag, so a GPS
     * communication fault sets both.
     */
    public YadeaFault mappingRK4102FaultToYadea(RK4102Fault rk4102Fault) {
        YadeaFault yadeaFault = new YadeaFault();

        // 状态
        yadeaFault.setStatus(rk4102Fault.getStatus());
        // 电机:电流、霍尔故障
        if (rk4102Fault.getElectric() == 0 && rk4102Fault.getHall() == 0) yadeaFault.setElectric(0);
        else yadeaFault.setElectric(1);
        // 控制器:MOS、相线故障
        if (rk4102Fault.getMos() == 0 && rk4102Fault.getPhase() == 0) yadeaFault.setController(0);
        else yadeaFault.setController(1);
        // 底把手:转把故障，底把手:刹把故障
        yadeaFault.setTurnedHandle(rk4102Fault.getTurnedHandle());
        // Status and both handle faults are copied as they are rather than collapsed, so any value
        // other than 0 or 1 passes through unchanged.
        yadeaFault.setBrakeHandle(rk4102Fault.getBrakeHandle());
        // 氛围灯:氛围灯故障
        if (rk4102Fault.getCbBackgroundLight1() == 0
                && rk4102Fault.getCbBackgroundLight2() == 0
                && rk4102Fault.getCbBackgroundLight3() == 0
                && rk4102Fault.getScBackgroundLight1() == 0
                && rk4102Fault.getScBackgroundLight2() == 0
                && rk4102Fault.getScBackgroundLight3() == 0
                )
            yadeaFault.setAtmosphereLamp(0);
        else yadeaFault.setAtmosphereLamp(1);
        // 近光灯:近光灯断路，短路，开路故障
        if (rk4102Fault.getCbNearLight() == 0 && rk4102Fault.getScNearLight() == 0)
            yadeaFault.setNearLight(0);
        else yadeaFault.setNearLight(1);
        // 远光灯:远光灯断路，短路，开路故障
        if (rk4102Fault.getCbBeam() == 0 && rk4102Fault.getScBeam() == 0) yadeaFault.setBeam(0);
        else yadeaFault.setBeam(1);
        // 行车灯:行车灯断路，短路，开路故障
        if (rk4102Fault.getCbTaillight() == 0 && rk4102Fault.getScTaillight() == 0)
            yadeaFault.setDrivingLamp(0);
        else yadeaFault.setDrivingLamp(1);
        // 刹车灯:刹车灯断路，短路，开路故障
        if (rk4102Fault.getCbBrakeLight() == 0 && rk4102Fault.getScBrakeLight() == 0)
            yadeaFault.setBrakeLight(0);
        else yadeaFault.setBrakeLight(1);
        // 左前转向:左前转向灯断路，短路，开路故障
        if (rk4102Fault.getCbFrontLeftTurn() == 0 && rk4102Fault.getScFrontLeftTurn() == 0)
            yadeaFault.setFrontLeftTurn(0);
        else yadeaFault.setFrontLeftTurn(1);
        // 右前转向:右前转向灯断路，短路，开路故障
        if (rk4102Fault.getCbFrontRightTurn() == 0 && rk4102Fault.getScFrontRightTurn() == 0)
            yadeaFault.setFrontRightTurn(0);
        else yadeaFault.setFrontRightTurn(1);
        // 左后转向:左后转向灯断路，短路，开路故障
        if (rk4102Fault.getCbBackLeftTurn() == 0 && rk4102Fault.getScBackLeftTurn() == 0)
            yadeaFault.setBackLeftTurn(0);
        else yadeaFault.setBackLeftTurn(1);
        //   右后转向:右后转向灯断路，短路，开路故障
        if (rk4102Fault.getCbBackRightTurn() == 0 && rk4102Fault.getScBackRightTurn() == 0)
            yadeaFault.setBackRightTurn(0);
        else yadeaFault.setBackRightTurn(1);
        // 喇叭: 喇叭断路，短路，开路故障
        if (rk4102Fault.getCbHornFault() == 0 && rk4102Fault.getScHornFault() == 0)
            yadeaFault.setHorn(0);
        else yadeaFault.setHorn(1);
        // 电量转换器
        if (rk4102Fault.getDcEnableControl() == 0
                && rk4102Fault.getDcOutputOverVoltage() == 0
                && rk4102Fault.getDcOutputUnderVoltage() == 0
                )
            yadeaFault.setConverter(0);
        else yadeaFault.setConverter(1);
        // 电池过充
        if (rk4102Fault.getOverCharge() == 0) yadeaFault.setBatteryOverCharge(0);
        else yadeaFault.setBatteryOverCharge(1);
        // 电子器件高温
        if (rk4102Fault.getElecChipHighTemperature() == 0)
            yadeaFault.setElecChipHighTemperature(0);
        else yadeaFault.setElecChipHighTemperature(1);
        // 电子器件低温
        if (rk4102Fault.getElecChipLowTemperature() == 0) yadeaFault.setElecChipLowTemperature(0);
        else yadeaFault.setElecChipLowTemperature(1);
        // BLE信号是否正常
        if (rk4102Fault.getBle() == 0) {
            // A single BLE flag drives both the Bluetooth and the centre-controller communication
            // flags, so those two always agree.
            yadeaFault.setBtCommunication(0);
            yadeaFault.setCenterControllerCommunication(0);
        } else {
            yadeaFault.setBtCommunication(1);
            yadeaFault.setCenterControllerCommunication(1);
        }
        // GPS信号通讯故障
        if (rk4102Fault.getGpsCommunication() == 0 && rk4102Fault.getGpsSignalAnomaly() == 0)
            yadeaFault.setGpsCommunication(0);
        else yadeaFault.setGpsCommunication(1);
        // gsmSignalAnomaly
        if (rk4102Fault.getGsmSignalAnomaly() == 0 && rk4102Fault.getGpsCommunication() == 0)
            yadeaFault.setGsmNet(0);
        else yadeaFault.setGsmNet(1);
        // 遥控匹配是否故障
        if (rk4102Fault.getRcAnomaly() == 0) yadeaFault.setRadioFrequencyCommunication(0);
        else yadeaFault.setRadioFrequencyCommunication(1);
        // 控制器通信是否故障
        if (rk4102Fault.getEcuCommunication() == 0) yadeaFault.setControllerCommunication(0);
        else yadeaFault.setControllerCommunication(1);
        // 电瓶通信是否故障
        if (rk4102Fault.getBmsCommunication() == 0) yadeaFault.setBatteryCommunication(0);
        else yadeaFault.setBatteryCommunication(1);
        // 电源管理
        if (rk4102Fault.getShortCircuit() == 0
                && rk4102Fault.getHardwareFault() == 0
                && rk4102Fault.getPowerManagerCommunication() == 0
                )
            yadeaFault.setPowerManager(0);
        else yadeaFault.setPowerManager(1);

        return yadeaFault;
    }

    @Override
    public Observable getVehicleStatus(String deviceId) {
        return rk4102ApiService.getVehicleStatus(deviceId);
    }

    @Override
    public Observable lock(String deviceId) {
        return rk4102ApiService.lock(deviceId);
    }

    @Override
    public Observable powerOff(String deviceId) {
        return rk4102ApiService.powerOff(deviceId);
    }

    @Override
    public Observable powerOn(String deviceId) {
        return rk4102ApiService.powerOn(deviceId);
    }

    @Override
    public void setAuthCodeCreator(AuthCodeCreator authCodeCreator) {
        // This adapter keeps no copy; the creator is only handed to the wrapped service.
        rk4102ApiService.setAuthCodeCreator(authCodeCreator);
    }

    @Override
    public Observable setCallAndMsgParameter(String deviceId, CallAndMsgParameter callAndMsgParameter) {
        // Passed through unchanged, like the ECU and remote controller writes below, since these
        // models are shared with the RK4102 service.
        return rk4102ApiService.setCallAndMsgParameter(deviceId, callAndMsgParameter);
    }

    @Override
    public Observable setCustParameter(String deviceId, YadeaCustParameter custParameter) {
        // A fresh CustParameter is built instead of reading the device's current one, so vibration
        // type, auto lock time, auto park time and horn volume are always sent as the constants 0,
        // 2, 2 and 1, whatever the device held before.
        CustParameter rk4102CustParameter = new CustParameter();
        rk4102CustParameter.setVibrationType(0);
        rk4102CustParameter.setAutoLockTime(2);
        rk4102CustParameter.setAutoParkTime(2);
        rk4102CustParameter.setHornVolume(1);
        // This reverses the hex string produced by the getter; colours with alpha such as
        // "ff00ff00" pass 0x7fffffff, hence unsigned. A null, empty or non-hex value throws
        // NumberFormatException here, before any device call is made.
        rk4102CustParameter.setThreeColorLampSupport(Integer.parseUnsignedInt(custParameter.getThreeColorLampSupport(), 16));
        rk4102CustParameter.setDelayCloseLight(custParameter.getDelayCloseLight());
        rk4102CustParameter.setGearsType(custParameter.getGearsType());

        // Start and end default to 00:00 when the time string is null or empty, or when splitting
        // on ':' does not give exactly two parts; "8" and "08:30:00" both give 0 and 0.
        byte startHour = 0;
        byte startMinute = 0;
        if (!TextUtils.isEmpty(custParameter.getTimingStartTime())) {
            String[] startBytes = custParameter.getTimingStartTime().split(":");
            if (startBytes.length == 2) {
                // Integer.parseInt accepts leading zeros, so "08:30" gives 8 and 30. A non-numeric
                // part such as "ab" throws NumberFormatException, and the byte cast keeps only the
                // low eight bits, so 300 becomes 44.
                startHour = (byte) Integer.parseInt(startBytes[0]);
                startMinute = (byte) Integer.parseInt(startBytes[1]);
            }
        }

        byte endHour = 0;
        byte endMinute = 0;
        if (!TextUtils.isEmpty(custParameter.getTimingEndTime())) {
            String[] endBytes = custParameter.getTimingEndTime().split(":");
            if (endBytes.length == 2) {
                // Same parsing and failure rules as the start time.
                endHour = (byte) Integer.parseInt(endBytes[0]);
                endMinute = (byte) Integer.parseInt(endBytes[1]);
            }
        }

        // Index order 0 to 3 matches the getter's reading, so "08:30" and "18:05" pack as {8, 30,
        // 18, 5}.
        byte[] timingBytes  = {startHour, startMinute, endHour, endMinute};
        rk4102CustParameter.setTimingOpenTime(ByteConvert.bytesToInt(timingBytes));
        // Reached only if every parse above succeeded; the wrapped service receives the RK4102
        // model, and its Observable is returned as is.
        return rk4102ApiService.setCustParameter(deviceId, rk4102CustParameter);
    }

    @Override
    public Observable setECUParameter(String deviceId, RK4102ECUParameter ecuParameter) {
        return rk4102ApiService.setECUParameter(deviceId, ecuParameter);
    }

    @Override
    public Observable syncRemoteController(String deviceId, RemoteController remoteController) {
        return rk4102ApiService.syncRemoteController(deviceId, remoteController);
    }

    @Override
    public Observable unlock(String deviceId) {
        return rk4102ApiService.unlock(deviceId);
    }
}
