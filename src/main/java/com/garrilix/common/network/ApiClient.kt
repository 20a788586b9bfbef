package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.garrilix.common.FreeUseBean
import com.garrilix.common.R
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.HomeInfoBean
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.SignListBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.aiznsm.AiDrawPageBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.smdr.ToolIntelligenceMeasureBean
import com.garrilix.common.bean.smdr.ToolMeFragmentResult
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.bean.smzs.ScanRecordBean
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.common.bean.walk.NineLotteryBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawRecordBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.model.scan.AiDrawResultBean
import com.garrilix.common.model.scan.ToolAIPaintingRecordBean
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolFaceSwapperModel
import com.garrilix.common.model.scan.ToolFaceSwapperResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Type
import java.util.Objects
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.AddGoldDoubleCallback
import unnamed.ApiRequest
import unnamed.CallbackPair
import unnamed.ResponseCallback
import unnamed.SpUtils
import unnamed.UserManager

/**
 * The app's server client, one method per server operation. Each call POSTs a form (its
 * parameters plus `uid` and `did`) to `{base}api/{operation}`, reads the answer envelope
 * `{"code", "msg", "result"}` and hands `result` (code 200) or the failure to the callback on the
 * main thread. A call made for a view model is cancelled, and its answer dropped, once that view
 * model is cleared.
 */
class ApiClient private constructor(private val owner: ViewModel?) {

    companion object {
        private val http = OkHttpClient()
        private val gson = Gson()
        private val main = Handler(Looper.getMainLooper())
        private val liveCalls = WeakHashMap<ViewModel, MutableSet<Call>>()

        /** A client whose calls live as long as [vm]; null for callers that have no view model. */
        @JvmStatic
        fun request(vm: ViewModel?): ApiClient = ApiClient(vm)

        /** The server's address, ending in '/': the `api_base_url` setting, else the resource. */
        @JvmStatic
        val baseUrl: String
            get() = SpUtils.getString("api_base_url", AppConstants.appContext.getString(R.string.api_base_url))
                .let { if (it.endsWith("/")) it else "$it/" }
    }

    /** The app config. */
    fun requestConfig(callback: CallbackPair<AppConfigBean>) = post("requestConfig", callback)

    /** Signs in with a WeChat/Alipay sign-in [code] and keeps the user it belongs to. */
    fun login(code: String, callback: CallbackPair<LoginBean>) = post("login", CallbackPair<LoginBean>({ user ->
        user?.let { UserManager.getInstance().onLogin(it.uid) }
        callback.success(user)
    }, callback.failure), "code" to code)

    /** The tool groups of the home screens. */
    fun requestMain(callback: ResponseCallback<ToolScanMainModel.Result>) = post("requestMain", callback)

    /** The same tool groups, read as the jxjb home list's rows. */
    fun homeInfo(callback: ResponseCallback<HomeInfoBean>) = post("requestMain", callback)

    /** The text tools (文字识别 tab). */
    fun requestScanText(callback: ResponseCallback<ToolScanMainModel.Result>) = post("requestScanText", callback)

    fun requestFreeInfo(callback: ResponseCallback<FreeUseBean>) = post("requestFreeInfo", callback)

    /** Grants the free-use privilege after an ad. */
    fun requestFreeUnlock(callback: ResponseCallback<BaseRequestModel>) = post("requestFreeUnlock", callback)

    /** The new user's seven-day sign-in of [user] (a user id). */
    fun signList(user: String, callback: ResponseCallback<SignListBean>) = post("signList", callback, "user" to user)

    /** Text correction (ai_type 301). */
    fun requestTextErrorCorrection(text: String, aiType: String, callback: CallbackPair<ToolTextErrorCorrectionModel.Result>) =
        post("requestTextErrorCorrection", callback, "text" to text, "aiType" to aiType)

    /** The emotion of a dialogue (ai_type 302) in the scene [typeName]. */
    fun requestTextEmotion(text: String, aiType: String, typeName: String, callback: CallbackPair<ToolTextEmotionRequestModel.Result>) =
        post("requestTextEmotion", callback, "text" to text, "aiType" to aiType, "typeName" to typeName)

    /** Saves a voice transcript (ai_type 303). */
    fun requestVoiceScan(text: String, aiType: String, callback: CallbackPair<BaseRequestModel>) =
        post("requestVoiceScan", callback, "text" to text, "aiType" to aiType)

    fun getOneInfoTextEmotion(recordId: String, callback: CallbackPair<ToolTextEmotionRequestModel.Result>) =
        post("getOneInfoTextEmotion", callback, "recordId" to recordId)

