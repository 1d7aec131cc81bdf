/*
 * Maps drawable resource names to integer resource IDs in static, non-final fields. A field's
 * value identifies the image or shape to load through the Android resource APIs; it is not image
 * data itself.
 */
package com.evlero.app;

public final class R$drawable {
  public static int ic_avatar = 2131230855;

  public static int ic_back_video = 2131230856;

  public static int ic_cache_video = 2131230857;

  public static int ic_classify_selected = 2131230864;

  public static int ic_classify_unselect = 2131230865;

  public static int ic_cuigeng = 2131230868;

  public static int ic_empty = 2131230869;

  public static int ic_empty_content = 2131230870;

  public static int ic_full_screen = 2131230871;

  public static int ic_goto = 2131230872;

  public static int ic_history = 2131230873;

  /**
   * Drawable IDs are not contiguous. ic_history is 2131230873 while ic_launcher_foreground is
   * 2131230875, and ic_next_video at 2131230884 is eight past ic_lock, so code must not derive one
   * drawable's ID from another's.
   */
  public static int ic_launcher_foreground = 2131230875;

  public static int ic_lock = 2131230876;

  public static int ic_next_video = 2131230884;

  public static int ic_none_image = 2131230885;

  public static int ic_page_back = 2131230886;

  public static int ic_parse_ing = 2131230887;

  public static int ic_pause_play = 2131230888;

  public static int ic_play_setting = 2131230889;

  public static int ic_play_url_line = 2131230890;

  public static int ic_play_video = 2131230891;

  public static int ic_remove_wish = 2131230892;

  public static int ic_retry = 2131230893;

  public static int ic_retry_play = 2131230894;

  public static int ic_screenshot = 2131230895;

  public static int ic_search = 2131230896;

  public static int ic_share = 2131230898;

  public static int ic_suggestion = 2131230899;

  public static int ic_tv_projection = 2131230900;

  public static int ic_unlock = 2131230901;

  public static int ic_video_all = 2131230902;

  public static int ic_video_back = 2131230903;

  public static int ic_wish = 2131230904;

  /**
   * play_bg starts a later block at 2131230977, which is 73 above ic_wish. From here the IDs rise
   * by one per field through shape_video_player_top at 2131230991.
   */
  public static int play_bg = 2131230977;

  public static int play_seekbar_bg = 2131230978;

  public static int selector_cb_video_lock = 2131230979;

  public static int shape_btn_enter_detail = 2131230980;

  public static int shape_classify_rb = 2131230981;

  public static int shape_dan_mu_post_input = 2131230982;

  public static int shape_dialog_black = 2131230983;

  public static int shape_dialog_white = 2131230984;

  public static int shape_sb_progress_thumb = 2131230985;

  public static int shape_search_input_main_home = 2131230986;

  public static int shape_selected_tv_play_url = 2131230987;

  public static int shape_suggestion_input = 2131230988;

  public static int shape_un_selected_tv_play_url = 2131230989;

  public static int shape_video_player_bottom = 2131230990;

  public static int shape_video_player_top = 2131230991;

  private R$drawable() {}
}
