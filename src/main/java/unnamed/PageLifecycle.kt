package unnamed

import android.os.Bundle

/** A page that its host creates, shows, resumes, stops and destroys. */
interface PageLifecycle {
    fun onCreateView(savedInstanceState: Bundle?)

    fun onViewShown()

    /** The host resumed. */
    fun onResumeReload()

    fun onPageStop()

    fun onPageDestroy()
}
