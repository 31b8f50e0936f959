package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class RiskWidget : ToolWidget(ShortcutType.WIDGET_RISK, R.string.widget_label_risk)
