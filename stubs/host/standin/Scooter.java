package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.garvatec.upgrade.utils.CRC16;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscription;

/**
 * Stand-in for the scooter's BLE controller (a device: not rebuilt). It lives in Robolectric's
 * Bluetooth shadows as the host's one BLE device: it advertises under its address, accepts the
 * connection, checks the auth code written to it, and answers each command frame (README: "The
 * wire protocol") with a reply built from its own state: locked, powered, parameter blocks,
 * remote controllers, faults and the firmware image being upgraded.
 */
public class Scooter {

    /**
     * The scooter's address and the auth code (Base64 of 16 bytes) it takes.
     */
    public static final String ADDRESS = "C8:FD:19:41:02:01";
    public static final String AUTH_CODE = "AQIDBAUGBwgJCgsMDQ4PEA==";

    static final String BASE = "-0000-1000-8000-00805f9b34fb";
    static final UUID SERVICE = UUID.fromString("00009900" + BASE);
    static final UUID AUTH = UUID.fromString("00009901" + BASE);
    static final UUID SYNC_DATA = UUID.fromString("00009902" + BASE);
    static final UUID FAULT_DATA = UUID.fromString("00009903" + BASE);
    static final UUID WRITE_PARAM = UUID.fromString("00009904" + BASE);
    static final UUID PARAM_RESET = UUID.fromString("00009905" + BASE);
    static final UUID KEY_FUNCTION = UUID.fromString("00009906" + BASE);
    static final UUID UPGRADE = UUID.fromString("00009908" + BASE);
    static final UUID UPGRADE_DATA = UUID.fromString("00009909" + BASE);
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902" + BASE);

    /**
     * Bytes of each parameter block the scooter keeps, by block id.
     */
    static final int[][] BLOCK_SIZES = {{2, 9}, {3, 14}, {4, 17}, {14, 13}, {15, 1}, {18, 2}, {19, 4},
            {20, 3}, {21, 1}, {22, 7}, {23, 13}, {24, 1}};

    private final byte[] authCode = android.util.Base64.decode(AUTH_CODE, android.util.Base64.DEFAULT);

    public volatile boolean locked = true;
    public volatile boolean powered;
    public volatile boolean boxOpen;
    public volatile int finds;
    public volatile int restarts;
    /**
     * When set, the scooter takes every command but answers none (the auth code it still answers).
     */
    public volatile boolean silent;
    public final Map<Integer, byte[]> blocks = new HashMap<>();
    public final Map<Integer, byte[]> remoteControllers = new HashMap<>();
    /**
     * Fault data: the state byte, then one bit per fault (RK4102Fault's layout).
     */
    public final byte[] faults = new byte[7];
    /**
     * Firmware version (three bytes) and build (four characters) that each partition reports.
     */
    public byte[] firmwareVersion = {1, 2, 3, 'R', 'K', '0', '1'};
    /**
     * The firmware image received so far; an upgrade request finds an unfinished one and resumes
     * it. Null before any upgrade.
     */
    public volatile ByteArrayOutputStream image;
    /** The image passed its MD5 check: the upgrade is complete, and nothing is left to resume. */
    private boolean imageChecked;

    private int packageNo;
    private int packageOffset;
    private int packageSize;
    private ByteArrayOutputStream pack;
    private volatile boolean advertising = true;
    private final ExecutorService radio = Executors.newSingleThreadExecutor();

    private Scooter() {
        for (int[] block : BLOCK_SIZES) {
            blocks.put(block[0], new byte[block[1]]);
        }
    }

    /**
     * Makes this scooter the host's BLE device: Bluetooth on, location granted, the scooter seen in
     * scans under the address and connectable. One scooter per test; {@link #uninstall()} after.
     */
    public static Scooter install() {
        Scooter scooter = new Scooter();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothManager manager = app.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(scooter::connect);
        shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        Thread advertiser = new Thread(() -> scooter.advertise(adapter, device), "scooter-advertiser");
        advertiser.setDaemon(true);
        advertiser.start();
        return scooter;
    }

    public void uninstall() {
        advertising = false;
        radio.shutdownNow();
    }

