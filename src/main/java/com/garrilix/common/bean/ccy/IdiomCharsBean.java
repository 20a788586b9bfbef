package com.garrilix.common.bean.ccy;

import java.util.ArrayList;
import java.util.List;

/** One idiom of a question: its grids, one per character. */
public class IdiomCharsBean {

    public List<GridsBean> grids = new ArrayList<>();

    /**
     * A grid: a given character, or a space (isSpace) to fill with the right character (word).
     * idiom is what it shows; a space is complete once it shows its word, and a wrong character
     * shows until the user clears it.
     */
    public static class GridsBean {
        public int id;
        public String idiom = "";
        public String word = "";
        public boolean isSpace;
        public boolean isComplete;
        public boolean isSelect;
        public boolean showAnim;

        /** Shows [text]; a space holding its word is complete and no longer selected. */
        public void setIdiom(String text) {
            idiom = text == null ? "" : text;
            isComplete = isSpace && idiom.equals(word);
            if (isComplete) isSelect = false;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowAnim(boolean show) {
            showAnim = show;
        }

        /** A filled space whose character is not its word. */
        public boolean isWrong() {
            return isSpace && !idiom.isEmpty() && !isComplete;
        }
    }
}
