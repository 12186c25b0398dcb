/*
 * Robolectric tests of UeUpgradeManager uploading a firmware file to a Scooter over
 * RkBluetoothClient. setUp installs the Scooter, answers auth requests with its code and writes a
 * random two-package firmware file; tearDown disconnects and uninstalls. upgrade subscribes to the
 * manager's report stream before starting, waits for a FAILURE report or completion, and returns
 * the reports in the order they came. One test checks the stored image and the success reports,
 * then runs a second, longer upload. The other preloads part of a different image and expects the
 * MD5 check to fail.
 */
package com.garvatec.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvatec.ble.toolbox.RkBluetoothClient;
import com.garvatec.ble.toolbox.protocol.Rk410ApiService;
import com.garvatec.upgrade.model.UeUpgradeResult;
import com.garvatec.upgrade.model.UpgradeUe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

import standin.Scooter;

@RunWith(RobolectricTestRunner.class)
public class UeUpgradeManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Scooter scooter;
    private UeUpgradeManager manager;
    private RkBluetoothClient client;
    private Rk410ApiService rk410;
    private UpgradeUe upgradeUe;
    private byte[] firmware;

    @Before
    public void setUp() throws Exception {
        scooter = Scooter.install();
        client = RkBluetoothClient.create(RuntimeEnvironment.getApplication());
        rk410 = client.getRk410ApiService();
        // Every auth code request is answered with Scooter.AUTH_CODE.
        rk410.setAuthCodeCreator(deliverer -> deliverer.postAuthCode(Scooter.AUTH_CODE, 0, null));
        // a firmware file of two packages, the second short
        firmware = new byte[UeUpgradeManager.PACKAGE_SIZE + 100];
        new Random(7).nextBytes(firmware);
        File file = folder.newFile("firmware.bin");
        Files.write(file.toPath(), firmware);
        upgradeUe = new UpgradeUe();
        upgradeUe.setMacAddress(Scooter.ADDRESS);
        upgradeUe.setFirmwareVersion(190501);
        upgradeUe.setUpgradeFile(file);
        manager = new UeUpgradeManager();
    }

    @After
    public void tearDown() {
        client.disconnect();
        scooter.uninstall();
    }

    /**
     * Runs an upgrade and returns what it reported, its completion last as null.
     */
    private List<Object> upgrade() throws Throwable {
        // A copy-on-write list, so reports appended while the test waits are kept safely alongside
        // the test's reads.
        List<Object> reports = new CopyOnWriteArrayList<>();
        // Subscribing before startUeUpgrade keeps the first reports from being missed.
        Observable states = manager.subscribeUpgradeObservable();
        // Each report is added as it comes, an error as its Throwable, and completion as null.
        states.subscribe(reports::add, reports::add, () -> reports.add(null));
        manager.startUeUpgrade(rk410, upgradeUe);
        // The awaited stream emits on the first FAILURE result, or emits "done" once the report
        // stream completes, since ignoreElements drops everything before that.
        Scooter.await(states.filter(r -> ((UeUpgradeResult) r).getState() == UeUpgradeResult.FAILURE)
                .mergeWith(states.ignoreElements().concatWith(Observable.just("done"))));
        return reports;
    }

    @Test
    public void firmwareReachesTheScooterInCheckedPackagesAndCompletionIsReported() throws Throwable {
        List<Object> reports = upgrade();
        // The scooter's stored image must equal the file byte for byte.
        assertArrayEquals(firmware, scooter.image.toByteArray());
        assertEquals(null, reports.get(reports.size() - 1));
        // Just before completion, the last report is SUCCESS at progress 1.0, with every byte
        // counted.
        UeUpgradeResult progress = (UeUpgradeResult) reports.get(reports.size() - 2);
        assertEquals(UeUpgradeResult.SUCCESS, progress.getState());
        assertEquals(1.0, progress.getProgress(), 0);
        assertEquals(firmware.length, progress.getUploadedDataSize());

        // a second, longer image on the same scooter starts anew: the first left nothing to resume,
        // and the manager reports this upgrade too
        byte[] longer = new byte[firmware.length + 50];
        new Random(8).nextBytes(longer);
        File file = folder.newFile("firmware2.bin");
        Files.write(file.toPath(), longer);
        upgradeUe.setUpgradeFile(file);
        // The same manager and scooter run again; the longer image must replace the first one and
        // complete as well.
        reports = upgrade();
        assertEquals(null, reports.get(reports.size() - 1));
        assertArrayEquals(longer, scooter.image.toByteArray());
    }

    @Test
    public void resumeOverAPartOfAnotherBuildFailsTheMd5Check() throws Throwable {
        // the scooter holds the first 40 bytes of another build, unfinished
        scooter.image = new ByteArrayOutputStream();
        // Forty zero bytes already on the scooter make the upload resume over data whose MD5 does
        // not match.
        scooter.image.write(new byte[40], 0, 40);
        List<Object> reports = upgrade();
        UeUpgradeResult last = (UeUpgradeResult) reports.get(reports.size() - 1);
        assertEquals(UeUpgradeResult.FAILURE, last.getState());
        assertEquals("验证MD5时终端不允许升级", last.getMessage());
        // The failure leaves the scooter never restarted and no completion reported.
        assertEquals(0, scooter.restarts);
        assertTrue(reports.stream().noneMatch(r -> r == null));
    }
}