    private void advertise(BluetoothAdapter adapter, BluetoothDevice device) {
        byte[] advertisement = {2, 0x01, 0x06, 7, 0x09, 'R', 'K', '4', '1', '0', '2'};
        while (advertising) {
            try {
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    callback.onLeScan(device, -50, advertisement);
                }
            } catch (ConcurrentModificationException ignored) {
                // the app's scan started or stopped meanwhile: next tick
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void connect(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        UUID[] uuids = {AUTH, SYNC_DATA, FAULT_DATA, WRITE_PARAM, PARAM_RESET, KEY_FUNCTION, UPGRADE, UPGRADE_DATA};
        int[] properties = {write | notify, read, read | notify, write | notify, notify, write | notify, write | notify, write | notify};
        for (int k = 0; k < uuids.length; k++) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuids[k], properties[k],
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.setValue(new byte[0]);
            if ((properties[k] & notify) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                shadowOf(gatt).allowCharacteristicNotification(characteristic);
            }
            service.addCharacteristic(characteristic);
        }
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).setGattCallback(new Link(shadowOf(gatt).getGattCallback(), service));
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    /**
     * Sits between the phone's GATT and the app's callback: passes each callback on, answers each
     * write with the scooter's notifications and each read with the scooter's current data.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattService service;

        Link(BluetoothGattCallback app, BluetoothGattService service) {
            this.app = app;
            this.service = service;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = characteristic.getValue().clone();
            app.onCharacteristicWrite(gatt, characteristic, status);
            UUID uuid = characteristic.getUuid();
            radio.execute(() -> {
                byte[] reply = silent && !uuid.equals(AUTH) ? null : answer(uuid, written);
                if (reply != null) {
                    notify(gatt, uuid, reply);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            UUID uuid = characteristic.getUuid();
            byte[] data = uuid.equals(SYNC_DATA) ? status() : faults.clone();
            characteristic.setValue(data);
            app.onCharacteristicRead(gatt, characteristic, data, status);
            // fault data comes as a notification too, which is what the app waits for
            if (uuid.equals(FAULT_DATA) && !silent) {
                radio.execute(() -> notify(gatt, FAULT_DATA, faults.clone()));
            }
        }

        private void notify(BluetoothGatt gatt, UUID uuid, byte[] value) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            synchronized (characteristic) {
                characteristic.setValue(value);
                app.onCharacteristicChanged(gatt, characteristic, value);
            }
        }
    }

    /**
     * The scooter's reply to a write, or null where it sends none.
     */
    synchronized byte[] answer(UUID uuid, byte[] frame) {
        if (uuid.equals(AUTH)) {
            byte[] reply = new byte[7];
            reply[0] = (byte) (Arrays.equals(frame, authCode) ? 0 : 1);
            System.arraycopy(macBytes(ADDRESS), 0, reply, 1, 6);
            return reply;
        } else if (uuid.equals(KEY_FUNCTION)) {
            return new byte[]{frame[0], (byte) (keyFunction(frame[0]) ? 0 : 1)};
        } else if (uuid.equals(WRITE_PARAM)) {
            return parameter(frame);
        } else if (uuid.equals(UPGRADE)) {
            return upgrade(frame);
        } else if (uuid.equals(UPGRADE_DATA)) {
            pack.write(frame, 0, frame.length);
        }
        return null;
    }

    private boolean keyFunction(int command) {
        switch (command) {
            case 0:
                locked = true;
                return true;
            case 17:
                locked = false;
                return true;
            case 1:
                finds++;
                return true;
            case 2:
                boxOpen = true;
                return true;
            case 4:
                powered = true;
                return true;
            case 5:
                powered = false;
                return true;
            default:
                return false;
        }
    }

    private byte[] parameter(byte[] frame) {
        if (frame.length == 1) {
            restarts++;
            return new byte[]{frame[0], 0, 0};
        }
        int operation = frame[0];
        int block = frame[1] & 0xff;
        byte[] payload = Arrays.copyOfRange(frame, 2, frame.length);
        if (operation == 1) {
            boolean known = blocks.containsKey(block) || block == 12;
            if (block == 12) {
                remoteControllers.put((int) payload[0], Arrays.copyOfRange(payload, 1, 7));
            } else if (known) {
                blocks.put(block, payload);
            }
            return new byte[]{1, (byte) block, (byte) (known ? 0 : 1)};
        }
        byte[] data;
        if (block == 0xF1) {
            data = ByteBuffer.allocate(8).put(payload[0]).put(firmwareVersion).array();
        } else if (block == 12) {
            byte[] mac = remoteControllers.getOrDefault((int) payload[0], new byte[6]);
            data = ByteBuffer.allocate(7).put(payload[0]).put(mac).array();
        } else {
            data = blocks.getOrDefault(block, new byte[0]);
        }
        return ByteBuffer.allocate(2 + data.length).put((byte) 0).put((byte) block).put(data).array();
    }

    private byte[] upgrade(byte[] frame) {
        int step = frame[0];
        ByteBuffer body = ByteBuffer.wrap(frame, 1, frame.length - 1);
        switch (step) {
            case 8: {
                int fileLength = ((frame[5] & 0xff) << 16) | ((frame[6] & 0xff) << 8) | (frame[7] & 0xff);
                boolean resume = image != null && !imageChecked && image.size() > 0 && image.size() < fileLength;
                if (!resume) {
                    image = new ByteArrayOutputStream();
                    imageChecked = false;
                }
                return ByteBuffer.allocate(8).put((byte) 8).put((byte) (resume ? 2 : 1)).putShort((short) 0)
                        .putInt(image.size()).array();
            }
            case 1:
                packageNo = body.getShort() & 0xffff;
                packageSize = body.getInt();
                packageOffset = body.getInt();
                pack = new ByteArrayOutputStream();
                return new byte[]{1, (byte) (packageOffset == image.size() ? 1 : 0), 0};
            case 3: {
                int number = body.getShort() & 0xffff;
                short crc = body.getShort();
                byte[] data = pack.toByteArray();
                int reason = number != packageNo ? 4 : data.length != packageSize ? 3 : crc != CRC16.GetCrc16(data) ? 1 : 0;
                if (reason == 0) {
                    image.write(data, 0, data.length);
                }
                return new byte[]{3, (byte) (reason == 0 ? 1 : 0), (byte) reason};
            }
            case 5: {
                byte[] md5 = Arrays.copyOfRange(frame, 1, 17);
                boolean match;
                try {
                    match = Arrays.equals(md5, MessageDigest.getInstance("MD5").digest(image.toByteArray()));
                } catch (Exception e) {
                    match = false;
                }
                imageChecked = match;
                return new byte[]{5, (byte) (match ? 1 : 0), 0};
            }
            default:
                return new byte[]{(byte) step, 0, 0};
        }
    }

    /**
     * Vehicle status: voltage, current, temperature, speed, mileage, the flag word (bits 0-1 the
     * lock state: 1 locked, 0 unlocked; bit 11 powered; bit 15 any fault), charge and range.
     */
    private byte[] status() {
        boolean fault = false;
        for (int k = 1; k < faults.length; k++) {
            fault |= faults[k] != 0;
        }
        int flags = (locked ? 1 : 0) | (powered ? 1 << 11 : 0) | (fault ? 1 << 15 : 0);
        return ByteBuffer.allocate(16).putShort((short) 48).putShort((short) 0).putShort((short) 25).putShort((short) 0)
                .putInt(1234).putShort((short) flags).put((byte) 80).put((byte) 40).array();
    }

    static byte[] macBytes(String address) {
        byte[] mac = new byte[6];
        String[] parts = address.split(":");
        for (int k = 0; k < 6; k++) {
            mac[k] = (byte) Integer.parseInt(parts[k], 16);
        }
        return mac;
    }

    /**
     * Waits for the observable's first value, running the main thread's posted work meanwhile (the
     * SDK delivers results there); an error is thrown as it came.
     */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<?> observable) throws Throwable {
        AtomicReference<Object> result = new AtomicReference<>();
        Subscription subscription = observable.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 45000;
        try {
            while (result.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(1);
            }
        } finally {
            subscription.unsubscribe();
        }
        if (result.get() instanceof Throwable) {
            throw (Throwable) result.get();
        }
        if (result.get() == null) {
            throw new AssertionError("no answer within 45 s");
        }
        return (T) result.get();
    }
}
