package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * A guide bubble of the idiom quiz: its text ([text]) on the side [anchor] of the highlighted view,
 * aligned along that side by [fit].
 */
abstract class AnswerGuideComponent(private val text: Int, private val anchor: Int, private val fit: Int = Component.FIT_CENTER) : Component {

    override fun getView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.layer_answer_guide, null).also { it.findViewById<TextView>(R.id.tvGuide).setText(text) }

    override fun getAnchor(): Int = anchor

    override fun getFitPosition(): Int = fit

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = if (anchor == Component.ANCHOR_TOP) -5 else 5
}
