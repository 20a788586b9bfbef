package unnamed

/**
 * Marks the handler that reports a user's first entry to a page.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackFirstEnter
