/*
 * Binding-property ids as int constants; 26 and 31 have no name in DataBinderMapperImpl's
 * id-to-name table.
 */
package com.garrilix.tool.scan;

public class BrKeys {
  public static final int brAll = 0;

  public static final int brControllerCap = 1;

  public static final int brClick = 3;

  public static final int brController = 4;

  public static final int brData = 5;

  public static final int brPage = 15;

  public static final int brKeyThirtyOne = 31;

  public static final int brKeyTwentySix = 26;
}
