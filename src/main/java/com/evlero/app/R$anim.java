/*
 * Holds integer IDs for animation resources in static fields, and the private constructor blocks
 * instantiation from outside the class.
 */
package com.evlero.app;

public final class R$anim {
  public static int list_loading_anim = 2130772001;

  public static int slide_in_right = 2130772013;

  public static int slide_left_out = 2130772014;

  public static int text_in_animation = 2130772015;

  public static int text_out_animation = 2130772016;

  private R$anim() {}
}
