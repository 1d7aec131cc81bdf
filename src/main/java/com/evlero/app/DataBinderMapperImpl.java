/*
 * Turns the root view of an inflated layout into the ViewDataBinding subclass for that layout, for
 * the 37 layouts listed in layoutIdMap. getDataBinder first turns a layout resource id into a
 * local index from 1 to 37 through layoutIdMap. It then switches on that index, checks that the
 * root view's tag is the one expected string, and builds the binding. Some layouts get their views
 * mapped here with BindingAccess.mapBindings, all dirty bits set, the root tag cleared and
 * invalidateAll called; others just pass view and component to a two-argument constructor. Ids the
 * map lacks give null, and collectDependencies names one more mapper to consult. getLayoutId and
 * convertBrIdToString answer the reverse lookups from the LayoutIdLookup and BrLookup tables.
 */
package com.evlero.app;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.BindingAccess;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evlero.app.databinding.ActivityCacheBindingImpl;
import com.evlero.app.databinding.ActivityHistoryBindingImpl;
import com.evlero.app.databinding.ActivityMainBindingImpl;
import com.evlero.app.databinding.ActivitySearchBindingImpl;
import com.evlero.app.databinding.ActivitySettingBindingImpl;
import com.evlero.app.databinding.ActivitySplashBindingImpl;
import com.evlero.app.databinding.ActivitySuggestionBindingImpl;
import com.evlero.app.databinding.ActivitySuggestionListBindingImpl;
import com.evlero.app.databinding.ActivityTvPlayDetailBindingImpl;
import com.evlero.app.databinding.ActivityTvPlayListBindingImpl;
import com.evlero.app.databinding.ActivityVideoCachePlayBindingImpl;
import com.evlero.app.databinding.ActivityWebBindingImpl;
import com.evlero.app.databinding.ActivityWishBindingImpl;
import com.evlero.app.databinding.DialogTvPlayBriefBindingImpl;
import com.evlero.app.databinding.DialogTvPlayCacheListBindingImpl;
import com.evlero.app.databinding.DialogTvPlayUrlListBindingImpl;
import com.evlero.app.databinding.FragmentHomeBindingImpl;
import com.evlero.app.databinding.FragmentMineBindingImpl;
import com.evlero.app.databinding.FragmentSMSBindingImpl;
import com.evlero.app.databinding.LayoutItemCollectListBindingImpl;
import com.evlero.app.databinding.LayoutItemDialogTvPlayLineListBindingImpl;
import com.evlero.app.databinding.LayoutItemDialogTvPlayUrlListBindingImpl;
import com.evlero.app.databinding.LayoutItemFilterListBindingImpl;
import com.evlero.app.databinding.LayoutItemHistoryListBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeBannerBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeBannerListBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeHistoryBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeHistoryItemListBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeListBindingImpl;
import com.evlero.app.databinding.LayoutItemHomeTvPlayListBindingImpl;
import com.evlero.app.databinding.LayoutItemSearchListBindingImpl;
import com.evlero.app.databinding.LayoutItemSmsListBindingImpl;
import com.evlero.app.databinding.LayoutItemSuggestionListBindingImpl;
import com.evlero.app.databinding.LayoutItemTvPlayCacheListBindingImpl;
import com.evlero.app.databinding.LayoutItemTvPlayListBindingImpl;
import com.evlero.app.databinding.LayoutItemTvPlayUrlListBindingImpl;
import com.evlero.app.databinding.LayoutItemVideoCacheListBindingImpl;
import com.evlero.app.weiget.CircleImageView;
import com.evlero.app.weiget.video.IJKVideoView;
import com.evlero.app.weiget.video.YJPlayerView;

import java.util.ArrayList;
import java.util.List;

