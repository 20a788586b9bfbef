/*
 * Describes one step of a guideview overlay: it inflates layer_answer_idiom and returns fixed
 * anchor, offset and fit values that the library reads to place that view.
 */
package com.garrilix.walk.home.view.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.binioter.guideview.Component;
import com.garrilix.walk.R;

/**
 * 成语答题
 */
public class AnswerIdiomComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root, the layout_ attributes on the layout's own root are not applied.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.layer_answer_idiom, null);
        return layout;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
