/*
 * Uploads a firmware file to one device through a request/reply protocol and reports progress to
 * subscribers. startUeUpgrade describes the firmware and queues upgradeOnBackground on a single
 * worker thread. That run requests the upgrade, then cycleSendData splits the rest of the file
 * into 16 KB packages of 20-byte frames, each package framed by a start and an end command
 * carrying a CRC16. Every command is asynchronous: the worker blocks on one shared Semaphore that
 * the reply callback releases, for up to 35 seconds. An MD5 check and a restart command finish the
 * run, and states go to upgradeStateSubject, which is swapped for a fresh subject when a run ends.
 */
package com.garvatec.upgrade;

import android.util.Log;

import com.garvatec.ble.HexUtils;
import com.garvatec.ble.toolbox.protocol.Rk410ApiService;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeRequestResult;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;
import com.garvatec.upgrade.model.UeUpgradeResult;
import com.garvatec.upgrade.model.UpgradeUe;
import com.garvatec.upgrade.utils.CRC16;
import com.garvatec.upgrade.utils.MD5;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

public class UeUpgradeManager {
    /**
     * Values passed to setForceUpgradeFlag; the two-argument startUeUpgrade uses
     * DO_NOT_FORCE_UPGRADE.
     */
    public static final int DO_FORCE_UPGRADE = 1;
    public static final int DO_NOT_FORCE_UPGRADE = 0;
    public static final int PACKAGE_SIZE_KB = 16;
    /**
     * 16 * 1024 = 16384 bytes per package. The request describes the same size in KB
     * (setSinglePackageLength(16)) and the frame as 20 bytes, matching FRAME_SIZE.
     */
    public static final int PACKAGE_SIZE = PACKAGE_SIZE_KB * 1024;
    public static final int FRAME_SIZE = 20;
    /**
     * volatile so the double-checked locking in getDefault does not hand out a partly built
     * instance.
     */
    static volatile UeUpgradeManager defaultInstance;
    /**
     * Rounds progress to four decimal places before it is parsed back into a double.
     */
    DecimalFormat decimalFormat;
    /**
     * volatile because endRunSubject replaces it on the worker thread while
     * subscribeUpgradeObservable reads it from other threads.
     */
    volatile BehaviorSubject<UeUpgradeResult> upgradeStateSubject;
    /**
     * Set by cancelUeUpgrade, by a new start while a run is active, and by doWithError; each
     * command method checks it before sending. Reset only when a queued run begins.
     */
    boolean mCanceled;
    /**
     * True while a queued run executes; doWithError also clears it and uses it to let through only
     * the first error of a run.
     */
    boolean isRunning;
    private ExecutorService singleThreadExecutor;
    private Rk410ApiService mRk410ApiService = null;
    /**
     * Device and file of the latest start call, read by the background run for the address, the
     * file and its length.
     */
    UpgradeUe upgradeUe;
    /**
     * Description sent with requestUpgrade and compared by isCurrentFirmware; doWithError sets it
     * to null.
     */
    private UpgradeFirmware upgradeFirmware;

    /**
     * One shared instance reused for every report: progress, and the state 1 and message written
     * by the check*Error methods.
     */
    UeUpgradeResult ueUpgradeResult = new UeUpgradeResult();

    /**
     * Reply fields written by the reply callbacks just before they release the semaphore, and read
     * by the worker once tryAcquire succeeds.
     */
    private UpgradeRequestResult upgradeRequestResult = null;
    UpgradeResult upgradeStartPackageResult = null;
    UpgradeResult upgradeEndPackageResult = null;
    private UpgradeResult upgradeFirmwareCheckResult = null;

