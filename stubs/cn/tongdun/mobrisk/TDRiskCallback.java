package cn.tongdun.mobrisk;

/** Stand-in for the Tongdun risk SDK's callback (no registry serves it). */
public interface TDRiskCallback {
    void onEvent(String blackBox);
}
