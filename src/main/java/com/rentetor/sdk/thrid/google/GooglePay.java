/*
 * Runs a Google Play in-app purchase for one game order and reports each completed purchase to the
 * game's billing server before consuming it. pay() connects the shared BillingClient, and a
 * one-time feature check then picks either the ProductDetails path or the older SkuDetails path.
 * Each path loads product details once and queries purchases still owned. It then either reports
 * an owned purchase matching the current order or launches the purchase flow. New purchases arrive
 * through purchasesUpdatedListener and go to the same server report, while mHandler moves reports
 * and toasts onto the main looper.
 */
package com.rentetor.sdk.thrid.google;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.PayModel;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.util.LoadingDialog;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.okhttp.HandleResultListener;
import com.rentetor.sdk.util.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GooglePay {
    private static final String TAG = "GooglePay";
    private Activity mAct;
    /**
     * Order from the most recent pay() call. Every later asynchronous callback reads this field,
     * so a new pay() changes the order seen by callbacks that are still pending.
     */
    private OrderInfo mOrder;
    /**
     * Built on the first pay() with that call's activity and purchasesUpdatedListener attached.
     * Later calls reuse it and only call startConnection again.
     */
    private BillingClient mBillingClient = null;
    /**
     * A single toast reused by mHandler, so a new message replaces the text of the one already
     * showing.
     */
    private Toast mToast = null;
    private PayTdCallback mCallback;
    private static GooglePay mInstance;

    private GooglePay() {
    }

    /**
     * Lazily creates the single shared instance. Every pay() call reuses it, together with its
     * billing client and cached product data.
     */
    public static GooglePay getInstance() {
        if (mInstance == null) {
            synchronized (GooglePay.class) {
                if (mInstance == null) {
                    mInstance = new GooglePay();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param act
     * @param o
     * @Description 处理谷歌内购
     */
    public void pay(Activity act, OrderInfo o, PayTdCallback callback) {
        mAct = act;
        mOrder = o;
        mCallback = callback;

        // Created only once, so the builder's context is the activity from the first pay() call.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(act).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        }


        UniuSDkLoger.e(TAG, "startConnection");
        // Arms the one-shot guard checked in onBillingSetupFinished. Only the first setup result
        // after this pay() starts the query chain.
        ispay = true;
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (ispay) {
                    // Cleared before any work, so a repeated setup callback for the same
                    // connection does not run the purchase chain a second time.
                    ispay = false;
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        UniuSDkLoger.e(TAG, "startConnection success  pay");
                        // The feature check runs once per instance. Its result selects the API
                        // path for this and every later pay(), and purchasesUpdatedListener reads
                        // it again to pick getProducts or getSkus.
                        if (billingResult1 == null) {
                            billingResult1 = mBillingClient.isFeatureSupported("fff");

                            UniuSDkLoger.e(TAG, "getResponseCode   pay" + billingResult1.getResponseCode());
                        }
                        // An OK result selects the ProductDetails queries. Any other code falls
                        // back to the SkuDetails queries.
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            NewquerySkuDetails();
                        } else {
                            querySkuDetails();
                        }
                    } else {
                        // A failed setup only shows a toast; the pay callback is not invoked.
                        showTextToast("start Google Connection fail");
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only reported by toast; nothing here reconnects.
                showTextToast("Googleon BillingServiceDisconnected");
            }
        });
    }

    /**
     * Cached result of the feature check, assigned on the first successful setup before this class
     * launches any purchase flow.
     */
    private BillingResult billingResult1 = null;

    /**
     * Receives the outcome of every purchase flow started by launchBillingFlow or
     * NewlaunchBillingFlow.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            UniuSDkLoger.e(TAG, "onPurchasesUpdated,responseCode-->" + billingResult.getResponseCode() + "-->" + billingResult.getDebugMessage());

            // A null purchase list with an OK code falls through to the generic failure toast.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                UniuSDkLoger.e(TAG, "purchases.size()" + purchases.size());
                for (Purchase purchase : purchases) {//循环商品，verify
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Log.i(TAG, "Purchase success");
                        UniuSDkLoger.e(TAG, purchase.toString());


                        // Uses the API family chosen at setup, getProducts for the new path and
                        // getSkus for the old one. Each product ID in a purchase is reported to
                        // the server separately.
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<String> skuList = purchase.getProducts();
                            if (skuList != null && skuList.size() > 0) {
                                for (String sku : skuList) {
                                    purchasedSuccToServer(purchase, sku);
                                }
                            }
                        } else {
                            UniuSDkLoger.e(TAG, "getSkus-->" + new Gson().toJson(purchase.getSkus()));
                            ArrayList<String> skuList = purchase.getSkus();
                            if (skuList != null && skuList.size() > 0) {
                                for (String sku : skuList) {
                                    purchasedSuccToServer(purchase, sku);
                                }
                            }
                        }

                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        // Pending purchases are only logged here; they are neither reported nor
                        // consumed.
                        Log.i(TAG, "Purchase pending,need to check");
                    }

                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                //用户取消
                String userCancel = LanguageBean.getLanguage("user_cancel");
                showTextToast(userCancel);

            } else {
                // Handle any other error codes.
                String pay_fail = LanguageBean.getLanguage("usersys_pay_fail");//tip 提示
                // Any code other than OK or USER_CANCELED, including OK with a null list, shows
                // the generic payment-failure text.
                showTextToast(pay_fail);
            }

        }
    };

    /**
     * Loads ProductDetails for every configured product once per instance, then continues to the
     * owned-purchase check.
     */
    private void NewquerySkuDetails() {
        // A non-empty map means the details were loaded earlier, so the query is skipped. A null
        // or empty map is reset and fetched again, which also retries after an earlier failed
        // query.
        if (mProductDetails == null || mProductDetails.size() == 0) {
            mProductDetails = new HashMap<>();
        } else {
            UniuSDkLoger.e(TAG, "didnt google NewquerySkuDetails");
            NewqueryCachedPurchases();
            return;
        }
        List<QueryProductDetailsParams.Product> queryList = new ArrayList<>();
        {
            // Each value of the game's product map becomes one INAPP product in the query; the
            // keys are not sent.
            for (String key : Constant.getgooglePayMap().keySet()) {
                queryList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Constant.getgooglePayMap().get(key))
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

            }

        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                queryList)
                        .build();
        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    UniuSDkLoger.e(TAG, "NewquerySkuDetails,responseCode-->" + billingResult.getResponseCode());
                    // On a non-OK result or a null list nothing further happens, so no purchase
                    // flow starts for this pay().
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                        // Process the result
                        UniuSDkLoger.e(TAG, "productDetailsList size" + productDetailsList.size());
                        for (ProductDetails skuDetails : productDetailsList) {
                            UniuSDkLoger.e(TAG, "Get Google productDetailsList: " + new Gson().toJson(skuDetails));


                            // Stores each result under the game key whose value equals the
                            // returned product ID. For example, if key "k1" maps to "p1", the
                            // details for "p1" go under "k1", which is what NewlaunchBillingFlow
                            // looks up with mOrder.getProductId().
                            for (String key : Constant.getgooglePayMap().keySet()) {
                                if (skuDetails.getProductId().equals(Constant.getgooglePayMap().get(key))) {
                                    mProductDetails.put(key, skuDetails);

                                }
                            }


                        }

                        UniuSDkLoger.e(TAG, mProductDetails.size() + ":  赋值后的map");
                        UniuSDkLoger.e(TAG, new Gson().toJson(mProductDetails) + "---" + mProductDetails.size() + ":  赋值后的map");
                        // The purchase check runs only after the map is filled, because the flow
                        // it may launch reads mProductDetails.
                        NewqueryCachedPurchases();
                    }
                }
        );


    }

    /**
     * Checks purchases Play still reports as owned before buying again, using the
     * ProductDetails-era API.
     */
    public void NewqueryCachedPurchases() {
        UniuSDkLoger.e(TAG, "NewqueryCachedPurchases");
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list != null && list.size() > 0) {
                                UniuSDkLoger.e(TAG, "list.size()=" + list.size());
                                for (Purchase purchase : list) {
                                    UniuSDkLoger.e(TAG, "NewPurchasesResult-->" + purchase.toString());

                                    UniuSDkLoger.e(TAG, "getSkus-->" + new Gson().toJson(purchase.getProducts()));

                                    List<String> skuList = purchase.getProducts();
                                    if (skuList != null && skuList.size() > 0) {
                                        for (String sku : skuList) {


                                            // A match with the order's Google product ID goes
                                            // through mHandler (what = 1) to purchasedSuccToServer
                                            // on the main looper. The Purchase travels as Gson
                                            // JSON in a Bundle.
                                            if (sku.equals(mOrder.getGoogleProductId())) {
                                                Message msg = Message.obtain();
                                                msg.what = 1;
                                                Bundle b = new Bundle();
                                                b.putString("sku", sku);
                                                b.putString("purchase", new Gson().toJson(purchase));
                                                msg.setData(b);
                                                mHandler.sendMessage(msg);


                                            } else {

                                                // An owned purchase for a different product is
                                                // treated as lost. The tip is formatted with that
                                                // product's amount from googleAmountMap, and the
                                                // flow for the current order is launched anyway. For
                                                // example, with order product "p1" and an owned
                                                // "p2", the toast shows p2's amount and the flow
                                                // opens for p1. This runs once per non-matching
                                                // product ID.
                                                String formatLostTip = String.format(LanguageBean.getLanguage("google_lost_tip"), Constant.getgoogleAmountMap().get(sku));
                                                NewlaunchBillingFlow();
                                                showTextToast(formatLostTip);

                                            }
                                        }
                                    } else {
                                        UniuSDkLoger.e(TAG, "Purchase getSkus is null1");

                                        NewlaunchBillingFlow();


                                    }
                                }
                            } else {
                                UniuSDkLoger.e(TAG, "Purchase.PurchasesResult getPurchasesList is null1");


                                // With nothing owned, the purchase flow for the current order
                                // starts directly.
                                NewlaunchBillingFlow();


                            }
                        } else {
                            // A failed query only shows a toast, and no purchase flow is launched.
                            UniuSDkLoger.e(TAG, "queryCachedPurchases fail,responseCode is" + billingResult.getResponseCode());
                            showTextToast("query Google Cached Purchases fail");
                        }
                    }
                }
        );

    }

    private void NewlaunchBillingFlow() {
        // Any exception from building or launching the flow is printed and swallowed, so the user
        // sees no message.
        try {

            // With no loaded details nothing happens, and no toast is shown.
            if (mProductDetails != null && mProductDetails.size() > 0) {

                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                UniuSDkLoger.e(TAG, "launchBillingFlow--getProductId>" + mOrder.getProductId());
                UniuSDkLoger.e(TAG, "launchBillingFlow-->" + new Gson().toJson(mProductDetails.get(mOrder.getProductId())));

                // Looks up details by the game's product key, not by the Google product ID.
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(mProductDetails.get(mOrder.getProductId()))
                                .build()
                );

                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // The result only tells whether the flow opened. The purchase outcome arrives
                // later in purchasesUpdatedListener.
                BillingResult result = mBillingClient.launchBillingFlow(mAct, flowParams);
                UniuSDkLoger.e(TAG, "launchBillingFlow-->responseCode-->" + result.getResponseCode());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Legacy counterpart of NewquerySkuDetails. It caches each product's SkuDetails JSON in
     * DDianleSDK.mSkuDetailMap, keyed by the game's product key, and then checks owned purchases.
     */
    private void querySkuDetails() {

        // A non-empty cache skips the query, so the SkuDetails are fetched only once while that
        // map stays filled.
        if (DDianleSDK.getInstance().mSkuDetailMap != null && DDianleSDK.getInstance().mSkuDetailMap.size() != 0) {
            UniuSDkLoger.e(TAG, "didnt google querySkuDetails");
            queryCachedPurchases();
            return;
        }
        // Collected locally and published only after an OK response, so a failed query leaves the
        // cache empty and the next pay() queries again.
        Map<String, String> skuDetailMap = new HashMap<>();
        UniuSDkLoger.e(TAG, "google querySkuDetails");

        List<String> skuList = new ArrayList<>();
        for (String key : Constant.getgooglePayMap().keySet()) {
            skuList.add(Constant.getgooglePayMap().get(key));

        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        UniuSDkLoger.e(TAG, "this.order.getCpOrderId()" + mOrder.getCpOrderId());
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                UniuSDkLoger.e(TAG, "onSkuDetailsResponse,responseCode-->" + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    UniuSDkLoger.e(TAG, "onSkuDetailsResponse,update Sku details success");
                    //更新mSkuDetailMap
                    for (SkuDetails skuDetails : list) {
                        UniuSDkLoger.e(TAG, "Get Google SkuList: " + skuDetails.toString());

                        for (String key : Constant.getgooglePayMap().keySet()) {

                            // Matches by the quoted product ID inside the SkuDetails text, so "p1"
                            // does not match a product "p10".
                            if (skuDetails.toString().contains("\"" + Constant.getgooglePayMap().get(key) + "\"")) {
                                String temp = skuDetails.toString();
                                // Drops everything before the first "{", so the stored string is
                                // the JSON object that launchBillingFlow passes to the
                                // SkuDetails(String) constructor.
                                int startindex = temp.indexOf("{");

                                temp = temp.substring(startindex, temp.length());

                                skuDetailMap.put(key, temp);

                            }
                        }


                    }
                    // Replaces the whole cache with this response's entries.
                    DDianleSDK.getInstance().mSkuDetailMap = skuDetailMap;
                    UniuSDkLoger.e(TAG, DDianleSDK.getInstance().mSkuDetailMap.size() + ":  赋值后的map");

                    queryCachedPurchases();
                }

            }
        });

    }

    /**
     * Legacy counterpart of NewqueryCachedPurchases, using SkuType and getSkus. Its matching and
     * lost-order rules are the same.
     */
    public void queryCachedPurchases() {
        UniuSDkLoger.e(TAG, "queryCachedPurchases");
        mBillingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list != null && list.size() > 0) {
                                UniuSDkLoger.e(TAG, "list.size()=" + list.size());
                                for (Purchase purchase : list) {
                                    UniuSDkLoger.e(TAG, "PurchasesResult-->" + purchase.toString());
                                    UniuSDkLoger.e(TAG, "getSkus-->" + new Gson().toJson(purchase.getSkus()));
                                    ArrayList<String> skuList = purchase.getSkus();
                                    if (skuList != null && skuList.size() > 0) {
                                        for (String sku : skuList) {

                                            if (sku.equals(mOrder.getGoogleProductId())) {//相等才能上报
                                                Message msg = Message.obtain();
                                                msg.what = 1;
                                                Bundle b = new Bundle();
                                                b.putString("sku", sku);
                                                b.putString("purchase", new Gson().toJson(purchase));
                                                msg.setData(b);
                                                mHandler.sendMessage(msg);


                                            } else {

                                                // A purchase for another product shows the
                                                // lost-order tip with that product's amount and
                                                // still launches the flow for the current order.
                                                String formatLostTip = String.format(LanguageBean.getLanguage("google_lost_tip"), Constant.getgoogleAmountMap().get(sku));
                                                /** 谷歌丢单了 */
                                                launchBillingFlow();
                                                showTextToast(formatLostTip);

                                            }
                                        }
                                    } else {
                                        UniuSDkLoger.e(TAG, "Purchase getSkus is null1");

                                        launchBillingFlow();


                                    }
                                }
                            } else {
                                UniuSDkLoger.e(TAG, "Purchase.PurchasesResult getPurchasesList is null1");
                                // With nothing owned, the legacy purchase flow for the current
                                // order starts directly.
                                launchBillingFlow();


                            }
                        } else {
                            UniuSDkLoger.e(TAG, "queryCachedPurchases fail,responseCode is" + billingResult.getResponseCode());
                            showTextToast("query Google Cached Purchases fail");
                        }
                    }
                }
        );

    }

    //消耗型
    private void comsumePurchase(Purchase purchase) {
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams2 = consumeParams.build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                UniuSDkLoger.e(TAG, "comsumePurchase:" + billingResult.getResponseCode() + "--" + billingResult.getDebugMessage());
                UniuSDkLoger.e(TAG, "onConsumeResponse-->purchaseToken:" + s);
                // Code 0 is BillingResponseCode.OK. This is the only place the payment-success
                // toast is shown.
                if (billingResult.getResponseCode() == 0) {
                    String paySuccess = LanguageBean.getLanguage("usersys_pay_succ");
                    showTextToast(paySuccess);
                    UniuSDkLoger.e(TAG, "onConsumeResponse-->purchaseToken:" + s);
                } else {
                    String payFail = LanguageBean.getLanguage("usersys_pay_fail");
                    showTextToast(payFail);
                }
            }
        };
        mBillingClient.consumeAsync(consumeParams2, listener);

    }

    /**
     * Starts the legacy purchase flow from the SkuDetails JSON cached under the order's game
     * product key.
     */
    private void launchBillingFlow() {
        try {
            //Purchase using SkuDetails Object
            if (DDianleSDK.getInstance().mSkuDetailMap.containsKey(mOrder.getProductId())) {
                String skuJson = DDianleSDK.getInstance().mSkuDetailMap.get(mOrder.getProductId());
                // Rebuilds SkuDetails from the cached JSON. A parse failure is printed and
                // swallowed without any message to the user.
                SkuDetails skd = new SkuDetails(skuJson);
                UniuSDkLoger.e(TAG, "launchBillingFlow-->skd-->" + skd.toString());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skd)
                        .build();
                BillingResult result = mBillingClient.launchBillingFlow(mAct, flowParams);
                UniuSDkLoger.e(TAG, "launchBillingFlow-->responseCode-->" + result.getResponseCode());
            } else {
                // Reached when the cache lacks this order's key, for example after the SkuDetails
                // query returned no match for it.
                showTextToast("Could not find this produc,Please check google service");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Game product key to ProductDetails. It is filled once by NewquerySkuDetails and reused by
     * later pay() calls on this singleton.
     */
    public Map<String, ProductDetails> mProductDetails = null;

    /**
     * One-shot guard set by pay() and cleared by the first setup callback.
     */
    private boolean ispay = true;

    /**
     * Runs server reports (what = 1) and toasts (what = 2) on the main looper, whatever thread
     * queued them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String sku = msg.getData().getString("sku");
                String purchaseJson = msg.getData().getString("purchase");
                UniuSDkLoger.e(TAG, "--mHandler-" + purchaseJson);

                // The Purchase is rebuilt from JSON because the Bundle carries it only as a
                // string.
                Purchase purchase = new Gson().fromJson(purchaseJson, Purchase.class);
                purchasedSuccToServer(purchase, sku);
            } else if (msg.what == 2) {
                String toastMsg = msg.getData().getString("ToastMsg");
                if (mToast == null) {
                    // Created with the activity current at the first toast and reused afterwards.
                    mToast = Toast.makeText(mAct, toastMsg, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(toastMsg);
                }
                mToast.show();
            }
        }
    };

    /**
     * Sends one purchased product to the billing server, then consumes the purchase and notifies
     * the game if the server returns result 0.
     */
    private void purchasedSuccToServer(final Purchase purchase, String sku) {

        UniuSDkLoger.e(TAG, "purchasedSuccToServer");
        LoadingDialog.show(mAct);
        // The server address comes from shared preferences under "AndroidBillServer", defaulting
        // to an empty string.
        String androidServerAddress = SharedPreferencesUtil.getValue(mAct, "AndroidBillServer", "");
        String userId = DDianleSDK.getInstance().getUserInfo().getUId();
        Map<String, String> pramas = PayMgr.getInstance().pay(mAct, purchase, sku, userId, mOrder);

        OkHttpUtil.getInstance().doPostTwo(
                mAct, androidServerAddress, pramas, new HandleResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        UniuSDkLoger.e("pay", "-----" + result);
                        LoadingDialog.hideLoading();

                        PayModel mModel = new Gson().fromJson(result, PayModel.class);

                        // On result 0 the purchase is consumed and the game callback fires at
                        // once, without waiting for the consume response. Currency is fixed to
                        // "USD" and the channel to "GooglePay".
                        if (mModel.getResult() == 0) {
                            comsumePurchase(purchase);

                            mCallback.payTdCall(purchase.getOrderId(), mOrder.getProductId(), mOrder.getAmount(), "USD", mOrder.getProductName(), "GooglePay", purchase.getOriginalJson());


                        } else {
                            // When the server rejects the purchase, it stays unconsumed and the
                            // server's own message is shown.
                            LoadingDialog.hideLoading();
                            showTextToast(mModel.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Object error) {
                        // A network failure also leaves the purchase unconsumed, so a later
                        // owned-purchase query finds it again.
                        UniuSDkLoger.e(TAG, "purchasedSuccToServer-->error-->" + statusCode + "---" + error.toString());
                        String network_error = LanguageBean.getLanguage("network_error");//tip 提示
                        LoadingDialog.hideLoading();
                        showTextToast(network_error);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Posts the text to mHandler, so this can be called from any thread.
     */
    public void showTextToast(String toastMsg) {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("ToastMsg", toastMsg);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

}
