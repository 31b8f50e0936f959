package com.zensaza.toolwidgets.widgets

import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R

class TrafficRedPacketWidget : ToolWidget(ShortcutType.WIDGET_TRAFFIC_RED_PACKET, R.string.widget_label_traffic_red_packet)
