package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class WifiLinkWidget : ToolWidget(ShortcutType.WIDGET_WIFI_LINK, R.string.widget_label_wifi_link)
