package com.weldeza.home.health.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.weldeza.home.R

/**
 * One page of the first-run guide: its picture and its title.
 */
class ToolGuideFragment : Fragment(R.layout.fragment_tool_guide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = requireArguments().getInt(KEY_PAGE)
        view.findViewById<TextView>(R.id.tvGuideTitle).text = resources.getStringArray(R.array.tool_guide_titles)[page - 1]
    }

    companion object {
        private const val KEY_PAGE = "page"

        /** Page [page] of the guide, counted from 1. */
        fun newInstance(page: Int) = ToolGuideFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PAGE, page) }
        }
    }
}
