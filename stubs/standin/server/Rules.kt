// Stands in for the recognition services behind the app's own server (image recognition, car
// recognition, old-photo colouring, face swap, text correction, text emotion, weather): plain rules
// on the input, described in AppServer.kt's top comment, except text (Tesseract) and QR codes
// (ZXing), which served packages read. The tables they read are in data.json.
package standin.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** The plain rules that compute the answers of the recognition, text and weather operations. */
internal object Rules {

    fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** The image in the bytes, or null when they are no PNG/JPEG/GIF/BMP. */
    fun decode(bytes: ByteArray): BufferedImage? =
        runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()

    /** The colour a text or byte string stands for: the first three bytes of its SHA-256. */
    fun hashColour(bytes: ByteArray): Int = sha256(bytes).let {
        ((it[0].toInt() and 0xFF) shl 16) or ((it[1].toInt() and 0xFF) shl 8) or (it[2].toInt() and 0xFF)
    }

    /** The average colour of the image (sampled on a 64x64 grid), or the bytes' hash colour. */
    fun dominantColour(bytes: ByteArray): Int {
        val img = decode(bytes) ?: return hashColour(bytes)
        var r = 0L; var g = 0L; var b = 0L; var n = 0
        val stepX = maxOf(1, img.width / 64); val stepY = maxOf(1, img.height / 64)
        for (y in 0 until img.height step stepY) for (x in 0 until img.width step stepX) {
            val p = img.getRGB(x, y)
            r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
        }
        return ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt()
    }

    private fun distance(a: Int, b: Int): Double {
        val dr = ((a shr 16) and 0xFF) - ((b shr 16) and 0xFF)
        val dg = ((a shr 8) and 0xFF) - ((b shr 8) and 0xFF)
        val db = (a and 0xFF) - (b and 0xFF)
        return sqrt((dr * dr + dg * dg + db * db).toDouble())
    }

    /** The table's entries ordered by how near their "rgb" is to the colour, with a 0..100 score. */
    fun nearest(table: JsonArray, rgb: Int): List<Pair<JsonObject, Double>> =
        table.map { it.asJsonObject }
            .map { it to 100.0 * (1 - distance(rgb, it["rgb"].asString.toInt(16)) / 441.68) }
            .sortedByDescending { it.second }

    private fun percent(score: Double): String = "%.2f".format(score)

    /**
     * Image recognition by type (the answer's text, list, count and list_image fields):
     * 101/111/601: the text Tesseract reads; 102: the text of the QR code ZXing decodes; 104 food
     * and 112 fruit/vegetables, 105 landmark, 106 plant, 107 animal,
     * 108/113/114/206 anything: the table entry nearest to the dominant colour; 110: each of the
     * picture's parts (or the whole picture) located and named by the entry nearest to its
     * colour; 109: the photo coloured (luminance mapped to a warm palette) as base64 PNG;
     * 201/202/203: the cells of an 8x8 grid darker than the image's mean, counted and located.
     */
    fun imageScan(type: Int, bytes: ByteArray, rec: JsonObject): JsonObject {
        val out = JsonObject()
        val baike = rec["baike_url"].asString
        fun item(e: JsonObject, score: Double) = JsonObject().apply {
            addProperty("name", e["name"].asString)
            addProperty("probability", percent(score))
            addProperty("content", e["content"]?.asString ?: "")
            addProperty("calorie", e["calorie"]?.asString ?: "")
            addProperty("baike_url", baike + e["name"].asString)
        }
        val table = when (type) {
            104 -> "food"; 112 -> "fruit"; 105 -> "landmark"; 106 -> "plant"; 107 -> "animal"; else -> "anything"
        }
        when (type) {
            101, 111, 601 -> out.addProperty("text", ocr(bytes))
            102 -> out.addProperty("text", qrCode(bytes))
            109 -> out.add("list_image", JsonObject().apply { addProperty("image", base64Png(colourise(bytes))) })
            201, 202, 203 -> {
                val cells = darkCells(bytes)
                out.addProperty("count", cells.size.toString())
                out.add("list", JsonArray().apply {
                    cells.forEach { c ->
                        add(JsonObject().apply {
                            addProperty("name", when (type) { 201 -> "豆子"; 202 -> "竹签"; else -> "钢筋" })
                            add("location", location(c))
                        })
                    }
                })
            }
            110 -> out.add("list", JsonArray().apply {
                val img = decode(bytes)
                val found = img?.let { parts(it) }.orEmpty()
                    .ifEmpty { listOf(intArrayOf(0, 0, img?.width ?: 0, img?.height ?: 0) to dominantColour(bytes)) }
                found.forEach { (box, rgb) ->
                    val (e, score) = nearest(rec[table].asJsonArray, rgb).first()
                    add(item(e, score).apply { if (img != null) add("location", location(box)) })
                }
            })
            else -> {
                val (e, score) = nearest(rec[table].asJsonArray, dominantColour(bytes)).first()
                out.add("list", JsonArray().apply { add(item(e, score)) })
            }
        }
        return out
    }

