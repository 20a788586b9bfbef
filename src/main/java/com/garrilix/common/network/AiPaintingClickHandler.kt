package com.garrilix.common.network

/**
 * The buttons of the AI-painting list's default page: [next] starts a new painting, [retry] loads
 * the list again.
 */
interface AiPaintingClickHandler {
    fun next()
    fun retry()
}
