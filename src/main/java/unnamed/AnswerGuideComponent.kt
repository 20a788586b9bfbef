package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.ucad
import com.garrilix.answer.R

/**
 * A guide bubble of the idiom quiz: its text ([text]) on the side [anchor] of the highlighted view,
 * aligned along that side by [fit].
 */
abstract class AnswerGuideComponent(private val text: Int, private val anchor: Int, private val fit: Int = ucad.FIT_CENTER) : ucad {

    override fun ಭ(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.layer_answer_guide, null).also { it.findViewById<TextView>(R.id.tvGuide).setText(text) }

    override fun ʑ(): Int = anchor

    override fun ಊ(): Int = fit

    override fun ࢨ(): Int = 0

    override fun ॷ(): Int = if (anchor == ucad.ANCHOR_TOP) -5 else 5
}
