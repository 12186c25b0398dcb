/*
 * Turns each RK410 command into an RxJava Observable whose request is built by an on-subscribe
 * object and cancelled through the inherited cancelRequest. Every command method takes a key from
 * newKey(bleAddr), then chains Observable.just(bleAddr), a flatMap whose function is built from
 * this service, the key and any command argument, and a doOnUnsubscribe action built from this
 * service and the key. Beside each command sit two package-private methods. One creates an
 * Observable from a new on-subscribe object given this service, the address, the argument if any,
 * and the key; the other hands the key to cancelRequest.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.RequestQueue;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.toolbox.protocol.model.ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;

import rx.Observable;

/**
 * RK410 蓝牙接口实现. Each call gets its own key; its request is built
 * when the result is subscribed, and cancelled when the subscriber unsubscribes first.
 */
public class Rk410ApiServiceImpl extends RkApiServiceSupport implements Rk410ApiService {

    /**
     * Keeps no fields of its own; the queue goes straight to the superclass.
     */
    public Rk410ApiServiceImpl(RequestQueue requestQueue) {
        super(requestQueue);
    }

    /**
     * The key comes from newKey at call time, so every subscription to the returned Observable
     * shares one key and each unsubscribe passes that same key on.
     */
    @Override
    public Observable lock(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410LockFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410LockAction.lambdaFactory$(this, key));
    }

    /**
     * key and bleAddr are both Strings, so swapping them here or in the constructor call would
     * still compile while sending the key as the address.
     */
    Observable _lambda$lock$0(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$1(this, bleAddr, key));
    }

    /**
     * Forwards the key and nothing else; whether a request is still pending for it is decided
     * inside cancelRequest.
     */
    void _lambda$lock$1(String key) {
        cancelRequest(key);
    }

    /**
     * Same chain as lock, with Rk410UnlockFunc and Rk410UnlockAction each receiving this service
     * and the key.
     */
    @Override
    public Observable unlock(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410UnlockFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410UnlockAction.lambdaFactory$(this, key));
    }

    /**
     * A new Rk410ApiServiceImpl$2 is made on each call, so separate subscriptions never share an
     * on-subscribe object.
     */
    Observable _lambda$unlock$2(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$2(this, bleAddr, key));
    }

    void _lambda$unlock$3(String key) {
        cancelRequest(key);
    }

    /**
     * The flatMap function comes from FindFunc and the unsubscribe action from Rk410FindAction;
     * both receive only this service and the key.
     */
    @Override
    public Observable find(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(FindFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410FindAction.lambdaFactory$(this, key));
    }

    Observable _lambda$find$4(String key, String bleAddr) {
        return Observable.create(new Rk410FindOnSubscribe(this, bleAddr, key));
    }

    void _lambda$find$5(String key) {
        cancelRequest(key);
    }

    /**
     * Takes only the address; no payload travels with the request.
     */
    @Override
    public Observable openBox(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(OpenBoxFunc.lambdaFactory$(this, key)).doOnUnsubscribe(OpenBoxAction.lambdaFactory$(this, key));
    }

    Observable _lambda$openBox$6(String key, String bleAddr) {
        return Observable.create(new Rk410OpenBoxOnSubscribe(this, bleAddr, key));
    }

    void _lambda$openBox$7(String key) {
        cancelRequest(key);
    }

    /**
     * The flatMap function here comes from Rk410ApiServiceImpl$$Lambda$9, while the unsubscribe
     * action comes from Rk410GetVehicleStatusAction; both receive this service and the key.
     */
    @Override
    public Observable getVehicleStatus(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410ApiServiceImpl$$Lambda$9.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetVehicleStatusAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getVehicleStatus$8(String key, String bleAddr) {
        return Observable.create(new VehicleStatusOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getVehicleStatus$9(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only chain; FaultOnSubscribe receives the service, address and key.
     */
    @Override
    public Observable getFault(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetFaultFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetFaultAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getFault$10(String key, String bleAddr) {
        return Observable.create(new FaultOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getFault$11(String key) {
        cancelRequest(key);
    }

    /**
     * fType goes into the function factory between this service and the key, while the unsubscribe
     * action gets only the key, so cancelling never depends on the firmware type.
     */
    @Override
    public Observable getFirmwareVersion(String bleAddr, int fType) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetFirmwareVersionFunc.lambdaFactory$(this, fType, key)).doOnUnsubscribe(Rk410GetFirmwareVersionAction.lambdaFactory$(this, key));
    }

    /**
     * fType comes before key in this signature but sits between address and key in the
     * FirmwareVersionOnSubscribe constructor call.
     */
    Observable _lambda$getFirmwareVersion$12(int fType, String key, String bleAddr) {
        return Observable.create(new FirmwareVersionOnSubscribe(this, bleAddr, fType, key));
    }

    void _lambda$getFirmwareVersion$13(String key) {
        cancelRequest(key);
    }

    /**
     * remoteController is held by the flatMap function until subscription, so
     * Rk410ApiServiceImpl$8 receives the reference as it stands then.
     */
    @Override
    public Observable syncRemoteController(String bleAddr, RemoteController remoteController) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SyncRemoteControllerFunc.lambdaFactory$(this, remoteController, key)).doOnUnsubscribe(Rk410SyncRemoteControllerAction.lambdaFactory$(this, key));
    }

    Observable _lambda$syncRemoteController$14(RemoteController remoteController, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$8(this, bleAddr, remoteController, key));
    }

    void _lambda$syncRemoteController$15(String key) {
        cancelRequest(key);
    }

    /**
     * waitSeconds reaches Rk410ApiServiceImpl$9 unchanged; nothing here checks its range or sign.
     */
    @Override
    public Observable getRemoteControllers(String bleAddr, int waitSeconds) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetRemoteControllersFunc.lambdaFactory$(this, waitSeconds, key)).doOnUnsubscribe(Rk410GetRemoteControllersAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getRemoteControllers$16(int waitSeconds, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$9(this, bleAddr, waitSeconds, key));
    }

    void _lambda$getRemoteControllers$17(String key) {
        cancelRequest(key);
    }

    /**
     * enable is a primitive boolean, so it cannot be null on its way to Rk410ApiServiceImpl$10.
     */
    @Override
    public Observable setRemainderRange(String bleAddr, boolean enable) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SetRemainderRangeFunc.lambdaFactory$(this, enable, key)).doOnUnsubscribe(Rk410SetRemainderRangeAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setRemainderRange$18(boolean enable, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$10(this, bleAddr, enable, key));
    }

    void _lambda$setRemainderRange$19(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on Rk410ApiServiceImpl$11.
     */
    @Override
    public Observable getRemainderRangeStatus(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetRemainderRangeStatusFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetRemainderRangeStatusAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getRemainderRangeStatus$20(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$11(this, bleAddr, key));
    }

    void _lambda$getRemainderRangeStatus$21(String key) {
        cancelRequest(key);
    }

    /**
     * parameter is not checked for null here; it goes to Rk410ApiServiceImpl$12 as given.
     */
    @Override
    public Observable setBatteryParameter(String bleAddr, BatteryParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SetBatteryParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetBatteryParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setBatteryParameter$22(BatteryParameter parameter, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$12(this, bleAddr, parameter, key));
    }

    void _lambda$setBatteryParameter$23(String key) {
        cancelRequest(key);
    }

    /**
     * Read counterpart of setBatteryParameter with its own key, so cancelling one leaves the other
     * running.
     */
    @Override
    public Observable getBatteryParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetBatteryParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetBatteryParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getBatteryParameter$24(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$13(this, bleAddr, key));
    }

    void _lambda$getBatteryParameter$25(String key) {
        cancelRequest(key);
    }

    /**
     * Same shape as setBatteryParameter, carrying an ElectricMachineParameter to
     * Rk410ApiServiceImpl$14.
     */
    @Override
    public Observable setElectricMachineParameter(String bleAddr, ElectricMachineParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SetElectricMachineParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetElectricMachineParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setElectricMachineParameter$26(ElectricMachineParameter parameter, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$14(this, bleAddr, parameter, key));
    }

    void _lambda$setElectricMachineParameter$27(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on Rk410ApiServiceImpl$15.
     */
    @Override
    public Observable getElectricMachineParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetElectricMachineParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetElectricMachineParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getElectricMachineParameter$28(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$15(this, bleAddr, key));
    }

    void _lambda$getElectricMachineParameter$29(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the ECUParameter to Rk410SetEcuParameterOnSubscribe; its factory and action are
     * Rk410SetEcuParameterFunc and Rk410SetEcuParameterAction.
     */
    @Override
    public Observable setECUParameter(String bleAddr, ECUParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SetEcuParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetEcuParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setECUParameter$30(ECUParameter parameter, String key, String bleAddr) {
        return Observable.create(new Rk410SetEcuParameterOnSubscribe(this, bleAddr, parameter, key));
    }

    void _lambda$setECUParameter$31(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on Rk410GetEcuParameterOnSubscribe.
     */
    @Override
    public Observable getECUParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410GetEcuParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetEcuParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getECUParameter$32(String key, String bleAddr) {
        return Observable.create(new Rk410GetEcuParameterOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getECUParameter$33(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the MotorControllerParameter to SetMotorControllerParameterOnSubscribe, with its own
     * key separate from the matching read.
     */
    @Override
    public Observable setMotorControllerParameter(String bleAddr, MotorControllerParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(Rk410SetMotorControllerParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetMotorControllerParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setMotorControllerParameter$34(MotorControllerParameter parameter, String key, String bleAddr) {
        return Observable.create(new SetMotorControllerParameterOnSubscribe(this, bleAddr, parameter, key));
    }

    void _lambda$setMotorControllerParameter$35(String key) {
        cancelRequest(key);
    }

    /**
     * The factory is GetMotorControllerParameterFunc, while the action is
     * Rk410GetMotorControllerParameterAction.
     */
    @Override
    public Observable getMotorControllerParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(GetMotorControllerParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetMotorControllerParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getMotorControllerParameter$36(String key, String bleAddr) {
        return Observable.create(new GetMotorControllerParameterOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getMotorControllerParameter$37(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the SpeedParameter to Rk410ApiServiceImpl$20.
     */
    @Override
    public Observable setSpeedParameter(String bleAddr, SpeedParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(SetSpeedParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetSpeedParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setSpeedParameter$38(SpeedParameter parameter, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$20(this, bleAddr, parameter, key));
    }

    void _lambda$setSpeedParameter$39(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on Rk410ApiServiceImpl$21.
     */
    @Override
    public Observable getSpeedParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(GetSpeedParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetSpeedParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getSpeedParameter$40(String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$21(this, bleAddr, key));
    }

    void _lambda$getSpeedParameter$41(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the GearParameter to Rk410ApiServiceImpl$22.
     */
    @Override
    public Observable setGearParameter(String bleAddr, GearParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(SetGearParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetGearParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setGearParameter$42(GearParameter parameter, String key, String bleAddr) {
        return Observable.create(new Rk410ApiServiceImpl$22(this, bleAddr, parameter, key));
    }

    void _lambda$setGearParameter$43(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on GetGearParameterOnSubscribe.
     */
    @Override
    public Observable getGearParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(GetGearParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetGearParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getGearParameter$44(String key, String bleAddr) {
        return Observable.create(new GetGearParameterOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getGearParameter$45(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the TurboParameter to SetTurboParameterOnSubscribe.
     */
    @Override
    public Observable setTurboParameter(String bleAddr, TurboParameter parameter) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(SetTurboParameterFunc.lambdaFactory$(this, parameter, key)).doOnUnsubscribe(Rk410SetTurboParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setTurboParameter$46(TurboParameter parameter, String key, String bleAddr) {
        return Observable.create(new SetTurboParameterOnSubscribe(this, bleAddr, parameter, key));
    }

    void _lambda$setTurboParameter$47(String key) {
        cancelRequest(key);
    }

    /**
     * Address-only read built on GetTurboParameterOnSubscribe.
     */
    @Override
    public Observable getTurboParameter(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(GetTurboParameterFunc.lambdaFactory$(this, key)).doOnUnsubscribe(Rk410GetTurboParameterAction.lambdaFactory$(this, key));
    }

    Observable _lambda$getTurboParameter$48(String key, String bleAddr) {
        return Observable.create(new GetTurboParameterOnSubscribe(this, bleAddr, key));
    }

    void _lambda$getTurboParameter$49(String key) {
        cancelRequest(key);
    }

    /**
     * The on-subscribe class for this command is SetTurboOnOffOnSubscribe, so changes to how this
     * request is built go through that class.
     */
    @Override
    public Observable setGatewayStatus(String bleAddr, boolean enable) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(SetGatewayStatusFunc.lambdaFactory$(this, enable, key)).doOnUnsubscribe(Rk410SetGatewayStatusAction.lambdaFactory$(this, key));
    }

    Observable _lambda$setGatewayStatus$50(boolean enable, String key, String bleAddr) {
        return Observable.create(new SetTurboOnOffOnSubscribe(this, bleAddr, enable, key));
    }

    void _lambda$setGatewayStatus$51(String key) {
        cancelRequest(key);
    }

    /**
     * Each upgrade step gets its own key and Observable; nothing here orders requestUpgrade,
     * startPackage, transmitFrameData, endPackage and checkUpgradeFileMD5, so that is left to the
     * caller.
     */
    @Override
    public Observable requestUpgrade(String bleAddr, UpgradeFirmware upgradeHeader) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(RequestUpgradeFunc.lambdaFactory$(this, upgradeHeader, key)).doOnUnsubscribe(Rk410RequestUpgradeAction.lambdaFactory$(this, key));
    }

    Observable _lambda$requestUpgrade$52(UpgradeFirmware upgradeHeader, String key, String bleAddr) {
        return Observable.create(new UpgradeFirmwareOnSubscribe(this, bleAddr, upgradeHeader, key));
    }

    void _lambda$requestUpgrade$53(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the UpgradeStartPackage to Rk410UpgradeStartOnSubscribe.
     */
    @Override
    public Observable startPackage(String bleAddr, UpgradeStartPackage startPackage) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(StartPackageFunc.lambdaFactory$(this, startPackage, key)).doOnUnsubscribe(StartPackageAction.lambdaFactory$(this, key));
    }

    Observable _lambda$startPackage$54(UpgradeStartPackage startPackage, String key, String bleAddr) {
        return Observable.create(new Rk410UpgradeStartOnSubscribe(this, bleAddr, startPackage, key));
    }

    void _lambda$startPackage$55(String key) {
        cancelRequest(key);
    }

    /**
     * The caller's byte array is passed along itself; no copy is made in this class before
     * Rk410UpgradeDataOnSubscribe receives it.
     */
    @Override
    public Observable transmitFrameData(String bleAddr, byte[] bytes) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(TransmitFrameDataFunc.lambdaFactory$(this, bytes, key)).doOnUnsubscribe(TransmitFrameDataAction.lambdaFactory$(this, key));
    }

    Observable _lambda$transmitFrameData$56(byte[] bytes, String key, String bleAddr) {
        return Observable.create(new Rk410UpgradeDataOnSubscribe(this, bleAddr, bytes, key));
    }

    void _lambda$transmitFrameData$57(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the UpgradeEndPackage to UpgradeEndOnSubscribe.
     */
    @Override
    public Observable endPackage(String bleAddr, UpgradeEndPackage endPackage) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(EndPackageFunc.lambdaFactory$(this, endPackage, key)).doOnUnsubscribe(EndPackageAction.lambdaFactory$(this, key));
    }

    Observable _lambda$endPackage$58(UpgradeEndPackage endPackage, String key, String bleAddr) {
        return Observable.create(new UpgradeEndOnSubscribe(this, bleAddr, endPackage, key));
    }

    void _lambda$endPackage$59(String key) {
        cancelRequest(key);
    }

    /**
     * Carries the UpgradeFirmwareCheck to UpgradeFirmwareCheckOnSubscribe; the check runs only
     * once the Observable is subscribed.
     */
    @Override
    public Observable checkUpgradeFileMD5(String bleAddr, UpgradeFirmwareCheck upgradeFirmware) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(CheckUpgradeFileMD5Func.lambdaFactory$(this, upgradeFirmware, key)).doOnUnsubscribe(CheckUpgradeFileMD5Action.lambdaFactory$(this, key));
    }

    Observable _lambda$checkUpgradeFileMD5$60(UpgradeFirmwareCheck upgradeFirmware, String key, String bleAddr) {
        return Observable.create(new UpgradeFirmwareCheckOnSubscribe(this, bleAddr, upgradeFirmware, key));
    }

    void _lambda$checkUpgradeFileMD5$61(String key) {
        cancelRequest(key);
    }

    /**
     * Takes no argument beyond the address; the request is built by WriteParamOnSubscribe.
     */
    @Override
    public Observable restartECU(String bleAddr) {
        String key = newKey(bleAddr);
        return Observable.just(bleAddr).flatMap(RestartEcuFunc.lambdaFactory$(this, key)).doOnUnsubscribe(RestartEcuAction.lambdaFactory$(this, key));
    }

    Observable _lambda$restartECU$62(String key, String bleAddr) {
        return Observable.create(new WriteParamOnSubscribe(this, bleAddr, key));
    }

    /**
     * Like every other cancel method here, it only passes its key to cancelRequest.
     */
    void _lambda$restartECU$63(String key) {
        cancelRequest(key);
    }
}
