/*
 * Puts AnswerIdiomThousandFragment straight into the window's content view; the activity has no
 * layout of its own.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment

/** The 1000-yuan challenge's quiz: AnswerIdiomThousandFragment as the whole page. */
class AnswerQYActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment by
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerIdiomThousandFragment()).commit()
        }
    }
}
