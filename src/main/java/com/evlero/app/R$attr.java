/*
 * Holds the integer IDs of three attribute resources, which R$styleable.CircleImageView lists
 * again in the same order.
 */
package com.evlero.app;

public final class R$attr {
  public static int circle_background_color = 2130968786;

  public static int circle_line_color = 2130968787;

  public static int circle_line_width = 2130968788;

  private R$attr() {}
}
