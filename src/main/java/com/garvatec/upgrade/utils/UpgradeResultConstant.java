/*
 * Int codes for firmware upgrade replies, grouped by protocol stage: package checks, transfer
 * status, flash write progress, MD5 checks, upgrade requests and request replies. Codes repeat
 * across and within groups. For example, PACKAGE_START_ERROE and PACKAGE_END_ERROR are both 0, and
 * MD5_CHECK_UPGRADE_YES and MD5_CHECK_FAIL are both 1, so a number only has meaning alongside the
 * stage that produced it.
 */
package com.garvatec.upgrade.utils;

/**
 * Compare a received code with the constant for the matching stage; a switch that mixes groups
 * would hit duplicate case labels.
 */
public class UpgradeResultConstant {

    /******************************************** 固件包校验 **************************************************/

    // 固件包大小不匹配
    public static final int FILE_SIZE_NOT_MATCH = 1;

    // 固件包大小超限
    public static final int FILE_SIZE_EXCEEDED = 2;

    /**************************************** 固件包传输状态反馈： *********************************************/

    // 传输起始帧错误
    public static final int PACKAGE_START_ERROE = 0;

    // 传输结束帧正确
    public static final int PACKAGE_END_OK = 1;

    // 传输结束帧错误
    public static final int PACKAGE_END_ERROR = 0;

    // 校验错误
    public static final int PACKAGE_CRC_ERROE = 1;

    // 数据校验不匹配
    public static final int RECEIVE_PACKAGE_DATA_NOT_MATCH = 3;

    // 数据包ID不匹配
    public static final int PACKAGE_ID_NOT_MATCH = 4;

    /***************************************** 固件包传输工作进度反馈： ********************************************/

    // 写入失败并终止传输
    public static final int WRITE_FLASH_ERROE = 2;

    /*************************************************** MD5： ************************************************/

    // 不需要升级
    public static final int MD5_CHECK_UPGRADE_NO = 0;

    // 需要升级
    public static final int MD5_CHECK_UPGRADE_YES = 1;

    // MD5检验失败
    public static final int MD5_CHECK_FAIL = 1;

    /*************************************************** 升级请求： ********************************************/

    // 不升级
    public static final int REQUEST_NO_UPGRADE = 0;

    // 新软件升级
    public static final int REQUEST_NEW_UPGRADE = 1;

    // 继续之前的升级
    public static final int REQUEST_CONTINUE_UPGRADE = 2;

    /*************************************************** 升级请求回复： ********************************************/

    // 传输起始帧包含编号启动新软件升级正常
    public static final int PACKAGE_START_UPGRADE_NEW = 1;

    // 传输开始帧恢复之前的升级正常
    public static final int PACKAGE_START_UPGRADE_CONTINUE = 2;

}
