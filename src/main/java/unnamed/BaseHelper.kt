package unnamed

/** Base of the helper classes that carry fixed texts as bytes. */
open class BaseHelper
