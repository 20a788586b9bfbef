package com.garrilix.walk;

/**
 * Binding variable ids of the walk module; each value equals its name's index in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int userState = 2;

  public static final int actions = 3;

  public static final int rewardCount = 4;

  public static final int adapterClick = 5;

  public static final int state = 6;

  public static final int pageState = 7;

  public static final int fragment = 8;

  public static final int viewModel = 9;

  public static final int controller = 10;
}
