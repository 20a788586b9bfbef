package unnamed

import android.os.Handler
import android.os.Message
import com.baidu.speech.EventListener
import org.json.JSONObject

/**
 * Reads the speech SDK's recognition events and hands each recognised text to [handler]: a message
 * whose obj is the text and whose what/arg1 is the recognition status ([STATUS_FINISHED] for the final
 * result). When nothing is recognised the text says "没有识别结果".
 */
class RecogListener(private val handler: Handler) : EventListener {

    private var status = STATUS_NONE

    override fun onEvent(name: String, params: String?, data: ByteArray?, offset: Int, length: Int) {
        when (name) {
            "asr.ready" -> status = STATUS_READY
            "asr.begin" -> status = STATUS_SPEAKING
            "asr.end" -> status = STATUS_RECOGNITION
            "asr.partial" -> onResult(JSONObject(params ?: "{}"))
            "asr.finish" -> onFinish(JSONObject(params ?: "{}"))
            "asr.exit" -> status = STATUS_NONE
        }
    }

    private fun onResult(json: JSONObject) {
        val text = json.optJSONArray("results_recognition")?.optString(0).orEmpty()
        when (json.optString("result_type")) {
            "partial_result" -> if (text.isNotEmpty()) send(text)
            "final_result" -> {
                status = STATUS_FINISHED
                send(text.ifEmpty { NO_RESULT })
            }
        }
    }

    private fun onFinish(json: JSONObject) {
        val error = json.optInt("error")
        if (error != 0) {
            status = STATUS_FINISHED
            send("$NO_RESULT（错误码 $error-${json.optInt("sub_error")}：${json.optString("desc")}）")
        }
    }

    private fun send(text: String) {
        val msg = Message.obtain(handler, status, status, 0, text)
        handler.sendMessage(msg)
    }

    companion object {
        private const val STATUS_NONE = 2
        private const val STATUS_READY = 3
        private const val STATUS_SPEAKING = 4
        private const val STATUS_RECOGNITION = 5
        private const val STATUS_FINISHED = 6
        private const val NO_RESULT = "没有识别结果"
    }
}
