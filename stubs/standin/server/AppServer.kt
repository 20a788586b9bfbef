// Stands in for the app's own server (its backend can't be had), after /work/agents/NET-CONTRACT.md:
// every operation is `POST {url}api/{name}` with a form body (the operation's fields plus uid and
// did) and answers {"code": 200, "msg": "ok", "result": ...} (other codes are failures); besides
// `GET oss/auth` (OSS credentials), `PUT`/`GET {bucket}/{key}` (the OSS objects, kept in memory),
// `GET img/RRGGBB.png?w=&h=&text=` (a solid PNG of that colour) and `GET web/{name}` (the web pages the
// menus link to). Answers are computed from the request and the in-memory state: config, menus and
// tables from data.json; users (by uid, else by device id), records saved/listed in pages/deleted
// by id, free-use periods and unlocks, AI-draw tasks, face-swap and drawing quotas, Alipay binding,
// doubled gold rewards, the reward home's tasks (cooldown, daily limit) and 7-day sign-in paying
// gold; WeChat binding, the wallet (balance = gold) and withdrawals (paid only when the balance
// covers them, after the rule's videos and checks; listed as records); the red-envelope rain (joining,
// rounds whose tapped gold is paid up to the round's maximum, the collected yuan, each round's
// withdrawal reward once, from the balance); the welfare centre (its tasks with today's sign-in, the
// rain's state and the nine-grid lottery, whose weighted prize is paid as gold, then a cooldown);
// the idiom quiz: each user's energy (it comes back over time), questions in turn from data.json
// (the client tells right from wrong characters; the server scores the current question once, for
// a unit of energy or an ad pass), the 1000-level challenge with its sign-up and deadline, sign-in,
// fast passes, draws, red packets every few questions and tasks (paid into the wallet), and
// withdrawals unlocked by levels (paid from the balance, after the checks they ask for).
// VIP/paid: never (there is no purchase); version check: data.json's latest version, which the
// setting `latest_version` can raise.
// Served packages read the uploaded picture's text (Tesseract, Debian's tesseract-ocr with
// tesseract-ocr-chi-sim, run as a command) and QR code (ZXing). Plain rules (Rules.kt) stand in
// for what no package can do:
// - recognition: the uploaded image's dominant (average) colour picks the nearest plant, animal,
//   food, fruit, landmark or "anything" of data.json's tables (multi-subject, 110: each part of the
//   picture apart from its background, located, by its own colour); counting
//   (201-203) counts the 8x8-grid cells darker than the image's mean; car: the nearest colour name
//   and a model picked by the bytes' hash; old photo: luminance mapped to a warm palette;
//   (bytes that are no image: the colour comes from their SHA-256 instead);
// - face swap: the uploaded photo blended half-and-half with the chosen template's colour;
// - AI drawing: done after `waiting` seconds; a solid PNG in the colour of the prompt's SHA-256;
// - text correction: data.json's typo list fixed; text emotion: data.json's keyword table votes;
// - weather: temperature 30 - |latitude|/2 and the other readings from the coordinates.
package standin.server

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.SpUtils

/** The app's server stand-in: a JDK HttpServer on 127.0.0.1 (free port) with in-memory state. */
class AppServer {

    private class Reply(val code: Int, val msg: String, val result: JsonElement?)

    private class Record(
        val id: Int, val owner: String, val aiType: Int, val name: String, val imgUrl: String,
        val aiRes: JsonObject, val detail: JsonObject, val time: Long, var saved: Boolean
    )

    private class Draw(val id: Int, val owner: String, val word: String, val size: String, val start: Long, val waiting: Int)

    private class Free(var start: Long, var freeNum: Int, var isNew: Boolean, var status: Int)

    /** Gold paid to [owner] that may be doubled once (its id is the answer's did). */
    private class GoldDraw(val owner: String, val gold: Int, var doubled: Boolean = false)
    /** A user's withdraw state; the counts of [day] start again the next day. */
    private class Wallet(var day: String) {
        val taskVideos = HashMap<Int, Int>()
        var coinVideos = 0
        var extraDone = 0
        var extraPaid = false
        var randomFen = 0
        var randomSigned = false
        var captcha = false
        var phone = false
        val paidOnce = HashSet<Int>()
    }

    private class Withdrawal(val owner: String, val fen: Int, val payType: Int, val ruleId: Int, val time: Long)

    /**
     * A user's red-envelope rain: joined (how often: bmNum), the gold of the rounds since joining,
     * today's rounds ([day]), the guide step reached, the last round's gold and whether its
     * withdrawal reward was paid.
     */
    private class Rain(var day: String = "") {
        var joined = false
        var bmNum = 0
        var gold = 0
        var today = 0
        var step = 0
        var last = 0
        var lastPaid = true
    }

    private val gson = GsonBuilder().serializeNulls().create()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null
    private lateinit var data: JsonObject
    private val bucket get() = data["oss"].asJsonObject["bucket"].asString

    /** "http://127.0.0.1:PORT/" once started. */
    var url: String = ""
        private set

    private var nextId = 1
    private val records = LinkedHashMap<Int, Record>()
    private val draws = LinkedHashMap<Int, Draw>()
    private val free = HashMap<String, Free>()
    private val faceUses = HashMap<String, MutableList<Long>>()
    private val firstSeen = HashMap<String, Long>()
    private val devices = HashSet<String>()
    private val logins = HashMap<String, String>()
    private val alipayBound = HashSet<String>()
    private val gold = HashMap<String, Int>()
    private val doubled = HashSet<String>()
    private val objects = HashMap<String, ByteArray>()
    private val taskTimes = HashMap<String, MutableList<Long>>()
    private val signDays = HashMap<String, MutableList<String>>()
    private val goldDraws = HashMap<String, GoldDraw>()
    private val newUserPaid = HashMap<String, Int>()
    private val wechatBound = HashMap<String, String>()
    private val wallets = HashMap<String, Wallet>()
    private val withdrawals = ArrayList<Withdrawal>()
    private val lotteryTimes = HashMap<String, Long>()
    private val rains = HashMap<String, Rain>()

    /** Binds a free port on 127.0.0.1, reads data.json and starts serving; one thread serves every request. */
    fun start(): AppServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        url = "http://127.0.0.1:${server.address.port}/"
        val text = AppServer::class.java.getResourceAsStream("/standin/server/data.json")!!
            .reader(Charsets.UTF_8).use { it.readText() }
        data = JsonParser.parseString(text.replace("{base}", url)).asJsonObject
        executor = Executors.newSingleThreadExecutor { r -> Thread(r, "app-server").apply { isDaemon = true } }
        server.executor = executor
        server.createContext("/") { serve(it) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdown()
        http = null
        if (shared === this) shared = null
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.removePrefix("/")
            when {
                path.startsWith("api/") -> api(ex, path.removePrefix("api/"))
                path == "oss/auth" -> sendJson(ex, ossAuth())
                path.startsWith("$bucket/") -> oss(ex, path.removePrefix("$bucket/"))
                path.startsWith("img/") -> image(ex, path.removePrefix("img/"))
                path.startsWith("web/") -> web(ex, path.removePrefix("web/"))
                else -> send(ex, 404, "text/plain", "no such path: $path".toByteArray())
            }
        } catch (e: Exception) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    // ---- operations --------------------------------------------------------------------------

