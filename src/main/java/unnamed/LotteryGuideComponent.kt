package unnamed

import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The quiz's guide: 抽奖可得能量，继续闯关 */
class LotteryGuideComponent : AnswerGuideComponent(R.string.guide_answer_lottery, Component.ANCHOR_TOP, Component.FIT_END)
