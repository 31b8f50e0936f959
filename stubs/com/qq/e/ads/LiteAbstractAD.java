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

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return "";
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
