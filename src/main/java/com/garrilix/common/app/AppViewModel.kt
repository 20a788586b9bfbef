package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide state shared between screens: the scan types loaded on the home screen and the
 * interstitials that a screen marks for the screen the user goes back to.
 */
class AppViewModel : ViewModel() {

    /** The scan types of the home screen's two grids, handed to the scan screens. */
    val mainTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    /** The home screen's third group of types. */
    val sideTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    /**
     * The text tools' types, loaded by the text screen and, with voice (303), as the home screen's
     * fourth group; used by the voice screen.
     */
    val currentTypeLiveData = EventLiveData<ToolScanMainModel.Result.Type>()

    /** Set by a result screen: its scan screen shows an interstitial when the user is back. */
    val scanAdLiveData = MutableLiveData<Boolean>()

    /** Set by a text tool: the text screen shows an interstitial when the user is back. */
    val textToolAdLiveData = MutableLiveData<Boolean>()

    /** Set by the old-picture screen: the home screen shows an interstitial when the user is back. */
    val oldPicAdLiveData = MutableLiveData<Boolean>()

    /** Set by the face-swap screens: the home screen shows an interstitial when the user is back. */
    val faceSwapAdLiveData = MutableLiveData<Boolean>()

    /** While true, the home screen does not open the face-swap screen. */
    val faceSwapFlag = MutableLiveData<Boolean>()

    /** An answer round has ended; the answer home screen reloads. */
    val answerFinishData = EventLiveData<Boolean>()
}
