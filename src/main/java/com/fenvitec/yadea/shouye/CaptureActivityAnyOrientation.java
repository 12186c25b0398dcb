package com.fenvitec.yadea.shouye;

import com.journeyapps.barcodescanner.CaptureActivity;

/** 捕捉扫描结果 */
public class CaptureActivityAnyOrientation extends CaptureActivity {
}
