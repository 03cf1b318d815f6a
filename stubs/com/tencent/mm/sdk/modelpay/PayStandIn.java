/*
 * Stand-in for the WeChat open SDK, which no registry serves: the switch that decides how the
 * stand-in answers a pay request. Unpaid (ERR_USER_CANCEL) unless a test calls setPaid(true).
 */
package com.tencent.mm.sdk.modelpay;

public final class PayStandIn {
    private static volatile boolean paid;

    private PayStandIn() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
