/*
 * Exposes RK4102 commands as RxJava Observables, with the per-call plumbing split into small
 * helper methods. Each public method gets a key from newKey(address) and builds
 * Observable.just(address).flatMap(...).doOnUnsubscribe(...). It then passes that chain through
 * unlessQueueFull, so the queue limit is checked at call time. Every command has two
 * package-private helpers that take the key. One returns Observable.create over a per-command
 * OnSubscribe built from this, the address, the key and any extra argument. The other passes the
 * key to cancelRequest. No request is built until the returned Observable is subscribed.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.QueueBeFullError;
import com.garvatec.ble.RequestQueue;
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
 * RK4102 蓝牙接口实现. Each call gets its own key; its request is built
 * when the result is subscribed, and cancelled when the subscriber unsubscribes first. A call made
 * while more requests wait than the queue limit allows fails with QueueBeFullError.
 */
public class Rk4102ApiServiceImpl extends RkApiServiceSupport implements Rk4102ApiService {

    /**
     * Passes the queue to RkApiServiceSupport; this class stores nothing of its own.
     */
    public Rk4102ApiServiceImpl(RequestQueue requestQueue) {
        super(requestQueue);
    }

    /**
     * The call, or a QueueBeFullError while more requests wait than the queue limit allows.
     */
    private Observable unlessQueueFull(Observable call) {
        // The argument Observable is already built when this runs, but building it subscribes
        // nothing, so a full queue discards it without enqueuing. If poolSize were 4, a queue size
        // of 4 would pass and 5 would yield the error.
        return mRequestQueue.getQueueSize() > RequestQueue.poolSize ? Observable.error(new QueueBeFullError("队列任务数已达上限")) : call;
    }

    @Override
    public Observable lock(String address) {
        // The same key value goes to both helper factories below, which ties this call's subscribe
        // side to its unsubscribe side.
        String key = newKey(address);
        // Read inside out: Observable.just emits the address once, and flatMap turns it into the
        // command's Observable. doOnUnsubscribe adds the cleanup, and unlessQueueFull may replace
        // the whole chain with an error.
        return unlessQueueFull(Observable.just(address).flatMap(LockFunc.lambdaFactory$(this, key)).doOnUnsubscribe(LockAction.lambdaFactory$(this, key)));
    }

