/*
 * Checks the vehicle commands of the service returned by getYadeaApiService against an installed
 * Scooter: remote controls, status, faults and parameter writes. Each test starts a new Scooter
 * and client. A command is confirmed either by reading status back through the service or by
 * inspecting the scooter's fields and blocks. The parameter tests show the service mapping its own
 * model values, such as colour hex strings, clock times and MAC text, to and from the scooter's
 * bytes.
 */
package com.garvatec.ble.toolbox.protocol.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvatec.ble.toolbox.RkBluetoothClient;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.ble.toolbox.protocol.model.YadeaCustParameter;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Scooter;

/**
 * The app's vehicle commands: RkBluetoothClient.getYadeaApiService() against the scooter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YadeaApiServiceImplTest {

    private static final String A = Scooter.ADDRESS;
    private Scooter scooter;
    private RkBluetoothClient client;
    private YadeaApiService yadea;

    @Before
    public void setUp() {
        scooter = Scooter.install();
        client = RkBluetoothClient.create(RuntimeEnvironment.getApplication());
        yadea = client.getYadeaApiService();
        yadea.setAuthCodeCreator(deliverer -> deliverer.postAuthCode(Scooter.AUTH_CODE, 0, null));
    }

    @After
    public void tearDown() {
        client.disconnect();
        scooter.uninstall();
    }

    /**
     * Blocks for a fresh VehicleStatus reading, so each call reflects the scooter after the
     * preceding command.
     */
    private VehicleStatus status() throws Throwable {
        return Scooter.await(yadea.getVehicleStatus(A));
    }

    @Test
    public void lockThenStatusIsLockedAndUnlockThenUnlocked() throws Throwable {
        assertTrue(((RemoteControlResult) Scooter.await(yadea.lock(A))).isSuccess());
        // Car status reads 1 after lock and 0 after unlock.
        assertEquals(1, status().getCarStatus());
        assertTrue(((RemoteControlResult) Scooter.await(yadea.unlock(A))).isSuccess());
        assertEquals(0, status().getCarStatus());
    }

    @Test
    public void findAndPowerOnAndOff() throws Throwable {
        assertTrue(((RemoteControlResult) Scooter.await(yadea.find(A))).isSuccess());
        assertEquals(1, scooter.finds);
        assertTrue(((RemoteControlResult) Scooter.await(yadea.powerOn(A))).isSuccess());
        // A ksistatus of 1 shows power on through the status read, while power off is checked
        // directly on the scooter's powered field.
        assertEquals(1, status().getKsistatus());
        assertTrue(((RemoteControlResult) Scooter.await(yadea.powerOff(A))).isSuccess());
        assertFalse(scooter.powered);
    }

    @Test
    public void faultsSetInTheScooterComeBackAsYadeaFault() throws Throwable {
        scooter.faults[1] = 1 << 2; // mos
        scooter.faults[5] = 1 << 4; // ble
        // With only these two raw bits set, the test expects three YadeaFault flags at 1 and
        // electric and horn at 0.
        YadeaFault fault = Scooter.await(yadea.getFault(A));
        assertEquals(1, fault.getController());
        assertEquals(1, fault.getBtCommunication());
        assertEquals(1, fault.getCenterControllerCommunication());
        assertEquals(0, fault.getElectric());
        assertEquals(0, fault.getHorn());
    }

    @Test
    public void custParametersSetAreReadBackMappedBothWays() throws Throwable {
        YadeaCustParameter parameter = new YadeaCustParameter();
        parameter.setThreeColorLampSupport("ff00ff00");
        parameter.setDelayCloseLight(30);
        parameter.setGearsType(2);
        // Times go in as "HH:mm" strings and come back in the same form, so the service converts
        // them in both directions.
        parameter.setTimingStartTime("08:30");
        parameter.setTimingEndTime("17:05");
        assertTrue(((ConfigResult) Scooter.await(yadea.setCustParameter(A, parameter))).isSuccess());
        YadeaCustParameter back = Scooter.await(yadea.getCustParameter(A));
        // the scooter keeps three bytes of the colour
        assertEquals("ff00", back.getThreeColorLampSupport());
        assertEquals(30, back.getDelayCloseLight());
        assertEquals(2, back.getGearsType());
        assertEquals("08:30", back.getTimingStartTime());
        assertEquals("17:05", back.getTimingEndTime());
    }

    @Test
    public void callAndMessageEcuAndRemoteControllerParameters() throws Throwable {
        CallAndMsgParameter prompts = new CallAndMsgParameter();
        prompts.setCallPrompt(1);
        assertTrue(((ConfigResult) Scooter.await(yadea.setCallAndMsgParameter(A, prompts))).isSuccess());
        // callPrompt alone encodes as the single byte value 1; with msgPrompt also set, the
        // converter test gets 3.
        assertArrayEquals(new byte[]{1}, scooter.blocks.get(24));

        RK4102ECUParameter ecu = new RK4102ECUParameter();
        // 300 is above 255, so the round trip also checks that the paging cycle is not cut to one
        // byte.
        ecu.setPagingCycle(300);
        ecu.setGpsType(2);
        Scooter.await(yadea.setECUParameter(A, ecu));
        RK4102ECUParameter back = Scooter.await(yadea.getECUParameter(A));
        assertEquals(300, back.getPagingCycle());
        assertEquals(2, back.getGpsType());

        RemoteController phone = new RemoteController();
        // No index is set on this controller; the test expects it at list position 0.
        phone.setMacAddress("AA:BB:CC:DD:EE:FF");
        assertTrue(((ConfigResult) Scooter.await(yadea.syncRemoteController(A, phone))).isSuccess());
        // The colon-separated MAC is stored as six raw bytes, 0xaa through 0xff.
        assertArrayEquals(new byte[]{(byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff},
                scooter.remoteControllers.get(0));
    }
}
