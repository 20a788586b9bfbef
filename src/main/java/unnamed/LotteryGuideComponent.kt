package unnamed

import com.binioter.guideview.ucad
import com.garrilix.answer.R

/** The quiz's guide: 抽奖可得能量，继续闯关 */
class LotteryGuideComponent : AnswerGuideComponent(R.string.guide_answer_lottery, ucad.ANCHOR_TOP, ucad.FIT_END)
