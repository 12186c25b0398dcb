/*
 * Exposes each vehicle command as a lazy RxJava Observable built on the shared request queue.
 * Every command method stamps a cancel tag from the device address and the current time. It then
 * wraps Observable.just(address) in flatMap, so the matching package-private builder runs only
 * when someone subscribes. That builder puts a BaseBleRequestFactory (auth-code creator, address,
 * action constant, optional payload) inside an OnSubscribeBleRequest bound to mRequestQueue.
 * doOnUnsubscribe sends the same tag to a cancel method. That method looks the tag up in
 * allRequest under the map's lock, cancels the request if no response has been delivered yet, and
 * removes the entry.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.s;
import com.garvatec.ble.toolbox.BleRequest;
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

import java.util.HashMap;

import rx.Observable;

/**
 * The public command methods share only three pieces of state: the queue, the auth-code creator
 * and allRequest. Everything else, including each cancel tag, is local to one call.
 */
public class Rk410ApiServiceImpl implements Rk410ApiService {
	/**
	 * Passed unchanged to every OnSubscribeBleRequest built here; assigned once in the constructor
	 * and not replaced afterwards.
	 */
	s mRequestQueue;
	/**
	 * Read by each builder when it runs, which is at subscription time. Until setAuthCodeCreator
	 * is called it is null, and that null goes to BaseBleRequestFactory as is.
	 */
	AuthCodeCreator mAuthCodeCreator;
	/**
	 * Untyped map from cancel tag to BleRequest. Every cancel method reads, cancels and removes
	 * inside synchronized(allRequest), so code that adds entries needs the same lock for those
	 * steps to see a consistent map.
	 */
	final HashMap allRequest = new HashMap();
	
	/**
	 * The queue is stored without any check.
	 */
	public Rk410ApiServiceImpl(s queue) {
		mRequestQueue = queue;
	}
	
	/**
	 * Affects every request built after it returns, including those from Observables obtained
	 * earlier but subscribed later, because builders read the field at subscription rather than at
	 * the public call.
	 */
	@Override
	public void setAuthCodeCreator(AuthCodeCreator creator){
		this.mAuthCodeCreator = creator;
	}
	
