package unnamed

import android.content.Context
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import org.json.JSONObject

/**
 * The app's speech recognizer on the Baidu SDK's "asr" engine; its events go to [listener].
 */
class RecogEngine(context: Context, private val listener: RecogListener) {

    private val asr: EventManager = EventManagerFactory.create(context, "asr")

    init {
        asr.registerListener(listener)
    }

    /** Starts a recognition with these parameters, sent to the SDK as JSON. */
    fun setParams(params: Map<String, Any>) {
        asr.send("asr.start", JSONObject(params).toString(), null, 0, 0)
    }

    /** The user is done talking: the SDK recognises what it heard and gives the final result. */
    fun stop() {
        asr.send("asr.stop", null, null, 0, 0)
    }

    /** Drops the running recognition without a result. */
    fun finish() {
        asr.send("asr.cancel", null, null, 0, 0)
    }

    fun destroy() {
        finish()
        asr.unregisterListener(listener)
    }
}