    private fun api(ex: HttpExchange, name: String) {
        val form = parseForm(ex.requestURI.rawQuery) + parseForm(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val p = { key: String -> form[key] ?: "" }
        val did = p("did")
        val owner = p("uid").ifEmpty { logins.getOrPut("device:$did") { (10001 + logins.size).toString() } }
        firstSeen.putIfAbsent(owner, System.currentTimeMillis())
        val reply = when (name) {
            "requestConfig" -> requestConfig(did)
            "login" -> login(p("code"))
            "requestMain" -> ok(mainMenu(owner))
            "requestScanText" -> ok(data["text_tools"].deepCopy())
            "requestFreeInfo" -> freeInfo(owner)
            "requestFreeUnlock" -> freeUnlock(owner)
            "signList" -> signList(owner)
            "requestTextErrorCorrection" -> textCorrection(owner, p("text"), p("aiType"))
            "requestTextEmotion" -> textEmotion(owner, p("text"), p("aiType"), p("typeName"))
            "requestVoiceScan" -> voiceScan(owner, p("text"), p("aiType"))
            "getOneInfoTextEmotion" -> recordDetail(p("recordId"), 302)
            "updateRecord" -> updateRecord(p("recordId"), p("status"))
            "deleteRecords" -> deleteRecords(owner, p("ids"))
            "requestToolRecognitionRecord" -> recognitionRecords(owner, p("page"))
            "getToolScanRecord" -> toolScanRecords(owner, p("typeCode"), p("page"))
            "getRecords" -> recordsByDate(owner, p("page"))
            "requestImageScan" -> imageScan(owner, p("imageUrl"), p("type"))
            "requestCarScan" -> carScan(owner, p("imageUrl"))
            "getOneInfoCarDetect" -> recordDetail(p("recordId"), 207)
            "requestFaceSwap" -> faceSwap(owner, p("newImageKey"), p("token"))
            "getFaceBanner" -> ok(faceBanner(owner))
            "getAiDrawPage" -> ok(aiDrawPage(owner))
            "aiDrawLoading" -> aiDrawStart(owner, p("word"), p("size"))
            "getAiDrawResult" -> aiDrawResult(p("record_id"))
            "getToolAIPainting" -> aiPaintings(owner, p("page"))
            "requestMeasure" -> ok(data["measure"].deepCopy())
            "requestWeather" -> ok(Rules.weather(p("lonLat"), p("adCode"), data["weather"].asJsonObject))
            "fetchUser" -> ok(data["user_centre"].deepCopy())
            "requestMePageConfig" -> mePage(owner, p("uid"))
            "requestUserConfig" -> { alipayBound.remove(owner); ok(null) }
            "requestAlipayAuth" -> alipayAuth(owner)
            "bindAlipay" -> bindAlipay(owner, p("auth_code"))
            "requestNewVersion" -> ok(latestVersion())
            "requestClearUser" -> clearUser(owner, p("uid"))
            "addGoldDouble" -> addGoldDouble(owner, did, p("taskId"))
            "homeUser" -> homeUser(owner)
            "homeTasks" -> homeTasks(owner)
            "headTasks" -> ok(arr(listOf(obj("type" to "signed", "title" to "签到", "sign_data" to signState(owner), "times" to 0))))
            "taskReward" -> taskReward(owner, p("taskId"))
            "signInData" -> signInData(owner)
            "signIn" -> signIn(owner, p("day"))
            "baiYuanList" -> ok(reward["bai_yuan"].deepCopy())
            "newUserRedPacket" -> newUserRedPacket(owner, p("way"), p("double") == "1")
            "bindWechat" -> bindWechat(owner, p("code"))
            "withdrawUserInfo" -> withdrawUserInfo(owner, p("refreshType"))
            "withdrawRules" -> ok(arr(listOf(extraRule(owner))))
            "withdrawTaskVideo" -> withdrawTaskVideo(owner, p("withdrawId"))
            "withdrawExtraVideo" -> { walletOf(owner).extraDone++; ok(extraRule(owner)) }
            "withdrawGold" -> withdrawGold(owner)
            "unlockRandom" -> unlockRandom(owner)
            "signRandom" -> { walletOf(owner).randomSigned = true; ok(null) }
            "verifyCaptcha" -> if (p("validate").isEmpty()) fail(400, "验证失败") else { walletOf(owner).captcha = true; ok(obj("validate" to p("validate"), "result" to true)) }
            "verifyPhone" -> if (p("token").isEmpty() || p("accessCode").isEmpty()) fail(400, "本机号码校验失败") else { walletOf(owner).phone = true; ok(null) }
            "submitWithdraw" -> submitWithdraw(owner, p("money"), p("withdrawId"), p("payState"), p("payType"))
            "withdrawRecords" -> withdrawRecords(owner, p("page"))
            "welfare" -> welfare(owner)
            "lotteryInfo" -> ok(lotteryInfo(owner))
            "lotteryDraw" -> lotteryDraw(owner)
            "redRainHome" -> ok(redRainHome(owner))
            "redRainSignIn" -> redRainSignIn(owner, p("payType"))
            "redFallInfo" -> redFallInfo(owner)
            "redFallSubmit" -> redFallSubmit(owner, p("gold"))
            "redRainUpdate" -> redRainUpdate(owner, p("step"))
            "answerQuestion", "answerSubmit", "answerFastPass", "answerRedPackage", "answerSignInfo", "answerSignIn",
            "answerDailyTask", "answerTaskWithdraw", "answerBack", "answerUserInfo", "answerAddLive", "answerLottery", "winHome",
            "winRolling", "winSignUp", "takeLives", "winResult", "winFinalFail", "winPrize", "answerWallet", "levelWithdraw",
            "answerTasks", "answerTakeTask" -> quizOp(name, owner, p)
            else -> Reply(404, "no such operation: $name", null)
        }
        sendJson(ex, obj("code" to reply.code, "msg" to reply.msg, "result" to reply.result))
    }

    private fun ok(result: JsonElement?) = Reply(200, "ok", result)

    private fun fail(code: Int, msg: String) = Reply(code, msg, null)

    /** The AppConfigBean: data.json's config with the OSS addresses of this server; userData.isOld = the device asked before. */
    private fun requestConfig(did: String): Reply {
        val config = data["config"].deepCopy().asJsonObject
        config.addProperty("oss_auth_url", url + "oss/auth")
        config.addProperty("oss_region", url + bucket)
        config["userData"].asJsonObject.addProperty("isOld", !devices.add(did))
        return ok(config)
    }

    /** A login code stands for one account: the first use of a code makes a new numeric uid. */
    private fun login(code: String): Reply {
        if (code.isEmpty()) return fail(400, "登录码为空")
        val uid = logins.getOrPut(code) { (10001 + logins.size).toString() }
        return ok(obj("uid" to uid, "token" to UUID.randomUUID().toString()))
    }

    private val today get() = day(System.currentTimeMillis())

    private fun day(time: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))

    private fun drawsLeft(owner: String): Pair<Int, Int> {
        val used = draws.values.count { it.owner == owner && day(it.start) == today }
        return used to maxOf(0, data["ai_draw"].asJsonObject["daily_limit"].asInt - used)
    }

    private fun facesLeft(owner: String): Pair<Int, Int> {
        val used = faceUses[owner].orEmpty().count { day(it) == today }
        return used to maxOf(0, data["faces"].asJsonObject["daily_limit"].asInt - used)
    }

    /** data.json's four tool groups; the AI-draw (701) and face-swap (702) items carry today's use_num and what is left in total_num. */
    private fun mainMenu(owner: String): JsonObject {
        val main = data["main"].deepCopy().asJsonObject
        main["type_list"].asJsonArray.forEach { group ->
            group.asJsonObject["list"].asJsonArray.forEach { item ->
                val quota = when (item.asJsonObject["ai_type"].asInt) {
                    701 -> drawsLeft(owner); 702 -> facesLeft(owner); else -> null
                }
                if (quota != null) {
                    item.asJsonObject.addProperty("use_num", quota.first)
                    item.asJsonObject.addProperty("total_num", quota.second)
                }
            }
        }
        return main
    }

    private fun freeOf(owner: String): Free = free.getOrPut(owner) {
        Free(System.currentTimeMillis(), data["free_use"].asJsonObject["free_num"].asInt, true, 1)
    }

    /**
     * The free-use privilege: count = seconds left of the free period (it starts at the first ask and
     * again at each unlock), free_num = free uses left (each recognition spends one), is_new = first
     * answer to this user, status = 1 (the offer is due) on the first answer to this user only.
     */
    private fun freeInfo(owner: String): Reply {
        val cfg = data["free_use"].asJsonObject
        val f = freeOf(owner)
        val left = maxOf(0L, cfg["period_seconds"].asLong - (System.currentTimeMillis() - f.start) / 1000)
        val answer = obj(
            "count" to left, "free_num" to f.freeNum, "type" to cfg["type"].asInt, "is_new" to f.isNew,
            "limit" to cfg["limit"].asInt, "status" to f.status, "enabled" to cfg["enabled"].asBoolean,
            "show_alipay" to cfg["show_alipay"].asBoolean, "alipay_url" to cfg["alipay_url"].asString,
            "show_sign_in" to cfg["show_sign_in"].asBoolean
        )
        f.isNew = false
        f.status = 0
        return ok(answer)
    }

    /** After an ad: a new free period starts and unlock_free_num free uses are added; the offer is not due again. */
    private fun freeUnlock(owner: String): Reply {
        val cfg = data["free_use"].asJsonObject
        val f = freeOf(owner)
        f.start = System.currentTimeMillis()
        f.freeNum += cfg["unlock_free_num"].asInt
        f.status = 0
        return ok(obj("count" to cfg["period_seconds"].asInt, "free_num" to f.freeNum))
    }

    private fun spendFreeUse(owner: String) {
        freeOf(owner).let { it.freeNum = maxOf(0, it.freeNum - 1) }
    }

    /** The 7-day new-user sign-in (see signState). */
    private fun signList(owner: String): Reply = ok(obj("sign_data" to signState(owner)))

    private fun newRecord(owner: String, aiType: Int, name: String, imgUrl: String, aiRes: JsonObject, detail: JsonObject, saved: Boolean = false): Record {
        val record = Record(nextId++, owner, aiType, name, imgUrl, aiRes, detail, System.currentTimeMillis(), saved)
        detail.addProperty("record_id", record.id.toString())
        records[record.id] = record
        return record
    }

    private fun textCorrection(owner: String, text: String, aiType: String): Reply {
        if (text.isBlank()) return fail(400, "内容为空")
        spendFreeUse(owner)
        val result = obj("img_url" to "", "list" to Rules.correct(text, data["typos"].asJsonArray))
        newRecord(owner, aiType.toIntOrNull() ?: 301, text, "", obj("text" to text), result)
        return ok(result)
    }

    private fun textEmotion(owner: String, text: String, aiType: String, scene: String): Reply {
        if (text.isBlank()) return fail(400, "内容为空")
        spendFreeUse(owner)
        val result = obj("img_url" to "", "list" to Rules.emotion(text, scene, data["emotion"].asJsonObject))
        newRecord(owner, aiType.toIntOrNull() ?: 302, text, "", obj("text" to text), result)
        return ok(result)
    }

    /** Saves a voice transcript as a record at once. */
    private fun voiceScan(owner: String, text: String, aiType: String): Reply {
        if (text.isBlank()) return fail(400, "内容为空")
        val record = newRecord(owner, aiType.toIntOrNull() ?: 303, text, "", obj("text" to text), obj("text" to text), saved = true)
        return ok(obj("record_id" to record.id.toString()))
    }

    /** The answer a recognition gave, by its record id (the record's ai_type must match). */
    private fun recordDetail(recordId: String, aiType: Int): Reply {
        val record = recordId.toIntOrNull()?.let { records[it] }
        if (record == null || record.aiType != aiType) return fail(404, "记录不存在")
        return ok(record.detail.deepCopy())
    }

    /** "0" saves the record (it is listed from then on), "1" deletes it. */
    private fun updateRecord(recordId: String, status: String): Reply {
        val record = recordId.toIntOrNull()?.let { records[it] } ?: return fail(404, "记录不存在")
        when (status) {
            "0" -> record.saved = true
            "1" -> records.remove(record.id)
            else -> return fail(400, "状态无效")
        }
        return ok(null)
    }

    private fun deleteRecords(owner: String, ids: String): Reply {
        val wanted = ids.split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        val gone = records.values.filter { it.id in wanted && it.owner == owner }
        gone.forEach { records.remove(it.id) }
        return ok(obj("deleted" to gone.size))
    }

    private fun saved(owner: String) = records.values.filter { it.owner == owner && it.saved }.sortedByDescending { it.id }

