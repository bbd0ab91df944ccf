package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's listener of a billing flow's outcome. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