    /** Saves ([status] "0") or deletes ("1") a record. */
    fun updateRecord(recordId: String, status: String, callback: CallbackPair<BaseRequestModel>) =
        post("updateRecord", callback, "recordId" to recordId, "status" to status)

    /** Deletes the records whose comma-separated ids are [ids]. */
    fun deleteRecords(ids: String, callback: ApiRequest.RequestCallback<BaseRequestModel>) = post("deleteRecords", callback, "ids" to ids)

    fun requestToolRecognitionRecord(page: String, callback: CallbackPair<RecognitionRecordBean>) =
        post("requestToolRecognitionRecord", callback, "page" to page)

    fun getToolScanRecord(typeCode: String?, page: String, callback: CallbackPair<ToolScanRecordBean>) =
        post("getToolScanRecord", callback, "typeCode" to typeCode, "page" to page)

    /** One page (from "0") of the records grouped by day. */
    fun getRecords(page: String, callback: ApiRequest.RequestCallback<ScanRecordBean>) = post("getRecords", callback, "page" to page)

    /** Recognises the uploaded photo at [imageUrl] as the ai_type [type]. */
    fun requestImageScan(oldImageKey: String, imageUrl: String, type: String, callback: CallbackPair<ToolScanResultModel>) =
        post("requestImageScan", callback, "oldImageKey" to oldImageKey, "imageUrl" to imageUrl, "type" to type)

    fun requestCarScan(oldImageKey: String, imageUrl: String, type: String, callback: CallbackPair<ToolCarScanResultModel.Result>) =
        post("requestCarScan", callback, "oldImageKey" to oldImageKey, "imageUrl" to imageUrl, "type" to type)

    fun getOneInfoCarDetect(recordId: String, callback: CallbackPair<ToolCarScanResultModel.Result>) =
        post("getOneInfoCarDetect", callback, "recordId" to recordId)

    /** Puts the face of the uploaded photo [newImageKey] on a template (ai_type 702). */
    fun requestFaceSwap(
        oldImageKey: String,
        newImageKey: String,
        faceSwapperType: String,
        token: String?,
        callbackPair: CallbackPair<ToolFaceSwapperResultModel.Result>
    ) = post(
        "requestFaceSwap", callbackPair,
        "oldImageKey" to oldImageKey, "newImageKey" to newImageKey, "faceSwapperType" to faceSwapperType, "token" to token
    )

    /** The face-swap templates and quota. */
    fun getFaceBanner(callback: ResponseCallback<ToolFaceSwapperModel.Result>) = post("getFaceBanner", callback)

    fun getAiDrawPage(callback: ResponseCallback<AiDrawPageBean>) = post("getAiDrawPage", callback)

    /** Starts an AI drawing; the answer holds its record id and the seconds to wait between polls. */
    fun aiDrawLoading(ai_type: String, word: String, style: String, size: String, callback: CallbackPair<ToolScanResultModel>) =
        post("aiDrawLoading", callback, "ai_type" to ai_type, "word" to word, "style" to style, "size" to size)

    fun getAiDrawResult(record_id: String, callback: ResponseCallback<AiDrawResultBean>) =
        post("getAiDrawResult", callback, "record_id" to record_id)

    fun getToolAIPainting(page: String, callback: CallbackPair<ToolAIPaintingRecordBean>) =
        post("getToolAIPainting", callback, "page" to page)

    fun requestMeasure(callback: CallbackPair<ToolIntelligenceMeasureBean>) = post("requestMeasure", callback)

    fun requestWeather(lonLat: String, adCode: String, callback: CallbackPair<ToolWeatherResultModel.Result>) =
        post("requestWeather", callback, "lonLat" to lonLat, "adCode" to adCode)

    /** The user-centre drawer. */
    fun fetchUser(callback: CallbackPair<ToolAISMUserBean>) = post("fetchUser", callback)

    fun requestMePageConfig(callback: ResponseCallback<ToolMeFragmentResult>) = post("requestMePageConfig", callback)

    /** Resets the user's config (退出登录). */
    fun requestUserConfig(callback: ApiRequest.RequestCallback<Any>) = post("requestUserConfig", callback)

    fun requestAlipayAuth(callback: CallbackPair<AlipayAuthBean.Result>) = post("requestAlipayAuth", callback)

    fun bindAlipay(user_id: String, alipay_open_id: String, auth_code: String, callback: ApiRequest.RequestCallback<BaseRequestModel>) =
        post("bindAlipay", callback, "user_id" to user_id, "alipay_open_id" to alipay_open_id, "auth_code" to auth_code)

