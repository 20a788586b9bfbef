package unnamed

/**
 * Marks a function as an analytics point: [name] is the event group, [key] the event and [desc]
 * its value.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TraceEvent(val desc: String = "", val key: String = "", val name: String = "")
