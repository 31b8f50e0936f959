package com.danikula.videocache;

/** Stand-in for videocache's ProxyCacheException (com.danikula:videocache, not served): a cache can't be read. */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
