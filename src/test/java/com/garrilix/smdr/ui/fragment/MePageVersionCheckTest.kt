/*
 * Opens ToolUserFragment in a BaseReplaceFragmentActivity after AppServer.startAndPointApp, waits
 * for the user list, and clicks its version-check row twice. The first click is expected to give a
 * toast and start no activity. After SpUtils records a higher latest_version, the same row is
 * expected to show a dialog instead. The toast and the dialog are read through Robolectric's
 * ShadowToast and ShadowDialog, which hand back the latest one shown.
 */
package com.garrilix.smdr.ui.fragment

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.databinding.FragmentToolUserNewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import unnamed.SpUtils

/** The me page shows the server's user with its id; 检查版本 answers with a toast, or offers a newer version. */
@RunWith(RobolectricTestRunner::class)
class MePageVersionCheckTest {

    /**
     * Fixes the shared helper's leading arguments; only the stop condition varies.
     */
    private fun idleUntil(done: () -> Boolean) = idleUntil(50, 0, 100, done)

    @Test
    fun checkVersionShowsTheLatestOrOffersTheUpdate() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        val page = ToolUserFragment()
        val screen = Robolectric.buildActivity(
            BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(page, app)
        ).setup().get()
        val binding = page.mDatabind as FragmentToolUserNewBinding
        idleUntil { binding.rvUser.childCount > 0 }
        // The text itself is the failure message; the pattern needs a full-width colon and then
        // one or more digits, e.g. "ID：12345".
        assertTrue(binding.idTv.text.toString(), binding.idTv.text.matches(Regex("ID：\\d+")))

        // single fails if no row, or more than one row, contains the label.
        val check = binding.rvUser.children.single { texts(it).contains("检查版本") }

        // the server's latest is this version: a toast, and no page opens
        check.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        // Null means the check started no activity.
        assertNull(shadowOf(screen).nextStartedActivity)

        // a newer version on the server: its dialog
        SpUtils.putInt("latest_version", 2)
        // The same row is clicked again; the earlier toast is still the latest toast, so this step
        // waits on a showing dialog instead.
        check.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's message view is expected to carry the version notes.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("修复已知问题"))
    }
}
