/*
 * Runs the Feed scan pages against the server, from a photo to the started result activity. Photos
 * are drawn with java.awt and written as PNG files because Robolectric's default graphics leave
 * bitmap pixels blank, while recognition needs real content. scan builds FeedScanFragment for one
 * aiType and feeds it the file, either straight into scanCroppedBitmap or through the crop view
 * and scan action. It then builds whatever activity the fragment starts and returns it with the
 * view model's result. The face-swap test instead answers the page's gallery pick through the
 * shadow content resolver, and every test relies on pointAppAtServer having stored the server's
 * config first.
 */
package com.garrilix.smzs.ui.fragment

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.CallbackPair
import unnamed.SpUtils

/**
 * The Feed photo recognition: a gallery photo is cropped on FeedScanFragment, uploaded to OSS,
 * recognised by the server (text by Tesseract, QR codes by ZXing), and the type's result page
 * shows what was found. The face swap: a photo picked from the gallery is cropped, uploaded and
 * swapped, and its result page shows the picture.
 */
@RunWith(RobolectricTestRunner::class)
class FeedScanJobTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) = idleUntil(150, 0, 100, done)

    private fun picture(width: Int, height: Int, draw: (java.awt.Graphics2D) -> Unit): File {
        // TYPE_INT_RGB has no alpha channel, so the PNG holds exactly the opaque pixels that were
        // drawn.
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // The picture is filled white and the pen set to black before draw runs, so callers draw
        // on white and may change colour themselves; dispose releases the graphics context after
        // drawing.
        image.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, width, height); color = Color.BLACK; draw(this); dispose() }
        // System.nanoTime in the name gives each call its own file in the cache directory, so two
        // pictures in one test never overwrite each other.
        return File(app.cacheDir, "photo${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
    }

    @Before
    fun pointAppAtServer() {
        AppServer.startAndPointApp(app)
        // The OSS endpoints come with the app's config.
        val config = MutableLiveData<AppConfigBean>()
        // The error callback does nothing, so a failed request leaves config empty; idleUntil then
        // gives up and the !! below fails the test.
        ApiClient.request(null).requestConfig(CallbackPair({ config.value = it }, {}))
        idleUntil { config.value != null }
        // Stored in the shared AppConfigModel, so pages built later in the test read this config.
        AppConfigModel.mAppConfigBean = config.value!!
    }

    /**
     * Picks [photo] on the scan page of [aiType], scans it and opens the result page: what the
     * server found and the page. Robolectric's default graphics draw no pixels, so a
     * [cropped] photo, whose content matters, enters where the crop view hands on its file.
     */
    private fun scan(aiType: Int, photo: File, cropped: Boolean = false): Pair<ToolScanResultModel, BaseReplaceFragmentActivity> {
        // The item is wrapped in a one-entry type list, so the scan page has exactly this type to
        // offer.
        val item = ToolScanMainModel.Result.Type.MyList(aiType = aiType, name = "识别", insideTabShow = 1, adType = 0)
        val scan = FeedScanFragment.newInstanceWithSelectedItem(aiType, item, ToolScanMainModel.Result.Type(listOf(item)))
        val camera = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(scan, app)).setup().get()
        // Lets the fragment's posted start-up work run before a photo is fed in.
        shadowOf(Looper.getMainLooper()).idle()

        if (cropped) {
            // scanCroppedBitmap is a suspend function, so runBlocking holds the test until it
            // returns; a fresh Ref.ObjectRef is passed as its second argument.
            runBlocking { scan.scanCroppedBitmap(Uri.fromFile(photo), Ref.ObjectRef()) }
        } else {
            // A picked photo goes into the crop view; the scan button crops and sends it.
            scan.setupImage(Uri.fromFile(photo))
            // The crop view's rectangle only gets a width once the image is in place, so the scan
            // waits for that.
            idleUntil { scan.getOverlayView4().cropViewRect.width() > 0 }
            // Clears the click state left by earlier pages or tests before the scan action runs.
            ClickUtils.resetClickState()
            scan.getProxyClick().scanPicture()
        }

        var resultPage: android.content.Intent? = null
        // Polling pops the queue, so intents without a component are consumed and skipped; the
        // first explicit intent is kept as the result page.
        idleUntil { shadowOf(camera).nextStartedActivity?.takeIf { it.component != null }?.also { resultPage = it } != null }
        // The !! on both value and model fails the test if the scan produced no result.
        val model = scan.mViewModel.imageScanResult.value!!.model!!
        assertEquals(aiType, model.type)
        // A non-empty record id shows the server stored the scan.
        assertTrue(model.record_id!!.isNotEmpty())

        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, resultPage).setup().get()
        // Lets the result page's posted work fill its views before their texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        return model to page
    }

    private fun shown(page: Activity) = texts(page.findViewById<View>(android.R.id.content))

    @Test
    fun printedWordsAreReadAndShownOnTheTextResultPage() {
        // The text is drawn at x 40 on baseline 115 with a 40-point sans-serif font, inside a
        // 480×200 white picture.
        val photo = picture(480, 200) { it.font = Font(Font.SANS_SERIF, Font.PLAIN, 40); it.drawString("HELLO SCAN 2024", 40, 115) }
        val (model, page) = scan(101, photo, cropped = true)
        val shown = shown(page)
        assertEquals("HELLO SCAN 2024", model.text)
        // The shown texts are the failure message, so a failed run prints what the page did show.
        assertTrue(shown.toString(), model.text in shown && "识别结果" in shown && "保存" in shown)
    }

    @Test
    fun qrCodeIsDecodedToItsText() {
        // ZXing encodes the URL as a 240×240 black-and-white matrix.
        val code = MatrixToImageWriter.toBufferedImage(QRCodeWriter().encode("https://example.com/q?id=42", BarcodeFormat.QR_CODE, 240, 240))
        // Drawn at (40, 40) in a 320×320 picture, the code keeps a 40-pixel white border on every
        // side: 40 + 240 + 40 = 320.
        val (model, page) = scan(102, picture(320, 320) { it.drawImage(code, 40, 40, null) }, cropped = true)
        assertEquals("https://example.com/q?id=42", model.text)
        assertTrue(shown(page).toString(), model.text in shown(page))
    }

    @Test
    fun multiSubjectPageCropsEachShapeAndATapNamesItAndOldPhotoPageOpens() {
        // Two flat shapes: a red 100×70 block at (20, 20) and a 0x1E90FF blue 60×50 block at (150,
        // 90). Both fit in 240×160, since the blue one ends at x 210 and y 140.
        val photo = picture(240, 160) { it.color = Color.RED; it.fillRect(20, 20, 100, 70); it.color = Color(0x1E90FF); it.fillRect(150, 90, 60, 50) }
        val (model, page) = scan(110, photo, cropped = true)
        // The names must come in this order, the red shape's name first.
        assertEquals(listOf("红色物品", "天空"), model.list!!.map { it.name })
        assertTrue("保存记录" in shown(page))
        // The whole picture, then a crop for each shape; a tapped crop shows its name.
        val list = page.supportFragmentManager.fragments.filterIsInstance<FeedMoreBodyResultFragment>().single().mDatabind.recyclerView
        // Three rows are expected: position 0 holds the whole picture, and positions 1 and 2 hold
        // the two crops.
        idleUntil { list.adapter!!.itemCount == 3 }
        for ((position, name) in listOf(1 to "红色物品", 2 to "天空")) {
            // findViewHolderForAdapterPosition returns null for an unbound row, which the !! turns
            // into a failure; idling after the click lets the page show the name before its texts
            // are read.
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown(page).toString(), name in shown(page))
        }
        // The same photo goes through again as type 109, this time by the crop-view path, and only
        // that result page's heading is checked.
        assertTrue("智能上色结果" in shown(scan(109, photo).second))
    }

    @Test
    fun photoPickedFromTheGalleryIsFaceSwappedAndTheResultShown() {
        // The user chose a template, allowed the camera and the photos, and taps well after start
        // (the picker ignores taps in its first 600 ms).
        SpUtils.putString("FACE_SWAPPER_TOKEN", "face_warm")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val item = ToolScanMainModel.Result.Type.MyList(aiType = 702, name = "AI换脸", adType = 0)
        val swap = FeedScanAIFaceFragment.newInstance(702, item, ToolScanMainModel.Result.Type(listOf(item)), true)
        val camera = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(swap, app)).setup().get()
        var gallery: Intent? = null
        // The page opens the gallery by itself once started; the loop keeps the first intent it
        // finds.
        idleUntil { shadowOf(camera).nextStartedActivity?.also { gallery = it } != null }
        assertEquals(Intent.ACTION_PICK, gallery!!.action)
        // A 120×160 bitmap filled with one colour is compressed to PNG in memory; those bytes are
        // the whole picked photo.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFCC9966.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Uri.parse("content://media/external/images/media/7")
        // The supplier builds a new stream on each call, so the photo can be opened more than
        // once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { photo.toByteArray().inputStream() }
        // Delivers the pick back to the page as if the gallery returned RESULT_OK with the photo's
        // content URI.
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        idleUntil { swap.overlayView3.cropViewRect.width() > 0 }
        ClickUtils.resetClickState()
        // Called directly on the binding's click proxy rather than through a view click.
        swap.mDatabind.proxyClick!!.onScanPictureClick()

        var resultPage: Intent? = null
        // Unlike scan, any next intent is taken as the result page here, since the gallery intent
        // was already popped.
        idleUntil { shadowOf(camera).nextStartedActivity?.also { resultPage = it } != null }
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, resultPage).setup().get()
        val result = page.supportFragmentManager.fragments.filterIsInstance<FeedFaceSwapperResultFragment>().single()
        // The result image may be set after the page starts, so its drawable is waited for before
        // it is checked.
        idleUntil { result.mDatabind.ivResult.drawable != null }
        assertTrue(result.mDatabind.ivResult.drawable != null)
    }
}
