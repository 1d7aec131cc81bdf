/*
 * Maps view ID names to integer IDs in static, non-final fields, which layouts assign to views and
 * which code passes to lookups such as findViewById. The values rise with the name order, so no
 * two fields here share a value.
 */
package com.evlero.app;

public final class R$id {
  public static int btn_enter_detail = 2131296359;

  public static int cb_dm = 2131296365;

  public static int et_comment = 2131296442;

  public static int et_input = 2131296443;

  public static int et_search = 2131296444;

  public static int fl_controller = 2131296459;

  public static int fl_empty_content = 2131296460;

  public static int fl_gesture = 2131296461;

  public static int fl_lock = 2131296462;

  public static int fl_main = 2131296463;

  public static int ig_avatar = 2131296488;

  public static int ig_back = 2131296489;

  public static int ig_back_video = 2131296490;

  public static int ig_bg_sms = 2131296491;

  public static int ig_finish = 2131296492;

  public static int ig_lock = 2131296493;

  public static int ig_next_video = 2131296494;

  public static int ig_pause_state = 2131296495;

  public static int ig_play = 2131296496;

  public static int ig_play_state = 2131296497;

  public static int ig_screenshot = 2131296498;

  public static int ig_unlock = 2131296499;

  public static int ig_video_cache_list = 2131296500;

  public static int ig_wish = 2131296501;

  /**
   * The ll_ group has no gaps: its 19 fields run from ll_bottom_options at 2131296525 to ll_wish
   * at 2131296543.
   */
  public static int ll_bottom_options = 2131296525;

  public static int ll_bottom_progress = 2131296526;

  public static int ll_cache_video = 2131296527;

  public static int ll_episodes = 2131296528;

  public static int ll_file_write_read = 2131296529;

  public static int ll_fund = 2131296530;

  public static int ll_head_tools = 2131296531;

  public static int ll_history = 2131296532;

  public static int ll_more = 2131296533;

  public static int ll_open_notify = 2131296534;

  public static int ll_retry = 2131296535;

  public static int ll_setting = 2131296536;

  public static int ll_share = 2131296537;

  public static int ll_skip_play = 2131296538;

  public static int ll_sub_type = 2131296539;

  public static int ll_suggestion = 2131296540;

  public static int ll_tags = 2131296541;

  public static int ll_version = 2131296542;

  public static int ll_wish = 2131296543;

  /**
   * player at 2131296656 comes 113 after ll_wish, so an ID here cannot be computed as an offset
   * from another field.
   */
  public static int player = 2131296656;

  /**
   * rb_1 to rb_4 hold the consecutive IDs 2131296664 to 2131296667, but they are separate fields,
   * so code that picks one by number has to map that number to the field itself.
   */
  public static int rb_1 = 2131296664;

  public static int rb_2 = 2131296665;

  public static int rb_3 = 2131296666;

  public static int rb_4 = 2131296667;

  public static int rb_home = 2131296668;

  public static int rb_mine = 2131296669;

  public static int rg_bottom = 2131296673;

  public static int rv_content = 2131296680;

  public static int rv_country = 2131296681;

  public static int rv_episodes = 2131296682;

  public static int rv_home_item = 2131296683;

  public static int rv_lines = 2131296684;

  public static int rv_sub_type = 2131296685;

  public static int rv_year = 2131296686;

  public static int sb_progress = 2131296690;

  public static int srl_refresh = 2131296742;

  /**
   * The tv_ group has no gaps either: its 39 fields run from tv_alias at 2131296803 to tv_wising
   * at 2131296841.
   */
  public static int tv_alias = 2131296803;

  public static int tv_brief = 2131296804;

  public static int tv_change_line = 2131296805;

  public static int tv_close = 2131296806;

  public static int tv_content = 2131296807;

  public static int tv_current_position = 2131296808;

  public static int tv_delete = 2131296809;

  public static int tv_delete_all = 2131296810;

  public static int tv_down_load = 2131296811;

  public static int tv_duration = 2131296812;

  public static int tv_edit = 2131296813;

  public static int tv_empty = 2131296814;

  public static int tv_episodes = 2131296815;

  public static int tv_export = 2131296816;

  public static int tv_fullscreen = 2131296817;

  public static int tv_install = 2131296818;

  public static int tv_load_more = 2131296819;

  public static int tv_msg = 2131296820;

  public static int tv_name = 2131296821;

  public static int tv_notice = 2131296822;

  public static int tv_off = 2131296823;

  public static int tv_play = 2131296824;

  public static int tv_play_adr = 2131296825;

  public static int tv_play_state = 2131296826;

  public static int tv_post_dan_mu = 2131296827;

  public static int tv_post_dm = 2131296828;

  public static int tv_progress = 2131296829;

  public static int tv_retry = 2131296830;

  public static int tv_retry_play = 2131296831;

  public static int tv_search_input = 2131296832;

  public static int tv_send = 2131296833;

  public static int tv_skip_play = 2131296834;

  public static int tv_speed = 2131296835;

  public static int tv_sub_type_refresh = 2131296836;

  public static int tv_submit = 2131296837;

  public static int tv_title = 2131296838;

  public static int tv_tv_play_name = 2131296839;

  public static int tv_version = 2131296840;

  public static int tv_wising = 2131296841;

  /**
   * vp_banner and web_view close the class at 2131296856 and 2131296857, 15 above tv_wising.
   */
  public static int vp_banner = 2131296856;

  public static int web_view = 2131296857;

  private R$id() {}
}
