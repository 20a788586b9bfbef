package unnamed

import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The quiz's guide: 能量用完了？每日签到可领能量 */
class SignGuideComponent : AnswerGuideComponent(R.string.guide_answer_sign, Component.ANCHOR_BOTTOM, Component.FIT_END)
