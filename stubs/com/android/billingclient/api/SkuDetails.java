package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play Billing's (older) details of one SKU, held as its JSON text. */
public class SkuDetails {
    private final String json;
    final String sku;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        this.sku = new JSONObject(json).getString("productId");
    }

    SkuDetails(String sku, String type) {
        this.json = "{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}";
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
