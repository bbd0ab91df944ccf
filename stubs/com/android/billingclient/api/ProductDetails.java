package com.android.billingclient.api;

/** Stand-in for Google Play Billing's details of one product: its id and type. */
public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }
}