    /** The text that Tesseract (Debian's tesseract-ocr, Simplified Chinese and English) reads in the picture, taken as one block. */
    fun ocr(bytes: ByteArray): String {
        // One thread: Tesseract's OpenMP threads take seconds instead of a fraction of one on a busy machine.
        val process = ProcessBuilder("tesseract", "stdin", "stdout", "-l", "chi_sim+eng", "--psm", "6")
            .apply { environment()["OMP_THREAD_LIMIT"] = "1" }.redirectError(ProcessBuilder.Redirect.DISCARD).start()
        process.outputStream.use { it.write(bytes) }
        return process.inputStream.use { it.readBytes() }.toString(Charsets.UTF_8).trim().also { process.waitFor() }
    }

    /** The text of the QR code in the picture (ZXing), or "" when it holds none. */
    fun qrCode(bytes: ByteArray): String {
        val img = decode(bytes) ?: return ""
        val bitmap = BinaryBitmap(HybridBinarizer(BufferedImageLuminanceSource(img)))
        return runCatching { QRCodeReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text }.getOrDefault("")
    }

    private fun location(box: IntArray) = JsonObject().apply {
        addProperty("left", box[0]); addProperty("top", box[1])
        addProperty("width", box[2]); addProperty("height", box[3])
    }

    /**
     * The parts of the picture apart from its background (the commonest colour of its edge), at
     * most three, largest first: groups of touching pixels of like colour (sampled on a grid of at
     * most 64x64, a group holding at least 1% of it), each as its bounds (left, top, width, height)
     * and its mean colour.
     */
    private fun parts(img: BufferedImage): List<Pair<IntArray, Int>> {
        val step = maxOf(1, maxOf(img.width, img.height) / 64)
        val w = (img.width + step - 1) / step; val h = (img.height + step - 1) / step
        val px = IntArray(w * h) { img.getRGB(it % w * step, it / w * step) and 0xFFFFFF }
        val background = px.indices.filter { it % w == 0 || it % w == w - 1 || it / w == 0 || it / w == h - 1 }
            .groupingBy { px[it] }.eachCount().maxByOrNull { it.value }!!.key
        val seen = BooleanArray(px.size) { distance(px[it], background) < 60 }
        val groups = ArrayList<List<Int>>()
        for (start in px.indices) {
            if (seen[start]) continue
            seen[start] = true
            val group = arrayListOf(start)
            var next = 0
            while (next < group.size) {
                val i = group[next++]
                for (j in listOf(i - w, i + w, i - 1, i + 1)) {
                    val beside = j in px.indices && (j / w == i / w || j % w == i % w)
                    if (beside && !seen[j] && distance(px[j], px[i]) < 60) { seen[j] = true; group.add(j) }
                }
            }
            groups.add(group)
        }
        return groups.filter { it.size * 100 >= px.size }.sortedByDescending { it.size }.take(3).map { group ->
            val left = group.minOf { it % w } * step; val top = group.minOf { it / w } * step
            val right = minOf(img.width, (group.maxOf { it % w } + 1) * step)
            val bottom = minOf(img.height, (group.maxOf { it / w } + 1) * step)
            val mean = (0..2).map { c -> group.sumOf { (px[it] shr (16 - 8 * c)) and 0xFF } / group.size }
            intArrayOf(left, top, right - left, bottom - top) to ((mean[0] shl 16) or (mean[1] shl 8) or mean[2])
        }
    }

