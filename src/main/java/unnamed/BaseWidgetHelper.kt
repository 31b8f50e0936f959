package unnamed

/** Base of the per-API widget helpers. */
open class BaseWidgetHelper
