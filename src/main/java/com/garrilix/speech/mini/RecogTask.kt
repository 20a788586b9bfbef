package com.garrilix.speech.mini

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import java.io.IOException

/**
 * Checks, before a recognition, what the speech SDK needs: the microphone and network permissions,
 * the credentials in the parameters and, for offline command words, the grammar file in the assets.
 * The check runs off the main thread; then [handler] gets a message with what [WHAT_DONE] and this
 * task as obj, and [obtainErrorMessage] tells what is wrong.
 */
class RecogTask(
    context: Context,
    private val handler: Handler,
    private val enableOffline: Boolean
) {
    private val context: Context = context.applicationContext
    private val errors = mutableListOf<String>()

    fun start(params: Map<String, Any>) {
        Thread {
            synchronized(this) {
                errors.clear()
                checkPermissions()
                checkParams(params)
                if (enableOffline) checkGrammar()
            }
            handler.sendMessage(Message.obtain(handler, WHAT_DONE, this))
        }.start()
    }

    /** The problems found, one a line, or a line saying the check passed. */
    @Synchronized
    fun obtainErrorMessage(): String =
        if (errors.isEmpty()) "识别自检通过" else "识别自检发现问题：\n" + errors.joinToString("\n")

    private fun checkPermissions() {
        for (permission in listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                errors += "缺少权限：$permission"
            }
        }
    }

    private fun checkParams(params: Map<String, Any>) {
        for (key in listOf("appid", "key", "secret")) {
            if (params[key]?.toString().isNullOrBlank()) {
                errors += "参数缺少 $key"
            }
        }
    }

    private fun checkGrammar() {
        try {
            context.assets.open(GRAMMAR_FILE).close()
        } catch (e: IOException) {
            errors += "离线命令词缺少语法文件 assets/$GRAMMAR_FILE"
        }
    }

    companion object {
        private const val WHAT_DONE = 100
        private const val GRAMMAR_FILE = "baidu_speech_grammar.bsg"
    }
}
