package com.dallevio.apps.utilities.fstats.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-app items the user owns, by SKU, as the store reported them.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
