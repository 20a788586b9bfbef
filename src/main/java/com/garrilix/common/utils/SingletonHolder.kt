package com.garrilix.common.utils

/**
 * Base of a companion object that makes one instance of its class, on first use, from an argument.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    /** The instance; the first call creates it from [arg], later calls ignore [arg]. */
    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
            creator = null
        }
    }
}
