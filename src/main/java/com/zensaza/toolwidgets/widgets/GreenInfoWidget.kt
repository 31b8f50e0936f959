package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class GreenInfoWidget : ToolWidget(ShortcutType.WIDGET_GREEN_INFO, R.string.widget_label_green_info)
