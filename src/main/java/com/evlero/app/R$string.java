/*
 * Maps string resource names to integer IDs in static, non-final fields. The text is looked up
 * through the Android resource APIs, and since a field holds an int, its value is never the string
 * itself.
 */
package com.evlero.app;

public final class R$string {
  public static int abc_0_5_x = 2131755008;

  public static int abc_1_0_x = 2131755009;

  public static int abc_1_2_5_x = 2131755010;

  public static int abc_1_5_x = 2131755011;

  public static int abc_1_7_5_x = 2131755012;

  public static int abc_2_0_x = 2131755013;

  /**
   * abc_7_5_x sorts after abc_2_0_x in string order, so its ID 2131755014 is the last of the seven
   * consecutive IDs that open the class.
   */
  public static int abc_7_5_x = 2131755014;

  /**
   * abc_country at 2131755023 is nine above abc_7_5_x, so the string IDs in this class do not form
   * one block.
   */
  public static int abc_country = 2131755023;

  public static int abc_csyc = 2131755024;

  public static int abc_exo = 2131755025;

  public static int abc_fdm = 2131755026;

  public static int abc_qhbfq = 2131755037;

  public static int abc_qhlx = 2131755038;

  public static int abc_xj = 2131755048;

  public static int abc_year = 2131755049;

  public static int app_name = 2131755051;

  public static int get_play_info_1 = 2131755075;

  public static int get_play_info_2 = 2131755076;

  public static int get_play_info_3 = 2131755077;

  public static int get_play_info_fail = 2131755078;

  public static int guanbi = 2131755079;

  public static int hello_blank_fragment = 2131755080;

  public static int liuyan = 2131755085;

  public static int liuyanliebiao = 2131755086;

  public static int luxian = 2131755087;

  public static int play_caching_1 = 2131755193;

  public static int play_caching_2 = 2131755194;

  public static int play_caching_3 = 2131755195;

  public static int play_loading_1 = 2131755196;

  public static int play_loading_2 = 2131755197;

  public static int play_loading_3 = 2131755198;

  public static int play_seek_1 = 2131755199;

  public static int play_seek_2 = 2131755200;

  public static int play_seek_3 = 2131755201;

  public static int quanping = 2131755202;

  public static int search = 2131755203;

  public static int state_1 = 2131755227;

  public static int state_2 = 2131755228;

  public static int state_3 = 2131755229;

  public static int xuanji = 2131755231;

  private R$string() {}
}
