package unnamed

/** The refresh layout as the refresh listeners receive it. */
typealias RefreshTarget = RefreshLayout
