package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class WiFiConnectWidget : ToolWidget(ShortcutType.WIDGET_WIFI_CONNECT, R.string.widget_label_wifi_connect)
