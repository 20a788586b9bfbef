/*
 * Inflates the lottery layout. Each tap on draw asks the server for a draw and writes the added
 * energy and the current lives into the result text; a failed request shows its message as a
 * toast.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils2
import unnamed.CallbackPair

/** The challenge's energy lottery: each of today's draws (a cooldown apart) gives some energy; back returns to the quiz. */
class AnswerLotteryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_answer_lottery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val result = view.findViewById<TextView>(R.id.tvLotteryResult)
        view.findViewById<View>(R.id.tvLotteryDraw).setOnClickListener {
            // Taps that ClickUtils rejects for the key answerLottery with 1000 return here, before
            // any request is sent.
            if (!ClickUtils.isValidClick("answerLottery", 1000)) return@setOnClickListener
            ApiClient.request(null).answerLottery(CallbackPair<TakeLivesBean.Result>({
                // The reply can arrive after the fragment is removed, so isAdded guards getString.
                // A null result or field shows 0; for example, a null add with lives 5 reads 0 and
                // 5.
                if (isAdded) result.text = getString(R.string.answer_lottery_won, it?.add ?: 0, it?.lives ?: 0)
            }, { ToastUtils2.show(it.errMsg) }))
        }
        // Back finishes the whole host activity; it does not pop this fragment.
        view.findViewById<View>(R.id.tvLotteryBack).setOnClickListener { activity?.finish() }
    }
}
