/*
 * Builds the signed parameter map that the billing server receives for one recovered Google
 * purchase. It merges fields of the Purchase, the current OrderInfo, a user id, the app version
 * and a manifest meta-data value, then adds an MD5 signature over all values sorted by key.
 */
package com.rentetor.sdk.thrid.google;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.rentetor.multisdklibrary.sdk.utils.SDKUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.util.LoadingDialog;
import com.rentetor.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PayMgr {

    /**
     * Lazily created without locking; callers here use it from the main thread.
     */
    private static PayMgr mInstance;

    private PayMgr() {
    }

    public static PayMgr getInstance() {
        if (mInstance == null) {
            mInstance = new PayMgr();
        }

        return mInstance;
    }

    /**
     * Also shows the loading dialog on the given context; the caller closes it when the request
     * finishes.
     */
    public Map<String, String> pay(Context cxt, Purchase purchaseresult, String sku, String useId, OrderInfo mOrder) {
        LoadingDialog.show(cxt);



        // A HashMap is fine here because the signature re-sorts keys, so insertion order has no
        // effect.
        Map<String, String> parms = new HashMap<>();
        parms.put("packageName", purchaseresult.getPackageName());
        parms.put("ggProductId", sku);
        parms.put("thridOrderId", purchaseresult.getOrderId());
        parms.put("token", purchaseresult.getPurchaseToken());
        parms.put("cpOrder", mOrder.getCpOrderId());
        parms.put("cpProductId", mOrder.getProductId());
        parms.put("cpProductName", mOrder.getProductName());
        parms.put("accountId", mOrder.getAccountId());//用户id
        parms.put("nftaccountId",useId);//用户id
        parms.put("amount", mOrder.getAmount());
        parms.put("serverId", mOrder.getServerId());
        parms.put("serverName", mOrder.getServerName());
        parms.put("roleId", mOrder.getRoleId());
        // The purchase time is sent as its decimal string, in milliseconds since the epoch.
        parms.put("paymentDate",""+ purchaseresult.getPurchaseTime());
        // The app version name is appended directly to the ext string with no separator.
        parms.put("extString", mOrder.getExtString() + StringUtil.getVersionName(cxt));
        parms.put("deviceId", mOrder.getDeviceId());
        parms.put("mpid", SDKUtils.getMetaData(cxt, "uniupid"));
        // Computed before "signature" is inserted, so it covers every other entry.
        parms.put("signature", getSignature(parms));

        UniuSDkLoger.e("pay","-----"+parms.toString());

        return parms;
    }

    /**
     * The map's values are joined in ascending key order, skipping the signature key, and a fixed
     * suffix is added; the lowercase MD5 hex of that string is returned.
     */
    private String getSignature(Map<String, String> params) {
        //sorting by key
        Map<String, String> newP = new TreeMap<>(params);
        // TreeMap orders String keys by natural order, for example "accountId" before "amount"
        // before "cpOrder", which the server must reproduce.
        Set<String> keys = newP.keySet();
        StringBuilder valueStr = new StringBuilder();

        for (String key : keys) {
            // Skipping this key keeps the result the same even if a map that already contains a
            // signature is passed.
            if (key.equals("signature")) {
                continue;
            }
            // A null value is appended as the text "null", so missing order fields still change
            // the signature.
            valueStr.append(newP.get(key));
        }

        // The suffix is appended after all values, so it always ends the hashed string.
        String value = valueStr.append("SIGNATURE_SALT_PLACEHOLDER").toString();
        String signature = StringUtil.getMD5(value).toLowerCase();

        return signature;
    }


}
