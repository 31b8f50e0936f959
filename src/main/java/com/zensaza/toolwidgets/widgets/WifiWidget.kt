package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class WifiWidget : ToolWidget(ShortcutType.WIDGET_WIFI, R.string.widget_label_wifi)
