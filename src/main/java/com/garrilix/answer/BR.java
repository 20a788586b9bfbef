package com.garrilix.answer;

/**
 * Binding variable ids of the answer module; each value equals its name's index in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;

  public static final int state = 3;

  public static final int item = 4;

  public static final int clickProxy = 5;

  public static final int type = 6;

  public static final int viewModel = 7;

  public static final int tabSwitcher = 8;

  public static final int pageState = 9;
}