    public UeUpgradeManager() {
        decimalFormat=  new DecimalFormat("0.0000");
        // A BehaviorSubject hands each new subscriber the latest item, so a subscriber gets this
        // empty result at once if nothing was emitted yet.
        upgradeStateSubject = BehaviorSubject.create(new UeUpgradeResult());
        // One thread, so a new run queued while another is active starts only after the earlier
        // run returns.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Lazy shared instance; the constructor stays public, so separate managers with their own
     * subject and thread can also be made.
     */
    public static UeUpgradeManager getDefault() {
        if (defaultInstance == null) {
            synchronized (UeUpgradeManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new UeUpgradeManager();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 取消总线升级
     */
    public void cancelUeUpgrade() {
        // Only sets the flag. A wait already in progress is not cut short; the next command method
        // sees it and returns false, and the run ends without any report.
        mCanceled = true;
    }

    /**
     * @param upgradeUe        升级设备,主机不可升级多设备
     */

    public void startUeUpgrade(Rk410ApiService mRk410ApiService, UpgradeUe upgradeUe) {
        // Delegates with DO_NOT_FORCE_UPGRADE.
        startUeUpgrade(mRk410ApiService, upgradeUe, DO_NOT_FORCE_UPGRADE);
    }

    /**
     * @param upgradeUe        升级设备,主机不可升级多设备
     * @param forceUpgradeFlag 是否强制升级
     */
    public void startUeUpgrade(Rk410ApiService mRk410ApiService, UpgradeUe upgradeUe, int forceUpgradeFlag) {

        this.mRk410ApiService = mRk410ApiService;
        this.upgradeUe = upgradeUe;
        //请求升级设备的基本数据
        UpgradeFirmware upgradeFirmware = new UpgradeFirmware();
        upgradeFirmware.setFirmwareVersion(upgradeUe.getFirmwareVersion());
        upgradeFirmware.setFileLength((int) upgradeUe.getUpgradeFile().length());
        upgradeFirmware.setSinglePackageLength(16);
        upgradeFirmware.setSingleFrameLength(20);
        upgradeFirmware.setForceUpgradeFlag(forceUpgradeFlag);

        // A repeated call while a run is active with the same length, version, force flag, frame
        // and package sizes is ignored. The device is not part of the comparison.
        if (isRunning) {

            if (isCurrentFirmware(upgradeFirmware)) {
                return;
            }
        }
        // A different firmware stops the active run at its next command; the new run waits in the
        // executor queue until the old one has returned.
        if (isRunning) {
            mCanceled = true;
        }

        this.upgradeFirmware = upgradeFirmware;
        Log.d("upgrade", "requestUpgrade:" + upgradeFirmware.toString());

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Cleared here, when the run really begins, so the cancel that stopped the
                // previous run does not stop this one.
                mCanceled = false;
                isRunning = true;
                upgradeOnBackground();
                // Reached after every outcome of the run, including success, a reported error and
                // a cancel.
                isRunning = false;
            }
        });

    }

    /**
     * 是否是当前固件
     */
    private boolean isCurrentFirmware(UpgradeFirmware another) {
        return this.upgradeFirmware != null
                && this.upgradeFirmware.getFileLength() == another.getFileLength()
                && this.upgradeFirmware.getFirmwareVersion() == another.getFirmwareVersion()
                && this.upgradeFirmware.getForceUpgradeFlag() == another.getForceUpgradeFlag()
                && this.upgradeFirmware.getSingleFrameLength() == another.getSingleFrameLength()
                && this.upgradeFirmware.getSinglePackageLength() == another.getSinglePackageLength();
    }

    /**
     * 总线升级线程
     */
    final void upgradeOnBackground() {
        // Clears replies from an earlier run so no stale value is read.
        upgradeRequestResult = null;
        upgradeStartPackageResult = null;
        upgradeEndPackageResult = null;
        upgradeFirmwareCheckResult = null;
        FileInputStream fileInputStream = null;
        long fileLeftLength;
        int uploadedFileLength = 0;// byte
        int packageCount = 0;
        try {
            // Zero permits: each command's reply adds one and the worker takes it, so commands go
            // strictly one at a time and the worker blocks in between.
            Semaphore semaphore = new Semaphore(0);

            // False only when the run was canceled before the request; then nothing is reported.
            if (requestUpgrade(semaphore)) {
                fileInputStream = new FileInputStream(upgradeUe.getUpgradeFile());
                fileLeftLength = upgradeUe.getUpgradeFile().length();
                // Result 1 sends the whole file, result 2 resumes after the bytes the device
                // reports as already downloaded; any other code is a refusal or an unknown reply.
                switch (upgradeRequestResult.getResult()) {
                    case 1:
                        fileLeftLength = upgradeUe.getUpgradeFile().length();
                        // Ceiling division. Example: a 40000-byte file gives 40000 / 16384 = 2,
                        // remainder 7232, so 3 packages.
                        packageCount = (int) (fileLeftLength / PACKAGE_SIZE + (fileLeftLength % PACKAGE_SIZE == 0 ? 0 : 1));
                        break;
                    case 2:
                        uploadedFileLength = upgradeRequestResult.getDownloadedFileSize();
                        // skip may move fewer bytes than asked, so a short skip is treated as a
                        // failure. Example: 16384 downloaded of 40000 leaves 23616 bytes, 2
                        // packages.
                        long skipRealLength = fileInputStream.skip(uploadedFileLength);
                        if (uploadedFileLength == skipRealLength) {
                            fileLeftLength = upgradeUe.getUpgradeFile().length() - uploadedFileLength;
                            if (fileLeftLength > 0) {
                                packageCount = (int) (fileLeftLength / PACKAGE_SIZE + (fileLeftLength % PACKAGE_SIZE == 0 ? 0 : 1));
                            } else if (fileLeftLength == 0) {
                                if (checkFirmwareMD5(semaphore)) {
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                // A negative remainder means the device reports more bytes than
                                // the file holds.
                                throw new Exception("升级文件大小异常");
                            }
                        } else {
                            throw new Exception("升级文件数据流skip异常");
                        }
                        break;
                    default:
                        // checkUpgradeRequestError writes state 1 and a message; the report goes
                        // out as onNext, not as an error, so the subject stays open.
                        if (checkUpgradeRequestError(upgradeRequestResult)) {
                            upgradeStateSubject.onNext(ueUpgradeResult);
                            return;
                        } else {
                            throw new Exception("未知错误");
                        }
                }
                Log.d("upgrade", "uploadedFileLength:" + uploadedFileLength + "\nfileLeftLength:" + fileLeftLength + "\npackageCount:" + packageCount);
                // Observable.create runs the send loop inside subscribe on this worker thread, so
                // the lines after it run only when the loop has finished, failed or stopped on a
                // cancel.
                cycleSendData(uploadedFileLength, packageCount, fileLeftLength, semaphore, fileInputStream)
                        .subscribe(new Subscriber<UeUpgradeResult>() {
                            // Per-subscription counters: the byte count at the previous report and
                            // the number of reports. throttleFirst passes at most one report a
                            // second, so second tracks elapsed seconds roughly.
                            int lastUploadedDataSize;
                            int second;

                            @Override
                            public void onCompleted() {
                                // completion is reported once the MD5 check has passed
                            }

                            @Override
                            public void onError(Throwable e) {
                                // doWithError sets mCanceled, so the checkFirmwareMD5 call below
                                // returns false and the run ends after this report.
                                doWithError(e);
                            }

                            @Override
                            public void onNext(UeUpgradeResult ueUpgradeResult) {
                                second++;
                                // Bytes left divided by bytes since the last report, in reporting
                                // intervals. Example: file 40000, now 8000, before 6000: 32000 /
                                // 2000 = 16.
                                ueUpgradeResult.setLeftTime(calLeftTime(ueUpgradeResult.getUploadedDataSize(), lastUploadedDataSize));
                                lastUploadedDataSize = ueUpgradeResult.getUploadedDataSize();
                                ueUpgradeResult.setUpdateTime(second);
                                upgradeStateSubject.onNext(ueUpgradeResult);
                            }
                        });

                if (null != fileInputStream) {
                    fileInputStream.close();
                }
                // Reached after the send loop, whether it completed or stopped; a canceled run
                // returns false here without sending the check.
                if (checkFirmwareMD5(semaphore)) {
                    return;
                }
            }

        } catch (Exception e) {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Any failure, including a timeout or a cancel, ends here. The error is sent to
            // subscribers, which ends this run's subject.
            doWithError(e);
        }

    }

    /**
     * Integer arithmetic; the remainder of the division is dropped.
     */
    final int calLeftTime(int uploadedDataSize, int lastUploadedDataSize) {
        return (((int) upgradeUe.getUpgradeFile().length()) - uploadedDataSize) / (uploadedDataSize - lastUploadedDataSize);
    }

    /**
     * Every frame is still sent, but throttleFirst passes only the first progress item in each
     * 1000 ms window; completion and errors pass straight through.
     */
    private Observable cycleSendData(int uploadedFileLength, int packageCount, long fileLeftLength, Semaphore semaphore, FileInputStream fileInputStream) {
        return Observable.create(new Observable.OnSubscribe<UeUpgradeResult>() {
            @Override
            public void call(Subscriber subscriber) {
                int packageSize;
                byte[] data;
                byte[] frameData;
                int dataIndex;
                int availableLen;

                // Bytes the device has confirmed through end-package replies, starting at the
                // resume offset and sent as the download size of each start package;
                // uploadedDataSize instead counts frames sent, for progress.
                int sendData2UEByteSize = uploadedFileLength;//byte
                int dataLeftLen;

                int uploadedDataSize = uploadedFileLength;
                // One start and one end object are reused, their fields overwritten for each
                // package.
                UpgradeStartPackage upgradeStartPackage = new UpgradeStartPackage();
                UpgradeEndPackage upgradeEndPackage = new UpgradeEndPackage();
                try {
                    for (int packageNo = 0; packageNo < packageCount; packageNo++) {

                        // Only the last package takes the remainder. Example: 40000 bytes left
                        // gives packages of 16384, 16384 and 7232.
                        if (packageNo == packageCount - 1 && fileLeftLength % PACKAGE_SIZE != 0) {
                            packageSize = (int) (fileLeftLength % PACKAGE_SIZE);
                        } else
                            packageSize = PACKAGE_SIZE;

                        upgradeStartPackage.setPackageNo(packageNo);
                        upgradeStartPackage.setCurPackageSize(packageSize);
                        upgradeStartPackage.setDownloadFileSize(sendData2UEByteSize);
                        if (!startPackage(semaphore, upgradeStartPackage))
                            return;

                        // Results 1 and 2, the same codes checkPackageStartError accepts, allow
                        // frames; any other result becomes an exception with the message that
                        // method wrote.
                        if (upgradeStartPackageResult.getResult() == 1 ||
                                upgradeStartPackageResult.getResult() == 2) {
                            //发送帧数据

                            data = new byte[packageSize];
                            // Each package starts with a full 20-byte buffer; reading continues
                            // from where the previous package left the stream.
                            frameData = new byte[FRAME_SIZE];
                            dataIndex = 0;

                            while ((availableLen = fileInputStream.read(frameData)) != -1) {
                                // A short read is trimmed so only the bytes read are sent and
                                // copied.
                                if (availableLen < FRAME_SIZE) {
                                    frameData = Arrays.copyOfRange(frameData, 0, availableLen);
                                    availableLen = frameData.length;
                                }
                                // Returns false only on cancel, which ends the loop without
                                // onCompleted or onError.
                                if (!transmitFrameData(semaphore, frameData))
                                    return;
                                uploadedDataSize += frameData.length;
                                ueUpgradeResult.setState(0);
                                ueUpgradeResult.setMessage("升级中");
                                Log.d("upgrade", "emitProgress:" + uploadedDataSize / (float) upgradeUe.getUpgradeFile().length());
                                String format =decimalFormat.format(((double) uploadedDataSize) / upgradeUe.getUpgradeFile().length());
                                ueUpgradeResult.setProgress(Double.parseDouble(format));

                                ueUpgradeResult.setUploadedDataSize(uploadedDataSize);
                                subscriber.onNext(ueUpgradeResult);
                                Log.d("upgrade", "sent frame data:" + HexUtils.bytesToHex(frameData) + " (byte size:" + uploadedDataSize + ")");
                                // The frame is also copied into the package buffer at dataIndex,
                                // so the CRC covers exactly the bytes sent.
                                for (int i = 0; i < frameData.length; i++) {
                                    data[dataIndex + i] = frameData[i];
                                }
                                dataIndex += availableLen;
                                dataLeftLen = packageSize - dataIndex;

                                // The buffer shrinks so no frame crosses a package boundary.
                                // Example: 16384 bytes fill 819 frames of 20 (16380), then one of
                                // 4; 7232 bytes end with one of 12.
                                if (dataLeftLen > 0 && dataLeftLen < FRAME_SIZE) {
                                    frameData = new byte[dataLeftLen];
                                } else if (dataLeftLen == 0) {

                                    //计算包校验码
                                    short packageCRC = CRC16.GetCrc16(data);
                                    upgradeEndPackage.setPackageNo(packageNo);
                                    upgradeEndPackage.setPackageCRC(packageCRC);
                                    if (!endPackage(semaphore, upgradeEndPackage)) {
                                        return;
                                    }
                                    // Only result 1 counts the package as confirmed; break leaves
                                    // the read loop so the next package gets its own start
                                    // command.
                                    if (upgradeEndPackageResult.getResult() == 1) {
                                        sendData2UEByteSize += packageSize;
                                        break;
                                    } else {
                                        // checkPackageEndError writes a message for the reason
                                        // code, which becomes the exception text.
                                        if (checkPackageEndError(upgradeEndPackageResult))
                                            throw new Exception(ueUpgradeResult.getMessage());
                                        else
                                            throw new Exception("未知错误");
                                    }
                                }
                            }

                        } else {
                            if (checkPackageStartError(upgradeStartPackageResult))
                                throw new Exception(ueUpgradeResult.getMessage());
                            else
                                throw new Exception("未知错误");
                        }
                    }
                    // Reached only after all packages were confirmed.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Goes to the subscriber's onError, which calls doWithError.
                    subscriber.onError(e);
                }
            }
        }).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Clearing upgradeFirmware lets a later start with the same file run again instead of being
     * ignored as the current firmware. A run reports one error: a failed request is followed by
     * its wait's timeout, and that second report must not end the subject left for the next run.
     */
    private void doWithError(Throwable e) {
        // A later report, such as the timeout that follows a failed reply, is dropped here.
        if (!isRunning)
            return;
        upgradeFirmware = null;
        isRunning = false;
        // Makes the worker's next command return false, so the run winds down.
        mCanceled = true;
        endRunSubject().onError(e);
    }

    /**
     * Hands back this run's subject for its last report, once a fresh one stands in its place, so
     * that a subscriber which reacts to that report already gets the next run's subject.
     */
    private BehaviorSubject<UeUpgradeResult> endRunSubject() {
        BehaviorSubject<UeUpgradeResult> ended = upgradeStateSubject;
        // Starts empty like the first subject, so the next run's subscribers get an item at once.
        upgradeStateSubject = BehaviorSubject.create(new UeUpgradeResult());
        return ended;
    }

    /**
     * Returns false only when canceled; true once a result is reported; throws on timeout or an
     * unexpected reply.
     */
    private boolean checkFirmwareMD5(Semaphore semaphore) throws Exception {

        if (!mCanceled) {
            UpgradeFirmwareCheck upgradeFirmwareCheck = new UpgradeFirmwareCheck();
            // The MD5 covers the whole file, including any part sent in an earlier, resumed run.
            upgradeFirmwareCheck.setMd5(MD5.getMD5(upgradeUe.getUpgradeFile()));
            mRk410ApiService.checkUpgradeFileMD5(upgradeUe.getMacAddress(), upgradeFirmwareCheck)
                    .subscribe(o -> {
                                upgradeFirmwareCheckResult = (UpgradeResult) o;
                                semaphore.release();
                            },
                            o -> doWithError((Throwable) o)
                    );
            // Waits on the run's shared semaphore for the check reply, up to 35 seconds like every
            // other command.
            if (semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                if (upgradeFirmwareCheckResult.getResult() == 1) {
                    Log.d("upgrade", "升级成功,开始发送重启指令");
                    // The restart reply is not checked; success is taken as given once the MD5
                    // check passes, and completion is reported then.
                    mRk410ApiService.restartECU(upgradeUe.getMacAddress())
                            .subscribe(new Subscriber<ConfigResult>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(ConfigResult configResult) {

                                }
                            });
                    // This run's subject completes and a fresh one takes its place.
                    endRunSubject().onCompleted();
                } else if (checkFirmwareCheckError(upgradeFirmwareCheckResult)) {
                    // A refused check is sent as onNext with state 1; the subject stays open.
                    upgradeStateSubject.onNext(ueUpgradeResult);
                } else
                    throw new Exception("未知错误");
            } else
                throw new TimeoutException();

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false only for result 1; null, 0 and any other code set state 1 and a message.
     */
    private boolean checkFirmwareCheckError(UpgradeResult upgradeFirmwareCheckResult) {
        if (upgradeFirmwareCheckResult == null) {
            ueUpgradeResult.setState(1);
            ueUpgradeResult.setMessage("验证MD5时终端回复数据为空");
            return true;
        } else switch (upgradeFirmwareCheckResult.getResult()) {
            case 1:
                break;
            case 0:
                ueUpgradeResult.setState(1);
                ueUpgradeResult.setMessage("验证MD5时终端不允许升级");
                return true;
            default:
                ueUpgradeResult.setState(1);
                ueUpgradeResult.setMessage("验证MD5时出现未知错误");
                return true;
        }
        return false;
    }

    /**
     * Returns false without sending when canceled; otherwise waits up to 35 seconds for the reply
     * stored in upgradeEndPackageResult, and throws TimeoutException if none arrives.
     */
    final boolean endPackage(Semaphore semaphore, UpgradeEndPackage upgradeEndPackage) throws InterruptedException, TimeoutException {
        if (!mCanceled) {

            Log.d("upgrade", "upgradeEndPackage:" + upgradeEndPackage.toString());
            mRk410ApiService.endPackage(upgradeUe.getMacAddress(), upgradeEndPackage)
                    .subscribe(o -> {
                                upgradeEndPackageResult = (UpgradeResult) o;
                                semaphore.release();
                            },
                            o -> doWithError((Throwable) o)
                    );
            if (semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                Log.d("upgrade", "upgradeStartPackageResult:" + upgradeEndPackageResult.toString());
            } else {
                throw new TimeoutException();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The reply content is not read; its arrival only releases the semaphore, so each frame waits
     * for its acknowledgement before the next is read. A 16384-byte package costs 820 round trips.
     */
    final boolean transmitFrameData(Semaphore semaphore, byte[] frameData) throws InterruptedException, TimeoutException {
        if (!mCanceled) {

            mRk410ApiService.transmitFrameData(upgradeUe.getMacAddress(), frameData)
                    .subscribe(o -> {
                                semaphore.release();
                            },
                            o -> doWithError((Throwable) o)
                    );
            if (!semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Unlike the other commands, a failed start command only re-emits the shared result; the
     * worker then waits out the 35 seconds and the timeout reaches doWithError.
     */
    final boolean startPackage(Semaphore semaphore, UpgradeStartPackage upgradeStartPackage) throws InterruptedException, TimeoutException {
        if (!mCanceled) {
            Log.d("upgrade", "upgradeStartPackage:" + upgradeStartPackage.toString());
            mRk410ApiService.startPackage(upgradeUe.getMacAddress(), upgradeStartPackage)
                    .subscribe(o -> {
                                upgradeStartPackageResult = (UpgradeResult) o;
                                semaphore.release();
                            },
                            o -> upgradeStateSubject.onNext(ueUpgradeResult)
                    );
            if (semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                Log.d("upgrade", "upgradeStartPackageResult:" + upgradeStartPackageResult.toString());
            } else {
                throw new TimeoutException();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Results 1 and 2 pass; null, 0 and other codes set state 1 and a message and return true.
     */
    final boolean checkPackageStartError(UpgradeResult upgradeStartPackageResult) {
        if (upgradeStartPackageResult == null) {
            ueUpgradeResult.setState(1);
            ueUpgradeResult.setMessage("包开始时终端回复数据为空");
            return true;
        } else
            switch (upgradeStartPackageResult.getResult()) {
                case 1:
                case 2:
                    break;
                case 0:
                    ueUpgradeResult.setState(1);
                    ueUpgradeResult.setMessage("包开始时终端不允许升级");
                    return true;
                default:
                    ueUpgradeResult.setState(1);
                    ueUpgradeResult.setMessage("包开始时出现未知错误");
                    return true;
            }
        return false;
    }

    /**
     * 校验终端对upgradeEndPackageResult返回值
     */
    final boolean checkPackageEndError(UpgradeResult upgradeEndPackageResult) {
        if (upgradeEndPackageResult == null) {
            ueUpgradeResult.setState(1);
            ueUpgradeResult.setMessage("包结束时终端回复数据为空");
            return true;
        } else
            switch (upgradeEndPackageResult.getResult()) {
                case 1:
                    break;
                case 0:
                    switch (upgradeEndPackageResult.getReason()) {
                        case 1:
                            ueUpgradeResult.setState(1);
                            ueUpgradeResult.setMessage("包CRC错误");
                            return true;
                        case 2:
                            ueUpgradeResult.setState(1);
                            ueUpgradeResult.setMessage("写FLASH错误");
                            return true;
                        case 3:
                            ueUpgradeResult.setState(1);
                            ueUpgradeResult.setMessage("接收数据和包数据不符");
                            return true;
                        case 4:
                            ueUpgradeResult.setState(1);
                            ueUpgradeResult.setMessage("packet id不符");
                            return true;
                        default:
                            ueUpgradeResult.setState(1);
                            ueUpgradeResult.setMessage("包结束时出现未知错误");
                            return true;
                    }
                default:
                    ueUpgradeResult.setState(1);
                    ueUpgradeResult.setMessage("包结束时出现未知错误");
                    return true;
            }
        return false;
    }

    /**
     * 请求终端升级
     */
    private boolean requestUpgrade(Semaphore semaphore) throws InterruptedException, TimeoutException {

        if (!mCanceled) {
            mRk410ApiService.requestUpgrade(upgradeUe.getMacAddress(), upgradeFirmware)
                    .subscribe(o -> {
                                upgradeRequestResult = (UpgradeRequestResult) o;
                                semaphore.release();
                            },
                            o -> doWithError((Throwable) o)
                    );
            if (semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                Log.d("upgrade", "upgradeRequestResult:" + upgradeRequestResult.toString());
            } else {
                throw new TimeoutException();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 检验终端对upgradeRequestResult返回值
     */
    private boolean checkUpgradeRequestError(UpgradeRequestResult upgradeRequestResult) {
        if (upgradeRequestResult == null) {
            ueUpgradeResult.setState(1);
            ueUpgradeResult.setMessage("请求升级后终端回复数据为空");
            return true;
        } else
            switch (upgradeRequestResult.getResult()) {
                case 1:
                case 2:
                    break;
                case 0:
                    ueUpgradeResult.setState(1);
                    ueUpgradeResult.setMessage("请求升级后终端回复不能升级");
                    return true;
                default:
                    ueUpgradeResult.setState(1);
                    ueUpgradeResult.setMessage("请求固件升级时出现未知错误");
                    return true;
            }
        return false;
    }

    /**
     * Every subscriber gets the subject of the current upgrade, so all of them share one state
     * stream; an upgrade that ends (completion or error) leaves a fresh subject for the next.
     */
    public Observable subscribeUpgradeObservable() {
        // defer picks up the subject when a subscriber subscribes, not when this method was
        // called, so an Observable kept from before a run ended still reaches the current subject.
        return Observable.defer(new Func0<Observable<UeUpgradeResult>>() {
            @Override
            public Observable<UeUpgradeResult> call() {
                return upgradeStateSubject;
            }
        });
    }
}
