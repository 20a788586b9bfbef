package unnamed

/**
 * Marks a function or click handler as an analytics point: [name] is the event group, [key] the
 * event and [desc] its value.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackEvent(val desc: String = "", val key: String = "", val name: String = "")