	//域 ： 寻车控制
	Observable findRequest(final String remoteAddress, final String cancelTag){
		// Called once per subscription of the find chain. Each subscription therefore gets a new
		// factory holding the action constant, a null payload and the auth-code creator current at
		// that moment. Free is the reply type also used by the set builders and most post
		// builders.
		return  Observable.create(new OnSubscribeBleRequest<Free>(new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_FIND, null){
		}, cancelTag, mRequestQueue){});
	}
	
	/**
	 * The tag is fixed when find is called, not when it is subscribed: address "dev" at
	 * millisecond 12345 gives "dev12345". Two subscriptions to the same returned Observable
	 * therefore share one tag, as do two calls for one address within the same millisecond.
	 */
	@Override
	public Observable find(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					// Runs only when just(deviceAddress) emits on subscription, so an Observable
					// that is never subscribed never builds a request.
					return findRequest(address, cancelTag);
				})
				.doOnUnsubscribe(() -> {
					// RxJava 1 also unsubscribes after a normal finish through subscribe(), so
					// this runs after a successful reply as well as on an early unsubscribe. The
					// cancel method has to handle both cases.
					cancelFindRequest(cancelTag);
				});
	}
	
	/**
	 * An unknown or already removed tag does nothing, so a second unsubscribe for the same tag is
	 * harmless. Doing lookup, cancel and removal under one lock stops two callers from both acting
	 * on the same entry.
	 */
	void cancelFindRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				// A request whose response was already delivered is left alone and only dropped
				// from the map. This keeps the unsubscribe that follows a successful reply from
				// cancelling finished work.
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				// Removal runs whether or not cancel did, so a tag's entry is released by the
				// first cancel call that finds it.
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 电池参数
	Observable getBatteryParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Same null-payload shape as the find builder, but the OnSubscribeBleRequest is typed to
		// BatteryParameter for the reply.
		return Observable.create(new OnSubscribeBleRequest<BatteryParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_BATTERY_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * Tag and lazy build follow the find scheme exactly; only the builder and the cancel method
	 * named in the lambdas change.
	 */
	@Override
	public Observable getBatteryParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getBatteryParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetBatteryParameterRequest(cancelTag);
				});
	}
	
	/**
	 * Same steps as cancelFindRequest. A change to the cancel rule has to be repeated in every one
	 * of these copies.
	 */
	void cancelGetBatteryParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ：设置电池参数
	Observable setBatteryParameterRequest(
			final BatteryParameter batteryParameter,
			final String remoteAddress,
			final String cancelTag) {
		// The batteryParameter reference is held by the lambda until subscription, so the factory
		// gets the object as it stands at that moment, not as it was when setBatteryParameter was
		// called.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_BATTERY_PARAMETER, batteryParameter) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * No null check on batteryParameter; a null reaches the factory as the payload, the same value
	 * the read builders pass.
	 */
	@Override
	public Observable setBatteryParameter(final String deviceAddress,
												final BatteryParameter batteryParameter) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setBatteryParameterRequest(batteryParameter, address, cancelTag);
				})
				.doOnUnsubscribe(() ->{
					cancelSetBatteryParameterRequest(cancelTag);
				});
	}
	
	/**
	 * All cancel methods work on one map, so any of them would act on any tag. The pairing with
	 * setBatteryParameter exists only through the lambda that calls this method.
	 */
	void cancelSetBatteryParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 获取电机参数
	Observable getElectricMachineParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Read builder with a null payload and the reply typed to ElectricMachineParameter.
		return Observable.create(new OnSubscribeBleRequest<ElectricMachineParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_ELECTRIC_MACHINE_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * A fresh tag per call means repeated reads of these settings cannot cancel one another,
	 * except when two calls share a millisecond.
	 */
	@Override
	public Observable getElectricMachineParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getElectricMachineParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetElectricMachineParameterRequest(cancelTag);
				});
	}
	void cancelGetElectricMachineParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置电机参数
	Observable setElectricMachineParameterRequest(
			final ElectricMachineParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// params becomes the payload of the set action and the reply is typed Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_ELECTRIC_MACHINE_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * params is neither copied nor checked here; the builder uses whatever the reference holds
	 * when the Observable is subscribed.
	 */
	@Override
	public Observable setElectricMachineParameter(final String deviceAddress,
														final ElectricMachineParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setElectricMachineParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetElectricMachineParameterRequest(cancelTag);
				});
	}
	
	void cancelSetElectricMachineParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 获取ECU参数
	Observable getECUParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Read builder for ECU settings: null payload, reply typed ECUParameter.
		return Observable.create(new OnSubscribeBleRequest<ECUParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_ECU_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * Returns without touching the queue; a request exists only after a subscriber arrives.
	 */
	@Override
	public Observable getECUParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getECUParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetECUParameterRequest(cancelTag);
				});
	}
	/**
	 * A tag that is not in the map leaves this method with nothing to do.
	 */
	void cancelGetECUParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置 ECU 参数
	Observable setECUParameterRequest(
			final ECUParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// ECUParameter goes in as the payload and the reply is typed Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_ECU_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * Read and write use different tags, so cancelling a pending setECUParameter leaves a
	 * getECUParameter in flight untouched.
	 */
	@Override
	public Observable setECUParameter(final String deviceAddress,
											final ECUParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setECUParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetECUParameterRequest(cancelTag);
				});
	}
	
	void cancelSetECUParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 获取电机控制器参数
	Observable getMotorControllerParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to MotorControllerParameter.
		return Observable.create(new OnSubscribeBleRequest<MotorControllerParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_MOTOR_CONTROLLER_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getMotorControllerParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getMotorControllerParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetMotorControllerParameterRequest(cancelTag);
				});
	}
	void cancelGetMotorControllerParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域：设置电机控制器参数
	Observable setMotorControllerParameterRequest(
			final MotorControllerParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// MotorControllerParameter is the payload of the set action; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_MOTOR_CONTROLLER_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * The params reference is captured by the flatMap lambda. One returned Observable subscribed
	 * twice therefore sends the same object twice under one tag.
	 */
	@Override
	public Observable
			setMotorControllerParameter(final String deviceAddress,
										final MotorControllerParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setMotorControllerParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(() ->{
					cancelSetMotorControllerParameterRequest(cancelTag);
				});
	}
	void cancelSetMotorControllerParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域：获取车速参数
	Observable getSpeedParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to SpeedParameter.
		return Observable.create(new OnSubscribeBleRequest<SpeedParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_SPEED_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getSpeedParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getSpeedParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetSpeedParameterRequest(cancelTag);
				});
	}
	void cancelGetSpeedParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置车速参数
	Observable setSpeedParameterRequest(
			final SpeedParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// SpeedParameter is passed to the factory as the payload; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_SPEED_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * Like the other setters, this returns before anything is sent; the write happens only on
	 * subscription.
	 */
	@Override
	public Observable setSpeedParameter(final String deviceAddress,
											  final SpeedParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setSpeedParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetSpeedParameterRequest(cancelTag);
				});
	}
	void cancelSetSpeedParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 获取小齿轮初始参数
	Observable getGearParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to GearParameter.
		return Observable.create(new OnSubscribeBleRequest<GearParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_GEAR_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getGearParameter(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getGearParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetGearParameterRequest(cancelTag);
				});
	}
	void cancelGetGearParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置小齿轮参数
	Observable setGearParameterRequest(
			final GearParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// GearParameter becomes the payload; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_GEAR_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable setGearParameter(final String deviceAddress,
											 final GearParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setGearParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetGearParameterRequest(cancelTag);
				});
	}
	void cancelSetGearParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 获取加力参数
	Observable getTurboParameterRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to TurboParameter.
		return Observable.create(new OnSubscribeBleRequest<TurboParameter>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_TURBO_PARAMETER, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * The parameter is named ddeviceAddress here but is used exactly as deviceAddress is
	 * elsewhere: it is both the tag prefix and the emitted address.
	 */
	@Override
	public Observable getTurboParameter(final String ddeviceAddress) {
		final String cancelTag = ddeviceAddress + System.currentTimeMillis();
		return Observable.just(ddeviceAddress)
				.flatMap((address) -> {
					return getTurboParameterRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetTurboParameterRequest(cancelTag);
				});
	}
	void cancelGetTurboParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ：设置加力参数
	Observable setTurboParameterRequest(
			final TurboParameter params,
			final String remoteAddress,
			final String cancelTag) {
		// TurboParameter becomes the payload; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_TURBO_PARAMETER, params) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable setTurboParameter(final String deviceAddress,
											  final TurboParameter params) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setTurboParameterRequest(params, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetTurboParameterRequest(cancelTag);
				});
	}
	void cancelSetTurboParameterRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置广播响应 开锁/ 关锁
	Observable setGatewayStatusRequest(
			final boolean status,
			final String remoteAddress,
			final String cancelTag) {
		// status is a primitive boolean, so it is autoboxed to Boolean for the payload and can
		// never be null, unlike the object payloads of the other setters.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_GATEWAY_STATUS, status) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	/**
	 * Each call gets its own tag. Switching the state twice in quick succession creates two
	 * separate requests with two cancel paths.
	 */
	@Override
	public Observable setGatewayStatus(final String deviceAddress,
											 final boolean status) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return setGatewayStatusRequest(status, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetGatewayStatusRequest(cancelTag);
				});
	}
	void cancelSetGatewayStatusRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域： 获取剩余续航暂停状态
	Observable getRemainderRangeStatusRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to GetRemainderRangeStatus.
		return Observable.create(new OnSubscribeBleRequest<GetRemainderRangeStatus>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_REMAINDER_RANGE_STATUS, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getRemainderRangeStatus(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getRemainderRangeStatusRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetRemainderRangeStatusRequest(cancelTag);
				});
	}
	void cancelGetRemainderRangeStatusRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 设置剩余续航暂停状态
	Observable setRemainderRangeRequest(
			final boolean status,
			final String remoteAddress,
			final String cancelTag) {
		// Boolean payload again, boxed from a primitive, with the set action and a Free reply.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SET_REMAINDER_RANGE, status) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable setRemainderRange(final String deviceAddress,
											  final boolean status) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return setRemainderRangeRequest(status, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSetRemainderRangeRequest(cancelTag);
				});
	}
	
	void cancelSetRemainderRangeRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	//域： 获取遥控器列表<分页>
	Observable getRemoteControllersRequest(
			final int pageIndex,
			final String remoteAddress,
			final String cancelTag) {
		// pageIndex is autoboxed to Integer as the payload; the reply is typed
		// RemoteControllersListWrap.
		return Observable.create(new OnSubscribeBleRequest<RemoteControllersListWrap>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_REMOTE_CONTROLLERS, pageIndex) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getRemoteControllers(final String deviceAddress,
																	  final int pageIndex) {
		// Unlike the other tags, this one starts with the method name and ends with the page.
		// Address "dev", millisecond 12345 and page 2 give "getRemoteControllersdev123452", so
		// pages requested together for one address in the same millisecond still get distinct
		// tags.
		final String cancelTag = "getRemoteControllers" + deviceAddress + System.currentTimeMillis() + pageIndex;
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getRemoteControllersRequest(pageIndex, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetRemoteControllersRequest(cancelTag);
				});
	}
	void cancelGetRemoteControllersRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 同步遥控器
	Observable syncRemoteControllerRequest(
			final RemoteController remoteController,
			final String remoteAddress,
			final String cancelTag) {
		// RemoteController is the payload of the sync action; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_SYNC_REMOTE_CONTROLLER, remoteController) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable
			syncRemoteController(final String deviceAddress,
								 final RemoteController remoteController) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return syncRemoteControllerRequest(remoteController, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelSyncRemoteControllerRequest(cancelTag);
				});
	}
	void cancelSyncRemoteControllerRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	//域：获取车辆状态
	Observable getVehicleStatusRequest(final String remoteAddress,
									   final String cancelTag) {
		// Null-payload read typed to VehicleStatus.
		return Observable.create(new OnSubscribeBleRequest<VehicleStatus>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_VEHICLE_STATUS, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable getVehicleStatus(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) -> {
					return getVehicleStatusRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetVehicleStatusRequest(cancelTag);
				});
	}
	
	void cancelGetVehicleStatusRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	
	//域 ： 开箱
	Observable openBoxRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Post action with no payload and a Free reply.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_OPEN_BOX, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	
	@Override
	public Observable openBox(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return openBoxRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelOpenBoxRequest(cancelTag);
				});
	}
	
	void cancelOpenBoxRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 ：开锁
	Observable unlockRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Post action with no payload. Unlock and lock use separate tags, so cancelling a pending
		// unlock leaves a lock untouched.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_UNLOCK, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	@Override
	public Observable unlock(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return unlockRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelUnlockRequest(cancelTag);
				});
	}

	void cancelUnlockRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域：加锁
	Observable lockRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Post action with no payload and a Free reply.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_LOCK, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	@Override
	public Observable lock(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return lockRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelLockRequest(cancelTag);
				});
	}

	void cancelLockRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	//域 ：故障获取
	Observable getFaultRequest(
			final String remoteAddress,
			final String cancelTag) {
		// Null-payload read typed to Fault.
		return Observable.create(new OnSubscribeBleRequest<Fault>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_FAULT, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	@Override
	public Observable getFault(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return getFaultRequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetFaultRequest(cancelTag);
				});
	}

	void cancelGetFaultRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 获取固件版本
	Observable getFirmwareVersionRequest(
			final int type,
			final String remoteAddress,
			final String cancelTag) {
		// type is autoboxed to Integer as the payload; the reply is typed FirmwareVersion.
		return Observable.create(new OnSubscribeBleRequest<FirmwareVersion>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_GET_FIRMWARE_VERSION, type) {
				}, cancelTag, mRequestQueue) {
		});
	}
	/**
	 * type is not part of the tag. Queries for different firmware types on one address within the
	 * same millisecond therefore share a tag, unlike pages in getRemoteControllers.
	 */
	@Override
	public Observable getFirmwareVersion(final String deviceAddress, final int type) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return getFirmwareVersionRequest(type, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelGetFirmwareVersionRequest(cancelTag);
				});
	}

	void cancelGetFirmwareVersionRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
	//域 : 请求升级
	Observable requestUpgradeRequest(
			final UpgradeFirmware param,
			final String remoteAddress,
			final String cancelTag) {
		// UpgradeFirmware is the payload of the upgrade request action; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_UPGRADE_FIRMWARE, param) {
				}, cancelTag, mRequestQueue) {
		});
	}
	/**
	 * No order among requestUpgrade, startPackage, transmitFrameData, endPackage and
	 * checkUpgradeFileMD5 is enforced here. Each returns its own Observable, so sequencing them is
	 * up to the caller.
	 */
	@Override
	public Observable
	requestUpgrade(final String deviceAddress, final UpgradeFirmware firmware) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return requestUpgradeRequest(firmware, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelRequestUpgradeRequest(cancelTag);
				});
	}

	void cancelRequestUpgradeRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 升级起始包
	Observable startPackageRequest(
			final UpgradeStartPackage param,
			final String remoteAddress,
			final String cancelTag) {
		// UpgradeStartPackage is the payload; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_UPGRADE_START_PACKAGE, param) {
				}, cancelTag, mRequestQueue) {
		});
	}
	@Override
	public Observable
	startPackage(final String deviceAddress, final UpgradeStartPackage startPackage) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return startPackageRequest(startPackage, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelStartPackageRequest(cancelTag);
				});
	}

	void cancelStartPackageRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 传送帧数据包
	Observable transmitFrameDataRequest(
			final byte[] param,
			final String remoteAddress,
			final String cancelTag) {
		// The lambda holds the caller's array itself; no copy is made in this class, so its
		// contents at subscription are what the factory receives.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_TRANSMIT_FRAME_DATA, param) {
				}, cancelTag, mRequestQueue) {
		});
	}
	/**
	 * One call per frame. Unsubscribing from one frame's Observable cancels by that frame's tag
	 * only.
	 */
	@Override
	public Observable
	transmitFrameData(final String deviceAddress, final byte[] frameData) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return transmitFrameDataRequest(frameData, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelTransmitFrameDataRequest(cancelTag);
				});
	}

	void cancelTransmitFrameDataRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 传送升级结束包
	Observable endPackageRequest(
			final UpgradeEndPackage param,
			final String remoteAddress,
			final String cancelTag) {
		// UpgradeEndPackage is the payload; the reply is Free.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_UPGRADE_END_PACKAGE, param) {
				}, cancelTag, mRequestQueue) {
		});
	}
	@Override
	public Observable
	endPackage(final String deviceAddress, final UpgradeEndPackage endPackage) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return endPackageRequest(endPackage, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelEndPackageRequest(cancelTag);
				});
	}

	void cancelEndPackageRequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 检查升级文件的MD5
	Observable checkUpgradeFileMD5Request(
			final UpgradeFirmwareCheck param,
			final String remoteAddress,
			final String cancelTag) {
		// The only post builder here whose reply is not Free; it is typed UpgradeFirmwareResult
		// and carries an UpgradeFirmwareCheck payload.
		return Observable.create(new OnSubscribeBleRequest<UpgradeFirmwareResult>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_UPGRADE_FIRMWARE_CHECK, param) {
				}, cancelTag, mRequestQueue) {
		});
	}
	/**
	 * The check result arrives only through the returned Observable, and only once it is
	 * subscribed.
	 */
	@Override
	public Observable
	checkUpgradeFileMD5(final String deviceAddress, final UpgradeFirmwareCheck param) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return checkUpgradeFileMD5Request(param, address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelCheckUpgradeFileMD5Request(cancelTag);
				});
	}

	void cancelCheckUpgradeFileMD5Request(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}

	//域 : 重启ECU
	Observable restartECURequest(
			final String remoteAddress,
			final String cancelTag) {
		// Post action with no payload and a Free reply.
		return Observable.create(new OnSubscribeBleRequest<Free>(
				new BaseBleRequestFactory(mAuthCodeCreator, remoteAddress, Consts.ACTION_POST_RESTART_ECU, null) {
				}, cancelTag, mRequestQueue) {
		});
	}
	/**
	 * Same lazy chain as every other command: nothing is sent until subscription, and an early
	 * unsubscribe cancels by this call's tag.
	 */
	@Override
	public Observable
	restartECU(final String deviceAddress) {
		final String cancelTag = deviceAddress + System.currentTimeMillis();
		return Observable.just(deviceAddress)
				.flatMap((address) ->{
					return restartECURequest(address, cancelTag);
				})
				.doOnUnsubscribe(()->{
					cancelRestartECURequest(cancelTag);
				});
	}

	/**
	 * Like the other cancel methods, it removes the entry even when the response was already
	 * delivered, so the map does not keep finished requests.
	 */
	void cancelRestartECURequest(String tag){
		synchronized(allRequest){
			BleRequest req = (BleRequest) allRequest.get(tag);
			if (req != null) {
				if (!req.hasHadResponseDelivered()) {
					req.cancel();
				}
				allRequest.remove(tag);
			}
		}
	}
}
