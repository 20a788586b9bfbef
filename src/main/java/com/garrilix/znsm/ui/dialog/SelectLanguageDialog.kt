/*
 * Shows a bottom popup that lists languages. Tapping an entry stores its language under the
 * SELECT_BAIDU_LANGUAGE preference key, invokes confirmCallback, and then dismisses.
 */
package com.garrilix.znsm.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.model.scan.ToolSelectLanguageModel
import com.garrilix.mvvm.ext.init
import com.garrilix.znsm.R
import com.garrilix.znsm.ui.adapter.ToolSelectLanguageAdapter
import com.lxj.xpopup.core.BottomPopupView
import unnamed.SpUtils

class SelectLanguageDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_select_language

    /**
     * Created on first access in ԯ, so the same adapter instance serves both setList and the item
     * lookup in the click listener.
     */
    private val selectLanguageAdapter by lazy {
        ToolSelectLanguageAdapter()
    }

    override fun ԯ() {
        super.ԯ()

        val rvLanguage = findViewById<RecyclerView>(R.id.rvLanguage)
        rvLanguage.init(LinearLayoutManager(context), selectLanguageAdapter, false)

        selectLanguageAdapter.setOnItemClickListener { adapter, view, position ->
            val model = selectLanguageAdapter.data[position]
            SpUtils.put("SELECT_BAIDU_LANGUAGE", model.language)
            confirmCallback.invoke()
            dismiss()
        }

        val data = mutableListOf<ToolSelectLanguageModel>().apply {
            add(ToolSelectLanguageModel("普通话"))
        }
        selectLanguageAdapter.setList(data)
    }

}
