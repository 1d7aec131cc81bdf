/*
 * Holds two integer IDs for array resources in static, non-final fields.
 */
package com.evlero.app;

public final class R$array {
  public static int countryArr = 2130903040;

  public static int yearArr = 2130903041;

  private R$array() {}
}
