package com.garrilix.smzs.ui.fragment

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
import java.io.File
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

/**
 * The Feed photo recognition: a gallery photo is cropped on FeedScanFragment, uploaded to OSS,
 * recognised by the server, and the text result page shows what was read.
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

    @Test
    fun croppedPhotoIsRecognisedAndItsTextShownOnTheResultPage() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        // The OSS endpoints come with the app's config.
        val config = MutableLiveData<AppConfigBean>()
        ApiClient.request(null).requestConfig(CallbackPair({ config.value = it }, {}))
        idleUntil { config.value != null }
        AppConfigModel.mAppConfigBean = config.value!!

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
}