    /** Cells (left, top, width, height) of an 8x8 grid whose mean luminance is under 85% of the image's. */
    private fun darkCells(bytes: ByteArray): List<IntArray> {
        val img = decode(bytes)
        if (img == null) {
            // No image: the hash's bits pick the cells of a 256x256 grid.
            val h = sha256(bytes)
            return (0 until 64).filter { (h[it / 8].toInt() shr (it % 8)) and 1 == 1 }
                .map { intArrayOf(it % 8 * 32, it / 8 * 32, 32, 32) }
        }
        val cw = maxOf(1, img.width / 8); val ch = maxOf(1, img.height / 8)
        val lum = Array(8) { cy -> DoubleArray(8) { cx -> meanLuminance(img, cx * cw, cy * ch, cw, ch) } }
        val mean = lum.sumOf { it.sum() } / 64
        val cells = ArrayList<IntArray>()
        for (cy in 0 until 8) for (cx in 0 until 8) {
            if (lum[cy][cx] < mean * 0.85) cells.add(intArrayOf(cx * cw, cy * ch, cw, ch))
        }
        return cells
    }

    private fun meanLuminance(img: BufferedImage, x0: Int, y0: Int, w: Int, h: Int): Double {
        var sum = 0.0; var n = 0
        for (y in y0 until minOf(img.height, y0 + h)) for (x in x0 until minOf(img.width, x0 + w)) {
            sum += luminance(img.getRGB(x, y)); n++
        }
        return if (n == 0) 0.0 else sum / n
    }

    private fun luminance(p: Int): Double =
        0.299 * ((p shr 16) and 0xFF) + 0.587 * ((p shr 8) and 0xFF) + 0.114 * (p and 0xFF)

