package com.calvevan.major.business.shortcut

/**
 * What a shortcut, widget click or notification click opens the app from; the launcher reads it
 * from the [ShortcutParcel] it gets.
 */
enum class ShortcutType {
    NOTIFY_IMAGE,
    NOTIFY_FLOW,
    PIN_SHORT_WIFI,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER,
    WIDGET_WAKE,
    WIDGET_SCANNER,
    WIDGET_WIFI,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    WIDGET_GREEN_INFO,
    WIDGET_PACKET,
    WIDGET_RISK,
    WIDGET_WIFI_CONNECT,
    WIDGET_CALL,
    WIDGET_FACE_4X1,
    WIDGET_CALL_TIP_4X1,
    WIDGET_CHANGE_AGE_4X1,
}
