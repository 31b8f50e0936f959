package com.elravo.tool.launch;

/**
 * Stand-in for the launch module's push service (com.elravo.tool.launch, outside this source tree): no push
 * channel is connected; it only keeps that it was started.
 */
public final class PushServiceImpl {

    private static volatile boolean started;

    private PushServiceImpl() {
    }

    public static void start() {
        started = true;
    }
}
