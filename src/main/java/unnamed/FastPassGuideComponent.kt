package unnamed

import com.binioter.guideview.ucad
import com.garrilix.answer.R

/** The quiz's guide: 快速通关：直接填入一个正确的字 */
class FastPassGuideComponent : AnswerGuideComponent(R.string.guide_answer_fast_pass, ucad.ANCHOR_TOP, ucad.FIT_START)