    private val pageSize get() = data["app"].asJsonObject["page_size"].asInt

    private fun <T> page(list: List<T>, index: Int): List<T> = list.drop(maxOf(0, index) * pageSize).take(pageSize)

    private fun lastPage(size: Int) = (size + pageSize - 1) / pageSize

    private fun recordJson(r: Record): JsonObject {
        val time = Date(r.time)
        return obj(
            "id" to r.id, "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time),
            "app_id" to data["app"].asJsonObject["app_id"].asInt, "uid" to (r.owner.toIntOrNull() ?: 0),
            "ai_type" to r.aiType, "img_url" to r.imgUrl, "thum_imgurl" to r.imgUrl, "ai_res" to r.aiRes.toString(),
            "title_res" to r.name, "status" to "0", "date" to day(r.time), "name" to r.name,
            "ai_type_name" to (data["type_names"].asJsonObject[r.aiType.toString()]?.asString ?: ""), "dataType" to 0
        )
    }

    /** The user's saved records, newest first, page 1 = the first. */
    private fun recognitionRecords(owner: String, page: String): Reply {
        val all = saved(owner)
        return ok(obj("list" to arr(page(all, (page.toIntOrNull() ?: 1) - 1).map(::recordJson)), "last_page" to lastPage(all.size)))
    }

    /** Like recognitionRecords, filtered by ai_type when typeCode is a type (empty or 0: all). */
    private fun toolScanRecords(owner: String, typeCode: String, page: String): Reply {
        val type = typeCode.toIntOrNull() ?: 0
        val all = saved(owner).filter { type == 0 || it.aiType == type }
        return ok(obj(
            "ai_type_list" to data["record_types"].deepCopy(),
            "list" to arr(page(all, (page.toIntOrNull() ?: 1) - 1).map(::recordJson)),
            "last_page" to lastPage(all.size)
        ))
    }

    /** The user's saved records grouped by date, newest first; a page (0 = the first) holds page_size dates. */
    private fun recordsByDate(owner: String, page: String): Reply {
        val groups = saved(owner).groupBy { day(it.time) }.map { (date, list) -> obj("date" to date, "list" to arr(list.map(::recordJson))) }
        return ok(obj("list" to arr(page(groups, page.toIntOrNull() ?: 0))))
    }

    /** The bytes stored for an image URL of this server's bucket (oss_region + "/" + key). */
    private fun upload(imageUrl: String): ByteArray? = objects[imageUrl.removePrefix("$url$bucket/")]

    private fun imageScan(owner: String, imageUrl: String, type: String): Reply {
        val bytes = upload(imageUrl) ?: return fail(404, "图片不存在")
        val aiType = type.toIntOrNull() ?: return fail(400, "类型无效")
        spendFreeUse(owner)
        val result = Rules.imageScan(aiType, bytes, data["recognition"].asJsonObject)
        result.addProperty("img_url", imageUrl)
        val list = result["list"]?.asJsonArray
        val name = list?.firstOrNull()?.asJsonObject?.get("name")?.asString
            ?: result["text"]?.asString ?: result["count"]?.asString ?: (data["type_names"].asJsonObject[type]?.asString ?: "")
        newRecord(owner, aiType, name, imageUrl, obj("list" to (list ?: JsonArray()), "text" to (result["text"]?.asString ?: name)), result)
        return ok(result)
    }

    private fun carScan(owner: String, imageUrl: String): Reply {
        val bytes = upload(imageUrl) ?: return fail(404, "图片不存在")
        spendFreeUse(owner)
        val result = Rules.carScan(bytes, data["recognition"].asJsonObject)
        result.addProperty("type", 207)
        result.addProperty("img_url", imageUrl)
        val name = result["result_data"].asJsonArray[0].asJsonObject["name"].asString
        newRecord(owner, 207, name, imageUrl, obj("text" to name), result)
        return ok(result)
    }

    /** The uploaded photo tinted with the colour of the template whose face_token is given (else the first). */
    private fun faceSwap(owner: String, imageUrl: String, token: String): Reply {
        val bytes = upload(imageUrl) ?: return fail(404, "图片不存在")
        if (facesLeft(owner).second <= 0) return fail(403, "今日换脸次数已用完")
        val faces = data["faces"].asJsonObject["face_list"].asJsonArray.map { it.asJsonObject }
        val face = faces.firstOrNull { it["face_token"].asString == token } ?: faces.first()
        faceUses.getOrPut(owner) { ArrayList() }.add(System.currentTimeMillis())
        val image = Rules.base64Png(Rules.tint(bytes, face["tint"].asString.toInt(16)))
        val result = obj("list_image" to obj("image" to image), "type" to 702)
        newRecord(owner, 702, face["title"].asString, imageUrl, obj("text" to face["title"].asString), result)
        return ok(result)
    }

    private fun faceBanner(owner: String): JsonObject {
        val faces = data["faces"].asJsonObject
        val (used, left) = facesLeft(owner)
        val list = faces["face_list"].asJsonArray.map { it.asJsonObject }.map {
            obj("face_token" to it["face_token"], "img_url" to it["img_url"], "title" to it["title"])
        }
        return obj(
            "ad_switch" to obj("ad_type" to faces["ad_type"].asInt, "ai_type" to 702, "total_num" to left, "use_num" to used),
            "face_list" to arr(list)
        )
    }

    private fun aiDrawPage(owner: String): JsonObject {
        val cfg = data["ai_draw"].asJsonObject
        val item = mainMenu(owner)["type_list"].asJsonArray.flatMap { it.asJsonObject["list"].asJsonArray }
            .first { it.asJsonObject["ai_type"].asInt == 701 }
        return obj(
            "keyword" to cfg["keyword"], "style" to cfg["style"], "resolution" to cfg["resolution"],
            "ai_sysm" to cfg["ai_sysm"], "ad_switch" to item
        )
    }

    private fun aiDrawStart(owner: String, word: String, size: String): Reply {
        if (word.isBlank()) return fail(400, "请输入画面描述")
        if (drawsLeft(owner).second <= 0) return fail(403, "今日绘画次数已用完")
        val waiting = data["ai_draw"].asJsonObject["waiting_seconds"].asInt
        val draw = Draw(nextId++, owner, word, size, System.currentTimeMillis(), waiting)
        draws[draw.id] = draw
        return ok(obj("record_id" to draw.id.toString(), "waiting" to waiting))
    }

    private fun drawJson(d: Draw): JsonObject {
        val left = d.waiting - ((System.currentTimeMillis() - d.start) / 1000).toInt()
        if (left > 0) {
            return obj("status" to 0, "taskId" to d.id, "text" to d.word, "waiting" to left, "waiting_msg" to "正在绘画，预计还需 $left 秒")
        }
        val (w, h) = Rules.size(d.size)
        val img = "%simg/%06X.png?w=%d&h=%d".format(url, Rules.hashColour(d.word.toByteArray()), w, h)
        return obj("status" to 1, "taskId" to d.id, "text" to d.word, "waiting" to 0, "waiting_msg" to "",
            "img" to img, "imgUrls" to arr(listOf(obj("image" to img))))
    }

    private fun aiDrawResult(recordId: String): Reply {
        val draw = recordId.toIntOrNull()?.let { draws[it] } ?: return fail(404, "任务不存在")
        return ok(drawJson(draw))
    }

    /** The user's finished drawings, newest first (page 1 = the first); total_num = drawings left today. */
    private fun aiPaintings(owner: String, page: String): Reply {
        val done = draws.values.filter { it.owner == owner }.map(::drawJson).filter { it["status"].asInt == 1 }.reversed()
        return ok(obj(
            "list" to arr(page(done, (page.toIntOrNull() ?: 1) - 1)),
            "last_page" to lastPage(done.size), "total_num" to drawsLeft(owner).second
        ))
    }

    /** data.json's "me" page; user_name ends with the uid; user_id = the user's id; is_zf = Alipay bound. */
    private fun mePage(owner: String, uid: String): Reply {
        val page = data["me_page"].deepCopy().asJsonObject
        page.addProperty("user_id", owner)
        if (uid.isNotEmpty()) page.addProperty("user_name", page["user_name"].asString + " " + uid)
        page.addProperty("is_zf", owner in alipayBound)
        return ok(page)
    }

    /** data.json's latest version; the setting `latest_version` (SpUtils) can raise its code. */
    private fun latestVersion(): JsonObject = data["update"].deepCopy().asJsonObject.apply {
        addProperty("version", maxOf(get("version").asInt, SpUtils.getInt("latest_version", 0)))
    }

    private fun alipayAuth(owner: String): Reply {
        val app = data["app"].asJsonObject
        val target = UUID.nameUUIDFromBytes(owner.toByteArray()).toString().replace("-", "")
        val auth = "apiname=com.alipay.account.auth&app_id=${app["alipay_app_id"].asString}&app_name=mc" +
            "&auth_type=AUTHACCOUNT&biz_type=openservice&pid=${app["alipay_pid"].asString}" +
            "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=$target&sign_type=RSA2"
        return ok(obj("auth_str" to auth))
    }

    private fun bindAlipay(owner: String, authCode: String): Reply {
        if (authCode.isEmpty()) return fail(400, "支付宝授权失败")
        alipayBound.add(owner)
        return ok(null)
    }

    /** Forgets everything about the user: records, drawings, quotas, free use, binding, gold, login codes. */
    private fun clearUser(owner: String, uid: String): Reply {
        records.values.removeAll { it.owner == owner }
        draws.values.removeAll { it.owner == owner }
        free.remove(owner); faceUses.remove(owner); firstSeen.remove(owner)
        alipayBound.remove(owner); gold.remove(owner)
        taskTimes.keys.removeAll { it.startsWith("$owner|") }; signDays.remove(owner); goldDraws.values.removeAll { it.owner == owner }
        newUserPaid.remove(owner)
        wechatBound.remove(owner); wallets.remove(owner); withdrawals.removeAll { it.owner == owner }
        lotteryTimes.remove(owner)
        rains.remove(owner)
        doubled.removeAll { it.startsWith("$owner|") }
        if (uid.isNotEmpty()) logins.values.removeAll { it == uid }
        return ok(null)
    }

