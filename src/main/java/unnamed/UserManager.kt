package unnamed

import java.util.UUID

/**
 * The user and this device, kept in SpUtils: the user id the `login` operation hands back, else
 * the id the server gave this device's user ("" when neither), and a random device id made on
 * first use.
 */
class UserManager private constructor() {

    fun getUserId(): String = SpUtils.getString(KEY_UID).ifEmpty { SpUtils.getString(KEY_SERVER_UID) }

    fun isLogin(): Boolean = SpUtils.getString(KEY_UID).isNotEmpty()

    @Synchronized
    fun getDeviceId(): String {
        val known = SpUtils.getString(KEY_DEVICE_ID)
        if (known.isNotEmpty()) return known
        val made = UUID.randomUUID().toString()
        SpUtils.putString(KEY_DEVICE_ID, made)
        return made
    }

    /** Stores the user a login answered with. */
    fun onLogin(uid: String) = SpUtils.putString(KEY_UID, uid)

    /** Stores the id of the user the server keeps for this device (the me page's user). */
    fun onServerUser(uid: String) = SpUtils.putString(KEY_SERVER_UID, uid)

    fun logout() {
        SpUtils.putString(KEY_UID, "")
        SpUtils.putString(KEY_SERVER_UID, "")
    }

    companion object {
        private const val KEY_UID = "user_id"
        private const val KEY_SERVER_UID = "server_user_id"
        private const val KEY_DEVICE_ID = "device_id"
        private val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}
