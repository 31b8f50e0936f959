package unnamed

/** An accessibility node action reported to an [AccessibilityListener2]. */
class NodeActionInfo
