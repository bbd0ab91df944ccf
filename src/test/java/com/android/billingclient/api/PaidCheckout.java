package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Test code only: makes the billing stand-in's next flow answer paid, with an owned purchase of its product. */
public final class PaidCheckout {
    private PaidCheckout() {
    }

    public static void payNextFlow() {
        BillingClient.checkout = (packageName, productId) -> {
            BillingClient.checkout = (name, id) -> null;
            Purchase purchase = new Purchase(packageName, productId, "GPA." + UUID.randomUUID(),
                    UUID.randomUUID().toString(), System.currentTimeMillis());
            synchronized (BillingClient.OWNED) {
                BillingClient.OWNED.add(purchase);
            }
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            return bought;
        };
    }
}
