package unnamed

import kotlinx.coroutines.cancel

/** Cancels the scope's job (a screen's coroutines when it goes). */
fun AsyncScope.cancelScope() = cancel()
