/*
 * Holds two integer IDs for mipmap resources, with consecutive values.
 */
package com.evlero.app;

public final class R$mipmap {
  public static int ic_launcher = 2131623936;

  public static int ic_launcher_round = 2131623937;

  private R$mipmap() {}
}
