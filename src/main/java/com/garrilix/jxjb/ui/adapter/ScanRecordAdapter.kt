package com.garrilix.jxjb.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.smzs.ScanRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.walk.R
import unnamed.ImageLoader2

/**
 * The reward shell's scan records, a row per day: the date, then each record of that day drawn
 * with [recordLayout] (picture, name and, in manage mode, its tick box). In manage mode a tap ticks
 * or unticks the record; otherwise it opens the record through [itemClickListener].
 */
class ScanRecordAdapter(private val recordLayout: Int) :
    BaseQuickAdapter<ScanRecordBean.DateBean, BaseViewHolder>(R.layout.item_scan_record_day), LoadMoreModule {

    /** Told which record the user opened. */
    interface ItemClickListener {
        fun openRecordDetail(scanRecordItemBean: ScanRecordItemBean)
    }

    var itemClickListener: ItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ScanRecordBean.DateBean) {
        holder.setText(R.id.tvDate, item.date)
        val records = holder.getView<LinearLayout>(R.id.llRecords)
        records.removeAllViews()
        item.list.forEach { record ->
            val row = LayoutInflater.from(context).inflate(recordLayout, records, false)
            row.findViewById<TextView>(R.id.tvName).text = record.name
            ImageLoader2.loadImage(context, record.img_url, row.findViewById(R.id.ivPic), 8)
            val tick = row.findViewById<CheckBox>(R.id.cbSelect)
            tick.visibility = if (record.edit) View.VISIBLE else View.GONE
            tick.isChecked = record.isChecked
            row.setOnClickListener {
                if (record.edit) {
                    record.isChecked = !record.isChecked
                    tick.isChecked = record.isChecked
                } else {
                    itemClickListener?.openRecordDetail(record)
                }
            }
            records.addView(row)
        }
    }
}
