/*
 * Holds three consecutive integer IDs for XML resources in static fields.
 */
package com.evlero.app;

public final class R$xml {
  public static int backup_rules = 2131951616;

  public static int data_extraction_rules = 2131951617;

  public static int filepaths = 2131951618;

  private R$xml() {}
}
