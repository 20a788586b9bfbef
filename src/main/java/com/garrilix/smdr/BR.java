/*
 * Integer ids for the bindable property names this module uses. Each value equals the index of the
 * same name in DataBinderMapperImpl's id-to-name table; for example, vm is 31.
 */
package com.garrilix.smdr;

public class BR {
  public static final int _all = 0;

  public static final int callback = 2;

  public static final int click = 3;

  public static final int controller = 4;

  public static final int item = 15;

  public static final int mEmptyMsgColor = 17;

  public static final int mEmptyMsgSize = 18;

  public static final int mEmptySpacingImgToText = 19;

  public static final int mResource = 21;

  public static final int resource = 27;

  public static final int vm = 31;
}
