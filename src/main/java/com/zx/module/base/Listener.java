package com.zx.module.base;

/** Receives a module's messages: a type and a JSON text. */
public interface Listener {
    void onMessage(String type, String message);
}
