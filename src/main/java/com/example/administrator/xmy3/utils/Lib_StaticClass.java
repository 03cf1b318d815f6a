/*
 * Holds process-wide mutable static state shared across screens: activity lists, page size, login
 * flags, location, screen size, the notice target and payment result codes. The values live only
 * as long as the process does. MyApplication.onCreate fills in the screen size.
 */
package com.example.administrator.xmy3.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Lib_StaticClass {
    public static List<Activity> lib_list_activity = new ArrayList<>();
    public static int pageSize = 15;

    public static String userName = ""; // 用户姓名

    /** 当前地理位置的纬度 **/
    public static double latitude = 0.0;
    /** 当前地理位置的经度 **/
    public static double longitude = 0.0;
    /**屏幕宽度**/
    public static int screenWidth = 0;
    /**
     * Filled in by MyApplication.onCreate from the display metrics and stays zero until then.
     */
    public static int screenHeight = 0;

    public static boolean islogin=false;

    public static List<Activity> activities = new ArrayList<Activity>();

    public static final String loginAction="LoginAction";

    public static boolean IMLoginState = true;

    /**
     * 通知的类型(0轮播图 1文章)
     */
    public static int noticeType=0;
    /**
     * 通知的id
     */
    public static int noticeId=0;
    // 微信支付
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_AUTH_DENIED = -4;
}
