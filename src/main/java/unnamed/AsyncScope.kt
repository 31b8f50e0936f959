package unnamed

import kotlinx.coroutines.CoroutineScope

/** The copy's name for kotlinx.coroutines.CoroutineScope. */
interface AsyncScope : CoroutineScope
