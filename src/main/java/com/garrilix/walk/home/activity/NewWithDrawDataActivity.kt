/*
 * Lists the withdraw records fetched from the server in a RecyclerView. One request goes out in
 * onCreate. Its result replaces the adapter's list, and an empty-state text appears when nothing
 * came back. A failed request only shows the error message as a toast, which leaves the list and
 * the empty text untouched.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawRecordBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import unnamed.CallbackPair

/**
 * The user's withdraw records (提现记录): each payout's amount, channel, time and state, newest first.
 */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : AppCompatActivity() {

    private val adapter = object : BaseQuickAdapter<WithdrawRecordBean.Item, BaseViewHolder>(R.layout.item_withdraw_record) {
        override fun convert(holder: BaseViewHolder, item: WithdrawRecordBean.Item) {
            // Only payType 1 counts as WeChat; any other value is shown as Alipay.
            val channel = getString(if (item.payType == 1) R.string.withdraw_pay_wechat else R.string.withdraw_pay_alipay)
            // One formatted string holds the amount, channel and time; the state goes to its own
            // text view.
            holder.setText(R.id.tvRecord, getString(R.string.withdraw_record_item, item.money.toString(), channel, item.time))
            holder.setText(R.id.tvRecordStatus, item.status)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_records)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler).init(LinearLayoutManager(this), adapter)
        // A null page passes a null list to setList, which leaves the adapter empty, so the empty
        // text is shown.
        ApiClient.request(null).withdrawRecords("1", CallbackPair({ page ->
            adapter.setList(page?.list)
            findViewById<TextView>(R.id.tvEmpty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }, { ToastUtils2.show(it.errMsg) }))
    }
}