    /**
     * Takes the key first and the address last, where the address is the value Observable.just
     * emitted. The OnSubscribe object receives this, that address and the key.
     */
    Observable _lambda$lock$0(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$1(this, address, key));
    }

    /**
     * This is the cleanup side of lock and passes only the key.
     */
    void _lambda$lock$1(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable unlock(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(UnlockFunc.lambdaFactory$(this, key)).doOnUnsubscribe(UnlockAction.lambdaFactory$(this, key)));
    }

    /**
     * Builds unlock's subscription body from this, the emitted address and the key.
     */
    Observable _lambda$unlock$2(String key, String address) {
        return Observable.create(new RemoteControlOnSubscribe(this, address, key));
    }

    void _lambda$unlock$3(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable find(String address) {
        String key = newKey(address);
        // The chain has the same shape as lock, built from find's own factories and a fresh key.
        return unlessQueueFull(Observable.just(address).flatMap(FindMapper.lambdaFactory$(this, key)).doOnUnsubscribe(FindAction.lambdaFactory$(this, key)));
    }

    Observable _lambda$find$4(String key, String address) {
        return Observable.create(new ReadRemoteControlOnSubscribe(this, address, key));
    }

    void _lambda$find$5(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable openBox(String address) {
        String key = newKey(address);
        // The factory pair for openBox shares one key, as with the other commands.
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$7.lambdaFactory$(this, key)).doOnUnsubscribe(Rk4102ApiServiceImpl$$Lambda$8.lambdaFactory$(this, key)));
    }

    Observable _lambda$openBox$6(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$4(this, address, key));
    }

    void _lambda$openBox$7(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable powerOn(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$9.lambdaFactory$(this, key)).doOnUnsubscribe(PowerOnAction.lambdaFactory$(this, key)));
    }

    /**
     * The OnSubscribe object for powerOn gets this, the address and the key when flatMap runs.
     */
    Observable _lambda$powerOn$8(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$5(this, address, key));
    }

    void _lambda$powerOn$9(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable powerOff(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(PowerOffFunc.lambdaFactory$(this, key)).doOnUnsubscribe(PowerOffAction.lambdaFactory$(this, key)));
    }

    /**
     * The powerOff subscription body is built per subscription from the emitted address.
     */
    Observable _lambda$powerOff$10(String key, String address) {
        return Observable.create(new RemoteControlRequest(this, address, key));
    }

    void _lambda$powerOff$11(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getVehicleStatus(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetVehicleStatusFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetVehicleStatusAction.lambdaFactory$(this, key)));
    }

    /**
     * The getVehicleStatus body is created lazily inside flatMap, so no request exists before
     * subscription.
     */
    Observable _lambda$getVehicleStatus$12(String key, String address) {
        return Observable.create(new VehicleStatusRequest(this, address, key));
    }

    void _lambda$getVehicleStatus$13(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getFault(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetFaultFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetFaultAction.lambdaFactory$(this, key)));
    }

    /**
     * The getFault body gets this, the address and the key.
     */
    Observable _lambda$getFault$14(String key, String address) {
        return Observable.create(new FaultRequest(this, address, key));
    }

    void _lambda$getFault$15(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getFirmwareVersion(String address, int partitionId) {
        String key = newKey(address);
        // partitionId is captured into the flatMap factory but is not part of the key.
        return unlessQueueFull(Observable.just(address).flatMap(GetFirmwareVersionFunc.lambdaFactory$(this, partitionId, key)).doOnUnsubscribe(GetFirmwareVersionAction.lambdaFactory$(this, key)));
    }

    /**
     * partitionId reaches the OnSubscribe object as an int, unchanged.
     */
    Observable _lambda$getFirmwareVersion$16(int partitionId, String key, String address) {
        return Observable.create(new FirmwareVersionRequest(this, address, partitionId, key));
    }

    void _lambda$getFirmwareVersion$17(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable syncRemoteController(String address, RemoteController obj) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SyncRemoteControllerFunc.lambdaFactory$(this, obj, key)).doOnUnsubscribe(SyncRemoteControllerAction.lambdaFactory$(this, key)));
    }

    /**
     * The RemoteController reference is passed on at subscription time along with the address and
     * key.
     */
    Observable _lambda$syncRemoteController$18(RemoteController obj, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$10(this, address, obj, key));
    }

    void _lambda$syncRemoteController$19(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getRemoteControllers(String address, int sn) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetRemoteControllersFunc.lambdaFactory$(this, sn, key)).doOnUnsubscribe(GetRemoteControllersAction.lambdaFactory$(this, key)));
    }

    /**
     * sn is captured at call time and passed to the OnSubscribe object unchanged.
     */
    Observable _lambda$getRemoteControllers$20(int sn, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$11(this, address, sn, key));
    }

    void _lambda$getRemoteControllers$21(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setRemainderRange(String address, boolean status) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetRemainderRangeFunc.lambdaFactory$(this, status, key)).doOnUnsubscribe(SetRemainderRangeAction.lambdaFactory$(this, key)));
    }

    /**
     * The boolean status was captured by value when setRemainderRange was called.
     */
    Observable _lambda$setRemainderRange$22(boolean status, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$12(this, address, status, key));
    }

    void _lambda$setRemainderRange$23(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getRemainderRangeStatus(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetRemainderRangeStatusFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetRemainderRangeStatusAction.lambdaFactory$(this, key)));
    }

    /**
     * The status-query body takes only this, the address and the key.
     */
    Observable _lambda$getRemainderRangeStatus$24(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$13(this, address, key));
    }

    void _lambda$getRemainderRangeStatus$25(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setBatteryParameter(String address, BatteryParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetBatteryParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetBatteryParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The BatteryParameter reference travels with the key into the OnSubscribe object.
     */
    Observable _lambda$setBatteryParameter$26(BatteryParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$14(this, address, param, key));
    }

    void _lambda$setBatteryParameter$27(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getBatteryParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetBatteryParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetBatteryParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The battery read body is built per subscription.
     */
    Observable _lambda$getBatteryParameter$28(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$15(this, address, key));
    }

    void _lambda$getBatteryParameter$29(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setElectricMachineParameter(String address, ElectricMachineParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetElectricMachineParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetElectricMachineParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The ElectricMachineParameter reference is handed on at subscription time.
     */
    Observable _lambda$setElectricMachineParameter$30(ElectricMachineParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$16(this, address, param, key));
    }

    void _lambda$setElectricMachineParameter$31(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getElectricMachineParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetElectricMachineParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetElectricMachineParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The machine-parameter read body takes this, the address and the key.
     */
    Observable _lambda$getElectricMachineParameter$32(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$17(this, address, key));
    }

    void _lambda$getElectricMachineParameter$33(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setECUParameter(String address, RK4102ECUParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetEcuParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetEcuParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The RK4102ECUParameter reference goes to SetEcuParameterOnSubscribe with the key.
     */
    Observable _lambda$setECUParameter$34(RK4102ECUParameter param, String key, String address) {
        return Observable.create(new SetEcuParameterOnSubscribe(this, address, param, key));
    }

    void _lambda$setECUParameter$35(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getECUParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetEcuParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetEcuParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * GetEcuParameterOnSubscribe gets this, the address and the key.
     */
    Observable _lambda$getECUParameter$36(String key, String address) {
        return Observable.create(new GetEcuParameterOnSubscribe(this, address, key));
    }

    void _lambda$getECUParameter$37(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setCustParameter(String address, CustParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetCustParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetCustParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The CustParameter reference is passed on at subscription time.
     */
    Observable _lambda$setCustParameter$38(CustParameter param, String key, String address) {
        return Observable.create(new SetCustParameterOnSubscribe(this, address, param, key));
    }

    void _lambda$setCustParameter$39(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getCustParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetCustParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(GetCustParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The custom-parameter read body is built from this, the address and the key.
     */
    Observable _lambda$getCustParameter$40(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$21(this, address, key));
    }

    void _lambda$getCustParameter$41(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setCallAndMsgParameter(String address, CallAndMsgParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetCallAndMsgParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetCallAndMsgParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The CallAndMsgParameter reference travels with the key into the OnSubscribe object.
     */
    Observable _lambda$setCallAndMsgParameter$42(CallAndMsgParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$22(this, address, param, key));
    }

    void _lambda$setCallAndMsgParameter$43(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setMotorControllerParameter(String address, MotorControllerParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetMotorControllerParameterFunc.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetMotorControllerParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The MotorControllerParameter reference is handed on when flatMap runs.
     */
    Observable _lambda$setMotorControllerParameter$44(MotorControllerParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$23(this, address, param, key));
    }

    void _lambda$setMotorControllerParameter$45(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getMotorControllerParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetMotorControllerParameterMapper.lambdaFactory$(this, key)).doOnUnsubscribe(GetMotorControllerParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The controller-parameter read body takes this, the address and the key.
     */
    Observable _lambda$getMotorControllerParameter$46(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$24(this, address, key));
    }

    void _lambda$getMotorControllerParameter$47(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setSpeedParameter(String address, SpeedParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetSpeedParameterMapper.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetSpeedParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The SpeedParameter reference goes to the OnSubscribe object with the key.
     */
    Observable _lambda$setSpeedParameter$48(SpeedParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$25(this, address, param, key));
    }

    void _lambda$setSpeedParameter$49(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getSpeedParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetSpeedParameterMapper.lambdaFactory$(this, key)).doOnUnsubscribe(GetSpeedParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The speed read body is built per subscription.
     */
    Observable _lambda$getSpeedParameter$50(String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$26(this, address, key));
    }

    void _lambda$getSpeedParameter$51(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setGearParameter(String address, GearParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetGearParameterMapper.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetGearParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The GearParameter reference is passed on at subscription time.
     */
    Observable _lambda$setGearParameter$52(GearParameter param, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$27(this, address, param, key));
    }

    void _lambda$setGearParameter$53(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getGearParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetGearParameterMapper.lambdaFactory$(this, key)).doOnUnsubscribe(GetGearParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * ReadGearParameterOnSubscribe gets this, the address and the key.
     */
    Observable _lambda$getGearParameter$54(String key, String address) {
        return Observable.create(new ReadGearParameterOnSubscribe(this, address, key));
    }

    void _lambda$getGearParameter$55(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setTurboParameter(String address, TurboParameter param) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetTurboParameterMapper.lambdaFactory$(this, param, key)).doOnUnsubscribe(SetTurboParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * The TurboParameter reference goes to WriteTurboParameterOnSubscribe with the key.
     */
    Observable _lambda$setTurboParameter$56(TurboParameter param, String key, String address) {
        return Observable.create(new WriteTurboParameterOnSubscribe(this, address, param, key));
    }

    void _lambda$setTurboParameter$57(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable getTurboParameter(String address) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(GetTurboParameterMapper.lambdaFactory$(this, key)).doOnUnsubscribe(GetTurboParameterAction.lambdaFactory$(this, key)));
    }

    /**
     * ReadTurboParameterOnSubscribe takes this, the address and the key.
     */
    Observable _lambda$getTurboParameter$58(String key, String address) {
        return Observable.create(new ReadTurboParameterOnSubscribe(this, address, key));
    }

    void _lambda$getTurboParameter$59(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable setGatewayStatus(String address, boolean status) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(SetGatewayStatusMapper.lambdaFactory$(this, status, key)).doOnUnsubscribe(SetGatewayStatusAction.lambdaFactory$(this, key)));
    }

    /**
     * The boolean status was captured by value at call time and handed to SetConfigOnSubscribe.
     */
    Observable _lambda$setGatewayStatus$60(boolean status, String key, String address) {
        return Observable.create(new SetConfigOnSubscribe(this, address, status, key));
    }

    void _lambda$setGatewayStatus$61(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable requestUpgrade(String address, UpgradeFirmware data) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(RequestUpgradeMapper.lambdaFactory$(this, data, key)).doOnUnsubscribe(RequestUpgradeAction.lambdaFactory$(this, key)));
    }

    /**
     * The UpgradeFirmware reference goes to UpgradeRequestOnSubscribe with the key.
     */
    Observable _lambda$requestUpgrade$62(UpgradeFirmware data, String key, String address) {
        return Observable.create(new UpgradeRequestOnSubscribe(this, address, data, key));
    }

    void _lambda$requestUpgrade$63(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable startPackage(String address, UpgradeStartPackage pack) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$65.lambdaFactory$(this, pack, key)).doOnUnsubscribe(Rk4102ApiServiceImpl$$Lambda$66.lambdaFactory$(this, key)));
    }

    /**
     * The UpgradeStartPackage reference is handed to UpgradeStartOnSubscribe at subscription time.
     */
    Observable _lambda$startPackage$64(UpgradeStartPackage pack, String key, String address) {
        return Observable.create(new UpgradeStartOnSubscribe(this, address, pack, key));
    }

    void _lambda$startPackage$65(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable transmitFrameData(String address, byte[] data) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$67.lambdaFactory$(this, data, key)).doOnUnsubscribe(Rk4102ApiServiceImpl$$Lambda$68.lambdaFactory$(this, key)));
    }

    /**
     * The byte array reference is passed to UpgradeDataOnSubscribe at subscription time, so writes
     * to it before subscribing are included.
     */
    Observable _lambda$transmitFrameData$66(byte[] data, String key, String address) {
        return Observable.create(new UpgradeDataOnSubscribe(this, address, data, key));
    }

    void _lambda$transmitFrameData$67(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable endPackage(String address, UpgradeEndPackage pack) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$69.lambdaFactory$(this, pack, key)).doOnUnsubscribe(Rk4102ApiServiceImpl$$Lambda$70.lambdaFactory$(this, key)));
    }

    /**
     * The UpgradeEndPackage reference travels with the key into the OnSubscribe object.
     */
    Observable _lambda$endPackage$68(UpgradeEndPackage pack, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$35(this, address, pack, key));
    }

    void _lambda$endPackage$69(String key) {
        cancelRequest(key);
    }

    @Override
    public Observable checkUpgradeFileMD5(String address, UpgradeFirmwareCheck check) {
        String key = newKey(address);
        return unlessQueueFull(Observable.just(address).flatMap(Rk4102ApiServiceImpl$$Lambda$71.lambdaFactory$(this, check, key)).doOnUnsubscribe(Rk4102ApiServiceImpl$$Lambda$72.lambdaFactory$(this, key)));
    }

    /**
     * The UpgradeFirmwareCheck reference is passed on with this, the address and the key.
     */
    Observable _lambda$checkUpgradeFileMD5$70(UpgradeFirmwareCheck check, String key, String address) {
        return Observable.create(new Rk4102ApiServiceImpl$36(this, address, check, key));
    }

    /**
     * This is the last cleanup helper and, like the others, hands its key to cancelRequest.
     */
    void _lambda$checkUpgradeFileMD5$71(String key) {
        cancelRequest(key);
    }
}