    /** Car recognition: the colour name nearest to the dominant colour; the car model picked by the bytes' hash. */
    fun carScan(bytes: ByteArray, rec: JsonObject): JsonObject {
        val colour = nearest(rec["colours"].asJsonArray, dominantColour(bytes)).first().first["name"].asString
        val h = sha256(bytes)
        val cars = rec["car"].asJsonArray
        val car = cars[(h[3].toInt() and 0xFF) % cars.size()].asJsonObject
        return JsonObject().apply {
            addProperty("color_result", colour)
            add("result_data", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("name", car["name"].asString)
                    addProperty("year", car["year"].asString)
                    addProperty("score", 0.5 + (h[4].toInt() and 0xFF) / 512.0)
                    addProperty("baike_url", rec["baike_url"].asString + car["name"].asString)
                })
            })
        }
    }

    /** The photo with each pixel's luminance mapped to a warm sepia-to-colour palette. */
    fun colourise(bytes: ByteArray): BufferedImage {
        val img = decode(bytes) ?: return solid(hashColour(bytes), 256, 256)
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val l = luminance(img.getRGB(x, y))
            val r = minOf(255.0, l * 1.08 + 18).toInt()
            val g = minOf(255.0, l * 0.95 + 8).toInt()
            val b = minOf(255.0, l * 0.78).toInt()
            out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        return out
    }

    /** The photo blended half-and-half with the template's colour (face swap). */
    fun tint(bytes: ByteArray, rgb: Int): BufferedImage {
        val img = decode(bytes) ?: return solid(rgb, 256, 256)
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val p = img.getRGB(x, y)
            val r = (((p shr 16) and 0xFF) + ((rgb shr 16) and 0xFF)) / 2
            val g = (((p shr 8) and 0xFF) + ((rgb shr 8) and 0xFF)) / 2
            val b = ((p and 0xFF) + (rgb and 0xFF)) / 2
            out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        return out
    }

    fun solid(rgb: Int, w: Int, h: Int): BufferedImage =
        BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply {
            for (y in 0 until h) for (x in 0 until w) setRGB(x, y, rgb)
        }

    /** Chinese from DroidSansFallback (Robolectric's runtime, on the class path where the stand-in runs), the rest in sans serif. */
    private val fonts: List<Font> by lazy {
        listOfNotNull(Rules::class.java.getResourceAsStream("/fonts/DroidSansFallback.ttf")?.use { Font.createFont(Font.TRUETYPE_FONT, it) },
            Font(Font.SANS_SERIF, Font.BOLD, 1))
    }

    /** Writes [word] across the middle of the picture, in black or white, whichever reads on its colour. */
    fun label(img: BufferedImage, word: String) {
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        val size = minOf(img.width / (word.length + 1f), img.height / 2f)
        val font = { c: Char -> (fonts.firstOrNull { it.canDisplay(c) } ?: fonts.last()).deriveFont(size) }
        var x = (img.width - word.sumOf { g.getFontMetrics(font(it)).charWidth(it) }) / 2
        g.color = if (luminance(img.getRGB(0, 0)) > 150) Color.BLACK else Color.WHITE
        for (c in word) {
            g.font = font(c)
            g.drawString(c.toString(), x, ((img.height + size * 0.7f) / 2).toInt())
            x += g.fontMetrics.charWidth(c)
        }
        g.dispose()
    }

    fun png(img: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    fun base64Png(img: BufferedImage): String = Base64.getEncoder().encodeToString(png(img))

    /** Width and height from "W*H", "WxH" or "W×H" (at most 1024), from a ratio "a:b" (512 wide), else 512x512. */
    fun size(spec: String): Pair<Int, Int> {
        val nums = Regex("\\d+").findAll(spec).map { it.value.toInt() }.toList()
        if (nums.size < 2 || nums[0] == 0 || nums[1] == 0) return 512 to 512
        return if (spec.contains(':')) 512 to (512 * nums[1] / nums[0]).coerceIn(1, 1024)
        else nums[0].coerceIn(1, 1024) to nums[1].coerceIn(1, 1024)
    }

    /**
     * Text correction: every occurrence of a typo of the table (leftmost first, no overlaps) is
     * fixed; vec_fragment lists each fix with its begin/end (exclusive) positions in the input.
     */
    fun correct(text: String, typos: JsonArray): JsonObject {
        val fixes = ArrayList<Triple<Int, String, String>>()
        var i = 0
        while (i < text.length) {
            val hit = typos.map { it.asJsonObject }.firstOrNull { text.startsWith(it["wrong"].asString, i) }
            if (hit == null) { i++; continue }
            fixes.add(Triple(i, hit["wrong"].asString, hit["right"].asString))
            i += hit["wrong"].asString.length
        }
        val fixed = StringBuilder(text)
        fixes.asReversed().forEach { (pos, wrong, right) -> fixed.replace(pos, pos + wrong.length, right) }
        val changed = fixes.sumOf { it.second.length }
        return JsonObject().apply {
            addProperty("text", text)
            addProperty("correct_query", fixed.toString())
            addProperty("probability", if (text.isEmpty()) 1.0 else 1.0 - changed.toDouble() / text.length)
            add("vec_fragment", JsonArray().apply {
                fixes.forEach { (pos, wrong, right) ->
                    add(JsonObject().apply {
                        addProperty("begin_pos", pos)
                        addProperty("end_pos", pos + wrong.length)
                        addProperty("ori_frag", wrong)
                        addProperty("correct_frag", right)
                    })
                }
            })
        }
    }

    /**
     * Text emotion: the keywords of the table found in the text vote for their label; the label
     * with most votes wins (none: the neutral label), its probability = its share of the votes,
     * subitems = the sub-labels of its keywords; replies = the label's replies for the scene.
     */
    fun emotion(text: String, scene: String, table: JsonObject): JsonArray {
        val hits = table["keywords"].asJsonArray.map { it.asJsonObject }.filter { text.contains(it["word"].asString) }
        val votes = hits.groupBy { it["label"].asString }
        val winner = votes.maxByOrNull { it.value.size }
        val label = winner?.key ?: table["neutral"].asString
        val replies = table["replies"].asJsonObject[label].asJsonObject
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("label", label)
                addProperty("probability", if (winner == null) 1.0 else winner.value.size.toDouble() / hits.size)
                addProperty("text", text)
                add("replies", (replies[scene] ?: replies["default"]).asJsonArray)
                add("subitems", JsonArray().apply {
                    winner?.value?.groupBy { it["sub"].asString }?.forEach { (sub, list) ->
                        add(JsonObject().apply {
                            addProperty("label", sub)
                            addProperty("probability", list.size.toDouble() / winner.value.size)
                        })
                    }
                })
            })
        }
    }

    /**
     * Weather from "lon,lat": temperature 30 - |lat|/2 °C (feels 2 °C lower), wind level from the
     * longitude, humidity 40 + |lat| %, pressure 1013 - |lat|/3 hPa, UV 10 - |lat|/8,
     * visibility 10 km + (|lon| mod 10) km, air quality 30 + (|lat|+|lon|) mod 70; the city
     * from the ad code's table (exact code, then its city, then its province).
     */
    fun weather(lonLat: String, adCode: String, table: JsonObject): JsonObject {
        val parts = lonLat.split(',').mapNotNull { it.trim().toDoubleOrNull() }
        val lon = abs(parts.getOrElse(0) { 116.4 }); val lat = abs(parts.getOrElse(1) { 39.9 })
        val temp = (30 - lat / 2).roundToInt()
        val winds = table["wind_directions"].asJsonArray
        val aqi = (30 + (lat + lon).toInt() % 70)
        fun rs(id: Int, name: String, t1: String, t2: String, unit: String) = JsonObject().apply {
            addProperty("id", id); addProperty("name", name)
            addProperty("t1", t1); addProperty("t2", t2); addProperty("dan_wei", unit)
        }
        val cities = table["cities"].asJsonObject
        val city = listOf(adCode, adCode.take(4) + "00", adCode.take(2) + "0000")
            .firstNotNullOfOrNull { cities[it]?.asString } ?: "当前位置"
        return JsonObject().apply {
            addProperty("city_name", city)
            add("rs_list", JsonArray().apply {
                add(rs(1, "气温", "$temp", "${temp - 2}", "℃"))
                add(rs(2, winds[lon.toInt() % winds.size()].asString, "${lon.toInt() % 6 + 1}", "", "级"))
                add(rs(3, "湿度", "${(40 + lat).toInt().coerceAtMost(100)}%", "${(40 + lat).toInt().coerceAtMost(100)}", ""))
                add(rs(4, "气压", "气压(hPa)", "${(1013 - lat / 3).roundToInt()}", ""))
                add(rs(5, "紫外线指数", "${(10 - lat / 8).roundToInt().coerceAtLeast(0)}", "", ""))
                add(rs(6, "能见度", "${10000 + lon.toInt() % 10 * 1000}", "", ""))
                add(rs(7, "空气质量", "$aqi", if (aqi <= 50) "空气质量：优" else "空气质量：良", ""))
            })
        }
    }

    private val crcTable = LongArray(256) { n ->
        var c = n.toLong()
        repeat(8) { c = if (c and 1L != 0L) (c ushr 1) xor -0x3693a86a2878f0beL else c ushr 1 }
        c
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, polynomial 0xC96C5795D7870F42, init and xorout all ones). */
    fun crc64(bytes: ByteArray): Long {
        var crc = -1L
        for (b in bytes) crc = crcTable[((crc xor b.toLong()) and 0xFF).toInt()] xor (crc ushr 8)
        return crc.inv()
    }
}
