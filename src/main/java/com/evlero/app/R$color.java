/*
 * Maps color resource names to integer resource IDs held in static, non-final fields.
 */
package com.evlero.app;

public final class R$color {
  public static int black = 2131099681;

  public static int color_000000 = 2131099696;

  public static int color_111111 = 2131099697;

  public static int color_222222 = 2131099698;

  public static int color_333333 = 2131099699;

  public static int color_444444 = 2131099700;

  public static int color_555555 = 2131099701;

  public static int color_666666 = 2131099702;

  public static int color_777777 = 2131099703;

  /**
   * Names sort by character code, and the IDs follow that order, so color_777777 is 2131099703,
   * color_80000000 is 2131099704, color_80AAAAAA is 2131099705 and color_888888 is 2131099706.
   */
  public static int color_80000000 = 2131099704;

  public static int color_80AAAAAA = 2131099705;

  public static int color_888888 = 2131099706;

  public static int color_999999 = 2131099707;

  public static int color_AAAAAA = 2131099708;

  public static int color_BBBBBB = 2131099709;

  public static int color_CCCCCC = 2131099710;

  public static int color_DDDDDD = 2131099711;

  public static int color_EEEEEE = 2131099712;

  /**
   * A value here is a resource ID, not a color: color_FF0000 holds 2131099713, not 0xFF0000, so it
   * has to be resolved through the Android resource APIs before it can be drawn.
   */
  public static int color_FF0000 = 2131099713;

  public static int color_FFFFFF = 2131099714;

  public static int color_d81e06 = 2131099715;

  public static int color_main = 2131099716;

  public static int ic_launcher_background = 2131099765;

  public static int red = 2131100400;

  public static int selector_color_main_bottom_rb = 2131100407;

  public static int transparent = 2131100416;

  public static int white = 2131100417;

  private R$color() {}
}
