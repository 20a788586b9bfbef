package com.garrilix.walk.home.view.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.binioter.guideview.ucad;
import com.garrilix.walk.R;

/**
 * 成语答题
 */
public class AnswerIdiomComponent implements ucad {

    @Override
    public View ಭ(LayoutInflater inflater) {
        // Inflated with a null root, so no parent applies layout params. The cast throws
        // ClassCastException unless the root of layer_answer_idiom is a FrameLayout.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.layer_answer_idiom, null);
        return layout;
    }

    @Override
    public int ʑ() {
        return 2;
    }

    @Override
    public int ࢨ() {
        return 0;
    }

    @Override
    public int ॷ() {
        return 5;
    }

    @Override
    public int ಊ() {
        return 32;
    }
}
