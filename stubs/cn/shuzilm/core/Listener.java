package cn.shuzilm.core;

/** Stand-in for the Shuzilm device-ID SDK's callback (no registry serves it). */
public interface Listener {
    void handler(String id);
}
