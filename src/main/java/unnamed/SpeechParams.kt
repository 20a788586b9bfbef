package unnamed

/**
 * Credentials of the app's Baidu speech application (app id, API key, secret key), the auth
 * part of every recognition's parameters.
 */
object SpeechParams {

    // the stand-in recognizer (stubs/com/baidu/speech) takes any credentials
    private const val APP_ID = "standin-speech-app"
    private const val API_KEY = "standin-speech-key"
    private const val SECRET_KEY = "standin-speech-secret"

    @JvmStatic
    fun getAppId(): String = APP_ID

    @JvmStatic
    fun getAk(): String = API_KEY

    @JvmStatic
    fun getSk(): String = SECRET_KEY

    /** A fresh parameter map holding the credentials under the SDK's keys appid, key and secret. */
    @JvmStatic
    fun createParams(): MutableMap<String, Any> =
        linkedMapOf("appid" to getAppId(), "key" to getAk(), "secret" to getSk())
}