    /** The version the server offers to an app at [version]; null when there is none. */
    fun requestNewVersion(version: String, flag: Boolean, callback: ResponseCallback<UpdateInfoBean>) =
        post("requestNewVersion", callback, "version" to version, "flag" to flag.toString())

    /** Cancels the account; the answer carries nothing (null). */
    fun requestClearUser(callback: ResponseCallback<Objects>) = send("requestClearUser", null, callback, emptyArray())

    /** Doubles the gold reward of the ad task [taskId]. */
    fun addGoldDouble(uid: String, did: String, taskId: String, callback: AddGoldDoubleCallback<GoldBean>) =
        post("addGoldDouble", callback, "uid" to uid, "did" to did, "taskId" to taskId)

    /** The reward home's header: the user's gold and the home's switches. */
    fun homeUser(callback: CallbackPair<NewHomeMainUserInfo>) = post("homeUser", callback)

    /** The reward home's tasks, each with the seconds until it can be done again. */
    fun homeTasks(callback: CallbackPair<HomeTask>) = post("homeTasks", callback)

    /** The reward home's header tasks (the day's sign-in, ...). */
    fun headTasks(callback: ResponseCallback<List<MainHeaderTaskBean>>) = post("headTasks", callback)

    /** Pays the gold of the task (or red packet) [taskId] after its video; the answer's did can be doubled. */
    fun taskReward(taskId: String, callback: CallbackPair<GoldBean>) = post("taskReward", callback, "taskId" to taskId)

    /** The sign-in calendar. */
    fun signInData(callback: CallbackPair<SignInDataHomeBean>) = post("signInData", callback)

    /** Signs today, the calendar's day [day], and pays its money. */
    fun signIn(day: String, callback: CallbackPair<GoldBean>) = post("signIn", callback, "day" to day)

    /** The hundred-yuan activity's participants and recent winners. */
    fun baiYuanList(callback: CallbackPair<BaiYuanListBean>) = post("baiYuanList", callback)

    /** Pays the new user's red packet ([double]: its double) to the way [way] chosen at login (1 WeChat, 2 Alipay). */
    fun newUserRedPacket(way: String, double: Boolean, callback: CallbackPair<WithdrawResult>) =
        post("newUserRedPacket", callback, "way" to way, "double" to if (double) "1" else "0")

    /** Binds the WeChat account of the sign-in [code] to the user (for withdrawals); answers its nickname. */
    fun bindWechat(code: String, callback: CallbackPair<WechatBean>) = post("bindWechat", callback, "code" to code)

    /** The withdraw page's user (balance, bindings, amount rules) of [type]; the answer echoes [refreshType]. */
    fun withdrawUserInfo(type: String, refreshType: String, callback: CallbackPair<WithdrawUserInfo>) =
        post("withdrawUserInfo", callback, "type" to type, "refreshType" to refreshType)

    /** The extra-reward task of the withdraw page. */
    fun withdrawRules(type: String, callback: CallbackPair<MutableList<WithdrawNoteRuleBean>>) = post("withdrawRules", callback, "type" to type)

    /** Counts a watched task video of the amount rule [withdrawId]; answers the rule. */
    fun withdrawTaskVideo(withdrawId: String, callback: CallbackPair<WithdrawNoteRuleBean>) =
        post("withdrawTaskVideo", callback, "withdrawId" to withdrawId)

    /** Counts a watched video of the extra-reward task. */
    fun withdrawExtraVideo(callback: CallbackPair<BaseRequestModel>) = post("withdrawExtraVideo", callback)

    /** The gold of a watched coin video. */
    fun withdrawGold(callback: CallbackPair<BaseRequestModel>) = post("withdrawGold", callback)

    /** Unlocks the random amount (after its video); then its sign video ([signRandom]). */
    fun unlockRandom(callback: CallbackPair<BaseRequestModel>) = post("unlockRandom", callback)

    fun signRandom(callback: CallbackPair<BaseRequestModel>) = post("signRandom", callback)

    /** Checks a passed captcha's [validate] string. */
    fun verifyCaptcha(validate: String, callback: CallbackPair<YiDunVerifyBean>) = post("verifyCaptcha", callback, "validate" to validate)

    /** Checks the one-click phone check's [token] and [accessCode]. */
    fun verifyPhone(token: String, accessCode: String, callback: CallbackPair<BaseRequestModel>) =
        post("verifyPhone", callback, "token" to token, "accessCode" to accessCode)

    /** Withdraws [money] by the rule [withdrawId] to [payType] (1 WeChat, 2 Alipay); [payState] "1" only checks. */
    fun submitWithdraw(money: String, withdrawId: String, type: String, payState: String, payType: String, callback: CallbackPair<WithdrawResult>) =
        post("submitWithdraw", callback, "money" to money, "withdrawId" to withdrawId, "type" to type, "payState" to payState, "payType" to payType)

