// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: an observer added with [observeInActivity] or [observeInFragment]
 * gets only the values set after it was added, not the last value from before.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    /** Counts the values set so far; postValue also ends up in setValue. */
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Observes while [activity] is started. */
    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, newValuesOnly(observer))
    }

    /** Observes while the fragment's view is started; call it once the view exists. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, newValuesOnly(observer))
    }

    private fun newValuesOnly(observer: Observer<in T>): Observer<T> {
        val versionWhenAdded = version
        return Observer { if (version > versionWhenAdded) observer.onChanged(it) }
    }
}