    /** Doubles a task's gold reward once per task: the user gets data.json's gold again (code 201 when already doubled). */
    private fun addGoldDouble(owner: String, did: String, taskId: String): Reply {
        goldDraws[did]?.let { draw ->
            if (draw.doubled) return fail(201, "该奖励已翻倍")
            draw.doubled = true
            return ok(goldAnswer(draw.owner, draw.gold, "", data["gold_double"].asJsonObject["fanbei_text"].asString))
        }
        if (taskId.isEmpty()) return fail(400, "任务无效")
        val cfg = data["gold_double"].asJsonObject
        val perYuan = cfg["gold_per_yuan"].asDouble
        val first = doubled.add("$owner|$taskId")
        val add = if (first) cfg["gold"].asInt else 0
        val total = (gold[owner] ?: 0) + add
        gold[owner] = total
        val msg = if (first) cfg["fanbei_text"].asString else "该奖励已翻倍"
        val bean = obj(
            "msg" to msg, "did" to did, "hongbao" to add, "money" to add / perYuan, "user_hongbao" to total,
            "user_money" to total / perYuan, "is_last_one" to false, "tx_tips" to cfg["tx_tips"], "fanbei_text" to cfg["fanbei_text"]
        )
        return Reply(if (first) 200 else 201, msg, bean)
    }

    // ---- the reward home ----------------------------------------------------------------------

    private val reward get() = data["reward_home"].asJsonObject

    private val perYuan get() = data["gold_double"].asJsonObject["gold_per_yuan"].asDouble

    private fun yuan(gold: Int) = String.format(Locale.US, "%.2f", gold / perYuan)

    /** Adds [add] gold to [owner]: a GoldBean with the new balances; [did] names a doubling of it ("" for none). */
    private fun goldAnswer(owner: String, add: Int, did: String, msg: String): JsonObject {
        val total = (gold[owner] ?: 0) + add
        gold[owner] = total
        val cfg = data["gold_double"].asJsonObject
        return obj(
            "msg" to msg, "did" to did, "gold" to add, "hongbao" to add, "money" to yuan(add), "user_hongbao" to total,
            "user_money" to total / perYuan, "is_last_one" to false, "tx_tips" to cfg["tx_tips"], "fanbei_text" to cfg["fanbei_text"]
        )
    }

    /** The home's tasks and its floating red packet ("lmk"), by id. */
    private fun rewardTask(id: String): JsonObject? =
        (reward["tasks"].asJsonArray.map { it.asJsonObject } + reward["red_packet"].asJsonObject).firstOrNull { it["id"].asString == id }

    /** Seconds until [owner] may do [task] again: its cooldown after the last time, or to midnight once today's limit is used. */
    private fun taskWait(owner: String, task: JsonObject): Long {
        val now = System.currentTimeMillis()
        val times = taskTimes["$owner|${task["id"].asString}"].orEmpty()
        if (times.count { day(it) == today } >= task["daily_limit"].asInt) {
            val midnight = java.util.Calendar.getInstance().apply {
                add(java.util.Calendar.DAY_OF_YEAR, 1)
                set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            }.timeInMillis
            return (midnight - now) / 1000
        }
        val last = times.lastOrNull() ?: return 0
        return maxOf(0L, task["cooldown_seconds"].asLong - (now - last) / 1000)
    }

    /** The header: the user's gold; the floating red packet's icon only while it can be opened. */
    private fun homeUser(owner: String): Reply {
        val total = gold[owner] ?: 0
        val icon = if (taskWait(owner, reward["red_packet"].asJsonObject) == 0L) reward["float_icon"].asString else ""
        return ok(obj("data" to obj(
            "gold" to total, "money" to yuan(total), "pfhb_icon" to icon, "cgpfrk_icon" to quiz["icon"],
            "yundong_red_time" to 0, "isBaiyuan_guide" to reward["baiyuan_guide"].asBoolean
        )))
    }

    private fun homeTasks(owner: String): Reply {
        val list = reward["tasks"].asJsonArray.map { it.asJsonObject }.map {
            obj("id" to it["id"], "title" to it["title"], "desc" to it["desc"], "gold" to it["gold"], "countdown" to taskWait(owner, it))
        }
        return ok(obj("data" to obj("title" to reward["task_title"], "list" to arr(list))))
    }

    /** Pays a task's (or the red packet's) gold, unless it is cooling down or today's limit is used. */
    private fun taskReward(owner: String, taskId: String): Reply {
        val task = rewardTask(taskId) ?: return fail(404, "任务不存在")
        if (taskWait(owner, task) > 0) return fail(403, "任务冷却中，请稍后再来")
        taskTimes.getOrPut("$owner|$taskId") { ArrayList() }.add(System.currentTimeMillis())
        val add = task["gold"].asInt
        val did = "gold${nextId++}"
        goldDraws[did] = GoldDraw(owner, add)
        return ok(goldAnswer(owner, add, did, "恭喜获得${add}金币"))
    }

    /**
     * The 7-day sign-in: signed_finish once 7 days are signed, today_finish once today is; today is
     * the day after the last signed one (days need not follow each other).
     */
    private fun signState(owner: String): JsonObject {
        val signed = signDays[owner].orEmpty()
        val days = reward["sign_in"].asJsonArray.size()
        val todayDone = today in signed
        return obj("signed_finish" to (signed.size >= days), "today_finish" to todayDone,
            "sign_day" to if (todayDone) signed.size else signed.size + 1)
    }

    private fun signInData(owner: String): Reply {
        val signed = signDays[owner].orEmpty()
        val todayDay = signState(owner)["sign_day"].asInt
        val list = reward["sign_in"].asJsonArray.map { it.asJsonObject }.map {
            val day = it["day"].asInt
            obj("day" to day, "money" to it["money"], "signed" to (day <= signed.size), "is_today" to (day == todayDay), "jlsp_num" to it["jlsp_num"])
        }
        return ok(obj("daily_gold" to arr(list)))
    }

    /** Signs today (it must be the calendar's [day]) and pays the day's money as gold. */
    private fun signIn(owner: String, day: String): Reply {
        val state = signState(owner)
        if (state["today_finish"].asBoolean) return fail(403, "今日已签到")
        if (state["signed_finish"].asBoolean) return fail(403, "签到已全部完成")
        if (day.toIntOrNull() != state["sign_day"].asInt) return fail(400, "只能签到今天")
        val money = reward["sign_in"].asJsonArray[day.toInt() - 1].asJsonObject["money"].asString
        signDays.getOrPut(owner) { ArrayList() }.add(today)
        val answer = goldAnswer(owner, Math.round(money.toDouble() * perYuan).toInt(), "", "签到成功")
        answer.addProperty("money", money)
        return ok(answer)
    }

    /**
     * Pays the new user's red packet (config userData.nuser_red_money) to the way chosen at login (1
     * WeChat, 2 Alipay): once, then once more as its double.
     */
    private fun newUserRedPacket(owner: String, way: String, double: Boolean): Reply {
        val paid = newUserPaid[owner] ?: 0
        if (way != "1" && way != "2") return fail(400, "请选择提现方式")
        if (paid != (if (double) 1 else 0)) return fail(403, if (paid >= 2 || !double) "新人红包已领取" else "请先领取新人红包")
        newUserPaid[owner] = paid + 1
        val money = data["config"].asJsonObject["userData"].asJsonObject["nuser_red_money"].asString
        return ok(obj("payType" to way.toInt(), "money" to money, "isShowCalendarRemind" to true))
    }

    // ---- wallet and withdraw ----------------------------------------------------------------

    /** Binds the WeChat account of a sign-in code to the user; its nickname is made from the code. */
    private fun bindWechat(owner: String, code: String): Reply {
        if (code.isEmpty()) return fail(400, "微信授权失败")
        val nickname = "微信用户" + code.takeLast(4)
        wechatBound[owner] = nickname
        return ok(obj("nickname" to nickname, "headimgurl" to wechatPicture(owner)))
    }

    private val withdraw get() = data["withdraw"].asJsonObject

    private fun walletOf(owner: String): Wallet {
        val wallet = wallets.getOrPut(owner) { Wallet(today) }
        if (wallet.day != today) {
            wallet.day = today
            wallet.taskVideos.clear(); wallet.coinVideos = 0; wallet.extraDone = 0; wallet.extraPaid = false
        }
        return wallet
    }

    private val goldPerFen get() = data["gold_double"].asJsonObject["gold_per_yuan"].asInt / 100

    private fun balanceFen(owner: String) = (gold[owner] ?: 0) / goldPerFen

    private fun fenToYuan(fen: Int) = fen / 100.0

    private fun fen(money: JsonElement?) = Math.round((money?.asDouble ?: 0.0) * 100).toInt()

    private fun ruleJson(owner: String, rule: JsonObject): JsonObject {
        val w = walletOf(owner)
        val id = rule["withdrawId"].asInt
        val random = rule["type"].asString == "random"
        val money = if (random) w.randomFen else fen(rule["money"])
        return obj(
            "withdrawId" to id, "type" to rule["type"].asString, "money" to fenToYuan(money), "isSelect" to false,
            "needVideo" to rule["need_video"].asInt, "dayVideo" to (w.taskVideos[id] ?: 0), "payType" to rule["pay_type"].asInt,
            "jhjiesuo" to (random && w.randomFen == 0), "qdjiesuo" to (random && w.randomFen > 0 && !w.randomSigned),
            "isVerifyCaptcha" to (rule["verify_captcha"]?.asBoolean == true && !w.captcha), "isBig" to (rule["is_big"]?.asBoolean == true),
            "isVerifyPhone" to if (rule["verify_phone"]?.asBoolean == true && !w.phone) 1 else 0
        )
    }

    private fun rules(owner: String) = withdraw["rules"].asJsonArray.map { it.asJsonObject }
        .filter { !(it["once"]?.asBoolean == true && it["withdrawId"].asInt in walletOf(owner).paidOnce) }

