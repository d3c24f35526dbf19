/*
 * Maps Android layout resources to their generated data-binding classes and back again.
 * `getDataBinder` turns a layout resource id into a local number from 1 to 30 through
 * `INTERNAL_LAYOUT_ID_LOOKUP`, then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching binding. `getLayoutId` goes the other
 * way: `InnerLayoutIdLookup` turns the tag string back into a resource id. `convertBrIdToString`
 * reads the one-entry `InnerBrLookup`. `collectDependencies` names two further mappers to consult.
 * Each layout has to appear consistently in all of these tables, or lookups fail with 0, null or
 * an exception.
 */
package vn.syrimex.welrerix.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityDetailShopMallBinding;
import app.binding.ItemProvinceAltBindingImpl;
import app.binding.ItemProvinceBindingImpl;
import app.binding.LabelBinding;
import app.binding.NavHostBinding;
import app.binding.NavHostBinding2;
import app.binding.NavHostContainerBinding;
import app.binding.NavHostFragmentBinding;
import app.binding.OnboardCityBinding;
import app.binding.OnboardFinishBinding;
import app.binding.OnboardingBinding;
import app.binding.OtpBinding;
import app.binding.PreferentialItemBinding;
import app.binding.PreferentialItemBinding2;
import app.binding.ProvinceCheckItemBinding;
import app.binding.ProvinceImageItemBinding;
import app.binding.ProvinceItemBinding;
import app.binding.RecyclerFragmentBinding;
import app.binding.RecyclerRefreshBindingImpl;
import app.binding.RegisterBinding;
import app.binding.SearchBarBinding;
import app.binding.SearchBinding;
import app.binding.SearchFragmentBindingImpl;
import app.binding.SearchQueryBinding;
import app.binding.SearchResultBindingImpl;
import app.binding.ShopInfoBinding;
import app.binding.ShopItemBinding;
import app.binding.SortFilterBindingImpl;
import app.binding.TextViewBinding;
import app.binding.DrawerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because `SparseIntArray.get` returns 0 for a missing
   * key, and `getDataBinder` treats 0 as "not a layout of this mapper". Each constant must be
   * unique and must be listed both in the static table below and in the switch.
   */
  private static final int LAYOUT_ACTIVITYDETAILPREFERENTIAL = 1;

  private static final int LAYOUT_ACTIVITYDETAILSHOP = 2;

  private static final int LAYOUT_ACTIVITYDETAILSHOPMALL = 3;

  private static final int LAYOUT_ACTIVITYFIRSTTIME = 4;

  private static final int LAYOUT_ACTIVITYPROVINCEANDSHOPMALL = 5;

  private static final int LAYOUT_ACTIVITYPROVINCEANDSHOPMALLMENU = 6;

  private static final int LAYOUT_ACTIVITYQUICKSEARCH = 7;

  private static final int LAYOUT_ACTIVITYREGISTER = 8;

  private static final int LAYOUT_ACTIVITYSEARCHTREND = 9;

  private static final int LAYOUT_ACTIVITYSEARCHTTTM = 10;

  private static final int LAYOUT_ACTIVITYSTALLSEARCH = 11;

  private static final int LAYOUT_FRAGMENTCHOOSEINDUSTRY = 12;

  private static final int LAYOUT_FRAGMENTCHOOSEPROVINCE = 13;

  private static final int LAYOUT_FRAGMENTCHOOSESHOPMALL = 14;

  private static final int LAYOUT_FRAGMENTINPUTINFOREGISTER = 15;

  private static final int LAYOUT_FRAGMENTOTP = 16;

  private static final int LAYOUT_ITEMCATEGORYSHOP = 17;

  private static final int LAYOUT_ITEMCENTER = 18;

  private static final int LAYOUT_ITEMCENTERHOME = 19;

  private static final int LAYOUT_ITEMFASHION = 20;

  private static final int LAYOUT_ITEMLISTTRENDBOT = 21;

  private static final int LAYOUT_ITEMONBOARD = 22;

  private static final int LAYOUT_ITEMPREFERENTIAL = 23;

  private static final int LAYOUT_ITEMPROVINCE = 24;

  private static final int LAYOUT_ITEMPROVINCEWITHCHECK = 25;

  private static final int LAYOUT_ITEMSHOP = 26;

  private static final int LAYOUT_LAYOUTDIALOGCHOOSESHOPMALL = 27;

  private static final int LAYOUT_LAYOUTTOOLBARONBOARD = 28;

  private static final int LAYOUT_SEARCHHEADER = 29;

  private static final int LAYOUT_SEARCHHEADERDESIGN = 30;

  /**
   * Maps each `R.layout` resource id to one of the local constants above. The initial capacity of
   * 30 matches the 30 entries put in the static block. Any layout missing here is never bound by
   * `getDataBinder`, even if it has a switch case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Filled once at class load. A resource id put twice would keep only the last local number, so
    // each layout appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_preferential, LAYOUT_ACTIVITYDETAILPREFERENTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_shop, LAYOUT_ACTIVITYDETAILSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_shop_mall, LAYOUT_ACTIVITYDETAILSHOPMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_time, LAYOUT_ACTIVITYFIRSTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_province_and_shop_mall, LAYOUT_ACTIVITYPROVINCEANDSHOPMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_province_and_shop_mall_menu, LAYOUT_ACTIVITYPROVINCEANDSHOPMALLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_search, LAYOUT_ACTIVITYQUICKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_trend, LAYOUT_ACTIVITYSEARCHTREND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_tttm, LAYOUT_ACTIVITYSEARCHTTTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stall_search, LAYOUT_ACTIVITYSTALLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_industry, LAYOUT_FRAGMENTCHOOSEINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_province, LAYOUT_FRAGMENTCHOOSEPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_shop_mall, LAYOUT_FRAGMENTCHOOSESHOPMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_info_register, LAYOUT_FRAGMENTINPUTINFOREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_shop, LAYOUT_ITEMCATEGORYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_center, LAYOUT_ITEMCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_center_home, LAYOUT_ITEMCENTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fashion, LAYOUT_ITEMFASHION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_trend_bot, LAYOUT_ITEMLISTTRENDBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboard, LAYOUT_ITEMONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preferential, LAYOUT_ITEMPREFERENTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_province, LAYOUT_ITEMPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_province_with_check, LAYOUT_ITEMPROVINCEWITHCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop, LAYOUT_ITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_choose_shop_mall, LAYOUT_LAYOUTDIALOGCHOOSESHOPMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_onboard, LAYOUT_LAYOUTTOOLBARONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header, LAYOUT_SEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header_design, LAYOUT_SEARCHHEADERDESIGN);
  }

  /**
   * Builds the binding for a single-root layout. The resource id is translated to a local number,
   * the root view's tag is verified, and the switch instantiates the one binding class tied to
   * that layout. The class is chosen only by this switch, not derived from the layout name. For
   * example, `R.layout.fragment_otp` gives 16, so a view tagged "layout/fragment_otp_0" produces
   * an `OtpBinding`.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table yields 0 here, which skips the whole block and reaches the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for known layouts, so views of other layouts may carry any tag or
      // none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails at once
      // instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the exact string "layout/<layout
      // name>_0", return the new binding on a match, and otherwise throw
      // `IllegalArgumentException` with the received tag. The same strings are the keys of
      // `InnerLayoutIdLookup`, so renaming one side alone breaks both directions.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILPREFERENTIAL: {
          // The tag test uses `equals` on the constant string, so a non-String tag simply fails
          // the match and reaches the throw instead of raising a cast error.
          if("layout/activity_detail_preferential_0".equals(tag)) {
            return new RecyclerRefreshBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag differs, for example a view tagged
          // "layout/activity_detail_preferential_1". The message names the layout and shows the
          // tag that was received.
          throw new IllegalArgumentException("The tag for activity_detail_preferential is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSHOP: {
          if("layout/activity_detail_shop_0".equals(tag)) {
            return new RecyclerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSHOPMALL: {
          if("layout/activity_detail_shop_mall_0".equals(tag)) {
            return new ActivityDetailShopMallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_shop_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTTIME: {
          if("layout/activity_first_time_0".equals(tag)) {
            return new NavHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVINCEANDSHOPMALL: {
          if("layout/activity_province_and_shop_mall_0".equals(tag)) {
            return new NavHostBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_province_and_shop_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVINCEANDSHOPMALLMENU: {
          if("layout/activity_province_and_shop_mall_menu_0".equals(tag)) {
            return new NavHostContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_province_and_shop_mall_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKSEARCH: {
          if("layout/activity_quick_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new NavHostFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHTREND: {
          if("layout/activity_search_trend_0".equals(tag)) {
            return new DrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_trend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHTTTM: {
          if("layout/activity_search_tttm_0".equals(tag)) {
            return new SearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_tttm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTALLSEARCH: {
          if("layout/activity_stall_search_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stall_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEINDUSTRY: {
          if("layout/fragment_choose_industry_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEPROVINCE: {
          if("layout/fragment_choose_province_0".equals(tag)) {
            return new OnboardCityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_province is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESHOPMALL: {
          if("layout/fragment_choose_shop_mall_0".equals(tag)) {
            return new OnboardFinishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_shop_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTINFOREGISTER: {
          if("layout/fragment_input_info_register_0".equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_info_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if("layout/fragment_otp_0".equals(tag)) {
            return new OtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSHOP: {
          if("layout/item_category_shop_0".equals(tag)) {
            return new LabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_shop is invalid. Received: " + tag);
        }
        // `item_center` and `item_center_home` are separate layouts with separate local numbers,
        // 18 and 19, and each gets its own binding class.
        case  LAYOUT_ITEMCENTER: {
          if("layout/item_center_0".equals(tag)) {
            return new ItemProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCENTERHOME: {
          if("layout/item_center_home_0".equals(tag)) {
            return new ItemProvinceAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_center_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASHION: {
          if("layout/item_fashion_0".equals(tag)) {
            return new ShopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fashion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTTRENDBOT: {
          if("layout/item_list_trend_bot_0".equals(tag)) {
            return new PreferentialItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_trend_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARD: {
          if("layout/item_onboard_0".equals(tag)) {
            return new ProvinceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENTIAL: {
          if("layout/item_preferential_0".equals(tag)) {
            return new PreferentialItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preferential is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVINCE: {
          if("layout/item_province_0".equals(tag)) {
            return new ProvinceImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_province is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVINCEWITHCHECK: {
          if("layout/item_province_with_check_0".equals(tag)) {
            return new ProvinceCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_province_with_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOP: {
          if("layout/item_shop_0".equals(tag)) {
            return new ShopInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
        }
        // Local number 27: the dialog layout's tag selects `SortFilterBindingImpl`.
        case  LAYOUT_LAYOUTDIALOGCHOOSESHOPMALL: {
          if("layout/layout_dialog_choose_shop_mall_0".equals(tag)) {
            return new SortFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_choose_shop_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARONBOARD: {
          if("layout/layout_toolbar_onboard_0".equals(tag)) {
            return new TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHEADER: {
          if("layout/search_header_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_header is invalid. Received: " + tag);
        }
        // Last entry, local number 30. A new layout would need a new constant, a table entry, a
        // case here and a key in `InnerLayoutIdLookup`.
        case  LAYOUT_SEARCHHEADERDESIGN: {
          if("layout/search_header_design_0".equals(tag)) {
            return new SearchQueryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_header_design is invalid. Received: " + tag);
        }
      }
    }
    // Null means that this mapper has no binding for the layout id.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. Null or empty input returns null
   * before any lookup. For a known layout, only the first view's tag is required to be non-null.
   * No case here builds a binding from several roots, so every path ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local-number translation as the single-view variant, so unknown layouts skip
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only `views[0]` is examined; the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a binding tag to its layout resource id. For example,
   * "layout/search_header_0" returns `R.layout.search_header`. A null tag or one not in the map
   * returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked before the map lookup so that null never reaches the map and the result is the same
    // "not found" value, 0.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers; a missing key gives null, which is turned into 0 on the next
    // line instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-adapter id. Only id 0 is registered, as "_all";
   * `SparseArray.get` returns null for any other id, and that null is passed straight back to the
   * caller.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two further mappers to consult for layouts outside this module: the androidx
   * base-adapters mapper first, then the mapper of the navigation module's package. A new list is
   * built on every call. The capacity of 2 matches the two adds.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalsarex.vhmnavigationsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by `convertBrIdToString`. It is filled once when the nested
   * class loads.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, so every other id resolves to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-string-to-resource-id table used by `getLayoutId`. It is the inverse of the tag
   * strings tested in `getDataBinder`. The capacity of 30 matches its 30 entries.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Keys must match the switch's tag strings character for character, including the "_0"
      // suffix. Otherwise `getLayoutId` returns 0 for a tag that `getDataBinder` would accept.
      sKeys.put("layout/activity_detail_preferential_0", R.layout.activity_detail_preferential);
      sKeys.put("layout/activity_detail_shop_0", R.layout.activity_detail_shop);
      sKeys.put("layout/activity_detail_shop_mall_0", R.layout.activity_detail_shop_mall);
      sKeys.put("layout/activity_first_time_0", R.layout.activity_first_time);
      sKeys.put("layout/activity_province_and_shop_mall_0", R.layout.activity_province_and_shop_mall);
      sKeys.put("layout/activity_province_and_shop_mall_menu_0", R.layout.activity_province_and_shop_mall_menu);
      sKeys.put("layout/activity_quick_search_0", R.layout.activity_quick_search);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_search_trend_0", R.layout.activity_search_trend);
      sKeys.put("layout/activity_search_tttm_0", R.layout.activity_search_tttm);
      sKeys.put("layout/activity_stall_search_0", R.layout.activity_stall_search);
      sKeys.put("layout/fragment_choose_industry_0", R.layout.fragment_choose_industry);
      sKeys.put("layout/fragment_choose_province_0", R.layout.fragment_choose_province);
      sKeys.put("layout/fragment_choose_shop_mall_0", R.layout.fragment_choose_shop_mall);
      sKeys.put("layout/fragment_input_info_register_0", R.layout.fragment_input_info_register);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/item_category_shop_0", R.layout.item_category_shop);
      sKeys.put("layout/item_center_0", R.layout.item_center);
      sKeys.put("layout/item_center_home_0", R.layout.item_center_home);
      sKeys.put("layout/item_fashion_0", R.layout.item_fashion);
      sKeys.put("layout/item_list_trend_bot_0", R.layout.item_list_trend_bot);
      sKeys.put("layout/item_onboard_0", R.layout.item_onboard);
      sKeys.put("layout/item_preferential_0", R.layout.item_preferential);
      sKeys.put("layout/item_province_0", R.layout.item_province);
      sKeys.put("layout/item_province_with_check_0", R.layout.item_province_with_check);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/layout_dialog_choose_shop_mall_0", R.layout.layout_dialog_choose_shop_mall);
      sKeys.put("layout/layout_toolbar_onboard_0", R.layout.layout_toolbar_onboard);
      sKeys.put("layout/search_header_0", R.layout.search_header);
      sKeys.put("layout/search_header_design_0", R.layout.search_header_design);
    }
  }
}
