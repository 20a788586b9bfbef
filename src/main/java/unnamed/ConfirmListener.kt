package unnamed

/**
 * Told which button of a confirm dialog was tapped.
 */
interface ConfirmListener {
    fun onConfirm()
    fun onCancel()
}
