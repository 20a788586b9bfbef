/*
 * Describes one guideview overlay step by inflating layer_atm_task1 and returning fixed placement
 * values, and differs from AtmTask2Component only in the layout it inflates.
 */
package com.garrilix.walk.home.view.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.garrilix.walk.R;

/**
 * ATM 任务引导1
 */
public class AtmTask1Component implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, and the
        // null root leaves that root's layout_ attributes unapplied.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layer_atm_task1, null);
        TextView knowTextView = layout.findViewById(R.id.knowTv);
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
        return 10;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
