/*
 * Bridges a Unity game to native Android services and a pluggable SDK layer through one
 * process-wide singleton whose state lives mostly in static fields. The host activity must call
 * setmContext, then getSDKInterface, then the static init, because init reads mContext and
 * mActivity and writes into the singleton. Once init has run, account, payment, share and
 * permission calls are forwarded to an SDKInterfaceImpl, and the instance lifecycle methods are
 * forwarded to a listener built by ReflectFactory. Results travel back to Unity through
 * javaSendMessageToUnity, which posts UnitySendMessage onto the UI thread. Other calls go straight
 * to MultiSdkFunction, NFTIDSCollection or Android intents, and the Unity player's current
 * activity is used for the share chooser.
 */
package com.rentetor.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;
import com.rentetor.bridge.constants.U3DPermissionEnum;
import com.rentetor.bridge.inface.SDKInterface;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;
import com.rentetor.multisdklibrary.sdk.utils.ReflectFactory;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sgmyadapter.NFTIDSCollection;

import java.io.File;

public class SDKManager {

    /**
     * Lazily created by getSDKInterface; init dereferences it, so init throws if getSDKInterface
     * has not been called first.
     */
    private static SDKManager sdkManager;

    /**
     * The same object as mContext once setmContext has run; permission, vibration and UI-thread
     * posting use this field.
     */
    public static Activity mActivity;
    public static Context mContext ;

    /**
     * Cached on the first ScreenShark call so later calls reuse one system service handle.
     */
    static Vibrator mVibrator;

    private static IActivityListener activityListener;

    /**
     * Writes the static fields through the instance; the argument must be an Activity, or the cast
     * throws ClassCastException.
     */
    public void setmContext(Context context) {
        this.mContext = context;
        this.mActivity = (Activity) context;
    }


    public static SDKManager getSDKInterface() {
        if (sdkManager == null) {
            synchronized (SDKManager.class) {
                sdkManager = new SDKManager();
            }
        }
        return sdkManager;
    }

    private SDKManager() {
    }

    /**
     * Null until init assigns it; most forwarding methods return silently while it is null.
     */
    private SDKInterface sdk;

    public static void init() {
        // ReflectFactory is initialised with the context before initComponent is asked for a
        // component on the next lines.
        ReflectFactory.getInstance().init(mContext);
        MultiSDK.getInstance().setContext(mActivity);
        // component 2 is the activity lifecycle listener
        activityListener = (IActivityListener)ReflectFactory.getInstance().initComponent(2);
        MultiSdkFunction.getInstance().init();
        // The facade methods check sdk for null before calling it, and this assignment is what
        // gives them something to call.
        sdkManager.sdk = new SDKInterfaceImpl();
        if (sdkManager.sdk != null) {
            sdkManager.sdk.init();
        }
    }

