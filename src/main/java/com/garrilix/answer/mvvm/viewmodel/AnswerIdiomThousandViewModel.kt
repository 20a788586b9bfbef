package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 * The idiom quiz's server calls and what its page shows: the question with the challenge and the
 * energy, a scored answer, fast and ad passes, red packets, sign-in, today's task, what leaving
 * offers; and the texts and switches its layout binds.
 */
class AnswerIdiomThousandViewModel : BaseViewModel() {

    private val api get() = ApiClient.request(this)
    private val toast = { fail: RequestFailModel -> ToastUtils2.show(fail.errMsg) }

    val finishData = MutableLiveData<Boolean>()
    val answerBackData = MutableLiveData<AnswerBackBean?>()
    val questionData = MutableLiveData<QuestionIdiomBean?>()
    val questionFailData = MutableLiveData<RequestFailModel>()
    val addLiveData = MutableLiveData<AnswerUserInfoBean?>()
    val addLiveFailData = MutableLiveData<RequestFailModel>()
    val redPackageData = MutableLiveData<RedPackageBean>()
    val redPackageFailData = MutableLiveData<RequestFailModel>()
    val userInfoData = MutableLiveData<AnswerUserInfoBean?>()
    val answerResultData = MutableLiveData<AnswerResultBean>()
    val fastPassData = MutableLiveData<Boolean>()
    val fastPassFailData = MutableLiveData<RequestFailModel>()
    val signInInfoData = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResultData = MutableLiveData<SignInResultBean.Result?>()
    val dailyTaskData = MutableLiveData<DailyTaskResultBean.Result?>()

    val livesText = MutableLiveData("0")
    val txDesText = MutableLiveData("")
    val countDownText = MutableLiveData("")
    val adPassCdText = MutableLiveData("")
    val lotteryCdText = MutableLiveData("")
    val lotteryCountText = MutableLiveData("")
    val liveRecoverText = MutableLiveData("")
    val fastPassNum = MutableLiveData("")
    val showPartTime = MutableLiveData(false)
    val showLevelProgress = MutableLiveData(false)
    val fastPassVisible = MutableLiveData(false)
    val liveRecovering = MutableLiveData(false)

    fun getQuestionData() = api.answerQuestion(CallbackPair({ questionData.value = it }, { questionFailData.value = it }))

    /** Reports the question [id] ([num]) answered; [isTrue] "1" when an ad passed it. A refusal (no energy) is shown. */
    fun submitAnswer(id: String, num: String, isTrue: String) =
        api.answerSubmit(id, num, isTrue, CallbackPair({ answerResultData.value = it ?: AnswerResultBean() }, toast))

    fun fastPass() = api.answerFastPass(CallbackPair({ fastPassData.value = true }, { fastPassFailData.value = it }))

    fun getRedPackage(questionNum: String) =
        api.answerRedPackage(questionNum, CallbackPair({ redPackageData.value = it ?: RedPackageBean() }, { redPackageFailData.value = it }))

    fun getSignInInfo() = api.answerSignInfo(CallbackPair({ signInInfoData.value = it }, toast))

    /** Signs the sign-in's [day]; a refusal comes as null. */
    fun signIn(type: Int, day: Int) =
        api.answerSignIn(type.toString(), day.toString(), CallbackPair({ signInResultData.value = it }, { signInResultData.value = null }))

    fun getDailyTask() = api.answerDailyTask(CallbackPair({ dailyTaskData.value = it }, {}))

    /** What leaving offers; without an answer the page just closes (null). */
    fun getAnswerBack() = api.answerBack(CallbackPair({ answerBackData.value = it }, { answerBackData.value = null }))

    fun getUserInfo() = api.answerUserInfo(CallbackPair({ userInfoData.value = it }, {}))

    /** The energy of a watched video. */
    fun addLive() = api.answerAddLive(CallbackPair({ addLiveData.value = it }, { addLiveFailData.value = it }))

    /** Pays today's finished task ([date]) into the wallet; then the page closes, as the user was leaving. */
    fun withdraw(date: String) = api.answerTaskWithdraw(date, CallbackPair({
        ToastUtils2.show("提现任务奖励${it?.money}元已存入钱包")
        finishData.value = true
    }, toast))
}