    private fun extraRule(owner: String): JsonObject {
        val extra = withdraw["extra"].asJsonObject
        val w = walletOf(owner)
        return obj("withdrawId" to extra["withdrawId"].asInt, "type" to "extra", "money" to extra["money"].asDouble,
            "needNum" to extra["need_num"].asInt, "finishNum" to if (w.extraPaid) 0 else w.extraDone)
    }

    /** The balance (yuan), bindings, the rules open to the user and the coin videos left today. */
    private fun withdrawUserInfo(owner: String, refreshType: String): Reply = ok(obj(
        "money" to fenToYuan(balanceFen(owner)), "refreshType" to refreshType, "uname" to wechatBound[owner],
        "bindWx" to (owner in wechatBound), "bindZfb" to (owner in alipayBound), "status" to "1", "captchaVerifyOut" to false,
        "captchaVerifyOutText" to withdraw["captcha_out_text"].asString,
        "yundong_red_remain" to maxOf(0, withdraw["coin_videos_per_day"].asInt - walletOf(owner).coinVideos),
        "qdConfig" to obj("adId" to withdraw["sign_ad_id"].asString), "txguizeUrl" to withdraw["rules_url"].asString,
        "withdrawNoteRules" to arr(rules(owner).map { ruleJson(owner, it) })
    ))

    private fun withdrawTaskVideo(owner: String, withdrawId: String): Reply {
        val rule = rules(owner).firstOrNull { it["withdrawId"].asString == withdrawId } ?: return fail(404, "提现档位不存在")
        val w = walletOf(owner)
        val id = rule["withdrawId"].asInt
        w.taskVideos[id] = minOf(rule["need_video"].asInt, (w.taskVideos[id] ?: 0) + 1)
        return ok(ruleJson(owner, rule))
    }

    /** A coin video: coin_gold more gold, while coin videos are left today. */
    private fun withdrawGold(owner: String): Reply {
        val w = walletOf(owner)
        if (w.coinVideos >= withdraw["coin_videos_per_day"].asInt) return fail(403, "今日金币奖励已领完")
        w.coinVideos++
        val add = withdraw["coin_gold"].asInt
        gold[owner] = (gold[owner] ?: 0) + add
        return ok(obj("gold" to add, "money" to fenToYuan(balanceFen(owner))))
    }

    private fun unlockRandom(owner: String): Reply {
        val w = walletOf(owner)
        if (w.randomFen == 0) {
            val range = withdraw["random_fen"].asJsonArray
            w.randomFen = (range[0].asInt..range[1].asInt).random()
        }
        return ok(obj("money" to fenToYuan(w.randomFen)))
    }

    /** The refusal when [payType] (1 WeChat, 2 Alipay) names no way, or one the user has not bound; null when it can be paid. */
    private fun payWayRefusal(owner: String, payType: String): Reply? = when {
        payType == "1" && owner !in wechatBound -> fail(401, "请先绑定微信")
        payType == "2" && owner !in alipayBound -> fail(401, "请先绑定支付宝")
        payType != "1" && payType != "2" -> fail(400, "提现方式有误")
        else -> null
    }

    /** Records a payout of [fen] to [payType] by the rule [ruleId], taken out of the balance when [fromBalance]. */
    private fun payOut(owner: String, fen: Int, payType: Int, ruleId: Int, fromBalance: Boolean = true) {
        if (fromBalance) gold[owner] = (gold[owner] ?: 0) - fen * goldPerFen
        withdrawals.add(Withdrawal(owner, fen, payType, ruleId, System.currentTimeMillis()))
    }

    /**
     * Pays [money] of the rule [withdrawId] to WeChat (payType 1) or Alipay (2): the account must be
     * bound and the rule's videos and checks done; the balance must cover it (the extra reward is paid
     * from its finished task instead). A big rule's first request (payState "1") is only checked and
     * answered prepay "1"; the second ("2") pays.
     */
    private fun submitWithdraw(owner: String, money: String, withdrawId: String, payState: String, payType: String): Reply {
        val w = walletOf(owner)
        val extra = withdraw["extra"].asJsonObject
        val isExtra = withdrawId == extra["withdrawId"].asString
        if (withdrawId == rainTx["tid"].asString) return rainWithdraw(owner, money, payType)
        val rule = if (isExtra) null else rules(owner).firstOrNull { it["withdrawId"].asString == withdrawId } ?: return fail(404, "提现档位不存在")
        val fen = if (rule == null) fen(extra["money"]) else ruleJson(owner, rule)["money"].let(::fen)
        if (fen <= 0 || Math.round((money.toDoubleOrNull() ?: -1.0) * 100).toInt() != fen) return fail(400, "提现金额有误")
        payWayRefusal(owner, payType)?.let { return it }
        if (rule == null) {
            if (w.extraPaid || w.extraDone < extra["need_num"].asInt) return fail(403, "额外任务未完成")
        } else {
            val state = ruleJson(owner, rule)
            when {
                state["jhjiesuo"].asBoolean || state["qdjiesuo"].asBoolean -> return fail(403, "提现金额未解锁")
                state["dayVideo"].asInt < state["needVideo"].asInt -> return fail(403, "请先完成今日视频任务")
                state["isVerifyCaptcha"].asBoolean -> return fail(403, "请先完成安全验证")
                state["isVerifyPhone"].asInt != 0 -> return fail(403, "请先完成本机号码校验")
                balanceFen(owner) < fen -> return fail(402, "余额不足")
            }
        }
        if (payState == "1" && rule?.get("is_big")?.asBoolean == true) return ok(obj("prepay" to "1", "money" to fenToYuan(fen), "payType" to payType.toInt()))
        if (rule == null) w.extraPaid = true else if (rule["once"]?.asBoolean == true) w.paidOnce.add(rule["withdrawId"].asInt)
        payOut(owner, fen, payType.toInt(), withdrawId.toInt(), fromBalance = rule != null)
        return ok(obj("prepay" to "0", "money" to fenToYuan(fen), "payType" to payType.toInt()))
    }

    /** The user's payouts, newest first (page 1 = the first). */
    private fun withdrawRecords(owner: String, page: String): Reply {
        val mine = withdrawals.filter { it.owner == owner }.reversed()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return ok(obj("list" to arr(page(mine, (page.toIntOrNull() ?: 1) - 1).map {
            obj("money" to fenToYuan(it.fen), "payType" to it.payType, "time" to time.format(Date(it.time)), "status" to "已到账")
        }), "last_page" to lastPage(mine.size)))
    }

    // ---- the welfare centre -------------------------------------------------------------------

    private val welfareCfg get() = data["welfare"].asJsonObject

    private val lottery get() = welfareCfg["lottery"].asJsonObject

    /**
     * The welfare centre: the user (WeChat nickname, else "用户" and the id), the bindings, today's
     * sign-in, the banner and the tasks: sign-in done today ("已完成"), the lottery's cooldown, the
     * red-envelope rain joined (is_join_hby) and today's rounds used up (is_lq).
     */
    private fun welfare(owner: String): Reply {
        val sign = signState(owner)
        val r = rainOf(owner)
        val signed = sign["today_finish"].asBoolean || sign["signed_finish"].asBoolean
        val tasks = welfareCfg["tasks"].asJsonArray.map { it.deepCopy().asJsonObject.apply {
            val url = get("url").asString
            addProperty("djs_time", if ("choutixian" in url) lotteryWait(owner) else 0)
            if ("qiandao" in url && signed) addProperty("btn_text", "已完成")
            addProperty("is_lq", roundsLeft(r) == 0)
            addProperty("is_join_hby", r.joined)
        } }
        return ok(obj(
            "user_data" to obj("uid" to owner, "nickname" to (wechatBound[owner] ?: "用户$owner"), "userhead" to welfareCfg["userhead"]),
            "bind_wx" to (owner in wechatBound), "bind_ali" to (owner in alipayBound),
            "is_sign" to sign["today_finish"].asBoolean, "sign_data" to sign, "banner_list" to welfareCfg["banner"],
            "zfb_auto_frame" to welfareCfg["zfb_auto_frame"], "txguize_url" to withdraw["rules_url"], "xsfl_list" to arr(tasks)
        ))
    }

    /** Seconds until the user may draw the lottery again. */
    private fun lotteryWait(owner: String): Int {
        val last = lotteryTimes[owner] ?: return 0
        return maxOf(0L, lottery["cooldown_seconds"].asLong - (System.currentTimeMillis() - last) / 1000).toInt()
    }

    private fun lotteryInfo(owner: String) = obj(
        "prizes" to arr(lottery["prizes"].asJsonArray.map { it.asJsonObject["name"] }), "djs_time" to lotteryWait(owner)
    )

    /** Draws a prize by data.json's weights, pays its gold and starts the cooldown; refused while cooling down. */
    private fun lotteryDraw(owner: String): Reply {
        if (lotteryWait(owner) > 0) return fail(403, "冷却中,请稍后～～")
        val prizes = lottery["prizes"].asJsonArray.map { it.asJsonObject }
        var ticket = (0 until prizes.sumOf { it["weight"].asInt }).random()
        val index = prizes.indexOfFirst { ticket -= it["weight"].asInt; ticket < 0 }
        lotteryTimes[owner] = System.currentTimeMillis()
        gold[owner] = (gold[owner] ?: 0) + prizes[index]["gold"].asInt
        return ok(lotteryInfo(owner).apply {
            addProperty("index", index)
            addProperty("prize", prizes[index]["name"].asString)
        })
    }

    // ---- the red-envelope rain ----------------------------------------------------------------

    private val rain get() = data["red_rain"].asJsonObject

    private val rainTx get() = rain["tx"].asJsonObject

    /** The picture of a bound WeChat account: a WeChat-green square. */
    private fun wechatPicture(owner: String) = if (owner in wechatBound) "${url}img/07C160.png?w=96&h=96" else null

    private fun rainOf(owner: String): Rain {
        val r = rains.getOrPut(owner) { Rain() }
        if (r.day != today) {
            r.day = today
            r.today = 0
        }
        return r
    }