    public static void login(String loginInfo) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.login(loginInfo);
    }

    public static void pay(String payInfo) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.pay(payInfo);
    }

    public static void logout() {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.logout();
    }

    public static void setUserInfo(int type, String userInfo) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.setUserInfo(type, userInfo);
    }



    /**
     * Starts PhotoActivity in TakePhoto mode. object goes to the "objectName" extra, func to
     * "funcName", grop to "folderName", objectName to "fileName" and s to "photoSize"; the
     * parameter called objectName ends up as the file name.
     */
    public static void SettingAvaterFromCamera(String object,String func,String grop, String objectName, int s){
        Intent intent_one=new Intent(mContext, PhotoActivity.class);
        intent_one.putExtra("type","TakePhoto");
        intent_one.putExtra("packageName",mContext.getPackageName());
        intent_one.putExtra("objectName",object);
        intent_one.putExtra("funcName",func);
        intent_one.putExtra("folderName",grop);
        intent_one.putExtra("fileName",objectName);
        intent_one.putExtra("photoSize",s);
        mContext.startActivity(intent_one);
    }

    /**
     * Same extras as SettingAvaterFromCamera, except that "type" is OpenAlbum.
     */
    public static void SettingAvaterFromPhotoLibrary(String object,String func,String grop, String objectName, int s){
        Intent intent_one=new Intent(mContext, PhotoActivity.class);
        intent_one.putExtra("type","OpenAlbum");
        intent_one.putExtra("packageName",mContext.getPackageName());
        intent_one.putExtra("objectName",object);
        intent_one.putExtra("funcName",func);
        intent_one.putExtra("folderName",grop);
        intent_one.putExtra("fileName",objectName);
        intent_one.putExtra("photoSize",s);
        mContext.startActivity(intent_one);
    }


    /**
     * The log line is written before the null check, so a share request is logged even when init
     * has not run.
     */
    public static void share(short shareType, String url) {
        UniuSDkLoger.e("Unity","shareType-->"+shareType
                +";shareUrl-->"+url);
        if (sdkManager.sdk == null) {
            return;
        }

        sdkManager.sdk.share(shareType, url);
    }

    public static void extFunction(String functionStr) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.extFunction(functionStr);
    }

    /**
     * Answers through checkPermissionCallBack with "true" or "false". If sdk is null it answers
     * "true" without checking, and if the scene is not a key of U3DPermissionEnum.pM no callback
     * is sent at all.
     */
    public static void checkPermission(short scene){
        UniuSDkLoger.e("Unity","checkPermission-->"+scene);
        if (sdkManager.sdk == null) {
            javaSendMessageToUnity("checkPermissionCallBack","true");
            return;
        }
        if(U3DPermissionEnum.pM.containsKey(scene)){
            String tempS=U3DPermissionEnum.pM.get(scene);
            UniuSDkLoger.e("Unity","checkPermission-->"+tempS);
            if (ContextCompat.checkSelfPermission(mActivity, tempS) == PackageManager.PERMISSION_GRANTED) {
                javaSendMessageToUnity("checkPermissionCallBack","true");
            } else {
                javaSendMessageToUnity("checkPermissionCallBack","false");
            }
        }
    }

    /**
     * Requests the permission mapped to this scene. The outcome returns through the activity's
     * onRequestPermissionsResult with request code 4097, which is forwarded to the listener. An
     * unknown scene does nothing, and a null sdk answers "true" at once.
     */
    public static  void getPermission(short scene){
        UniuSDkLoger.e("Unity","getPermission-->"+scene);
        if (sdkManager.sdk == null) {
            javaSendMessageToUnity("getPermissionCallBack","true");
            return;
        }
        if(U3DPermissionEnum.pM.containsKey(scene)){
            String tempS=U3DPermissionEnum.pM.get(scene);
            UniuSDkLoger.e("Unity","getPermission-->"+tempS);
            ActivityCompat.requestPermissions(mActivity, new String[]{tempS},
                    4097);
        }
    }

    /**
     * Does nothing unless mActivity is set, even though the clipboard service comes from mContext.
     */
    public static void copyToClipboard(String str) {
        if(mActivity!=null){
            UniuSDkLoger.e("Unity","copyToClipboard-->"+str);
            ClipboardManager clipboardManager =(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied Text",str);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mActivity,"Copied Text",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Vibrates once for time milliseconds; for example, 300 gives a single 300 ms pulse.
     */
    public static void ScreenShark(long time) {
        if(mVibrator==null){
            mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // no delay, then vibrate for the given time, without repeating
        long[] pattern = {0  ,time};
        mVibrator.vibrate(pattern, -1);

        Log.e("SdkManager", "###:ScreenShark" + time);
    }

    /**
     * Calls sdk directly with no null check, so init must already have run.
     */
    public static void DeleteSDKAccount() {

        sdkManager.sdk.DeleteSDKAccount();
    }

    /**
     * Targets the fixed Unity object "UniuSDK". When mActivity is null the message is dropped
     * without any log.
     */
    public static void javaSendMessageToUnity(final String callbackName,final String messageContent){
        if (mActivity != null) {
            // UnitySendMessage runs on the UI thread here, so callers on any thread get the same
            // delivery path.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UniuSDkLoger.e("SDKManager","##########callbackName = "+callbackName+"#########messageContent= "+messageContent);
                    UnityPlayer.UnitySendMessage("UniuSDK",callbackName,messageContent);
                    UniuSDkLoger.e("SDKManager","SendOver");
                }
            });
        }
    }

    /**
     * Same as the two-argument form, but the caller names the receiving Unity object.
     */
    public static void javaSendMessageToUnity(final String objectName, final String callbackName, final String messageContent){
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UniuSDkLoger.e("SDKManager","##ObjectName-->"+objectName+"##callbackName-->"+callbackName+"##messageContent-->"+messageContent);
                    UnityPlayer.UnitySendMessage(objectName,callbackName,messageContent);
                    UniuSDkLoger.e("SDKManager","SendOver-->FullParam");
                }
            });
        }
    }

    /**
     * Like DeleteSDKAccount, this assumes init has set sdk.
     */
    public static void SetBillServer(String server){
        sdkManager.sdk.SetBillServer(server);
    }

    /**
     * Returns "" before init. After init the value is fetched once for the log and again for the
     * return.
     */
    public static String GetBillServer(){
        if(sdkManager.sdk==null){
            return "";
        }
        UniuSDkLoger.e("GetBillServer",sdkManager.sdk.GetBillServer());
        return sdkManager.sdk.GetBillServer();
    }

    /**
     * Each lifecycle method forwards to activityListener with the static mActivity, and none of
     * them does anything before init has built the listener.
     */
    public void onStart() {
        if (activityListener != null) {
            activityListener.onStart(mActivity);
        }
    }

    public void onPause() {
        if (activityListener != null) {
            activityListener.onPause(mActivity);
        }
    }

    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume(mActivity);
        }
    }

    public void onStop() {
        if (activityListener != null) {
            activityListener.onStop(mActivity);
        }
    }

    public void onRestart() {
        if (activityListener != null) {
            activityListener.onRestart(mActivity);
        }
    }

    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy(mActivity);
        }
    }

    public void onNewIntent(Intent intent) {

        if (activityListener != null) {
            activityListener.onNewIntent(intent, mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data, mActivity);
        }
    }

    /**
     * Unlike the other forwards, this one and onRequestPermissionsResult pass no activity to the
     * listener.
     */
    public void onConfigurationChanged(Configuration newConfig) {

        if (activityListener != null) {
            activityListener.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(activityListener!=null){
            activityListener.onRequestPermissionResult(requestCode,permissions,grantResults);
        }
    }


    /**
     * The voice-room methods call MultiSdkFunction directly and never check sdk or
     * activityListener.
     */
    public static void EnterRoom(String room, String userID){

        MultiSdkFunction.getInstance().EnterRoom(room,userID);
    }

    public static void OpenVoice(String userID){
        MultiSdkFunction.getInstance().OpenVoice(userID);
    }

    public static void OpenMicrophone(String userID){
        MultiSdkFunction.getInstance().OpenMicrophone(userID);
    }

    public static void CloseVoice(String userID){
        MultiSdkFunction.getInstance().CloseVoice(userID);
    }

    public static void CloseMicrophone(String userID){
        MultiSdkFunction.getInstance().CloseMicrophone(userID);
    }

    public static void LogoutRoom(String userID){
        MultiSdkFunction.getInstance().LogoutRoom(userID);
    }

    /** NFTtoken */

    //Firebase and AppsFlyer
    public static void NFTLogEvent(String eventname)
    {
        // Each event goes to both the Firebase and the AppsFlyer logging methods, in that order.
        NFTIDSCollection.getSDKInterface().LogEventFirebase(eventname);
        NFTIDSCollection.getSDKInterface().LogEventAfflyer(eventname);
    }

    public static void NFTLogEventLevel(String eventname,String LevelCount)
    {
        NFTIDSCollection.getSDKInterface().LogEventFirebaeLevel(eventname,LevelCount);
        NFTIDSCollection.getSDKInterface().LogEventAfflyerLevel(eventname,LevelCount);

    }

    public static void NFTIsShowAds()
    {
        // The return value, if any, is discarded here, so any availability answer must reach Unity
        // some other way.
        NFTIDSCollection.getSDKInterface().IsRewardedVideoAvailable();
    }

    //ShowRewardAds
    public static void NFTInGameAdsButton()
    {

        NFTIDSCollection.getSDKInterface().ShowVideoAds();
    }

    //firebase Event

    public  static  void  FirebaeEarnVirtualCurrency(String currencyname,String amount)
    {

        // Uses the fixed event name "earn_virtual_currency" and passes "" because no spend target
        // applies.
        NFTIDSCollection.getSDKInterface().LogEventFirebaeVirtualCurrency("earn_virtual_currency",currencyname,amount,"");
    }

    public  static  void  FirebaeSpendVirtualCurrency(String currencyname,String amount,String spendtoamount)
    {

        // Same helper as the earn case, with the event name "spend_virtual_currency" and the spend
        // target passed through.
        NFTIDSCollection.getSDKInterface().LogEventFirebaeVirtualCurrency("spend_virtual_currency",currencyname,amount,spendtoamount);
    }

    //GetCode
    public static void NFTGetCode()
    {
        NFTIDSCollection.getSDKInterface().JoinCampaign();
    }

    public static void NFTPutCode(String ref)
    {
        NFTIDSCollection.getSDKInterface().RefCheckIn(ref);
    }

    //NFTEventData

    public static void NFTRequestEventData()
    {
        // getSDKInterface is called only for its side effects; its result is discarded before the
        // static call on the next line.
        NFTIDSCollection.getSDKInterface();
        NFTIDSCollection.NFTRequestEventData();
    }

    public static void NFTClaimEventReward(String EventID)
    {
        NFTIDSCollection.getSDKInterface();
        NFTIDSCollection.NFTClaimEventReward(EventID);
    }


    /**
     * Skips sharing when either string is empty; both must be non-null, because isEmpty is called
     * on them.
     */
    public static void ShareText(String title, String content)
    {
        if (title.isEmpty() || content.isEmpty()) {
            Log.e("unity","title or content is null");
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, content);
            i.setType("text/plain");
            Log.e("unity","ShareText");
            // The chooser is started from UnityPlayer.currentActivity rather than mActivity.
            UnityPlayer.currentActivity.startActivity(Intent.createChooser(i, title));
        }
    }



    public static void ShareImage(String title, String path)
    {
        // Rejects empty strings the same way as ShareText; the file at path is not checked for
        // existence.
        if (title.isEmpty() || path.isEmpty()) {
            Log.e("unity","title or path is null");
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            File file = new File(path);
            Log.e("unity" ,"path:" + file.getAbsolutePath());
            Uri uri = Uri.fromFile(file);
            i.putExtra(Intent.EXTRA_STREAM, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? uri=FileProvider.getUriForFile(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getPackageName()+".fileprovider", file)
                    : uri);
            // The wildcard image type lets the chooser list any app that accepts images, whatever
            // the file's real format.
            i.setType("image/*");
            UnityPlayer.currentActivity.startActivity(Intent.createChooser(i, title));
        }
    }

}
