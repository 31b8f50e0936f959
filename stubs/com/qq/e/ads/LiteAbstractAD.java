package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GDT's base of its ads (com.qq.e.ads, on no registry): the bidding price of an ad and the
 * win/loss notices, which it keeps and sends nowhere.
 */
public abstract class LiteAbstractAD {
    private int ecpm = -1;
    private int winPrice = -1;
    private int lossPrice = -1;

    /** The ad of the unit comes with the network's price for the unit. */
    protected void priceFor(String posId) {
        ecpm = com.qq.e.comm.managers.GDTAdSdk.getUnitPrice(posId);
    }

    public int getECPM() {
        return ecpm;
    }

    /** The price as text (yuan of eCPM), as the SDK gives it for ads outside bidding; empty without one. */
    public String getECPMLevel() {
        return ecpm >= 0 ? String.valueOf(ecpm / 100.0) : "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }
}
