/*
 * Follows one recognition through the server. First the config is loaded into AppConfigModel. Then
 * ToolCameraViewModel.aiScan sends a 64×64 bitmap as type "106", ToolScanResultViewModel saves the
 * result, and the record list is fetched through ApiClient and searched by the new record's id.
 * await polls LiveData and awaitAnswer wraps callback requests; both give up after about ten
 * seconds and then return whatever they hold, possibly null.
 */
package com.garrilix.smzs.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.LiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.CallbackPair

/**
 * The Tool scan's result path (ToolScanFragment → ToolCameraViewModel): a cropped photo is
 * uploaded to the server stand-in's OSS, recognised, saved as a record from the result page's
 * view model, and listed among the user's scan records.
 */
@RunWith(RobolectricTestRunner::class)
class ToolScanRecognitionTest {

    private fun <T> LiveData<T>.await(): T? {
        // 100 rounds of idle plus a 100 ms sleep, so about ten seconds at most.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(100)
        }
        return value
    }

    private fun <T> awaitAnswer(call: (CallbackPair<T>) -> Unit): T? {
        var answer: T? = null
        var done = false
        // Both callbacks end the wait, but only success sets the answer, so a failed request
        // returns null without waiting out the loop.
        call(CallbackPair({ answer = it; done = true }, { done = true }))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked after idling, so callbacks delivered on the main looper are counted
            // in the same round.
            if (done) break
            Thread.sleep(100)
        }
        return answer
    }

    @Test
    fun photographedPlantIsRecognisedSavedAndListed() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        // !! fails the test if the config request fails or times out.
        AppConfigModel.mAppConfigBean =
            awaitAnswer<AppConfigBean> { ApiClient.request(null).requestConfig(it) }!!

        // One flat green colour fills the whole 64×64 bitmap.
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 160, 60)) }
        val camera = ToolCameraViewModel()
        // Set before the scan, so the later false shows that aiScan cleared it.
        camera.scanInProgress.value = true
        camera.aiScan(photo, "106")

        val recognised = camera.scanResultLive.await()
        assertNotNull("no recognition result", recognised?.scanResult)
        val result = recognised!!.scanResult!!
        // The type travels as the string "106" on the wrapper and as the number 106 in the
        // server's result.
        assertEquals("106", recognised.type)
        assertEquals(106, result.type)
        assertTrue("no plant found", !result.list.isNullOrEmpty() && !result.list!![0].name.isNullOrEmpty())
        assertFalse(result.record_id.isNullOrEmpty())
        assertFalse(camera.scanInProgress.value!!)
        // The result page takes the photo from the shared cache, under the uploaded image's URL.
        assertSame(photo, ToolCameraViewModel.imageCache[result.image_url])

        val resultPage = ToolScanResultViewModel()
        // The same bitmap is handed to the save call together with the result.
        resultPage.requestSaveRecord(result, photo)
        assertEquals(true, resultPage.saveResult.await())

        // Asks for page "1" of the type "106" records.
        val records = awaitAnswer<ToolScanRecordBean> { ApiClient.request(null).getToolScanRecord("106", "1", it) }
        // Record ids come back as numbers and are compared as strings with the scan's record_id.
        val listed = records?.list?.firstOrNull { it.id.toString() == result.record_id }
        assertNotNull("saved record is not listed", listed)
        assertEquals(result.list!![0].name, listed!!.name)
    }
}
