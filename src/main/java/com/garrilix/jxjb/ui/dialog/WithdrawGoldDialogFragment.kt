package com.garrilix.jxjb.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garrilix.walk.R

/**
 * Tells the user the gold of a coin video arrived and the balance was updated.
 */
class WithdrawGoldDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.withdraw_gold_title)
        .setMessage(R.string.withdraw_gold_message)
        .setPositiveButton(R.string.withdraw_gold_confirm, null)
        .create()

    companion object {
        fun newInstance() = WithdrawGoldDialogFragment()
    }
}
