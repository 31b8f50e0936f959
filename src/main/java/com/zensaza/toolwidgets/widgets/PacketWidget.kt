package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class PacketWidget : ToolWidget(ShortcutType.WIDGET_PACKET, R.string.widget_label_packet)
