package com.garrilix.feed.scan;

/**
 * Binding variable ids; ids above this module's own range come from merged dependencies.
 */
public class BrIds {
    public static final int brController;
    public static final int brFromDependency;
    public static final int brControllerKey;
    public static final int brData;
    public static final int brClick;
    public static final int brAll;
    public static final int brFromOtherDependency;

    static {
        brController = 1;
        // Ids 26 and 31 lie past this module's 0 to 17 table, so convertBrIdToString returns null
        // for them.
        brFromDependency = 26;
        brControllerKey = 4;
        brData = 5;
        brClick = 3;
        brAll = 0;
        brFromOtherDependency = 31;
    }
}
