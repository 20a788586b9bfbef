package com.garrilix.common.app

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide one-off events between screens.
 */
class EventViewModel : ViewModel() {

    /** The main screen switches to the tab at this index. */
    val currentTabIndex = EventLiveData<Int>()

    /** The main screen opens the text error correction tool. */
    val showErrorCorrection = EventLiveData<Boolean>()

    /** The main screen opens the text emotion tool. */
    val showTextEmotion = EventLiveData<Boolean>()

    /** A result screen has closed; the screens that led to it close too. */
    val finishEvent = EventLiveData<Boolean>()

    /** A result screen has closed to go back to the home screen. */
    val backEvent = EventLiveData<Boolean>()
}
