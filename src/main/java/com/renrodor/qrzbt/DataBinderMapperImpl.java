/*
 * Maps layout resources to data-binding classes for the eleven bound layouts. An R.layout id is
 * first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string, and only then is the matching
 * BindingImpl constructed. getLayoutId goes the other way, from tag string to R.layout id, and
 * convertBrIdToString turns BR ids into variable names. collectDependencies adds the mappers of
 * two library modules, which the data-binding runtime consults alongside this one.
 */
package com.renrodor.qrzbt;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.renrodor.qrzbt.databinding.ActivityAdFullBindingImpl;
import com.renrodor.qrzbt.databinding.ActivityMainBindingImpl;
import com.renrodor.qrzbt.databinding.ActivityScratchCardContentBindingImpl;
import com.renrodor.qrzbt.databinding.ActivityScratchCardListBindingImpl;
import com.renrodor.qrzbt.databinding.ActivityWebBindingImpl;
import com.renrodor.qrzbt.databinding.DialogScratchCardGiftPacksBindingImpl;
import com.renrodor.qrzbt.databinding.DialogScratchCardScheduleBindingImpl;
import com.renrodor.qrzbt.databinding.ItemAdScratchCardListBindingImpl;
import com.renrodor.qrzbt.databinding.ItemDialogScratchCardScheduleBindingImpl;
import com.renrodor.qrzbt.databinding.ItemHeaderScratchCardListBindingImpl;
import com.renrodor.qrzbt.databinding.ItemScratchCardListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYADFULL = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSCRATCHCARDCONTENT = 3;

  private static final int LAYOUT_ACTIVITYSCRATCHCARDLIST = 4;

  private static final int LAYOUT_ACTIVITYWEB = 5;

  private static final int LAYOUT_DIALOGSCRATCHCARDGIFTPACKS = 6;

  private static final int LAYOUT_DIALOGSCRATCHCARDSCHEDULE = 7;

  private static final int LAYOUT_ITEMADSCRATCHCARDLIST = 8;

  private static final int LAYOUT_ITEMDIALOGSCRATCHCARDSCHEDULE = 9;

  private static final int LAYOUT_ITEMHEADERSCRATCHCARDLIST = 10;

  private static final int LAYOUT_ITEMSCRATCHCARDLIST = 11;

  /**
   * Keys are R.layout ids and values are the LAYOUT_* constants; the capacity of 11 gives one slot
   * per bound layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_full, LAYOUT_ACTIVITYADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scratch_card_content, LAYOUT_ACTIVITYSCRATCHCARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scratch_card_list, LAYOUT_ACTIVITYSCRATCHCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scratch_card_gift_packs, LAYOUT_DIALOGSCRATCHCARDGIFTPACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scratch_card_schedule, LAYOUT_DIALOGSCRATCHCARDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_scratch_card_list, LAYOUT_ITEMADSCRATCHCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_scratch_card_schedule, LAYOUT_ITEMDIALOGSCRATCHCARDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_scratch_card_list, LAYOUT_ITEMHEADERSCRATCHCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scratch_card_list, LAYOUT_ITEMSCRATCHCARDLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout missing from the table gives 0, skips the block and returns null so
    // another mapper can handle it; R.layout.activity_main gives 2 and selects the
    // LAYOUT_ACTIVITYMAIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout must carry its layout tag; a view with no tag at all throws
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADFULL: {
          // Only the one tag listed for this layout is accepted; any other tag value throws
          // IllegalArgumentException instead of building a binding.
          if ("layout/activity_ad_full_0".equals(tag)) {
            return new ActivityAdFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRATCHCARDCONTENT: {
          if ("layout/activity_scratch_card_content_0".equals(tag)) {
            return new ActivityScratchCardContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scratch_card_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRATCHCARDLIST: {
          if ("layout/activity_scratch_card_list_0".equals(tag)) {
            return new ActivityScratchCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scratch_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCRATCHCARDGIFTPACKS: {
          if ("layout/dialog_scratch_card_gift_packs_0".equals(tag)) {
            return new DialogScratchCardGiftPacksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scratch_card_gift_packs is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCRATCHCARDSCHEDULE: {
          if ("layout/dialog_scratch_card_schedule_0".equals(tag)) {
            return new DialogScratchCardScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scratch_card_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADSCRATCHCARDLIST: {
          if ("layout/item_ad_scratch_card_list_0".equals(tag)) {
            return new ItemAdScratchCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_scratch_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSCRATCHCARDSCHEDULE: {
          if ("layout/item_dialog_scratch_card_schedule_0".equals(tag)) {
            return new ItemDialogScratchCardScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_scratch_card_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERSCRATCHCARDLIST: {
          if ("layout/item_header_scratch_card_list_0".equals(tag)) {
            return new ItemHeaderScratchCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_scratch_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCRATCHCARDLIST: {
          if ("layout/item_scratch_card_list_0".equals(tag)) {
            return new ItemScratchCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scratch_card_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root bindings: a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the layouts here is handled as a multi-view binding, so after the tag check this
    // method always returns null, unless the tag is missing and it throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_web_0" gives R.layout.activity_web, while "layout/activity_web_1"
    // is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0..14, since the no-default SparseArray.get is used.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The runtime also consults these two mappers, which cover bindings from the base adapters
    // library and the baseadapter module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.othershe.baseadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id to variable name; it must stay in step with the BR constants. For example, 12 maps to
   * "scratchCardContent" because BR.scratchCardContent is 12. The capacity of 16 exceeds the 15
   * entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "gridImageRes");
      sKeys.put(3, "activity");
      sKeys.put(4, "remainNumber");
      sKeys.put(5, "remainText");
      sKeys.put(6, "headerBean");
      sKeys.put(7, "hit");
      sKeys.put(8, "isOverdue");
      sKeys.put(9, "maxNumber");
      sKeys.put(10, "gridCardResList");
      sKeys.put(11, "isSingle");
      sKeys.put(12, "scratchCardContent");
      sKeys.put(13, "countDown");
      sKeys.put(14, "bean");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each accepted tag string maps back to its R.layout
   * id, so both places must list the same tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_ad_full_0", R.layout.activity_ad_full);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_scratch_card_content_0", R.layout.activity_scratch_card_content);
      sKeys.put("layout/activity_scratch_card_list_0", R.layout.activity_scratch_card_list);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/dialog_scratch_card_gift_packs_0", R.layout.dialog_scratch_card_gift_packs);
      sKeys.put("layout/dialog_scratch_card_schedule_0", R.layout.dialog_scratch_card_schedule);
      sKeys.put("layout/item_ad_scratch_card_list_0", R.layout.item_ad_scratch_card_list);
      sKeys.put("layout/item_dialog_scratch_card_schedule_0", R.layout.item_dialog_scratch_card_schedule);
      sKeys.put("layout/item_header_scratch_card_list_0", R.layout.item_header_scratch_card_list);
      sKeys.put("layout/item_scratch_card_list_0", R.layout.item_scratch_card_list);
    }
  }
}
