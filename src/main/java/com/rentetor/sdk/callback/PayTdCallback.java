package com.rentetor.sdk.callback;

/**
 * 支付回调: called once the bill server accepted a purchase.
 */
public interface PayTdCallback {
    void payTdCall(String accountId, String transactionId, String amount, String currency, String
            productId, String productName, String receiptId);
}
