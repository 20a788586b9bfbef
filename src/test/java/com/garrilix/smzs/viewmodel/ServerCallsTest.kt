/*
 * Calls two view models directly against the server from AppServer.startAndPointApp and waits on
 * their LiveData. await alternates two steps: idling the main looper, which delivers values posted
 * from other threads, and sleeping 100 ms to give the network time. It does so for up to 50
 * rounds, about five seconds. A null from await means the answer never came, and the !! in the
 * tests turns that into a failure.
 */
package com.garrilix.smzs.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer

/** View models of the first commit calling the app's server, here its stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {

    private fun <T> LiveData<T>.await(): T? {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(100)
        }
        return value
    }

    @Test
    fun textToolListComesFromTheServer() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        val viewModel = ToolScanTextViewModel()
        viewModel.requestScanText()
        // containsAll lets the list hold other tools besides 301 and 302.
        assertTrue(viewModel.listData.await()!!.map { it.aiType }.containsAll(listOf(301, 302)))
    }

    @Test
    fun correctionIsSavedAsARecordThatIsDeletedOnce() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        val viewModel = FeedTextErrorResultViewModel()
        viewModel.requestToolTextScan("我因该早点出发", "301")
        val result = viewModel.correctionResult.await()!!
        assertEquals("我应该早点出发", result.list.correctQuery)

        viewModel.deleteRecord(result.recordId)
        assertEquals(true, viewModel.deleteResult.await())
        // Clearing deleteResult keeps the second await from returning the first call's true at
        // once.
        viewModel.deleteResult.value = null
        viewModel.deleteRecord(result.recordId)
        // Deleting the same record a second time is expected to answer false.
        assertEquals(false, viewModel.deleteResult.await())
    }
}
