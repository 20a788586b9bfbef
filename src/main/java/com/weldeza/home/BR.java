package com.weldeza.home;

/**
 * Binding variable ids of the app module; each value equals its name's index in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
