package com.garrilix.smzs.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.smzs.model.FeedCropResultModel
import com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment

/** The card scan result page: hosts [FeedCardScanResultFragment] with the cropped pages and the card type it was given. */
class FeedCardScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the page itself.
        if (savedInstanceState != null) return
        val results = intent.getParcelableArrayExtra(EXTRA_RESULTS).orEmpty()
            .filterIsInstance<FeedCropResultModel>().toTypedArray()
        val resultType = intent.getIntExtra(EXTRA_RESULT_TYPE, -1)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, FeedCardScanResultFragment.newInstance(results, resultType, -1))
            .commit()
    }

    companion object {
        private const val EXTRA_RESULTS = "KEY_RESULT_LIST"
        private const val EXTRA_RESULT_TYPE = "KEY_RESULT_TYPE"

        /**
         * The intent that opens the result page of a card scan: [results] are the cropped pages
         * (empty slots are left out), [resultType] the card type, [packageName] the app's package.
         */
        fun actionStart(context: Context, results: Array<FeedCropResultModel?>?, resultType: Int, packageName: String): Intent =
            Intent(context, FeedCardScanResultActivity::class.java)
                .setPackage(packageName)
                .putExtra(EXTRA_RESULTS, results.orEmpty().filterNotNull().toTypedArray())
                .putExtra(EXTRA_RESULT_TYPE, resultType)
    }
}
