package unnamed

/** Logs [msg] as an error under [tag] (see [AppLogger]). */
fun loge(tag: String?, msg: String?) = AppLogger.e(tag, msg)
