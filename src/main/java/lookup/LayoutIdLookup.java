/*
 * Fills a static table, once at class initialization, that maps each bound layout's root tag
 * string to its generated R.layout id; a tag not in the table gives null from get.
 */
package lookup;

import com.evlero.app.R;

import java.util.HashMap;

/**
 * Root tags ("layout/<name>_0") of the bound layouts and their layout ids, read by
 * DataBinderMapperImpl.getLayoutId. Holds the same layouts as DataBinderMapperImpl.layoutIdMap.
 */
public class LayoutIdLookup {
    /**
     * There are 37 entries below; a HashMap asked for capacity 37 rounds its table to 64 with a
     * threshold of 48, so filling it never triggers a resize.
     */
    public static final HashMap<String, Integer> keys = new HashMap<>(37);

    static {
        // Each key is "layout/", the layout file name and "_0", paired with the R.layout id of
        // that same file, so a renamed layout needs both halves changed here.
        keys.put("layout/activity_cache_0", R.layout.activity_cache);
        keys.put("layout/activity_history_0", R.layout.activity_history);
        keys.put("layout/activity_main_0", R.layout.activity_main);
        keys.put("layout/activity_search_0", R.layout.activity_search);
        keys.put("layout/activity_setting_0", R.layout.activity_setting);
        keys.put("layout/activity_splash_0", R.layout.activity_splash);
        keys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
        keys.put("layout/activity_suggestion_list_0", R.layout.activity_suggestion_list);
        keys.put("layout/activity_tv_play_detail_0", R.layout.activity_tv_play_detail);
        keys.put("layout/activity_tv_play_list_0", R.layout.activity_tv_play_list);
        keys.put("layout/activity_video_cache_play_0", R.layout.activity_video_cache_play);
        keys.put("layout/activity_web_0", R.layout.activity_web);
        keys.put("layout/activity_wish_0", R.layout.activity_wish);
        // Dialog layouts follow the thirteen activity layouts; the order is alphabetical and has
        // no effect on lookup.
        keys.put("layout/dialog_tv_play_brief_0", R.layout.dialog_tv_play_brief);
        keys.put("layout/dialog_tv_play_cache_list_0", R.layout.dialog_tv_play_cache_list);
        keys.put("layout/dialog_tv_play_url_list_0", R.layout.dialog_tv_play_url_list);
        // Fragment layouts; fragment_s_m_s is keyed with its file name exactly as it stands.
        keys.put("layout/fragment_home_0", R.layout.fragment_home);
        keys.put("layout/fragment_mine_0", R.layout.fragment_mine);
        keys.put("layout/fragment_s_m_s_0", R.layout.fragment_s_m_s);
        // From here to the end come eighteen layout_item_ row layouts, which with the 19 above
        // make the 37 entries.
        keys.put("layout/layout_item_collect_list_0", R.layout.layout_item_collect_list);
        keys.put("layout/layout_item_dialog_tv_play_line_list_0", R.layout.layout_item_dialog_tv_play_line_list);
        keys.put("layout/layout_item_dialog_tv_play_url_list_0", R.layout.layout_item_dialog_tv_play_url_list);
        keys.put("layout/layout_item_filter_list_0", R.layout.layout_item_filter_list);
        keys.put("layout/layout_item_history_list_0", R.layout.layout_item_history_list);
        keys.put("layout/layout_item_home_banner_0", R.layout.layout_item_home_banner);
        keys.put("layout/layout_item_home_banner_list_0", R.layout.layout_item_home_banner_list);
        keys.put("layout/layout_item_home_history_0", R.layout.layout_item_home_history);
        keys.put("layout/layout_item_home_history_item_list_0", R.layout.layout_item_home_history_item_list);
        keys.put("layout/layout_item_home_list_0", R.layout.layout_item_home_list);
        keys.put("layout/layout_item_home_tv_play_list_0", R.layout.layout_item_home_tv_play_list);
        keys.put("layout/layout_item_search_list_0", R.layout.layout_item_search_list);
        keys.put("layout/layout_item_sms_list_0", R.layout.layout_item_sms_list);
        keys.put("layout/layout_item_suggestion_list_0", R.layout.layout_item_suggestion_list);
        keys.put("layout/layout_item_tv_play_cache_list_0", R.layout.layout_item_tv_play_cache_list);
        keys.put("layout/layout_item_tv_play_list_0", R.layout.layout_item_tv_play_list);
        keys.put("layout/layout_item_tv_play_url_list_0", R.layout.layout_item_tv_play_url_list);
        // This is the last of the 37; a lookup for any other tag, including one with a suffix
        // other than "_0", misses.
        keys.put("layout/layout_item_video_cache_list_0", R.layout.layout_item_video_cache_list);
    }
}
