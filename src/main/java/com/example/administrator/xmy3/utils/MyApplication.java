/*
 * Initializes app-wide services when the process starts and provides static accessors over one
 * private SharedPreferences file. onCreate stores the context, opens the preference file and its
 * editor, and records the screen size in Lib_StaticClass. It then sets up GalleryFinal image
 * picking, the EaseUI chat layer and JPush, and loads a bundled certificate for
 * OkHttpClientManager. An exception during setup is swallowed, leaving the later steps undone. The
 * static methods go through getInstance() to private helpers that read the shared preferences and
 * write through the shared editor with commit(), so every one of them depends on onCreate having
 * run first.
 */
package com.example.administrator.xmy3.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.WXUserInfo;
import com.google.gson.Gson;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 应用初始化
 *
 */

public class MyApplication extends Application {
    /**
     * Created lazily by getInstance(). Its role is to reach mGson and the private helpers, whose
     * data comes from the static preferences.
     */
    private static MyApplication mInstance;
    /**
     * Static, so every instance shares the same file. It stays null until onCreate runs, and any
     * accessor called before that throws NullPointerException.
     */
    private static SharedPreferences preferences;
    /**
     * One editor shared by every writer; each write commits immediately and synchronously.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Converts WXUserInfo and MemberBean to and from the JSON strings stored in preferences.
     */
    public Gson mGson = new Gson();

