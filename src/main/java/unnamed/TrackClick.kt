package unnamed

/**
 * Marks a click handler as an analytics point.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackClick
