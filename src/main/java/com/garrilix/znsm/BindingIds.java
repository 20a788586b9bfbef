/*
 * Holds integer ids of data-binding variables as named constants. The first group equals keys in
 * DataBinderMapperImpl's variable-name table: BR_CLICK 3 is click, BR_VM 31 is vm.
 */
package com.garrilix.znsm;

public class BindingIds {
    public static final int BR_CLICK = 3;
    public static final int BR_CALLBACK = 2;
    public static final int BR_NO_DATA_CALLBACK = 25;
    public static final int BR_ITEM = 15;
    public static final int BR_VM = 31;
    public static final int BR_RESOURCE = 27;
    public static final int BR_M_EMPTY_MSG_COLOR = 17;
    public static final int BR_M_EMPTY_MSG_SIZE = 18;
    public static final int BR_M_EMPTY_SPACING_IMG_TO_TEXT = 19;
    public static final int BR_ALL = 0;
    // Variables of this module's layouts that the BR table above does not name, numbered after it.
    public static final int BR_AI_DRAW_RESULT = 33;
    /**
     * Like the id above it, this and the ids that follow lie past that table's last key, 32, so
     * convertBrIdToString returns null for them.
     */
    public static final int BR_CLICK_HANDLER = 34;
    public static final int BR_LOAD_STATE = 35;
    public static final int BR_PAGE_STATE = 36;
    public static final int BR_COUNT = 37;
    public static final int BR_PROGRESS = 38;
    public static final int BR_SCALE = 39;
    public static final int BR_PROXY = 40;
    public static final int BR_TITLE_COLOR = 41;
    public static final int BR_TITLE_TEXT_SIZE = 42;
    public static final int BR_SPACING = 43;
}
