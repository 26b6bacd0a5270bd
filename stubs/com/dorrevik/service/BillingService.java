/*
 * pay ignores its arguments and answers only the flag setPaidForTest sets.
 */
package com.dorrevik.service;

/**
 * Stand-in for the SDK maker's billing server, which is not part of this project: every order
 * is unpaid, unless a test sets it to pay with setPaidForTest. Nothing is charged.
 */
public final class BillingService {
    private static boolean paid = false;

    private BillingService() {
    }

    /** Pays the order and answers whether it was paid. */
    public static boolean pay(float money, String productName, String transNo) {
        return paid;
    }

    /** For tests only: whether the orders that follow are paid. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }
}
