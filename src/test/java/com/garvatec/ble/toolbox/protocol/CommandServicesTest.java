/*
 * Drives Rk410ApiService and Rk4102ApiService through one RkBluetoothClient against an installed
 * Scooter. It checks that commands change the scooter's state and that values set are read back
 * unchanged. The Rk4102 service is built on the Rk410 service's request queue, so both send
 * through the same queue and connection, and each gets its own auth code creator. Parameter round
 * trips are driven by reflection: the setter and getter are looked up by a name taken from the
 * parameter class, and equality is checked on the encoded bytes rather than on the objects.
 */
package com.garvatec.ble.toolbox.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvatec.ble.toolbox.RkBluetoothClient;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.toolbox.protocol.model.ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.toolbox.protocol.model.Fault;
import com.garvatec.ble.toolbox.protocol.model.FirmwareVersion;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RemainderRangeStatus;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.convert.RkFieldConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import rx.Observable;
import standin.Scooter;

/**
 * Both command services through RkBluetoothClient against the scooter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandServicesTest {

    private static final String A = Scooter.ADDRESS;
    private Scooter scooter;
    private RkBluetoothClient client;
    private Rk410ApiService rk410;
    private Rk4102ApiService rk4102;

    @Before
    public void setUp() {
        scooter = Scooter.install();
        client = RkBluetoothClient.create(RuntimeEnvironment.getApplication());
        rk410 = client.getRk410ApiService();
        rk410.setAuthCodeCreator(deliverer -> deliverer.postAuthCode(Scooter.AUTH_CODE, 0, null));
        // Reuses rk410's mRequestQueue so both services share one queue; the cast needs
        // getRk410ApiService to return an Rk410ApiServiceImpl.
        rk4102 = new Rk4102ApiServiceImpl(((Rk410ApiServiceImpl) rk410).mRequestQueue);
        // The new service does not get rk410's creator, so the same code is set here.
        rk4102.setAuthCodeCreator(deliverer -> deliverer.postAuthCode(Scooter.AUTH_CODE, 0, null));
    }

    @After
    public void tearDown() {
        client.disconnect();
        scooter.uninstall();
    }

    @Test
    public void rk410KeyFunctionsStatusFaultAndRestart() throws Throwable {
        // The commands run in this order, so unlock follows lock and the scooter ends unlocked,
        // with one find and the box open.
        for (Observable command : new Observable[]{rk410.lock(A), rk410.unlock(A), rk410.find(A), rk410.openBox(A)}) {
            assertTrue(((RemoteControlResult) Scooter.await(command)).isSuccess());
        }
        assertFalse(scooter.locked);
        assertEquals(1, scooter.finds);
        assertTrue(scooter.boxOpen);
        // A car status of 0 matches the unlocked state left by the loop above.
        assertEquals(0, ((VehicleStatus) Scooter.await(rk410.getVehicleStatus(A))).getCarStatus());
        // Sets fault byte 1 to 1; the test expects getFault to report it as mos = 1.
        scooter.faults[1] = 1;
        assertEquals(1, ((Fault) Scooter.await(rk410.getFault(A))).getMos());
        assertTrue(((ConfigResult) Scooter.await(rk410.restartECU(A))).isSuccess());
        assertEquals(1, scooter.restarts);
    }

    @Test
    public void rk4102OpenBox() throws Throwable {
        assertTrue(((RemoteControlResult) Scooter.await(rk4102.openBox(A))).isSuccess());
        assertTrue(scooter.boxOpen);
    }

    @Test
    public void parametersSetAreReadBack() throws Throwable {
        Class[] both = {BatteryParameter.class, ElectricMachineParameter.class, MotorControllerParameter.class,
                SpeedParameter.class, GearParameter.class, TurboParameter.class};
        for (Class type : both) {
            // Strips "Parameter" from the class name, so BatteryParameter gives Battery, which
            // names setBatteryParameter and getBatteryParameter.
            String name = type.getSimpleName().replace("Parameter", "");
            roundTrip(rk410, name, type);
            roundTrip(rk4102, name, type);
        }
        // The ECU and Cust parameters differ between the services: rk410 takes ECUParameter,
        // rk4102 takes RK4102ECUParameter, and only rk4102 is tested with CustParameter.
        roundTrip(rk410, "ECU", ECUParameter.class);
        roundTrip(rk4102, "ECU", RK4102ECUParameter.class);
        roundTrip(rk4102, "Cust", CustParameter.class);
    }

    private void roundTrip(Object service, String name, Class type) throws Throwable {
        // Encoding a fresh instance only yields the entity's encoded length; its contents are
        // overwritten next.
        byte[] size = RkFieldConverter.entity2bytes(type.newInstance());
        for (int k = 0; k < size.length; k++) {
            // Fills the bytes with 1, 2, 3 and so on, so a three-byte entity becomes {1, 2, 3};
            // distinct non-zero values make a dropped or moved field change the comparison.
            size[k] = (byte) (k + 1);
        }
        Object parameter = RkFieldConverter.bytes2entity(type.newInstance(), size);
        // getMethod needs the interface and the exact parameter class, so the class passed in must
        // match the declared setter parameter type.
        Class api = service instanceof Rk410ApiService ? Rk410ApiService.class : Rk4102ApiService.class;
        Method set = api.getMethod("set" + name + "Parameter", String.class, type);
        Method get = api.getMethod("get" + name + "Parameter", String.class);
        assertTrue(name, ((ConfigResult) Scooter.await((Observable) set.invoke(service, A, parameter))).isSuccess());
        Object back = Scooter.await((Observable) get.invoke(service, A));
        // Checks the read-back entity by encoding it and comparing it with the bytes sent, field
        // for field.
        assertArrayEquals(name, RkFieldConverter.entity2bytes(parameter), RkFieldConverter.entity2bytes(back));
    }

    @Test
    public void firmwareVersionRemoteControllersRemainderRangeAndGateway() throws Throwable {
        RemoteController controller = new RemoteController();
        controller.setIndex(1);
        controller.setMacAddress("11:22:33:44:55:66");
        for (Object service : new Object[]{rk410, rk4102}) {
            // old is true on the first pass (rk410) and false on the second (rk4102), and it also
            // serves as the boolean argument for the range and gateway setters.
            boolean old = service == rk410;
            FirmwareVersion version = Scooter.await(old ? rk410.getFirmwareVersion(A, 2) : rk4102.getFirmwareVersion(A, 2));
            // Both services must yield these strings for argument 2.
            assertEquals("0102.03", version.getSoftVersionCode());
            assertEquals("RK01", version.getFirmVersionCode());

            Scooter.await(old ? rk410.syncRemoteController(A, controller) : rk4102.syncRemoteController(A, controller));
            RemoteController read = Scooter.await(old ? rk410.getRemoteControllers(A, 1) : rk4102.getRemoteControllers(A, 1));
            // The colons of the MAC sent are not kept: it comes back as twelve hex digits.
            assertEquals("112233445566", read.getMacAddress());

            Scooter.await(old ? rk410.setRemainderRange(A, old) : rk4102.setRemainderRange(A, old));
            RemainderRangeStatus range = Scooter.await(old ? rk410.getRemainderRangeStatus(A) : rk4102.getRemainderRangeStatus(A));
            // rk410 sets display on and rk4102 sets it off, so each pass checks a different value.
            assertEquals(old, range.isDisplay());

            ConfigResult gateway = Scooter.await(old ? rk410.setGatewayStatus(A, old) : rk4102.setGatewayStatus(A, old));
            assertTrue(gateway.isSuccess());
            // The first byte of block 21 reads 1 after rk410 sets true, then 0 after rk4102 sets
            // false, so the second pass shows that false overwrites the earlier true.
            assertEquals(old ? 1 : 0, scooter.blocks.get(21)[0]);
        }
    }
}
