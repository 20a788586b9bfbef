package unnamed

/**
 * A one-argument callback.
 */
typealias BitmapCallback<P, R> = (P) -> R
