package com.zx.a.core;

/** Device settings that DeviceInfo's native part reads. */
public class DeviceConfig {
}