    /** One page (from 1) of the user's payouts. */
    fun withdrawRecords(page: String, callback: CallbackPair<WithdrawRecordBean>) = post("withdrawRecords", callback, "page" to page)

    /** The welfare centre: the user, bindings, today's sign-in, the banner and the limited-time tasks. */
    fun welfare(callback: ApiRequest.RequestCallback<TakeWelfareBean>) = post("welfare", callback)

    /** The nine-grid lottery's prizes and the user's cooldown. */
    fun lotteryInfo(callback: CallbackPair<NineLotteryBean>) = post("lotteryInfo", callback)

    /** Draws the lottery: the prize, paid into the balance, and the new cooldown. */
    fun lotteryDraw(callback: CallbackPair<NineLotteryBean>) = post("lotteryDraw", callback)

    /** The red-envelope rain page's user: joined or not, bindings, the yuan collected, the rounds left today. */
    fun redRainHome(callback: CallbackPair<FirstEnterInfoBean>) = post("redRainHome", callback)

    /** Joins the red-envelope rain (or answers how much the joined user has), paid out by [payType] (1 WeChat, 2 Alipay, 0 either). */
    fun redRainSignIn(payType: String, callback: CallbackPair<RedSignInfoBean>) = post("redRainSignIn", callback, "payType" to payType)

    /** The next red-envelope rain round. */
    fun redFallInfo(callback: CallbackPair<RedFallInfoBean>) = post("redFallInfo", callback)

    /** Ends a round that scored [gold]; the server pays it, up to the round's maximum. */
    fun redFallSubmit(gold: String, callback: CallbackPair<RedFallInfoBean>) = post("redFallSubmit", callback, "gold" to gold)

    /** Where the last round leaves the user, after the rain's guide [step] (1: the new user's round is done). */
    fun redRainUpdate(step: String, callback: CallbackPair<RedUpdateInfoBean>) = post("redRainUpdate", callback, "step" to step)
    /** The idiom quiz: the current question, the running challenge (none unless signed up) and the energy. */
    fun answerQuestion(callback: CallbackPair<QuestionIdiomBean>) = post("answerQuestion", callback)

    /** Scores the question [questionId] ([questionNum]) as answered ([isAd] "1": passed by an ad). */
    fun answerSubmit(questionId: String, questionNum: String, isAd: String, callback: CallbackPair<AnswerResultBean>) =
        post("answerSubmit", callback, "questionId" to questionId, "questionNum" to questionNum, "isAd" to isAd)

    /** Spends one of today's fast passes (a space filled). */
    fun answerFastPass(callback: CallbackPair<BaseRequestModel>) = post("answerFastPass", callback)

    /** Opens the red packet of question [questionNum] into the wallet. */
    fun answerRedPackage(questionNum: String, callback: CallbackPair<RedPackageBean>) =
        post("answerRedPackage", callback, "questionNum" to questionNum)

    fun answerSignInfo(callback: CallbackPair<AnswerSignInBean.Result>) = post("answerSignInfo", callback)

    /** Signs today, the sign-in's [day], for its energy ([type] 1). */
    fun answerSignIn(type: String, day: String, callback: CallbackPair<SignInResultBean.Result>) =
        post("answerSignIn", callback, "type" to type, "day" to day)

    fun answerDailyTask(callback: CallbackPair<DailyTaskResultBean.Result>) = post("answerDailyTask", callback)

    /** Pays the finished task of [date] into the wallet. */
    fun answerTaskWithdraw(date: String, callback: CallbackPair<RedPackageBean>) = post("answerTaskWithdraw", callback, "date" to date)

    /** What leaving the quiz offers. */
    fun answerBack(callback: CallbackPair<AnswerBackBean>) = post("answerBack", callback)

    fun answerUserInfo(callback: CallbackPair<AnswerUserInfoBean>) = post("answerUserInfo", callback)

    /** The energy of a watched video. */
    fun answerAddLive(callback: CallbackPair<AnswerUserInfoBean>) = post("answerAddLive", callback)

    /** A draw of the challenge's lottery: energy. */
    fun answerLottery(callback: CallbackPair<TakeLivesBean.Result>) = post("answerLottery", callback)

    /** The challenge home. */
    fun winHome(callback: CallbackPair<AnswerWinHomeBean>) = post("winHome", callback)

    /** The challenge home's withdrawals and the latest of other users. */
    fun winRolling(callback: CallbackPair<WithdrawInfoBean>) = post("winRolling", callback)

