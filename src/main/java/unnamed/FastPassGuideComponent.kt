package unnamed

import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The quiz's guide: 快速通关：直接填入一个正确的字 */
class FastPassGuideComponent : AnswerGuideComponent(R.string.guide_answer_fast_pass, Component.ANCHOR_TOP, Component.FIT_START)
