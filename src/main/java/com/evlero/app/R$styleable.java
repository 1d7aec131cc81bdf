/*
 * Pairs the CircleImageView attribute array with index fields. For example,
 * CircleImageView_circle_line_width is 2, and CircleImageView[2] is 2130968788, the same value as
 * R$attr.circle_line_width.
 */
package com.evlero.app;

public final class R$styleable {
  public static int CircleImageView_circle_background_color = 0;

  public static int CircleImageView_circle_line_color = 1;

  public static int CircleImageView_circle_line_width = 2;

  public static int[] CircleImageView = new int[] {
    2130968786,
    2130968787,
    2130968788
  };

  private R$styleable() {}
}
