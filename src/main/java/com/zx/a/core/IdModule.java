package com.zx.a.core;

/** A module that the SdkContext runs (the ID module is IdManager). */
public interface IdModule {
}
