/*
 * Holds two integer IDs for style resources in static, non-final fields.
 */
package com.evlero.app;

public final class R$style {
  public static int BottomDialogAnimation = 2131820831;

  public static int Theme_YoJuKan = 2131821171;

  private R$style() {}
}
