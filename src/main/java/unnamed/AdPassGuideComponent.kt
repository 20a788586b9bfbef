package unnamed

import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The quiz's guide: 看视频可直接通过本关 */
class AdPassGuideComponent : AnswerGuideComponent(R.string.guide_answer_ad_pass, Component.ANCHOR_TOP)