    /** Signs up for the challenge. */
    fun winSignUp(callback: CallbackPair<BaseRequestModel>) = post("winSignUp", callback)

    /** Today's free energy. */
    fun takeLives(callback: CallbackPair<TakeLivesBean.Result>) = post("takeLives", callback)

    /** How the last challenge ended. */
    fun winResult(callback: CallbackPair<AnswerQYResultBean.Result>) = post("winResult", callback)

    /** The user saw that the last challenge failed for good. */
    fun winFinalFail(callback: CallbackPair<BaseRequestModel>) = post("winFinalFail", callback)

    /** Withdraws the passed challenge's prize to [payType] (1 WeChat, 2 Alipay). */
    fun winPrize(payType: String, callback: CallbackPair<BaseRequestModel>) = post("winPrize", callback, "payType" to payType)

    /** The quiz's wallet: balance, ways bound, challenge and the level withdrawals. */
    fun answerWallet(callback: CallbackPair<AnswerWithdrawBean.Result>) = post("answerWallet", callback)

    /** Checks ([type] "1") or pays ("2") the level withdrawal [withdrawId] to [payType] (1 WeChat, 2 Alipay, else the bound one). */
    fun levelWithdraw(type: String, withdrawId: String, payType: String, callback: CallbackPair<WithdrawResultBean.Result>) =
        post("levelWithdraw", callback, "type" to type, "withdrawId" to withdrawId, "payType" to payType)

    /** The quiz's tasks of the tab [type] (1 daily, 2 challenge). */
    fun answerTasks(type: String, callback: CallbackPair<GameTaskBean.Result>) = post("answerTasks", callback, "type" to type)

    fun answerTakeTask(id: String, callback: CallbackPair<GameTaskResultBean.Result>) = post("answerTakeTask", callback, "id" to id)

    private inline fun <reified T> post(name: String, callback: ApiCallback<T>, vararg fields: Pair<String, String?>) =
        send(name, object : TypeToken<T>() {}.type, callback, fields)

    /** Calls [name]; the result is read as [type], as the envelope for BaseRequestModel, not at all for null. */
    private fun <T> send(name: String, type: Type?, callback: ApiCallback<T>, fields: Array<out Pair<String, String?>>) {
        val user = UserManager.getInstance()
        val values = linkedMapOf("uid" to user.getUserId(), "did" to user.getDeviceId())
        fields.forEach { (key, value) -> values[key] = value ?: "" }
        val form = FormBody.Builder().apply { values.forEach { (key, value) -> add(key, value) } }.build()
        val call = http.newCall(Request.Builder().url(baseUrl + "api/" + name).post(form).build())
        owner?.let { track(it, call) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) =
                deliver(call) { callback.failed(RequestFailModel(-1, e.message ?: e.toString())) }

            override fun onResponse(call: Call, response: Response) {
                val outcome: () -> Unit = try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val envelope = JsonParser.parseString(it.body!!.string()).asJsonObject
                        val code = envelope.get("code")?.asInt ?: -1
                        val msg = envelope.get("msg")?.takeUnless { m -> m.isJsonNull }?.asString ?: ""
                        if (code != 200) {
                            { callback.failed(RequestFailModel(code, msg)) }
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            val data: T? = when (type) {
                                null -> null
                                BaseRequestModel::class.java -> BaseRequestModel(code, msg) as T
                                else -> gson.fromJson<T>(envelope.get("result"), type)
                            }
                            { callback.answered(data, msg) }
                        }
                    }
                } catch (e: Exception) {
                    { callback.failed(RequestFailModel(-1, e.message ?: e.toString())) }
                }
                deliver(call, outcome)
            }
        })
    }

    /** Runs [outcome] on the main thread unless the call was cancelled (its view model cleared). */
    private fun deliver(call: Call, outcome: () -> Unit) {
        main.post {
            owner?.let { vm -> synchronized(liveCalls) { liveCalls[vm]?.remove(call) } }
            if (!call.isCanceled()) outcome()
        }
    }

    /** Keeps [call] among [vm]'s live calls, which are cancelled when [vm] is cleared. */
    private fun track(vm: ViewModel, call: Call) {
        val first: Boolean
        synchronized(liveCalls) {
            val calls = liveCalls[vm]
            first = calls == null
            (calls ?: mutableSetOf<Call>().also { liveCalls[vm] = it }).add(call)
        }
        if (first) vm.addCloseable(Closeable {
            val calls = synchronized(liveCalls) { liveCalls.remove(vm) }
            calls?.forEach { it.cancel() }
        })
    }
}
