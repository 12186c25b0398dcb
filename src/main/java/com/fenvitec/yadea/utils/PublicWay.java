/*
 * Process-wide static state: a mutable Activity list and an int num that starts at 9.
 */
package com.fenvitec.yadea.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
  public static List<Activity> activityList = new ArrayList<Activity>();
  public static int num = 9;
}