    /**
     * Double-checked locking makes concurrent first calls create a single instance.
     */
    public static MyApplication getInstance() {
        if (mInstance == null) {
            synchronized (MyApplication.class) {
                if (mInstance == null) {
                    mInstance = new MyApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * Refers to the running Application from onCreate onward; GalleryFinal's CoreConfig is built
     * from it.
     */
    public static  Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception in this block silently ends the rest of setup. For example, a failure
        // inside EaseUI init skips JPush, SSL and the notification check.
        try {
            context = this;

            // All the keys below live in this one private file named XMY3.
            preferences = getSharedPreferences("XMY3", this.MODE_PRIVATE);
            editor = preferences.edit();
            WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            Lib_StaticClass.screenWidth = outMetrics.widthPixels;
            Lib_StaticClass.screenHeight = outMetrics.heightPixels;

            //配置主题
            ThemeConfig theme = new ThemeConfig.Builder().build();
            //配置功能
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setEnableCamera(true)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setCropSquare(true)
                    .setEnablePreview(true)
                    .setMutiSelectMaxSize(5)
                    .build();
            //配置imageloader
            ImageLoader imageLoader = new GlideImageLoader();
            // GalleryFinal.init must receive this finished config before any picker screen opens.
            CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, theme)
                    .setDebug(false)
                    .setFunctionConfig(functionConfig)
                    .build();

            GalleryFinal.init(coreConfig);
            EMOptions options = new EMOptions();
            // 添加好友时需要验证
            options.setAcceptInvitationAlways(false);
            EaseUI.getInstance().init(this, options);
            // 推送
            JPushInterface.init(this);
            JPushInterface.setDebugMode(true);

            // Failures from initSSL are ignored, so the notification check below still runs.
            try {
                initSSL();
            } catch (Exception e) {
            }

            NotificationsUtils.isNotificationEnabled(this);
        } catch (Exception e) {
        }
    }

    /**
     * 保存登录用户信息(从微信的)
     *
     * @param wxUserInfo 微信的用户相关信息
     */
    public static void saveUserInfo(WXUserInfo wxUserInfo) {
        getInstance()._saveUserInfo(wxUserInfo);
    }

    /**
     * Also marks the user as logged in, so passing null stores an empty profile while loginState
     * becomes true.
     */
    public static void saveMyUserInfo(MemberBean memberBean) {
        getInstance()._saveMyUserInfo(memberBean);
        getInstance()._saveLoginState(true);
    }

    /**
     * 获取登录用户信息
     *
     * @return wxUserInfo 微信的用户相关信息
     */
    public static WXUserInfo getUserInfo() {
        return getInstance()._getUserInfo();
    }

    public static MemberBean getMyUserInfo() {
        return getInstance()._getMyUserInfo();
    }

    /**
     * 保存登录状态
     *
     * @param loginState
     */
    public static void saveLoginState(boolean loginState) {
        getInstance()._saveLoginState(loginState);
    }

    public static boolean getNoticeState() {
        return getInstance()._getNoticeState();
    }

    public static void saveNoticeState(boolean noticeState) {
        getInstance()._saveNoticeState(noticeState);
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    public static boolean getLoginState() {
        return getInstance()._getLoginState();
    }
    /**
     * 新的朋友申请
     *
     * @return
     */
    public static String getNewFriendApply() {
        return getInstance()._getNewFriendApply();
    }

    public static void addNewFriendApply(String userName) {
        getInstance()._addNewFriendApply(userName);
    }

    public static void removeNewFriendApply(String userName) {
        getInstance()._removeNewFriendApply(userName);
    }

    public static void addWeather(String weather) {
        getInstance()._addWeather(weather);
    }

    public static String getWeather() {
        return getInstance()._getWeather();
    }

    public static void addFriends(String friendsName) {
        getInstance()._addFriends(friendsName);
    }

    public static String getFriends() {
        return getInstance()._getFriends();
    }

    public static void addUsers(String jsonRecord) {
        getInstance()._saveUsers(jsonRecord);
    }

    public static String getUsers() {
        return getInstance()._getusers();
    }

    public static void addAddNewUsers(int userId) {
        getInstance()._saveAddNewUsers(userId);
    }

    public static String getAddNewUser() {
        return getInstance()._getAddNewUsers();
    }


    private void _saveUserInfo(WXUserInfo wxUserInfo) {
        editor.putString("userInfo", mGson.toJson(wxUserInfo));
        editor.commit();
    }

    private void _saveMyUserInfo(MemberBean memberBean) {
        if (memberBean != null) {

            editor.putString("myUserInfo", mGson.toJson(memberBean));
        } else {
            editor.putString("myUserInfo", "");

        }
        editor.commit();
    }

    /**
     * When the stored string is empty, the caller gets a new MemberBean rather than null;
     * _getUserInfo returns null in the same case.
     */
    private MemberBean _getMyUserInfo() {
        String uString = preferences.getString("myUserInfo", "");
        return uString.equals("") ? new MemberBean() : mGson.fromJson(uString, MemberBean.class);
    }

    private WXUserInfo _getUserInfo() {
        String uString = preferences.getString("userInfo", "");
        return uString.equals("") ? null : mGson.fromJson(uString, WXUserInfo.class);
    }

    private void _saveLoginState(boolean loginState) {
        editor.putBoolean("loginState", loginState);
        editor.commit();
    }

    private boolean _getLoginState() {
        // Defaults to false, so a fresh install reads as logged out.
        return preferences.getBoolean("loginState", false);
    }

    private void _saveNoticeState(boolean IsOpenNotice) {
        editor.putBoolean("NoticeState", IsOpenNotice);
        editor.commit();
    }

    private boolean _getNoticeState() {
        // Defaults to true, so notices count as enabled until they are explicitly turned off.
        return preferences.getBoolean("NoticeState", true);
    }
    private String _getNewFriendApply() {
        return preferences.getString("newFriendApply", "");
    }

    private void _addNewFriendApply(String userName) {
        // Appends with a leading ';', so adding a and then b stores ";a;b". Adding the same name
        // twice stores it twice.
        editor.putString("newFriendApply", _getNewFriendApply() + ";" + userName);
        editor.commit();
    }

    private void _removeNewFriendApply(String userName) {
        // Removes every occurrence of ';' followed by the name, so entries added more than once
        // all disappear in one call.
        editor.putString("newFriendApply", _getNewFriendApply().replace(";" + userName, ""));
        editor.commit();
    }

    private void _addWeather(String weather) {
        editor.putString("weather", weather);
        editor.commit();
    }

    private String _getWeather() {
        return preferences.getString("weather", "");
    }

    private void _addFriends(String friendsName) {
        editor.putString("friendsName", friendsName);
        editor.commit();
    }

    private String _getFriends() {
        return preferences.getString("friendsName", "");
    }
    private void _saveUsers(String jsonRecord) {
        editor.putString("users", jsonRecord);
        editor.commit();
    }
    private String _getusers() {
        return preferences.getString("users", "");
    }

    private void _saveAddNewUsers(int userId) {
        // Stores only this one id followed by a comma, replacing any earlier value; an id of 7 is
        // saved as "7,".
        editor.putString("addNewId", userId+",");
        editor.commit();
    }

    private String _getAddNewUsers() {
        return preferences.getString("addNewId", "");
    }
// 以下对SharedPreferences的操作
    public static void setIsFirstSetTixian(boolean isFirstSetTixian){
        // Chains commit() straight onto the shared editor, so this writes synchronously like the
        // private helpers.
        editor.putBoolean("isFirstSetTixian",isFirstSetTixian).commit();
    }
    public static boolean getIsFirstSetTixian(){
        // Defaults to true until set, meaning first-time use.
        return preferences.getBoolean("isFirstSetTixian",true);
    }
    // 是否初次设置支付密码
    public static void setIsFirstSetPsd(boolean isFirstSetPsd){
        editor.putBoolean("isFirst",isFirstSetPsd).commit();
    }
    public static boolean getIsFirstPsd(){
        return preferences.getBoolean("isFirst",true);
    }

    // 保存是否是成为会员
    public static void saveIsMember(int IsMember){
        editor.putInt("ISMEMBER",IsMember).commit();
    }
    public static int getIsMember(){
        return preferences.getInt("ISMEMBER",0);
    }
    // 保存我的邀请码
    public static void saveMyInviteCode(String InviteCode){
        editor.putString("INVITECODE",InviteCode).commit();
    }
    public static String getMyInviteCode(){
        return preferences.getString("INVITECODE","");
    }
    // 保存上一级邀请码
    public static void saveUpInviteCode(String UpInviteCode){
        editor.putString("UPINVITECODE",UpInviteCode).commit();
    }
    public static String getUpInviteCode(){
        // Defaults to "0" rather than the empty string that the other string getters return.
        return preferences.getString("UPINVITECODE","0");
    }

    /**
     * Gives callers direct access to the same preferences the accessors use, outside the key
     * scheme above.
     */
    public static SharedPreferences getSharePreference() {
        return preferences;
    }

    /**
     * Builds a TLS context that trusts the certificate bundled in assets and gives its socket
     * factory to OkHttpClientManager.
     */
    public void initSSL() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

        String CERT_ROOT = "localhost.crt";
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Opening the asset throws IOException if the file is missing, and onCreate ignores that
        // exception.
        InputStream in = getAssets().open(CERT_ROOT);//这里导入SSL证书文件
        Certificate ca;
        ca = cf.generateCertificate(in);

        KeyStore kStore;
        kStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty keystore, so the single certificate can be
        // added as the only entry.
        kStore.load(null, null);
        kStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in the KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialized from this keystore, the trust managers accept only certificate chains that
        // lead to the one bundled certificate.
        tmf.init(kStore);
        // Create an SSLContext that uses the TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        // Passing null key managers means no client certificate is presented; passing a null
        // SecureRandom uses the default source.
        context.init(null, tmf.getTrustManagers(), null);

        // HTTPS requests made through OkHttpClientManager then use this socket factory.
        OkHttpClientManager.getInstance().setCertificates(context.getSocketFactory());
    }

}
