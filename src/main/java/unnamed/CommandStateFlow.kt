package unnamed

import kotlinx.coroutines.flow.Flow

/** The copies' name for kotlinx.coroutines.flow.Flow. */
interface CommandStateFlow<T> : Flow<T>
