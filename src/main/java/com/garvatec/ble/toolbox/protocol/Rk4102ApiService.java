package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;

import rx.Observable;

/**
 * BLE command API for one vehicle type, keyed by the device MAC address. Every call returns a raw
 * rx Observable, so the result type is not fixed by this interface and callers must cast what they
 * receive. Nothing here says whether the request is sent on call or on subscribe.
 */
public interface Rk4102ApiService {
    /**
     * Sets the generator that supplies authentication codes for later requests, so set it before
     * issuing any command that needs authentication.
     */
    void setAuthCodeCreator(AuthCodeCreator creator);

    /**
     * 获取车辆基本信息
     *
     * @param address MAC地址
     */
    Observable find(String address);

    /**
     * 获取车辆状态信息
     */
    Observable getVehicleStatus(String address);

    /**
     * 获取剩余里程状态
     */
    Observable getRemainderRangeStatus(String address);

    /**
     * 获取故障码
     */
    Observable getFault(String address);

    /**
     * 获取固件的版本号
     *
     * @param address     MAC地址
     * @param partitionId 分区编号
     */
    Observable getFirmwareVersion(String address, int partitionId);

    /**
     * 获取自定义参数
     *
     * @param address MAC地址
     */
    Observable getCustParameter(String address);

    /**
     * 获取电池参数
     *
     * @param address MAC地址
     */
    Observable getBatteryParameter(String address);

    /**
     * 获取里程相关参数
     *
     * @param address MAC
     */
    Observable getSpeedParameter(String address);

    /**
     * 获取Turbo挡参数
     *
     * @param address MAC
     */
    Observable getTurboParameter(String address);

    /**
     * 获取电机控制器参数
     *
     * @param address mac
     */
    Observable getMotorControllerParameter(String address);

    /**
     * 获取电机参数
     */
    Observable getElectricMachineParameter(String address);

    /**
     * 获取挡位参数
     */
    Observable getGearParameter(String address);

    /**
     * 获取ECU参数
     */
    Observable getECUParameter(String address);


    /**
     * 获取遥控器列表
     *
     * @param address mac
     * @param sn      配件识别号
     */
    Observable getRemoteControllers(String address, int sn);


    /////////////////////////////////
    /////////////////////////////////
    /////////////////////////////////
    ///////////以下为设置/////////////
    /////////////////////////////////
    /////////////////////////////////
    /////////////////////////////////
    /**
     * 设置自定义参数
     *
     * @param address mac
     * @param param   {@link CustParameter}
     */
    Observable setCustParameter(String address, CustParameter param);

    /**
     * 设置电池参数
     *
     * @param address mac
     * @param param   {@link BatteryParameter}
     */
    Observable setBatteryParameter(String address, BatteryParameter param);

    /**
     * 设置里程相关参数
     *
     * @param address mac
     * @param param   {@link SpeedParameter}
     */
    Observable setSpeedParameter(String address, SpeedParameter param);

    /**
     * 设置Turbo速度参数
     *
     * @param address mac
     * @param param   {@link TurboParameter}
     */
    Observable setTurboParameter(String address, TurboParameter param);

    /**
     * 设置来电以及短信提醒参数
     *
     * @param address mac
     * @param param   {@link CallAndMsgParameter}
     */
    Observable setCallAndMsgParameter(String address, CallAndMsgParameter param);

    /**
     * 设置电机控制器参数
     *
     * @param address mac
     * @param param   {@link MotorControllerParameter}
     */
    Observable setMotorControllerParameter(String address, MotorControllerParameter param);

    /**
     * 设置电机参数
     *
     * @param address mac
     * @param param   {@link ElectricMachineParameter}
     */
    Observable setElectricMachineParameter(String address, ElectricMachineParameter param);

    /**
     * 设置挡位参数
     *
     * @param address mac
     * @param param   {@link GearParameter}
     */
    Observable setGearParameter(String address, GearParameter param);

    /**
     * 设置ECU参数
     *
     * @param address mac
     * @param param   {@link RK4102ECUParameter}
     */
    Observable setECUParameter(String address, RK4102ECUParameter param);

    /////////////////////////////////
    /////////////////////////////////
    /////////////////////////////////
    ///////////以下为APP命令/////////////
    /////////////////////////////////
    /////////////////////////////////
    ////////////////////////////////

    /**
     * 提交数据包
     *
     * @param data 固件块数据
     */
    Observable transmitFrameData(String address, byte[] data);

    /**
     * 升级结束
     *
     * @param pack {@link UpgradeEndPackage}
     */
    Observable endPackage(String address, UpgradeEndPackage pack);

    /**
     * 请求升级
     *
     * @param data {@link UpgradeFirmware}
     */
    Observable requestUpgrade(String address, UpgradeFirmware data);

    /**
     * 上传开始数据包
     *
     * @param pack {@link UpgradeStartPackage}
     */
    Observable startPackage(String address, UpgradeStartPackage pack);

    /**
     * 发送固件的MD5值
     *
     * @param check {@link UpgradeFirmwareCheck}
     */
    Observable checkUpgradeFileMD5(String address, UpgradeFirmwareCheck check);

    /**
     * 与遥控器匹配
     *
     * @param obj {@link RemoteController}
     */
    Observable syncRemoteController(String address, RemoteController obj);

    /**
     * 远程锁车
     */
    Observable lock(String address);


    /**
     * 远程开锁车
     */
    Observable unlock(String address);

    /**
     * 远程开机
     */
    Observable powerOn(String address);

    /**
     * 远程关机
     */
    Observable powerOff(String address);

    /**
     * 远程开箱
     */
    Observable openBox(String address);


    /**
     * 设置剩余里程
     */
    Observable setRemainderRange(String address, boolean status);

    /**
     * 设置网关状态
     */
    Observable setGatewayStatus(String address, boolean status);
}