    /** The yuan a joined user has collected: the sign-up's and the rounds' gold, at most the target. */
    private fun rainYuan(r: Rain) = if (r.joined) minOf(rain["target_yuan"].asDouble, rain["sign_yuan"].asDouble + r.gold / perYuan) else 0.0

    private fun roundsLeft(r: Rain) = maxOf(0, rain["rounds_per_day"].asInt - r.today)

    /** Yuan as the rain shows them: at most two decimals, no trailing zeros ("99", "0.97"). */
    private fun yuanText(yuan: Double) = java.math.BigDecimal(yuan).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** firstEnter: 0 before joining, 1 once the target is collected, else 2. */
    private fun redRainHome(owner: String): JsonObject {
        val r = rainOf(owner)
        val yuan = rainYuan(r)
        val target = rain["target_yuan"].asDouble
        return obj(
            "firstEnter" to when { !r.joined -> 0; yuan >= target -> 1; else -> 2 }, "bmNum" to r.bmNum,
            "isZf" to (owner in alipayBound), "isWx" to (owner in wechatBound), "user_name" to wechatBound[owner],
            "user_pic" to wechatPicture(owner), "u_gold" to yuanText(yuan), "chaYuan" to yuanText(target - yuan), "gold_yu_shu" to roundsLeft(r)
        )
    }

    /**
     * Joins the rain, which needs an account bound to be paid out to ([payType] 1 WeChat, 2 Alipay,
     * else either): sign_yuan at once. A joined user is answered what they have; one who collected
     * the target joins anew.
     */
    private fun redRainSignIn(owner: String, payType: String): Reply {
        val bound = when (payType) {
            "1" -> owner in wechatBound
            "2" -> owner in alipayBound
            else -> owner in wechatBound || owner in alipayBound
        }
        if (!bound) return fail(401, "请先绑定提现账户")
        val r = rainOf(owner)
        if (!r.joined || rainYuan(r) >= rain["target_yuan"].asDouble) {
            r.joined = true
            r.gold = 0
            r.bmNum++
        }
        return ok(obj("uGold" to yuanText(rainYuan(r))))
    }

    /** A round: isType 1 (the new user's rain) until the guide's step 1 is reached; its withdrawal reward and the checks it still asks for. */
    private fun fallInfo(owner: String, r: Rain) = obj(
        "maximumAvailable" to rain["maximum_available"].asInt, "oneGolds" to rain["one_golds"].asInt,
        "isType" to if (r.step == 0) 1 else 0, "time" to rain["rain_seconds"].asInt,
        "txInfo" to obj(
            "money" to rainTx["money"].asString, "tid" to rainTx["tid"].asString, "type" to rainTx["type"].asString,
            "isZf" to (owner in alipayBound), "isWx" to (owner in wechatBound),
            "isVerifyCaptcha" to (rainTx["verify_captcha"]?.asBoolean == true && !walletOf(owner).captcha),
            "isVerifyPhone" to (rainTx["verify_phone"]?.asBoolean == true && !walletOf(owner).phone)
        )
    )

    private fun redFallInfo(owner: String): Reply {
        val r = rainOf(owner)
        return if (roundsLeft(r) == 0) fail(403, "今日红包雨已结束，明天再来") else ok(fallInfo(owner, r))
    }

    /** Ends a round: the gold its taps scored, at most maximum_available, is paid (and counts towards the target once joined). */
    private fun redFallSubmit(owner: String, score: String): Reply {
        val r = rainOf(owner)
        if (roundsLeft(r) == 0) return fail(403, "今日红包雨已结束，明天再来")
        val paid = (score.toIntOrNull() ?: return fail(400, "金币数有误")).coerceIn(0, rain["maximum_available"].asInt)
        gold[owner] = (gold[owner] ?: 0) + paid
        if (r.joined) r.gold += paid
        r.today++
        r.last = paid
        r.lastPaid = false
        return ok(fallInfo(owner, r))
    }

    /** Records the guide [step] reached; answers where the last round leaves the user. */
    private fun redRainUpdate(owner: String, step: String): Reply {
        val r = rainOf(owner)
        r.step = maxOf(r.step, step.toIntOrNull() ?: return fail(400, "步骤有误"))
        val yuan = rainYuan(r)
        val missing = maxOf(0.0, rain["target_yuan"].asDouble - yuan)
        return ok(obj(
            "result_gold" to r.last.toString(), "goldYuan" to yuanText(r.last / perYuan), "u_gold" to yuanText(yuan),
            "chaYuan" to yuanText(missing), "chaGold" to Math.round(missing * perYuan).toString(),
            "is_type" to if (r.joined) 2 else 1, "gold_yu_shu" to roundsLeft(r)
        ))
    }

    /** The last round's withdrawal reward (red_rain.tx): once a round, after its checks, to a bound account, out of the balance. */
    private fun rainWithdraw(owner: String, money: String, payType: String): Reply {
        val r = rainOf(owner)
        val fen = fen(rainTx["money"])
        if (Math.round((money.toDoubleOrNull() ?: -1.0) * 100).toInt() != fen) return fail(400, "提现金额有误")
        payWayRefusal(owner, payType)?.let { return it }
        val tx = fallInfo(owner, r)["txInfo"].asJsonObject
        when {
            r.lastPaid -> return fail(403, "本场红包雨的提现奖励已领取")
            tx["isVerifyCaptcha"].asBoolean -> return fail(403, "请先完成安全验证")
            tx["isVerifyPhone"].asBoolean -> return fail(403, "请先完成本机号码校验")
            balanceFen(owner) < fen -> return fail(402, "余额不足")
        }
        r.lastPaid = true
        payOut(owner, fen, payType.toInt(), rainTx["tid"].asInt)
        return ok(obj("prepay" to "0", "money" to fenToYuan(fen), "payType" to payType.toInt()))
    }

    // ---- idiom quiz and its 1000-level challenge -------------------------------------------

    /**
     * A user's quiz: energy ([lives]; below max_lives one comes back every life_seconds, [lifeAt]
     * is when), the questions passed, the challenge ([status] 1 not signed up, 2 playing until
     * [end], 3 ended short, 4 passed; its levels count from [cgStart]), the level withdrawals and
     * red packets paid, the sign-in days, the tasks taken ("day:id" for daily ones) and today's counts.
     */
    private class Quiz(var day: String) {
        var lives = 0
        var lifeAt = 0L
        var passed = 0
        var status = 1
        var signUps = 0
        var end = 0L
        var cgStart = 0
        var resultShown = false
        var prizePaid = false
        val levelsPaid = HashSet<Int>()
        val redOpened = HashSet<Int>()
        val signDays = ArrayList<String>()
        val tasksTaken = HashSet<String>()
        var answered = 0
        var fastUsed = 0
        var adPassUsed = 0
        var draws = 0
        var drawAt = 0L
        var livesTaken = false
        var taskPaid = false
    }

    private val quizzes = HashMap<String, Quiz>()
    private val quiz get() = data["answer"].asJsonObject
    private fun qi(key: String) = quiz[key].asInt

    private fun quizOp(name: String, owner: String, p: (String) -> String): Reply {
        val q = quizOf(owner)
        return when (name) {
            "answerQuestion" -> ok(progress(q, obj("questions" to question(q.passed), "cgInfo" to cgInfo(q), "live" to live(q))))
            "answerSubmit" -> answerSubmit(q, p("questionId"), p("questionNum"), p("isAd"))
            "answerFastPass" -> if (q.status != 2 || q.fastUsed >= qi("fast_per_day")) fail(403, "快速通关次数已用完") else { q.fastUsed++; ok(null) }
            "answerRedPackage" -> redPackage(owner, q, p("questionNum").toIntOrNull() ?: 0)
            "answerSignInfo" -> ok(obj("signed_finish" to (today in q.signDays || q.signDays.size >= quiz["sign_in"].asJsonArray.size()),
                "daily_gold" to arr(quiz["sign_in"].asJsonArray.mapIndexed { i, gold ->
                    obj("day" to i + 1, "gold" to gold, "is_sign" to (i < q.signDays.size), "is_today" to (i == q.signDays.size - if (today in q.signDays) 1 else 0))
                })))
            "answerSignIn" -> when {
                today in q.signDays -> fail(403, "今日已签到")
                p("day").toIntOrNull() != q.signDays.size + 1 || q.signDays.size >= quiz["sign_in"].asJsonArray.size() -> fail(400, "只能签到今天")
                else -> { q.signDays.add(today); val add = quiz["sign_in"].asJsonArray[q.signDays.size - 1].asInt; q.lives += add; ok(obj("gold" to add)) }
            }
            "answerDailyTask" -> ok(obj("cgrwtx" to obj("finish_num" to minOf(q.answered, qi("task_questions")), "need_num" to qi("task_questions"),
                "is_tx" to q.taskPaid, "money" to quiz["task_money"].asString)))
            "answerTaskWithdraw" -> if (p("date") != today || q.answered < qi("task_questions") || q.taskPaid) fail(403, "提现任务未完成") else {
                q.taskPaid = true
                pay(owner, fen(quiz["task_money"]), "恭喜获得${quiz["task_money"].asString}元")
            }
            "answerBack" -> ok(obj("outres" to back(q)))
            "answerUserInfo" -> ok(obj("live" to live(q)))
            "answerAddLive" -> { q.lives += qi("video_lives"); ok(obj("live" to live(q))) }
            "answerLottery" -> lottery(q)
            "winHome" -> ok(winHome(owner, q))
            "winRolling" -> ok(obj("list" to arr(levels().mapIndexed { i, level -> levelItem(owner, q, i, level, true) }), "lb_list" to quiz["rolling"]))
            "winSignUp" -> when {
                q.status == 2 -> ok(obj("status" to "1"))
                q.signUps >= qi("sign_ups") -> fail(403, "报名次数已用完")
                else -> {
                    q.status = 2; q.signUps++; q.cgStart = q.passed; q.resultShown = false
                    q.end = System.currentTimeMillis() + qi("challenge_days") * 86_400_000L
                    ok(obj("status" to "1"))
                }
            }
            "takeLives" -> if (q.livesTaken) fail(403, "今日已领取") else { q.livesTaken = true; q.lives += qi("free_lives"); ok(obj("add" to qi("free_lives"), "lives" to q.lives)) }
            "winResult" -> ok(obj("bm_cg_status" to when { q.status == 4 && !q.prizePaid -> 2; q.status == 3 && !q.resultShown -> 5; else -> 0 },
                "bm_surplus_count" to qi("sign_ups") - q.signUps, "cgNum" to cgNum(q), "money" to quiz["challenge_money"]))
            "winFinalFail" -> { q.resultShown = true; ok(null) }
            "winPrize" -> prize(owner, q, p("payType"))
            "answerWallet" -> ok(obj("money" to fenToYuan(balanceFen(owner)).toString(), "bind_wx" to (owner in wechatBound),
                "bind_zfb" to (owner in alipayBound), "bmCgStatus" to q.status, "lives" to q.lives, "ctivity_rules_link" to quiz["rules_url"],
                "level_withdraw" to obj("title" to "闯关提现", "desc" to "已闯${q.passed}关，闯关越多可提现越多",
                    "rule_list" to arr(levels().mapIndexed { i, level -> levelItem(owner, q, i, level, false) }))))
            "levelWithdraw" -> levelWithdraw(owner, q, p("type"), p("withdrawId").toIntOrNull() ?: 0, p("payType"))
            "answerTasks" -> ok(obj("taskList" to arr(tasks().filter { it["tab"].asString == p("type") }.map { task ->
                val (done, status) = taskState(owner, q, task)
                obj("id" to task["id"], "type" to task["type"], "title" to task["title"], "red" to task["red"], "finish_num" to done,
                    "need_num" to task["need"], "status" to status)
            })))
            "answerTakeTask" -> {
                val task = tasks().firstOrNull { it["id"].asString == p("id") } ?: return fail(404, "任务不存在")
                if (taskState(owner, q, task).second != 1) return fail(403, "任务未完成")
                q.tasksTaken.add(taskKey(task))
                pay(owner, fen(task["red"]), "").also { it.result?.asJsonObject?.addProperty("red", task["red"].asString) }
            }
            else -> fail(404, "no such operation: $name")
        }
    }

