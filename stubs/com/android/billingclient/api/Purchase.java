package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Google Play Billing's purchase: one product bought by this app, with its order id
 * and purchase token. Plain fields, so it survives a Gson round trip.
 */
public class Purchase {
    private String packageName;
    private ArrayList<String> products;
    private String orderId;
    private String purchaseToken;
    private long purchaseTime;
    private int purchaseState;

    /**
     * Play Billing parses purchases from the store's JSON and signature, and they can be pending.
     * Here the fields are set directly, the state is always PURCHASED, and getOriginalJson is
     * built from them.
     */
    Purchase(String packageName, String productId, String orderId, String purchaseToken, long purchaseTime) {
        this.packageName = packageName;
        this.products = new ArrayList<>();
        this.products.add(productId);
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = PurchaseState.PURCHASED;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<String> getProducts() {
        return products;
    }

    public ArrayList<String> getSkus() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\""
                + products.get(0) + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseToken\":\""
                + purchaseToken + "\"}";
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
