package unnamed

import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The quiz's guide: 点这个字，填入选中的空格 */
class KeyGuideComponent : AnswerGuideComponent(R.string.guide_answer_key, Component.ANCHOR_TOP)
