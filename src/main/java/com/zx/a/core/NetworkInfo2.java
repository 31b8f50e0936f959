package com.zx.a.core;

/** This launch of the SDK: its start time, its id and how many launches came before. */
public class NetworkInfo2 {
    public long time;
    public String uuid;
    public int count;

    public static final class Holder {
        public static final NetworkInfo2 INSTANCE = new NetworkInfo2();
    }
}
