package unnamed

/**
 * A task for [TaskUtils]; callers subclass it and implement run().
 */
abstract class RunnableTask : Runnable
