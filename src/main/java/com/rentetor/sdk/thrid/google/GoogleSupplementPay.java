/*
 * Recovers Google Play in-app purchases that were paid but not yet consumed, reports each one to a
 * billing server, and then consumes it. SupplementPay stores the activity and order, builds one
 * BillingClient if there is none, and connects. The first successful setup queries owned INAPP
 * purchases through one of two query paths. Each product found fills the shared mOrder with a
 * mapped product id and amount, then is posted to a main-looper Handler, which builds request
 * parameters through PayMgr and posts them to a server URL read from shared preferences. A server
 * result of 0 leads to consumption, and results are shown as toasts through the same Handler.
 */
package com.rentetor.sdk.thrid.google;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.PayModel;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.util.LoadingDialog;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.okhttp.HandleResultListener;
import com.rentetor.sdk.util.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleSupplementPay {
    private static final String TAG = "GooglePay";
    /**
     * Lazily created singleton, so the activity, order and billing client below are shared by
     * every caller.
     */
    private static GoogleSupplementPay mInstance;
    /**
     * Built once on the first SupplementPay call with the activity given then, and reused
     * afterwards.
     */
    private BillingClient mBillingClient = null;
    /**
     * Both are replaced on each SupplementPay call, and later callbacks read whatever values are
     * current when they run.
     */
    private Activity mAct ;
    private  OrderInfo mOrder;

    private Toast mToast = null;
    /**
     * Bound to the main looper so that billing callbacks, which may arrive on other threads, reach
     * the server call and toasts on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // What 1 carries one purchased product: the Purchase travels as Gson JSON in the
                // Bundle and is rebuilt here before it is sent to the server.
                case 1:
                    String sku = msg.getData().getString("sku");
                    String purchaseJson = msg.getData().getString("purchase");
                    UniuSDkLoger.e(TAG, "--mHandler-" + purchaseJson);
                    Purchase purchase = new Gson().fromJson(purchaseJson ,Purchase.class);
                    purchasedSuccToServer(purchase, sku);
                    break;

                // What 2 shows a toast, cancelling the previous one so that messages replace each
                // other instead of queueing; it is dropped while no activity is set.
                case 2:
                    String toastMsg = msg.getData().getString("ToastMsg");
                    if (mAct != null) {
                        if (mToast != null) {
                            mToast.cancel();
                        }
                        mToast = Toast.makeText(mAct, toastMsg, Toast.LENGTH_SHORT);
                        mToast.show();
                    }
                    break;

            }
        }
    };
    /**
     * Reset to true by each SupplementPay call and cleared in the first setup callback, so a
     * repeated setup callback for the same call runs no second query.
     */
    private boolean ispay = true;

    private GoogleSupplementPay() {
    }


    /**
     * Double-checked creation under the class lock; every later call returns the same instance.
     */
    public static GoogleSupplementPay getInstance() {

        if (mInstance == null) {
            synchronized (GoogleSupplementPay.class) {
                if (mInstance == null) {
                    mInstance = new GoogleSupplementPay();
                }
            }
        }
        return mInstance;
    }

    /**
     * Entry point: the order passed here is mutated later with the product id and amount found for
     * each recovered purchase.
     */
    public void SupplementPay(Activity act, OrderInfo order) {
        mAct = act;
        mOrder  = order;
        // The listener set here is only used for logging; recovered purchases come from the
        // explicit queries that run after setup.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(act).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        }


        UniuSDkLoger.e(TAG, "startConnection");
        ispay = true;
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (ispay) {
                    ispay = false;
                    int response = billingResult.getResponseCode();
                    if (response == BillingClient.BillingResponseCode.OK) {
                        UniuSDkLoger.e(TAG, "startConnection success  addpay");
                       // The result of this feature check picks the query path: OK uses the
                       // product-type params API, and anything else uses the SKU-type API.
                       int i =  mBillingClient.isFeatureSupported("fff").getResponseCode();

                        if(i == BillingClient.BillingResponseCode.OK){

                            NewqueryCachedPurchases();

                        }else{
                            queryCachedPurchases();
                        }

                    } else {
                        showTextToast("start Google Connection fail");
                    }
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only reports the disconnect; no reconnect is attempted here.
                showTextToast("Googleon BillingServiceDisconnected");
            }
        });
    }

    /**
     * 消耗商品
     *
     * @param purchase
     */
    private void comsumePurchase(Purchase purchase) {
        // Consumption is keyed only by the purchase token; the result is handled by
        // consumeResponseListener.
        ConsumeParams.Builder builder  = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        mBillingClient.consumeAsync(builder.build(), consumeResponseListener);
    }

    /**
     * 消耗当前Item，重置
     */
    private ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult result, String s) {
            UniuSDkLoger.e(TAG, "comsumePurchase:" + result.getResponseCode() + "--" + result.getDebugMessage());
            UniuSDkLoger.e(TAG, "onConsumeResponse-->purchaseToken:" + s);
            // A response code of 0 is BillingResponseCode.OK; the success or failure text comes
            // from LanguageBean by key.
            if(result.getResponseCode() == 0){
                String pay_succ = LanguageBean.getLanguage("usersys_pay_succ");
                showTextToast(pay_succ);
                UniuSDkLoger.e(TAG, "onConsumeResponse-->purchaseToken:" + s);
            }else{
                String pay_fail = LanguageBean.getLanguage("usersys_pay_fail");
                showTextToast(pay_fail);
            }


        }
    };

    /**
     * Runs only after a successful connection. A non-OK result or an empty list ends silently, and
     * each product of each purchase produces one handler message.
     */
    public void NewqueryCachedPurchases(){
        UniuSDkLoger.e(TAG, "NewqueryCachedPurchases");
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                (billingResult, list) -> {
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                            if(list!=null && list.size() >0){

                                    UniuSDkLoger.e(TAG,"list.size()="+list.size());
                                    for(Purchase result:list) {
                                        UniuSDkLoger.e(TAG,"PurchasesResult-->"+result.toString());
                                        UniuSDkLoger.e(TAG,"getSkus-->"+new Gson().toJson(result.getProducts()));
                                       List<String> skus  =  result.getProducts();
                                        if( skus!=null &&  skus.size()>0 ){

                                            for (String key:skus) {

                                                // Finds the map key whose value equals the Play
                                                // product id; if several keys match, the last one
                                                // iterated sets mOrder's product id.
                                                for (String productId:Constant.getgooglePayMap().keySet()) {
                                                    if(key.equals(Constant.getgooglePayMap().get(productId))){
                                                        mOrder.setProductId(productId);
                                                        UniuSDkLoger.e(TAG,"getSkus-->"+productId);
                                                    }
                                                }
                                                // The amount map is keyed by the Play product id
                                                // itself; when there is no entry, mOrder keeps its
                                                // previous amount.
                                                for (String amountkey:Constant.getgoogleAmountMap().keySet()) {
                                                    if(key.equals(amountkey)){
                                                        String amount = Constant.getgoogleAmountMap().get(amountkey);
                                                        UniuSDkLoger.e(TAG,"constantamount-->"+amount);
                                                        Integer amountA;
                                                        // For this one package the "IDR" text becomes "00",
                                                        // so a value such as "15000IDR" parses as 1500000;
                                                        // any other character left makes Integer.valueOf
                                                        // throw.
                                                        if(mAct.getPackageName().equals("com.uniu.dance.happy.id")){

                                                             amountA = Integer.valueOf(amount.replace("IDR","00"));
                                                        }else{
                                                             // Strips the dot and the dollar sign, so "$4.99"
                                                             // becomes the integer 499 and "$10.00" becomes 1000.
                                                             amountA = Integer.valueOf(amount.replace(".","").replace("$",""));
                                                        }

                                                        mOrder.setAmount(""+amountA);
                                                        UniuSDkLoger.e(TAG,"getSkus-->"+amountA);
                                                    }
                                                }
                                                // The message is sent even if no map entry matched,
                                                // in which case mOrder keeps whatever product id and
                                                // amount it already had.
                                                Message message = Message.obtain();
                                                message.what = 1;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("sku", key);
                                                bundle.putString("purchase", new Gson().toJson(result));
                                                message.setData(bundle);
                                                UniuSDkLoger.e(TAG,"mHandler-->");
                                                mHandler.sendMessage(message);
                                            }



                                        }

                                    }
                            }
                    }
                });
    }

    /**
     * 查询已经支付好的未消耗的记录
     */
    public void queryCachedPurchases() {
        // Same flow as NewqueryCachedPurchases but with the SKU-type query and getSkus, and with
        // each product wrapped in a try block.
        UniuSDkLoger.e(TAG, "queryCachedPurchases");
        // A non-OK result or an empty list produces no message and no toast.
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,new PurchasesResponseListener(){

            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {


                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                    if(list!=null && list.size() >0){

                        UniuSDkLoger.e(TAG,"list.size()="+list.size());
                        for(Purchase result:list) {
                            UniuSDkLoger.e(TAG,"PurchasesResult-->"+result.toString());
                            UniuSDkLoger.e(TAG,"getSkus-->"+new Gson().toJson(result.getSkus()));
                            ArrayList<String> skus  =  result.getSkus();
                            if( skus!=null &&  skus.size()>0 ){

                                for (String key:skus) {
                                    // Any exception here, such as a NumberFormatException from an
                                    // amount with unexpected characters, skips only this product,
                                    // and its message is never sent.
                                    try {
                                        for (String productId:Constant.getgooglePayMap().keySet()) {
                                            if(key.equals(Constant.getgooglePayMap().get(productId))){
                                                mOrder.setProductId(productId);
                                                UniuSDkLoger.e(TAG,"getSkus-->"+productId);
                                            }
                                        }
                                        for (String amountkey:Constant.getgoogleAmountMap().keySet()) {
                                            if(key.equals(amountkey)){
                                                String amount = Constant.getgoogleAmountMap().get(amountkey);
                                                UniuSDkLoger.e(TAG,"constantamount-->"+amount);
                                                // Unlike the other path, there is no
                                                // package-specific "IDR" handling: "$4.99" becomes
                                                // 499.
                                                Integer amountA = Integer.valueOf( amount.replace(".","").replace("$","")) ;
                                                mOrder.setAmount(""+amountA);
                                                UniuSDkLoger.e(TAG,"getSkus-->"+amountA);
                                            }
                                        }

                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sku", key);
                                        bundle.putString("purchase", new Gson().toJson(result));
                                        message.setData(bundle);
                                        UniuSDkLoger.e(TAG,"mHandler-->");
                                        mHandler.sendMessage(message);
                                    }catch (Exception e) {

                                        UniuSDkLoger.e(TAG,"Exception-->");
                                        e.printStackTrace();

                                    }




                                }



                            }

                        }
                    }
                }


            }

        });

    }

    /**
     * Only logs the update; purchases completed through this client are not processed here.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = ((billingResult, list) -> {

        UniuSDkLoger.e(TAG, "onPurchasesUpdated,responseCode-->" + billingResult.getResponseCode() + "-->" + billingResult.getDebugMessage());

    });


    /**
     * Runs on the main thread from handler message 1; it depends on mAct and mOrder already being
     * set by SupplementPay.
     */
    private void purchasedSuccToServer(Purchase purchase, String sku) {

        UniuSDkLoger.e(TAG, "purchasedSuccToServer");

        // The dialog is closed in onSuccess and onFailure, but onStart and onFinish do nothing.
        LoadingDialog.show(mAct);
        // An empty default is passed, so if the server URL has not been stored, the request goes
        // to an empty URL.
        String url =  SharedPreferencesUtil.getValue(mAct,"AndroidBillServer","");
        String useId = DDianleSDK.getInstance().getUserInfo().getUId();
        // PayMgr copies the current mOrder fields and signs them, so the order must be fully
        // filled before this call.
        Map<String, String> payPara = PayMgr.getInstance().pay(mAct,purchase,sku,useId,mOrder);
        OkHttpUtil.getInstance().doPostTwo(mAct, url, payPara, new HandleResultListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                UniuSDkLoger.e("pay","-----"+content);
                LoadingDialog.hideLoading();
                PayModel model = new Gson().fromJson(content,PayModel.class);
                // Only result 0 consumes the purchase; otherwise the purchase stays unconsumed,
                // and the server's message is shown.
                if (model.getResult() == 0) {
                    comsumePurchase(purchase);
                } else {
                    LoadingDialog.hideLoading();
                    showTextToast(model.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, Object obj) {

                // Calling toString on obj throws if the failure object is null.
                UniuSDkLoger.e(TAG,"purchasedSuccToServer-->error-->"+code+"---"+obj.toString());
                String network_error = LanguageBean.getLanguage("network_error");
                LoadingDialog.hideLoading();
                showTextToast(network_error);
            }

        });

    }



    /**
     * Safe to call from any thread, because the toast itself is created in the main-looper
     * handler.
     */
    public void showTextToast(String msg) {
        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("ToastMsg", msg);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }


}