    /** [owner]'s quiz with today's counts, the energy that came back and a challenge past its end closed. */
    private fun quizOf(owner: String): Quiz {
        val now = System.currentTimeMillis()
        val q = quizzes.getOrPut(owner) { Quiz(today).apply { lives = qi("max_lives") } }
        if (q.day != today) {
            q.day = today
            q.answered = 0; q.fastUsed = 0; q.adPassUsed = 0; q.draws = 0; q.livesTaken = false; q.taskPaid = false
        }
        while (q.lifeAt in 1..now && q.lives < qi("max_lives")) {
            q.lives++
            q.lifeAt += qi("life_seconds") * 1000L
        }
        if (q.lives >= qi("max_lives")) q.lifeAt = 0
        if (q.status == 2 && (now >= q.end || cgNum(q) >= qi("challenge_levels"))) q.status = if (cgNum(q) >= qi("challenge_levels")) 4 else 3
        return q
    }

    private fun cgNum(q: Quiz) = if (q.status == 1) 0 else q.passed - q.cgStart

    private fun live(q: Quiz) = obj("lives" to q.lives,
        "next_live_time" to if (q.lifeAt > 0) ((q.lifeAt - System.currentTimeMillis() + 999) / 1000).toInt() else 0)

    private fun levels() = quiz["levels"].asJsonArray.map { it.asJsonObject }

    private fun tasks() = quiz["tasks"].asJsonArray.map { it.asJsonObject }

    /** The question after [passed] ones: data.json's idioms in turn; a bracketed character is a space to fill, the first one selected. */
    private fun question(passed: Int): JsonObject {
        val list = quiz["questions"].asJsonArray
        val index = passed % list.size()
        val words = ArrayList<String>()
        var id = 0
        val idioms = list[index].asJsonArray.map { idiom ->
            val text = idiom.asString
            val grids = ArrayList<JsonElement>()
            var i = 0
            while (i < text.length) {
                val space = text[i] == '['
                val word = text.substring(if (space) i + 1 else i, if (space) i + 2 else i + 1)
                i += if (space) 3 else 1
                if (space) words.add(word)
                grids.add(obj("id" to ++id, "word" to word, "idiom" to if (space) "" else word, "isSpace" to space, "isSelect" to (space && words.size == 1)))
            }
            obj("grids" to arr(grids))
        }
        val keys = quiz["keys"].asString
        val others = (0 until qi("other_keys")).map { keys[(index * 3 + it * 5) % keys.length].toString() }.filter { it !in words }
        return obj("id" to index + 1, "question_num" to passed + 1, "idiom" to arr(idioms), "answer_str" to words + others)
    }

    /** Progress to the next red packet (every red_every questions; start = end once one is due) and to the next withdraw level. */
    private fun progress(q: Quiz, into: JsonObject): JsonObject {
        val every = qi("red_every")
        val step = qi("withdraw_every")
        val due = q.passed > 0 && q.passed % every == 0
        into.addProperty("level_rate_start", if (due) every else q.passed % every)
        into.addProperty("level_rate_end", every)
        into.addProperty("isQuestion_red_record", q.passed in q.redOpened)
        into.addProperty("level_video_switch", qi("red_video"))
        into.addProperty("withdraw_rate_start", q.passed)
        into.addProperty("withdraw_rate_end", maxOf(step, (q.passed + step - 1) / step * step))
        return into
    }

    /** The running challenge as the quiz shows it; none (null) unless the user is playing it. */
    private fun cgInfo(q: Quiz): JsonObject? {
        if (q.status != 2) return null
        val now = System.currentTimeMillis()
        val next = levels().firstOrNull { q.passed < it["gk"].asInt }
        return obj("cgNum" to cgNum(q), "distanceGk" to qi("challenge_levels") - cgNum(q), "cashMoney" to quiz["challenge_money"],
            "remainingTime" to (q.end - now) / 1000, "fastNum" to qi("fast_per_day") - q.fastUsed,
            "isSign" to if (today in q.signDays) 1 else 0, "cj_surplus_count" to qi("draws_per_day") - q.draws,
            "cj_cd_time" to maxOf(0L, (q.drawAt - now) / 1000),
            "adReward" to obj("gqNum" to 1, "cgLookSkipDayNum" to qi("ad_pass_per_day") - q.adPassUsed, "cgLookSkipCd" to 0),
            "gkList" to arr(levels().map {
                val gk = it["gk"].asInt
                obj("gkNum" to gk, "gkStatus" to when { q.passed >= gk -> 1; it == next -> 2; else -> 3 },
                    "withdraMsg" to "闯过${gk}关可提现${it["money"].asString}元")
            }))
    }

    /** Scores the current question once: a user's answer costs a unit of energy, an ad pass ([isAd] "1") one of today's ad passes. */
    private fun answerSubmit(q: Quiz, questionId: String, num: String, isAd: String): Reply {
        val questions = quiz["questions"].asJsonArray.size()
        if (questionId != (q.passed % questions + 1).toString() || num != (q.passed + 1).toString()) return fail(409, "题目已更新")
        if (isAd == "1") {
            if (q.adPassUsed >= qi("ad_pass_per_day")) return fail(403, "今日机会已用完")
            q.adPassUsed++
        } else {
            if (q.lives <= 0) return fail(403, "能量值不足")
            if (q.lives >= qi("max_lives")) q.lifeAt = System.currentTimeMillis() + qi("life_seconds") * 1000L
            q.lives--
        }
        q.passed++
        q.answered++
        if (q.status == 2 && cgNum(q) >= qi("challenge_levels")) q.status = 4
        return ok(progress(q, obj("isFinishCg" to (q.status == 4))))
    }

    /** The red packet of the question [num] (every red_every questions), once, into the wallet. */
    private fun redPackage(owner: String, q: Quiz, num: Int): Reply {
        if (num <= 0 || num % qi("red_every") != 0 || num > q.passed) return fail(403, "红包未解锁")
        if (!q.redOpened.add(num)) return fail(403, "红包已领取")
        return pay(owner, fen(quiz["red_money"]), "")
    }

    /** Pays [fen] into [owner]'s wallet (balance = gold). */
    private fun pay(owner: String, fen: Int, msg: String): Reply {
        gold[owner] = (gold[owner] ?: 0) + fen * goldPerFen
        return Reply(200, msg.ifEmpty { "ok" }, obj("money" to fenToYuan(fen).toString(), "balance" to fenToYuan(balanceFen(owner)).toString()))
    }

    /** What leaving the quiz offers: today's sign-in, the finished task's money, a draw, an ad pass; nothing once all are used. */
    private fun back(q: Quiz): JsonObject {
        val (action, content, button) = when {
            today !in q.signDays && q.signDays.size < quiz["sign_in"].asJsonArray.size() -> Triple("qqd", "今日签到可领能量，确定要离开吗？", "去签到")
            q.answered >= qi("task_questions") && !q.taskPaid -> Triple("txw", "今日提现任务已完成，可提现${quiz["task_money"].asString}元", "去提现")
            q.status == 2 && q.draws < qi("draws_per_day") -> Triple("qcj", "还有抽奖机会没用，抽能量继续闯关吧", "去抽奖")
            q.status == 2 && q.adPassUsed < qi("ad_pass_per_day") -> Triple("ksp", "看视频可直接通过本关，确定要离开吗？", "看视频过关")
            else -> Triple("", "", "")
        }
        return obj("is_show" to if (action.isEmpty()) 0 else 1, "title" to "再坚持一下", "content" to content, "btn_text" to button,
            "action" to action, "tip_obj" to obj("date" to today))
    }

