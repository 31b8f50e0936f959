package unnamed

/** Reports a tap on a page element. */
fun trackClickEvent(event: String, elementName: String) = trackEventDetails(event, elementName)
