package unnamed

/**
 * A no-argument callback that Java code can implement and pass where Kotlin expects `() -> R`.
 */
interface Function0<out R> : () -> R
