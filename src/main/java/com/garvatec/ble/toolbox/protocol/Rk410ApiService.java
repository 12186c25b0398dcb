/*
 * Declares the asynchronous command set for one device, chosen by a bleAddr string. Every method
 * except setAuthCodeCreator takes that address first and returns a raw RxJava 1 Observable, so
 * callers get results only by subscribing. The untyped Observable means each subscriber must cast
 * what it receives. Commands cover locking, remote controllers, status and faults, parameter
 * get/set pairs, and a firmware-upgrade sequence.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.AuthCodeCreator;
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

public interface Rk410ApiService {

	/**
	 * The only member that returns nothing and takes no device address; it hands the
	 * implementation an AuthCodeCreator.
	 */
	void setAuthCodeCreator(AuthCodeCreator authCodeCreator);
	
	Observable openBox(String bleAddr);

	Observable unlock(String bleAddr);

	Observable lock(String bleAddr);

	/**
	 * Unlike the other queries, this one also takes an int waitSeconds beside the address.
	 */
	Observable getRemoteControllers(String bleAddr, int waitSeconds);

	Observable syncRemoteController(String bleAddr, RemoteController remoteController);

	Observable getRemainderRangeStatus(String bleAddr);

	Observable setRemainderRange(String bleAddr, boolean enable);

	Observable getVehicleStatus(String bleAddr);

	Observable getFault(String bleAddr);

	Observable getFirmwareVersion(String bleAddr, int fType);

	Observable setGatewayStatus(String bleAddr, boolean enable);

	/**
	 * Sends a raw byte array, where the other write methods take typed model objects.
	 */
	Observable transmitFrameData(String bleAddr, byte[] bytes);

	Observable find(String bleAddr);

	/**
	 * Seven parameter groups each have a get that takes only the address and a set that takes the
	 * matching model class.
	 */
	Observable getElectricMachineParameter(String bleAddr);

	Observable setElectricMachineParameter(String bleAddr, ElectricMachineParameter parameter);

	Observable getTurboParameter(String bleAddr);

	Observable setTurboParameter(String bleAddr, TurboParameter parameter);

	Observable getMotorControllerParameter(String bleAddr);

	Observable setMotorControllerParameter(String bleAddr, MotorControllerParameter parameter);

	Observable getGearParameter(String bleAddr);

	Observable setGearParameter(String bleAddr, GearParameter parameter);

	Observable getBatteryParameter(String bleAddr);

	Observable setBatteryParameter(String bleAddr, BatteryParameter parameter);

	Observable getECUParameter(String bleAddr);

	Observable setECUParameter(String bleAddr, ECUParameter parameter);

	Observable restartECU(String bleAddr);

	Observable getSpeedParameter(String bleAddr);

	Observable setSpeedParameter(String bleAddr, SpeedParameter parameter);

	/**
	 * The four upgrade calls each take their own model type.
	 */
	Observable requestUpgrade(String bleAddr, UpgradeFirmware upgradeHeader);

	Observable startPackage(String bleAddr, UpgradeStartPackage startPackage);

	Observable endPackage(String bleAddr, UpgradeEndPackage endPackage);

	Observable checkUpgradeFileMD5(String bleAddr, UpgradeFirmwareCheck upgradeFirmware);
}
