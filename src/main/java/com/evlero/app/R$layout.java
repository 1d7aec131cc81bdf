/*
 * Maps layout resource names to integer IDs in static, non-final fields. A value names a layout to
 * inflate, for example through setContentView or a LayoutInflater; it is not a view or an inflated
 * tree.
 */
package com.evlero.app;

public final class R$layout {
  public static int activity_cache = 2131492892;

  public static int activity_history = 2131492893;

  public static int activity_main = 2131492894;

  public static int activity_search = 2131492895;

  public static int activity_setting = 2131492896;

  public static int activity_splash = 2131492897;

  public static int activity_suggestion = 2131492898;

  public static int activity_suggestion_list = 2131492899;

  public static int activity_test = 2131492900;

  public static int activity_tv_play_detail = 2131492901;

  public static int activity_tv_play_list = 2131492902;

  public static int activity_video_cache_play = 2131492903;

  public static int activity_web = 2131492904;

  public static int activity_wish = 2131492905;

  /**
   * The dialog_ layouts start at 2131492922, 17 above activity_wish. From here the IDs rise by one
   * per field through layout_video_retry at 2131492951, which makes 30 fields in one block.
   */
  public static int dialog_apk_download = 2131492922;

  public static int dialog_app_notice = 2131492923;

  public static int dialog_post_dan_mu = 2131492924;

  public static int dialog_tv_play_brief = 2131492925;

  public static int dialog_tv_play_cache_list = 2131492926;

  public static int dialog_tv_play_url_list = 2131492927;

  public static int fragment_home = 2131492928;

  public static int fragment_mine = 2131492929;

  public static int fragment_s_m_s = 2131492930;

  public static int layout_dialog_loading = 2131492931;

  public static int layout_item_collect_list = 2131492932;

  public static int layout_item_dialog_tv_play_line_list = 2131492933;

  public static int layout_item_dialog_tv_play_url_list = 2131492934;

  public static int layout_item_filter_list = 2131492935;

  public static int layout_item_history_list = 2131492936;

  public static int layout_item_home_banner = 2131492937;

  public static int layout_item_home_banner_list = 2131492938;

  public static int layout_item_home_history = 2131492939;

  public static int layout_item_home_history_item_list = 2131492940;

  public static int layout_item_home_list = 2131492941;

  public static int layout_item_home_tv_play_list = 2131492942;

  public static int layout_item_search_list = 2131492943;

  public static int layout_item_sms_list = 2131492944;

  public static int layout_item_suggestion_list = 2131492945;

  public static int layout_item_tv_play_cache_list = 2131492946;

  public static int layout_item_tv_play_list = 2131492947;

  public static int layout_item_tv_play_url_list = 2131492948;

  public static int layout_item_video_cache_list = 2131492949;

  public static int layout_video_layout = 2131492950;

  public static int layout_video_retry = 2131492951;

  /**
   * The two notification layouts sit apart at 2131493005 and 2131493006, 54 above
   * layout_video_retry.
   */
  public static int notification_layout_big_video_down_load = 2131493005;

  public static int notification_layout_video_down_load = 2131493006;

  private R$layout() {}
}