import lookup.BrLookup;
import lookup.LayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local index from 1 to 37; the initial capacity 37 equals the number
   * of put calls in the static block. SparseIntArray.get returns 0 for a key it does not hold, so
   * 0 means "not handled here" and no layout may be given index 0. Each index must match a case
   * label in getDataBinder: adding a layout takes a put here, a new case with the right tag string
   * and casts, and the import of its binding class. The field is static, so every instance reads
   * the same table.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(37);

  static {
    // Indices follow the order of these calls, which is alphabetical by layout name. The numbers
    // only have to agree with the case labels, so renumbering an entry means renumbering its case
    // too.
    layoutIdMap.put(R.layout.activity_cache, 1);
    layoutIdMap.put(R.layout.activity_history, 2);
    layoutIdMap.put(R.layout.activity_main, 3);
    layoutIdMap.put(R.layout.activity_search, 4);
    layoutIdMap.put(R.layout.activity_setting, 5);
    layoutIdMap.put(R.layout.activity_splash, 6);
    layoutIdMap.put(R.layout.activity_suggestion, 7);
    layoutIdMap.put(R.layout.activity_suggestion_list, 8);
    layoutIdMap.put(R.layout.activity_tv_play_detail, 9);
    layoutIdMap.put(R.layout.activity_tv_play_list, 10);
    layoutIdMap.put(R.layout.activity_video_cache_play, 11);
    layoutIdMap.put(R.layout.activity_web, 12);
    layoutIdMap.put(R.layout.activity_wish, 13);
    layoutIdMap.put(R.layout.dialog_tv_play_brief, 14);
    layoutIdMap.put(R.layout.dialog_tv_play_cache_list, 15);
    layoutIdMap.put(R.layout.dialog_tv_play_url_list, 16);
    layoutIdMap.put(R.layout.fragment_home, 17);
    layoutIdMap.put(R.layout.fragment_mine, 18);
    layoutIdMap.put(R.layout.fragment_s_m_s, 19);
    layoutIdMap.put(R.layout.layout_item_collect_list, 20);
    layoutIdMap.put(R.layout.layout_item_dialog_tv_play_line_list, 21);
    layoutIdMap.put(R.layout.layout_item_dialog_tv_play_url_list, 22);
    layoutIdMap.put(R.layout.layout_item_filter_list, 23);
    layoutIdMap.put(R.layout.layout_item_history_list, 24);
    layoutIdMap.put(R.layout.layout_item_home_banner, 25);
    layoutIdMap.put(R.layout.layout_item_home_banner_list, 26);
    layoutIdMap.put(R.layout.layout_item_home_history, 27);
    layoutIdMap.put(R.layout.layout_item_home_history_item_list, 28);
    layoutIdMap.put(R.layout.layout_item_home_list, 29);
    layoutIdMap.put(R.layout.layout_item_home_tv_play_list, 30);
    layoutIdMap.put(R.layout.layout_item_search_list, 31);
    layoutIdMap.put(R.layout.layout_item_sms_list, 32);
    layoutIdMap.put(R.layout.layout_item_suggestion_list, 33);
    layoutIdMap.put(R.layout.layout_item_tv_play_cache_list, 34);
    layoutIdMap.put(R.layout.layout_item_tv_play_list, 35);
    layoutIdMap.put(R.layout.layout_item_tv_play_url_list, 36);
    layoutIdMap.put(R.layout.layout_item_video_cache_list, 37);
  }

  /**
   * Lists the other mappers that layouts and BR ids this class does not cover can be resolved
   * through. A new list is built on each call, so a caller that changes the returned list does not
   * change this mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the data binding library's own base adapters mapper. Any layout id missing from
    // layoutIdMap gets null from getDataBinder, so such ids can only be resolved through a mapper
    // listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. The steps are: translate layoutId through layoutIdMap,
   * return null when the id is unknown, require a non-null tag on view, then run the case for that
   * index. Each case throws IllegalArgumentException when the tag is not its one expected string,
   * so a view inflated from a different layout is refused instead of being cast slot by slot to
   * the wrong types. Example: R.layout.activity_web gives index 12; a root tagged
   * "layout/activity_web_0" yields an ActivityWebBindingImpl built from four slots.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id absent from the map gives 0 here, which fails the test below and ends at the final
    // return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. An untagged view passed with an unknown
      // layoutId therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Most mapping cases follow one order: match the tag, collect the slots, construct the
      // binding, set all dirty bits, clear the root's tag, register the root, then invalidateAll.
      // Each cast assumes the view type the layout file places in that slot. If a view's type
      // changes in its layout, its cast here must change too, or binding throws
      // ClassCastException.
      switch(localizedLayoutId) {
        // activity_cache: root LinearLayout at slot 0 and six views at slots 1 to 6. The
        // constructor takes them in the order 6, 1, 5, 4, 2, 3, so argument order follows the
        // constructor's parameter list, not the slot numbers.
        case 1: {
          if ("layout/activity_cache_0".equals(tag)) {
            // The slot count 7 is one more than the highest slot read here (bindings[6]), and slot
            // 0 is always the root. viewIndexes supplies the table that assigns slots to views
            // found by id.
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 7, null,
                ActivityCacheBindingImpl.viewIndexes);
            FrameLayout frameLayout = (FrameLayout) bindings[6];
            ImageView imageView = (ImageView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            ActivityCacheBindingImpl binding = new ActivityCacheBindingImpl(bindingComponent, view,
                frameLayout, imageView, recyclerView, refreshLayout, textView2, textView3);
            // -1L has all 64 bits set, so every tracked expression counts as dirty before the
            // first bind. The binding class lives in another package, so this field must stay
            // public for the write to compile.
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            // By this point the root's tag has been set to null on the line above. The value it
            // held was already read into tag, so nothing after the check depends on it.
            BindingAccess.setRootTag(binding, view);
            // Schedules a full rebind. With dirtyFlags already all set, no expression is skipped.
            binding.invalidateAll();
            return binding;
          }
          // The message names the expected layout and echoes the tag that arrived. For example, a
          // root tagged "layout/activity_history_0" passed with activity_cache's id fails here.
          throw new IllegalArgumentException("The tag for activity_cache is invalid. Received: " + tag);
        }
        // activity_history has the same shape as activity_cache with one TextView fewer: six
        // slots, 0 to 5.
        case 2: {
          if ("layout/activity_history_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 6, null,
                ActivityHistoryBindingImpl.viewIndexes);
            FrameLayout frameLayout = (FrameLayout) bindings[5];
            ImageView imageView = (ImageView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[3];
            TextView textView = (TextView) bindings[2];
            ActivityHistoryBindingImpl binding = new ActivityHistoryBindingImpl(bindingComponent, view,
                frameLayout, imageView, recyclerView, refreshLayout, textView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // activity_main maps five slots. The constructor takes the two RadioButtons at slots 3 and
        // 4 and the RadioGroup at slot 2.
        case 3: {
          if ("layout/activity_main_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null,
                ActivityMainBindingImpl.viewIndexes);
            FrameLayout frameLayout = (FrameLayout) bindings[1];
            RadioButton radioButton3 = (RadioButton) bindings[3];
            RadioButton radioButton4 = (RadioButton) bindings[4];
            RadioGroup radioGroup = (RadioGroup) bindings[2];
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(bindingComponent, view,
                radioButton3, radioButton4, radioGroup);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // For activity_search the view and component go straight to the constructor. No slot
        // mapping, dirty flag write, tag clearing or invalidateAll happens in this method for this
        // layout; the tag check is the only step taken here.
        case 4: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // activity_setting: eight slots, with the ImageView at 1, LinearLayouts at 2, 3, 4 and 6,
        // and TextViews at 5 and 7.
        case 5: {
          if ("layout/activity_setting_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 8, null,
                ActivitySettingBindingImpl.viewIndexes);
            ImageView imageView = (ImageView) bindings[1];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            TextView textView7 = (TextView) bindings[7];
            ActivitySettingBindingImpl binding = new ActivitySettingBindingImpl(bindingComponent, view,
                imageView, linearLayout2, linearLayout3, linearLayout4, textView5, textView7);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_splash binds no views besides its root. A slot count of 1 with no index table
        // leaves bindings holding only the ConstraintLayout root, and the constructor gets the
        // literal 0 as its third argument.
        case 6: {
          if ("layout/activity_splash_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
            ActivitySplashBindingImpl binding = new ActivitySplashBindingImpl(bindingComponent, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // activity_suggestion: eight slots, with the EditText at 3 and four RadioButtons at 4 to
        // 7, passed together with the ImageView at 1 and the TextView at 2.
        case 7: {
          if ("layout/activity_suggestion_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 8, null,
                ActivitySuggestionBindingImpl.viewIndexes);
            EditText editText = (EditText) bindings[3];
            ImageView imageView = (ImageView) bindings[1];
            RadioButton radioButton4 = (RadioButton) bindings[4];
            RadioButton radioButton5 = (RadioButton) bindings[5];
            RadioButton radioButton6 = (RadioButton) bindings[6];
            RadioButton radioButton7 = (RadioButton) bindings[7];
            TextView textView = (TextView) bindings[2];
            ActivitySuggestionBindingImpl binding = new ActivitySuggestionBindingImpl(bindingComponent, view,
                editText, imageView, radioButton4, radioButton5, radioButton6, radioButton7, textView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        // activity_suggestion_list repeats activity_history slot for slot: FrameLayout 5,
        // ImageView 1, RecyclerView 4, refresh layout 3, TextView 2.
        case 8: {
          if ("layout/activity_suggestion_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 6, null,
                ActivitySuggestionListBindingImpl.viewIndexes);
            FrameLayout frameLayout = (FrameLayout) bindings[5];
            ImageView imageView = (ImageView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[3];
            TextView textView = (TextView) bindings[2];
            ActivitySuggestionListBindingImpl binding = new ActivitySuggestionListBindingImpl(bindingComponent,
                view, frameLayout, imageView, recyclerView, refreshLayout, textView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_suggestion_list is invalid. Received: " + tag);
        }
        // activity_tv_play_detail is the largest layout here, with 17 slots numbered 0 to 16. From
        // this case on, most binding classes name the index table sViewsWithIds and the dirty
        // field mDirtyFlags. The names differ between classes, so each case must use the names its
        // own class declares.
        case 9: {
          if ("layout/activity_tv_play_detail_0".equals(tag)) {
            // The count 17 is one more than the highest slot read below, bindings[16].
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 17, null,
                ActivityTvPlayDetailBindingImpl.sViewsWithIds);
            CheckBox checkBox = (CheckBox) bindings[5];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
            LinearLayout linearLayout10 = (LinearLayout) bindings[10];
            LinearLayout linearLayout14 = (LinearLayout) bindings[14];
            LinearLayout linearLayout11 = (LinearLayout) bindings[11];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            // The player view sits in slot 1, directly under the root, ahead of the CheckBox at 5
            // and the lists at 13 and 16.
            YJPlayerView playerView = (YJPlayerView) bindings[1];
            RecyclerView recyclerView13 = (RecyclerView) bindings[13];
            RecyclerView recyclerView16 = (RecyclerView) bindings[16];
            TextView textView3 = (TextView) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            TextView textView15 = (TextView) bindings[15];
            TextView textView2 = (TextView) bindings[2];
            TextView textView9 = (TextView) bindings[9];
            ActivityTvPlayDetailBindingImpl binding = new ActivityTvPlayDetailBindingImpl(bindingComponent, view,
                checkBox, linearLayout7, linearLayout12, linearLayout10, linearLayout14, linearLayout11,
                linearLayout8, playerView, recyclerView13, recyclerView16, textView3, textView4, textView15,
                textView2, textView9);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_tv_play_detail is invalid. Received: " + tag);
        }
        // activity_tv_play_list: seven slots with RecyclerViews at 3, 4 and 6. The constructor
        // lists slot 6 before 3 and 4.
        case 10: {
          if ("layout/activity_tv_play_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 7, null,
                ActivityTvPlayListBindingImpl.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            RecyclerView recyclerView6 = (RecyclerView) bindings[6];
            RecyclerView recyclerView3 = (RecyclerView) bindings[3];
            RecyclerView recyclerView4 = (RecyclerView) bindings[4];
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[5];
            TextView textView = (TextView) bindings[2];
            ActivityTvPlayListBindingImpl binding = new ActivityTvPlayListBindingImpl(bindingComponent, view,
                imageView, recyclerView6, recyclerView3, recyclerView4, refreshLayout, textView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_tv_play_list is invalid. Received: " + tag);
        }
        // activity_video_cache_play binds one player view: slot count 2, the root FrameLayout at 0
        // and the player at 1.
        case 11: {
          if ("layout/activity_video_cache_play_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null,
                ActivityVideoCachePlayBindingImpl.sViewsWithIds);
            YJPlayerView playerView = (YJPlayerView) bindings[1];
            ActivityVideoCachePlayBindingImpl binding = new ActivityVideoCachePlayBindingImpl(bindingComponent,
                view, playerView);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_video_cache_play is invalid. Received: " + tag);
        }
        // activity_web: four slots, ImageView 1, TextView 2, WebView 3, passed in slot order.
        case 12: {
          if ("layout/activity_web_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null,
                ActivityWebBindingImpl.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            TextView textView = (TextView) bindings[2];
            WebView webView = (WebView) bindings[3];
            ActivityWebBindingImpl binding = new ActivityWebBindingImpl(bindingComponent, view, imageView,
                textView, webView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // activity_wish has the same slots as activity_history and activity_suggestion_list, but
        // it writes mDirtyFlags where they write dirtyFlags.
        case 13: {
          if ("layout/activity_wish_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 6, null,
                ActivityWishBindingImpl.sViewsWithIds);
            FrameLayout frameLayout = (FrameLayout) bindings[5];
            ImageView imageView = (ImageView) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[3];
            TextView textView = (TextView) bindings[2];
            ActivityWishBindingImpl binding = new ActivityWishBindingImpl(bindingComponent, view, frameLayout,
                imageView, recyclerView, refreshLayout, textView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_wish is invalid. Received: " + tag);
        }
        // dialog_tv_play_brief uses the two-argument constructor. As with activity_search, this
        // method only checks the tag.
        case 14: {
          if ("layout/dialog_tv_play_brief_0".equals(tag)) {
            return new DialogTvPlayBriefBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_tv_play_brief is invalid. Received: " + tag);
        }
        // dialog_tv_play_cache_list: four slots. The constructor takes slot 3, then 2, then 1.
        case 15: {
          if ("layout/dialog_tv_play_cache_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 4, null,
                DialogTvPlayCacheListBindingImpl.sViewsWithIds);
            RecyclerView recyclerView = (RecyclerView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            DialogTvPlayCacheListBindingImpl binding = new DialogTvPlayCacheListBindingImpl(bindingComponent, view,
                recyclerView, textView2, textView1);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_tv_play_cache_list is invalid. Received: " + tag);
        }
        // dialog_tv_play_url_list: six slots, with RecyclerViews at 3 and 4 and TextViews at 1, 2
        // and 5.
        case 16: {
          if ("layout/dialog_tv_play_url_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 6, null,
                DialogTvPlayUrlListBindingImpl.sViewsWithIds);
            RecyclerView recyclerView4 = (RecyclerView) bindings[4];
            RecyclerView recyclerView3 = (RecyclerView) bindings[3];
            TextView textView5 = (TextView) bindings[5];
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            // Slot 2 (tv_close) is cast and held in textView2 but not passed to the constructor.
            DialogTvPlayUrlListBindingImpl binding = new DialogTvPlayUrlListBindingImpl(bindingComponent, view,
                recyclerView4, recyclerView3, textView5, textView1);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_tv_play_url_list is invalid. Received: " + tag);
        }
        // fragment_home: seven slots, with ImageViews at 3 and 4, the SwipeRefreshLayout at 5, the
        // RecyclerView at 6 and the TextView at 2.
        case 17: {
          if ("layout/fragment_home_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 7, null,
                FragmentHomeBindingImpl.sViewsWithIds);
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView4 = (ImageView) bindings[4];
            LinearLayout linearLayout = (LinearLayout) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[6];
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
            TextView textView = (TextView) bindings[2];
            FragmentHomeBindingImpl binding = new FragmentHomeBindingImpl(bindingComponent, view, imageView3,
                imageView4, recyclerView, swipeRefreshLayout, textView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // fragment_mine has a ConstraintLayout root, and LinearLayouts fill slots 2 to 7. The
        // constructor receives all six of them, starting with slot 2 and then 6, 4, 7, 5, 3.
        case 18: {
          if ("layout/fragment_mine_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 8, null,
                FragmentMineBindingImpl.sViewsWithIds);
            CircleImageView circleImageView = (CircleImageView) bindings[1];
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            FragmentMineBindingImpl binding = new FragmentMineBindingImpl(bindingComponent, view, linearLayout2,
                linearLayout6, linearLayout4, linearLayout7, linearLayout5, linearLayout3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // fragment_s_m_s: five slots under a FrameLayout root. The constructor order is
        // RecyclerView 3, SwipeRefreshLayout 2, TextView 1, TextView 4.
        case 19: {
          if ("layout/fragment_s_m_s_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 5, null,
                FragmentSMSBindingImpl.sViewsWithIds);
            RecyclerView recyclerView = (RecyclerView) bindings[3];
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            FragmentSMSBindingImpl binding = new FragmentSMSBindingImpl(bindingComponent, view, recyclerView,
                swipeRefreshLayout, textView1, textView4);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_s_m_s is invalid. Received: " + tag);
        }
        // layout_item_collect_list uses the two-argument constructor like activity_search, so only
        // the tag is checked here.
        case 20: {
          if ("layout/layout_item_collect_list_0".equals(tag)) {
            return new LayoutItemCollectListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_collect_list is invalid. Received: " + tag);
        }
        // layout_item_dialog_tv_play_line_list: two slots and no index table, with the root
        // FrameLayout at 0 and one TextView at 1. After construction the tags of both the root and
        // binding.titleView are cleared.
        case 21: {
          if ("layout/layout_item_dialog_tv_play_line_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, null);
            TextView textView = (TextView) bindings[1];
            LayoutItemDialogTvPlayLineListBindingImpl binding = new LayoutItemDialogTvPlayLineListBindingImpl(
                bindingComponent, view, textView);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            // The child's tag is cleared as well as the root's, and it is reached through the
            // field the binding exposes, not through the local textView.
            binding.titleView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_dialog_tv_play_line_list is invalid. Received: " + tag);
        }
        // layout_item_dialog_tv_play_url_list repeats the line list steps exactly, with the same
        // two slots, the same mDirtyFlags write and the same titleView field.
        case 22: {
          if ("layout/layout_item_dialog_tv_play_url_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, null);
            TextView textView = (TextView) bindings[1];
            LayoutItemDialogTvPlayUrlListBindingImpl binding = new LayoutItemDialogTvPlayUrlListBindingImpl(
                bindingComponent, view, textView);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.titleView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_dialog_tv_play_url_list is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/layout_item_filter_list_0".equals(tag)) {
            // The whole layout is a single TextView, so slot 0 is both the root and the bound
            // view. Clearing binding.titleView's tag is how the root tag gets cleared here.
            TextView textView = (TextView) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
            LayoutItemFilterListBindingImpl binding = new LayoutItemFilterListBindingImpl(bindingComponent, view,
                textView);
            // Set before the tag is cleared and before invalidateAll, as in the cases above.
            binding.mDirtyFlags = -1L;
            binding.titleView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_filter_list is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/layout_item_history_list_0".equals(tag)) {
            return new LayoutItemHistoryListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_history_list is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/layout_item_home_banner_0".equals(tag)) {
            // The layout is a single ViewPager2. As with the filter item, slot 0 is both the root
            // and the bound view, and its tag is cleared through binding.bannerPager.
            ViewPager2 viewPager = (ViewPager2) BindingAccess.mapBindings(bindingComponent, view, 1, null, null)[0];
            LayoutItemHomeBannerBindingImpl binding = new LayoutItemHomeBannerBindingImpl(bindingComponent, view,
                viewPager);
            // Same order as the other mapping cases: dirty bits first, then tag clearing,
            // registration and invalidateAll.
            binding.mDirtyFlags = -1L;
            binding.bannerPager.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_home_banner is invalid. Received: " + tag);
        }
        // Cases 26 to 30, layout_item_home_banner_list, layout_item_home_history,
        // layout_item_home_history_item_list, layout_item_home_list and
        // layout_item_home_tv_play_list, each check the tag and then pass view and component
        // straight to their constructor.
        case 26: {
          if ("layout/layout_item_home_banner_list_0".equals(tag)) {
            return new LayoutItemHomeBannerListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_home_banner_list is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/layout_item_home_history_0".equals(tag)) {
            return new LayoutItemHomeHistoryBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_home_history is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/layout_item_home_history_item_list_0".equals(tag)) {
            return new LayoutItemHomeHistoryItemListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_home_history_item_list is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/layout_item_home_list_0".equals(tag)) {
            return new LayoutItemHomeListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_home_list is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/layout_item_home_tv_play_list_0".equals(tag)) {
            return new LayoutItemHomeTvPlayListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_home_tv_play_list is invalid. Received: " + tag);
        }
        // layout_item_search_list uses only the constructor, like cases 26 to 30.
        case 31: {
          if ("layout/layout_item_search_list_0".equals(tag)) {
            return new LayoutItemSearchListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_search_list is invalid. Received: " + tag);
        }
        // layout_item_sms_list: seven slots, holding a Button at 5, ImageViews at 1 and 4, the
        // video view at 2 and TextViews at 3 and 6. This binding class uses dirtyFlags, not
        // mDirtyFlags.
        case 32: {
          if ("layout/layout_item_sms_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 7, null,
                LayoutItemSmsListBindingImpl.sViewsWithIds);
            Button button = (Button) bindings[5];
            ImageView imageView1 = (ImageView) bindings[1];
            ImageView imageView4 = (ImageView) bindings[4];
            IJKVideoView videoView = (IJKVideoView) bindings[2];
            TextView textView6 = (TextView) bindings[6];
            TextView textView3 = (TextView) bindings[3];
            // The constructor takes the TextView at slot 3 before the one at slot 6, although the
            // locals above read 6 first.
            LayoutItemSmsListBindingImpl binding = new LayoutItemSmsListBindingImpl(bindingComponent, view, button,
                imageView1, imageView4, videoView, textView3, textView6);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_sms_list is invalid. Received: " + tag);
        }
        // Cases 33, 34, 35 and 37 also use only the constructor; only the tag string and the
        // binding class differ between them.
        case 33: {
          if ("layout/layout_item_suggestion_list_0".equals(tag)) {
            return new LayoutItemSuggestionListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_suggestion_list is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/layout_item_tv_play_cache_list_0".equals(tag)) {
            return new LayoutItemTvPlayCacheListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_tv_play_cache_list is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/layout_item_tv_play_list_0".equals(tag)) {
            return new LayoutItemTvPlayListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_tv_play_list is invalid. Received: " + tag);
        }
        // layout_item_tv_play_url_list has the two-slot shape of cases 21 and 22, but its child
        // field is nameView and its dirty field is dirtyFlags.
        case 36: {
          if ("layout/layout_item_tv_play_url_list_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, null);
            TextView textView = (TextView) bindings[1];
            LayoutItemTvPlayUrlListBindingImpl binding = new LayoutItemTvPlayUrlListBindingImpl(bindingComponent,
                view, textView);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.nameView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_item_tv_play_url_list is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/layout_item_video_cache_list_0".equals(tag)) {
            return new LayoutItemVideoCacheListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for layout_item_video_cache_list is invalid. Received: " + tag);
        }
        // Every index from 1 to 37 in layoutIdMap has a case above. Default is reached only if an
        // index is added to the map without a case, and it then falls through to return null.
        default:
          break;
      }
    }
    // Reached for an id missing from layoutIdMap, or for an index with no case. A known layout
    // with a wrong tag never gets here, because its case throws first.
    return null;
  }

  /**
   * The multi-root overload returns null for every input. It returns early on a null or empty
   * array. For a layout the map knows, it still reads the tag of views[0] and throws
   * RuntimeException when that tag is null, the same check the single-view overload makes.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length test comes before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 means the id is not one of the 37 layouts.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string, in the same form as the ones matched in getDataBinder,
   * to a layout id, through LayoutIdLookup.keys. A null or unknown tag gives 0, the same value
   * layoutIdMap uses for "not found".
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer, so an absent key shows up as null rather than as a default
    // number.
    Integer layoutId = LayoutIdLookup.keys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return BrLookup.keys.get(localId);
  }
}
