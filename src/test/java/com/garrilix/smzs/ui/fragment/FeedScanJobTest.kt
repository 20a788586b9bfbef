package com.garrilix.smzs.ui.fragment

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
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * recognised by the server, and the text result page shows what was read. The face swap: a photo
 * picked from the gallery is cropped, uploaded and swapped, and its result page shows the picture.
 */
@RunWith(RobolectricTestRunner::class)
class FeedScanJobTest {

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The server stand-in with the app's config, which carries the OSS endpoints. */
    private fun startServer() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        val config = MutableLiveData<AppConfigBean>()
        ApiClient.request(null).requestConfig(CallbackPair({ config.value = it }, {}))
        idleUntil { config.value != null }
        AppConfigModel.mAppConfigBean = config.value!!
    }

    @Test
    fun croppedPhotoIsRecognisedAndItsTextShownOnTheResultPage() {
        val app = RuntimeEnvironment.getApplication()
        startServer()

        val item = ToolScanMainModel.Result.Type.MyList(aiType = 101, name = "文字识别", insideTabShow = 1, adType = 0)
        val scan = FeedScanFragment.newInstanceWithSelectedItem(101, item, ToolScanMainModel.Result.Type(listOf(item)))
        val camera = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(scan, app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A picked photo goes into the crop view; the scan button crops and sends it.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        scan.setupImage(Uri.fromFile(photo))
        idleUntil { scan.getOverlayView4().cropViewRect.width() > 0 }
        ClickUtils.resetClickState()
        scan.getProxyClick().scanPicture()

        var resultPage: android.content.Intent? = null
        idleUntil { shadowOf(camera).nextStartedActivity?.takeIf { it.component != null }?.also { resultPage = it } != null }
        val model = scan.mViewModel.imageScanResult.value!!.model!!
        assertEquals(101, model.type)
        assertTrue(model.record_id!!.isNotEmpty())

        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, resultPage).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = page.findViewById<View>(android.R.id.content).texts()
        assertTrue(shown.toString(), model.text!!.isNotEmpty() && model.text in shown && "识别结果" in shown)
    }

    @Test
    fun photoPickedFromTheGalleryIsFaceSwappedAndTheResultShown() {
        val app = RuntimeEnvironment.getApplication()
        startServer()
        // The user chose a template, allowed the camera and the photos, and taps well after start
        // (the picker ignores taps in its first 600 ms).
        SpUtils.putString("FACE_SWAPPER_TOKEN", "face_warm")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val item = ToolScanMainModel.Result.Type.MyList(aiType = 702, name = "AI换脸", adType = 0)
        val swap = FeedScanAIFaceFragment.newInstance(702, item, ToolScanMainModel.Result.Type(listOf(item)), true)
        val camera = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(swap, app)).setup().get()
        var gallery: Intent? = null
        idleUntil { shadowOf(camera).nextStartedActivity?.also { gallery = it } != null }
        assertEquals(Intent.ACTION_PICK, gallery!!.action)
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFCC9966.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { photo.toByteArray().inputStream() }
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        idleUntil { swap.overlayView3.cropViewRect.width() > 0 }
        ClickUtils.resetClickState()
        swap.mDatabind.proxyClick!!.onScanPictureClick()

        var resultPage: Intent? = null
        idleUntil { shadowOf(camera).nextStartedActivity?.also { resultPage = it } != null }
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, resultPage).setup().get()
        val result = page.supportFragmentManager.fragments.filterIsInstance<FeedFaceSwapperResultFragment>().single()
        idleUntil { result.mDatabind.ivResult.drawable != null }
        assertTrue(result.mDatabind.ivResult.drawable != null)
    }
}