    /** A draw: while draws are left and the cooldown is over; some units of energy (draw_lives). */
    private fun lottery(q: Quiz): Reply {
        val now = System.currentTimeMillis()
        if (q.status != 2 || q.draws >= qi("draws_per_day")) return fail(403, "今日抽奖次数已用完")
        if (q.drawAt > now) return fail(403, "抽奖冷却中")
        q.draws++
        q.drawAt = now + qi("draw_seconds") * 1000L
        val prizes = quiz["draw_lives"].asJsonArray
        val add = prizes[(now % prizes.size()).toInt()].asInt
        q.lives += add
        return ok(obj("add" to add, "lives" to q.lives))
    }

    private fun winHome(owner: String, q: Quiz): JsonObject {
        val next = levels().firstOrNull { q.passed < it["gk"].asInt }
        return obj("bmCgStatus" to q.status, "bm_count" to q.signUps, "live" to live(q),
            "cgingInfo" to obj("cgNum" to cgNum(q), "remainingTime" to if (q.status == 2) ((q.end - System.currentTimeMillis()) / 1000).toInt() else 0),
            "drawRule" to obj("num" to (next?.get("gk")?.asInt ?: q.passed) - q.passed, "money" to (next?.get("money")?.asString ?: "0"),
                "routine_money" to quiz["routine_money"]),
            "bind_phone" to walletOf(owner).phone, "bind_wx" to (owner in wechatBound), "bind_ali" to (owner in alipayBound),
            "ctivity_rules_link" to quiz["rules_url"])
    }

    /** A level withdrawal ([i]) as the challenge home ([home]) or the wallet lists it: 1 levels to pass, 2 ready, 3 paid. */
    private fun levelItem(owner: String, q: Quiz, i: Int, level: JsonObject, home: Boolean): JsonObject {
        val w = walletOf(owner)
        val gk = level["gk"].asInt
        val status = when { i in q.levelsPaid -> 3; q.passed >= gk -> 2; else -> 1 }
        return obj("withdraw_id" to i + 1, "money" to level["money"].asString.let { if (home) it else it.toFloat() },
            "title" to "闯过${gk}关可提现", "desc" to if (status == 1) "还差${gk - q.passed}关" else "", (if (home) "status" else "withdraw_status") to status,
            "place" to 1, "txfs" to 1, "jlsp_num" to if (level["video"]?.asBoolean == true) 1 else 0,
            "is_verify_phone" to if (level["verify_phone"]?.asBoolean == true && !w.phone) 1 else 0,
            "is_verify_captcha" to (level["verify_captcha"]?.asBoolean == true && !w.captcha), "captcha_id" to "answer-level-${i + 1}",
            "verify_mode" to "MODE_INTELLIGENT_NO_SENSE")
    }

    /**
     * A level withdrawal ([type] "1" checks, "2" pays): its levels passed, not paid before, the phone
     * check (and, to pay, the captcha) done that it asks for, a bound way ([payType], else the first
     * bound) and a balance that covers it; paid from the balance and listed with the withdraw records.
     */
    private fun levelWithdraw(owner: String, q: Quiz, type: String, withdrawId: Int, payType: String): Reply {
        val w = walletOf(owner)
        val level = levels().getOrNull(withdrawId - 1) ?: return fail(404, "提现档位不存在")
        val fen = fen(level["money"])
        val way = if (payType == "1" || payType == "2") payType.toInt() else if (owner in wechatBound) 1 else 2
        when {
            way == 1 && owner !in wechatBound -> return fail(401, "请先绑定微信")
            way == 2 && owner !in alipayBound -> return fail(401, "请先绑定支付宝")
            q.passed < level["gk"].asInt -> return fail(403, "再闯${level["gk"].asInt - q.passed}关即可提现")
            withdrawId - 1 in q.levelsPaid -> return fail(403, "该档位已提现")
            level["verify_phone"]?.asBoolean == true && !w.phone -> return fail(403, "请先完成本机号码校验")
            type == "2" && level["verify_captcha"]?.asBoolean == true && !w.captcha -> return fail(403, "请先完成安全验证")
            balanceFen(owner) < fen -> return fail(402, "余额不足")
        }
        val result = obj("money" to fenToYuan(fen).toString(), "withdraw_tips_title" to "提现成功", "withdraw_tips" to "${fenToYuan(fen)}元预计1-3个工作日到账")
        if (type != "2") return ok(result)
        q.levelsPaid.add(withdrawId - 1)
        payOut(owner, fen, way, 1000 + withdrawId)
        return ok(result)
    }

    /** The passed challenge's prize, once, to a bound way ([payType] 1 WeChat, 2 Alipay). */
    private fun prize(owner: String, q: Quiz, payType: String): Reply {
        if (q.status != 4 || q.prizePaid) return fail(403, "暂无可提现的闯关奖励")
        if ((payType == "1" && owner !in wechatBound) || (payType == "2" && owner !in alipayBound) || payType !in listOf("1", "2")) return fail(401, "请先绑定提现账户")
        q.prizePaid = true
        payOut(owner, fen(quiz["challenge_money"]), payType.toInt(), 2000, fromBalance = false)
        return ok(null)
    }

    /** A task's progress and status (0 in progress, 1 to take, 2 taken): sign-in, a withdrawal today, challenge levels or today's questions. */
    private fun taskState(owner: String, q: Quiz, task: JsonObject): Pair<Int, Int> {
        val done = when (task["type"].asInt) {
            1 -> if (today in q.signDays) 1 else 0
            8 -> withdrawals.count { it.owner == owner && day(it.time) == today }
            7 -> cgNum(q)
            else -> q.answered
        }
        val status = if (taskKey(task) in q.tasksTaken) 2 else if (done >= task["need"].asInt) 1 else 0
        return minOf(done, task["need"].asInt) to status
    }

    private fun taskKey(task: JsonObject) = if (task["tab"].asInt == 1) "$today:${task["id"]}" else task["id"].asString

    // ---- OSS, images, pages ------------------------------------------------------------------

    /** STS-style credentials that expire an hour (data.json's sts_seconds) from now. */
    private fun ossAuth(): JsonObject {
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val seconds = data["oss"].asJsonObject["sts_seconds"].asLong
        return obj(
            "StatusCode" to 200, "bucket" to bucket, "region" to url.removeSuffix("/"),
            "AccessKeyId" to "STS.standin" + UUID.randomUUID().toString().take(8),
            "AccessKeySecret" to UUID.randomUUID().toString().replace("-", ""),
            "SecurityToken" to UUID.randomUUID().toString().replace("-", ""),
            "Expiration" to iso.format(Date(System.currentTimeMillis() + seconds * 1000))
        )
    }

    /** PUT stores the object, GET serves it back, DELETE removes it; with ETag, request id and CRC-64. */
    private fun oss(ex: HttpExchange, key: String) {
        fun headers(body: ByteArray) = ex.responseHeaders.apply {
            set("ETag", "\"" + Rules.hex(MessageDigest.getInstance("MD5").digest(body)).uppercase() + "\"")
            set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").uppercase())
            set("x-oss-hash-crc64ecma", java.lang.Long.toUnsignedString(Rules.crc64(body)))
        }
        when (ex.requestMethod) {
            "PUT" -> {
                val body = ex.requestBody.readBytes()
                objects[key] = body
                headers(body)
                send(ex, 200, null, ByteArray(0))
            }
            "GET" -> {
                val body = objects[key]
                if (body == null) {
                    val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>" +
                        "<Message>The specified key does not exist.</Message><Key>$key</Key></Error>"
                    send(ex, 404, "application/xml", xml.toByteArray())
                    return
                }
                headers(body)
                val type = when {
                    body.size > 3 && body[1] == 'P'.code.toByte() && body[2] == 'N'.code.toByte() -> "image/png"
                    body.size > 2 && body[0] == 0xFF.toByte() && body[1] == 0xD8.toByte() -> "image/jpeg"
                    else -> "application/octet-stream"
                }
                send(ex, 200, type, body)
            }
            "DELETE" -> { objects.remove(key); send(ex, 204, null, ByteArray(0)) }
            else -> send(ex, 405, "text/plain", "method not allowed".toByteArray())
        }
    }

    /** "RRGGBB.png" (query w, h: 1..1024, default 200; text: a word across it): a PNG of that solid colour. */
    private fun image(ex: HttpExchange, name: String) {
        val rgb = name.removeSuffix(".png").toIntOrNull(16)
        if (rgb == null) { send(ex, 404, "text/plain", "no such image".toByteArray()); return }
        val q = parseForm(ex.requestURI.rawQuery)
        val w = (q["w"]?.toIntOrNull() ?: 200).coerceIn(1, 1024)
        val h = (q["h"]?.toIntOrNull() ?: 200).coerceIn(1, 1024)
        send(ex, 200, "image/png", Rules.png(Rules.solid(rgb, w, h).also { img -> q["text"]?.let { Rules.label(img, it) } }))
    }

    private fun web(ex: HttpExchange, name: String) {
        val page = data["web"].asJsonObject[name]?.asJsonObject ?: data["withdraw"].asJsonObject["pages"].asJsonObject[name]?.asJsonObject
            ?: welfareCfg["pages"].asJsonObject[name]?.asJsonObject
        if (page == null) { send(ex, 404, "text/plain", "no such page".toByteArray()); return }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${page["title"].asString}</title></head>" +
            "<body><h1>${page["title"].asString}</h1><p>${page["body"].asString}</p></body></html>"
        send(ex, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    // ---- plumbing ----------------------------------------------------------------------------

    private fun parseForm(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            val value = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
    }

    private fun arr(items: List<JsonElement>): JsonArray = JsonArray().apply { items.forEach { add(it) } }

    private fun sendJson(ex: HttpExchange, json: JsonObject) =
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String?, body: ByteArray) {
        if (type != null) ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    companion object {
        private var shared: AppServer? = null

        /**
         * Starts the process-wide stand-in (once) and writes its URL into the app's setting
         * `api_base_url` (through SpUtils, which keeps the settings of [context]'s application).
         */
        @JvmStatic
        @Synchronized
        fun startAndPointApp(@Suppress("UNUSED_PARAMETER") context: Context): AppServer {
            val server = shared ?: AppServer().start().also { shared = it }
            SpUtils.putString("api_base_url", server.url)
            return server
        }
    }
}
