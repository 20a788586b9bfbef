/*
 * Holds the rows of a winners list and binds each one to a name and a formatted amount. setData
 * swaps in a whole new list and redraws every row. The count and the bound rows both read the same
 * list field.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R

/** The rolling list of the hundred-yuan activity's recent winners: name and amount. */
class BaiYuanTKAdapter : RecyclerView.Adapter<BaiYuanTKAdapter.Holder>() {

    private var items: MutableList<BaiYuanListBean.RollItem> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val money: TextView = view.findViewById(R.id.tvMoney)
    }

    fun setData(list: MutableList<BaiYuanListBean.RollItem>) {
        // The caller's list is kept as it is, not copied, so later changes to it reach the adapter
        // only on the next notify.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bai_yuan_roll, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.nickname
        // The amount is placed in the bai_yuan_roll_money format string.
        holder.money.text = holder.itemView.context.getString(R.string.bai_yuan_roll_money, item.money)
    }

    override fun getItemCount() = items.size
}
