// Stand-in for the Tapjoy SDK interface of this name: no network; nothing is ever earned.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
