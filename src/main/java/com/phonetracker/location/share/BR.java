package com.phonetracker.location.share;

/**
 * Variable ids of the app's layouts, as the binding classes pass them to notifyPropertyChanged
 * and setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int handler = 2;

  public static final int address = 3;

  public static final int adapter = 4;

  public static final int listener = 5;

  public static final int mapPresenter = 6;

  public static final int visible = 7;

  public static final int layoutManager = 8;

  public static final int distance = 9;

  public static final int showFirstSection = 10;

  public static final int showImage = 11;

  public static final int showThirdSection = 12;

  public static final int title = 13;

  public static final int content = 14;

  public static final int actionViewModel = 15;

  public static final int model = 16;

  public static final int showSecondSection = 17;

  public static final int viewModel = 18;
}
