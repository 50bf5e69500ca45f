/*
 * Resolves Android data binding objects for the layouts of this module by translating between
 * three kinds of key: layout resource ids, small internal case numbers, and the string tags stored
 * on inflated root views. A call to getDataBinder first maps the resource id to an internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected tag
 * string before constructing the matching binding class. getLayoutId runs the reverse direction,
 * from a tag string back to a resource id, and convertBrIdToString turns a binding variable id
 * into its name. All tables are static and filled once at class initialization, so lookups need no
 * prior setup call.
 */
package net.sytador.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.common.databinding.ActivityCameraGalleryBindingImpl;
import net.sytador.common.databinding.ActivityCameraVideoBindingImpl;
import net.sytador.common.databinding.ActivityCategoryMapBindingImpl;
import net.sytador.common.databinding.ActivityTodaysSaleBindingImpl;
import net.sytador.common.databinding.ActivityVideoPlayBindingImpl;
import net.sytador.common.databinding.BasicBottomSheetDialogBindingImpl;
import net.sytador.common.databinding.BtnCategoryGroupBindingImpl;
import net.sytador.common.databinding.CastButtonLayoutBindingImpl;
import net.sytador.common.databinding.CastCouponItemBindingImpl;
import net.sytador.common.databinding.CastDialogBannerBindingImpl;
import net.sytador.common.databinding.CastDialogBoothMenuBindingImpl;
import net.sytador.common.databinding.CastDialogDescriptionOnlyBindingImpl;
import net.sytador.common.databinding.CastDialogEndLiveBindingImpl;
import net.sytador.common.databinding.CastDialogGetCouponBindingImpl;
import net.sytador.common.databinding.CastDialogGetGiftBindingImpl;
import net.sytador.common.databinding.CastDialogPresentMameqBindingImpl;
import net.sytador.common.databinding.CastDialogQuizBindingImpl;
import net.sytador.common.databinding.CastDialogQuizFinishBindingImpl;
import net.sytador.common.databinding.CastDialogReceiveCouponBindingImpl;
import net.sytador.common.databinding.CastDialogRecommendItemBindingImpl;
import net.sytador.common.databinding.CastGoodsItemBindingImpl;
import net.sytador.common.databinding.CastHeaderLayoutBindingImpl;
import net.sytador.common.databinding.CastMessageInputBindingImpl;
import net.sytador.common.databinding.CastMsgPinItemBindingImpl;
import net.sytador.common.databinding.CastReceiveCouponItemBindingImpl;
import net.sytador.common.databinding.CategoryViewBrandListBindingImpl;
import net.sytador.common.databinding.EmptyViewBindingImpl;
import net.sytador.common.databinding.ItemCastEmptyBindingImpl;
import net.sytador.common.databinding.ItemCastMessageBindingImpl;
import net.sytador.common.databinding.ItemCastMessageHostBindingImpl;
import net.sytador.common.databinding.ItemCastMessageMameBindingImpl;
import net.sytador.common.databinding.ItemCastMessagePinBindingImpl;
import net.sytador.common.databinding.ItemCategoryLargeBindingImpl;
import net.sytador.common.databinding.ItemGroupTitleBindingImpl;
import net.sytador.common.databinding.ItemOptionViewBindingImpl;
import net.sytador.common.databinding.ItemViewMameEventBindingImpl;
import net.sytador.common.databinding.ItemViewSpecialShopsBindingImpl;
import net.sytador.common.databinding.LayoutGuideBannerViewBindingImpl;
import net.sytador.common.databinding.LayoutGuideBannerViewBindingSw600dpImpl;
import net.sytador.common.databinding.LayoutLiveCastViewBindingImpl;
import net.sytador.common.databinding.LayoutSpecialShopBindingImpl;
import net.sytador.common.databinding.LayoutSpecialShopsBindingImpl;
import net.sytador.common.databinding.LayoutTodaysviewBindingImpl;
import net.sytador.common.databinding.LivecastMessageToastLayoutBindingImpl;
import net.sytador.common.databinding.MainLiveCastItemBindingImpl;
import net.sytador.common.databinding.PayHeaderLayoutBindingImpl;
import net.sytador.common.databinding.SearchFilterOptionGoodsViewBindingImpl;
import net.sytador.common.databinding.SearchHeaderLayoutBindingImpl;
import net.sytador.common.databinding.SearchItemListBindingImpl;
import net.sytador.common.databinding.SearchRecyclerViewBindingImpl;
import net.sytador.common.databinding.SearchTabFilterItemViewBindingImpl;
import net.sytador.common.databinding.SearchTabFilterViewBindingImpl;
import net.sytador.common.databinding.SearchTabItemViewBindingImpl;
import net.sytador.common.databinding.SearchTabViewBindingImpl;
import net.sytador.common.databinding.SearchVideoRecyclerViewBindingImpl;
import net.sytador.common.databinding.SendMediaPagerActivityBindingImpl;
import net.sytador.common.databinding.ShopHeaderLayoutBindingImpl;
import net.sytador.common.databinding.ShoppingViewTopNavigationBindingImpl;
import net.sytador.common.databinding.VideoPlayerActivityBindingImpl;
import net.sytador.common.databinding.ViewAlarmResultDialogBindingImpl;
import net.sytador.common.databinding.ViewBrandsTabHeaderBindingImpl;
import net.sytador.common.databinding.ViewByBrandsFilterBindingImpl;
import net.sytador.common.databinding.ViewDealSortItemBindingImpl;
import net.sytador.common.databinding.ViewDealsTabHeaderBindingImpl;
import net.sytador.common.databinding.ViewDealsTabItemBindingImpl;
import net.sytador.common.databinding.ViewDealsTabMoreBindingImpl;
import net.sytador.common.databinding.ViewFavoriteResultBindingImpl;
import net.sytador.common.databinding.ViewFilterByBrandsHolderBindingImpl;
import net.sytador.common.databinding.ViewFilterOptionGuideBindingImpl;
import net.sytador.common.databinding.ViewGroupBuySortItemBindingImpl;
import net.sytador.common.databinding.ViewItemSellerCountryBindingImpl;
import net.sytador.common.databinding.ViewMainLivecastPagerBindingImpl;
import net.sytador.common.databinding.ViewNearByNoteBindingImpl;
import net.sytador.common.databinding.ViewOptionEditListBindingImpl;
import net.sytador.common.databinding.ViewQspecialMoreItemBindingImpl;
import net.sytador.common.databinding.ViewRouletteReminderBindingImpl;
import net.sytador.common.databinding.ViewSearchCategoryBrandItemBindingImpl;
import net.sytador.common.databinding.ViewSearchCategoryBrandSortBindingImpl;
import net.sytador.common.databinding.ViewSearchFeaturedBrandBindingImpl;
import net.sytador.common.databinding.ViewSearchFeaturedBrandImageItemBindingImpl;
import net.sytador.common.databinding.ViewSearchTabFilterBindingImpl;
import net.sytador.common.databinding.ViewSearchTypeItemBindingImpl;
import net.sytador.common.databinding.ViewTodaysBrandBindingImpl;

/**
 * Implements every abstract lookup of DataBinderMapper for this module. collectDependencies links
 * in the base adapters mapper so that layouts not listed here can be resolved elsewhere, since
 * each method here returns null or 0 for keys it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal case numbers run from 1 to 82 without gaps. Starting at 1 matters because
   * SparseIntArray.get returns 0 for a missing key, so 0 must never be a real layout number or an
   * unknown layout would look like a known one.
   */
  private static final int LAYOUT_ACTIVITYCAMERAGALLERY = 1;

  private static final int LAYOUT_ACTIVITYCAMERAVIDEO = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYMAP = 3;

  private static final int LAYOUT_ACTIVITYTODAYSSALE = 4;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 5;

  private static final int LAYOUT_BASICBOTTOMSHEETDIALOG = 6;

  private static final int LAYOUT_BTNCATEGORYGROUP = 7;

  private static final int LAYOUT_CASTBUTTONLAYOUT = 8;

  private static final int LAYOUT_CASTCOUPONITEM = 9;

  private static final int LAYOUT_CASTDIALOGBANNER = 10;

  private static final int LAYOUT_CASTDIALOGBOOTHMENU = 11;

  private static final int LAYOUT_CASTDIALOGDESCRIPTIONONLY = 12;

  private static final int LAYOUT_CASTDIALOGENDLIVE = 13;

  private static final int LAYOUT_CASTDIALOGGETCOUPON = 14;

  private static final int LAYOUT_CASTDIALOGGETGIFT = 15;

  private static final int LAYOUT_CASTDIALOGPRESENTMAMEQ = 16;

  private static final int LAYOUT_CASTDIALOGQUIZ = 17;

  private static final int LAYOUT_CASTDIALOGQUIZFINISH = 18;

  private static final int LAYOUT_CASTDIALOGRECEIVECOUPON = 19;

  private static final int LAYOUT_CASTDIALOGRECOMMENDITEM = 20;

  private static final int LAYOUT_CASTGOODSITEM = 21;

  private static final int LAYOUT_CASTHEADERLAYOUT = 22;

  private static final int LAYOUT_CASTMESSAGEINPUT = 23;

  private static final int LAYOUT_CASTMSGPINITEM = 24;

  private static final int LAYOUT_CASTRECEIVECOUPONITEM = 25;

  private static final int LAYOUT_CATEGORYVIEWBRANDLIST = 26;

  private static final int LAYOUT_EMPTYVIEW = 27;

  private static final int LAYOUT_ITEMCASTEMPTY = 28;

  private static final int LAYOUT_ITEMCASTMESSAGE = 29;

  private static final int LAYOUT_ITEMCASTMESSAGEHOST = 30;

  private static final int LAYOUT_ITEMCASTMESSAGEMAME = 31;

  private static final int LAYOUT_ITEMCASTMESSAGEPIN = 32;

  private static final int LAYOUT_ITEMCATEGORYLARGE = 33;

  private static final int LAYOUT_ITEMGROUPTITLE = 34;

  private static final int LAYOUT_ITEMOPTIONVIEW = 35;

  private static final int LAYOUT_ITEMVIEWMAMEEVENT = 36;

  private static final int LAYOUT_ITEMVIEWSPECIALSHOPS = 37;

  /**
   * A single case number stands for both the default and the sw600dp variant of
   * layout_guide_banner_view; the two variants share one resource id and are told apart only by
   * the view tag inside the switch.
   */
  private static final int LAYOUT_LAYOUTGUIDEBANNERVIEW = 38;

  private static final int LAYOUT_LAYOUTLIVECASTVIEW = 39;

  private static final int LAYOUT_LAYOUTSPECIALSHOP = 40;

  private static final int LAYOUT_LAYOUTSPECIALSHOPS = 41;

  private static final int LAYOUT_LAYOUTTODAYSVIEW = 42;

  private static final int LAYOUT_LIVECASTMESSAGETOASTLAYOUT = 43;

  private static final int LAYOUT_MAINLIVECASTITEM = 44;

  private static final int LAYOUT_PAYHEADERLAYOUT = 45;

  private static final int LAYOUT_SEARCHFILTEROPTIONGOODSVIEW = 46;

  private static final int LAYOUT_SEARCHHEADERLAYOUT = 47;

  private static final int LAYOUT_SEARCHITEMLIST = 48;

  private static final int LAYOUT_SEARCHRECYCLERVIEW = 49;

  private static final int LAYOUT_SEARCHTABFILTERITEMVIEW = 50;

  private static final int LAYOUT_SEARCHTABFILTERVIEW = 51;

  private static final int LAYOUT_SEARCHTABITEMVIEW = 52;

  private static final int LAYOUT_SEARCHTABVIEW = 53;

  private static final int LAYOUT_SEARCHVIDEORECYCLERVIEW = 54;

  private static final int LAYOUT_SENDMEDIAPAGERACTIVITY = 55;

  private static final int LAYOUT_SHOPHEADERLAYOUT = 56;

  private static final int LAYOUT_SHOPPINGVIEWTOPNAVIGATION = 57;

  private static final int LAYOUT_VIDEOPLAYERACTIVITY = 58;

  private static final int LAYOUT_VIEWALARMRESULTDIALOG = 59;

  private static final int LAYOUT_VIEWBRANDSTABHEADER = 60;

  private static final int LAYOUT_VIEWBYBRANDSFILTER = 61;

  private static final int LAYOUT_VIEWDEALSORTITEM = 62;

  private static final int LAYOUT_VIEWDEALSTABHEADER = 63;

  private static final int LAYOUT_VIEWDEALSTABITEM = 64;

  private static final int LAYOUT_VIEWDEALSTABMORE = 65;

  private static final int LAYOUT_VIEWFAVORITERESULT = 66;

  private static final int LAYOUT_VIEWFILTERBYBRANDSHOLDER = 67;

  private static final int LAYOUT_VIEWFILTEROPTIONGUIDE = 68;

  private static final int LAYOUT_VIEWGROUPBUYSORTITEM = 69;

  private static final int LAYOUT_VIEWITEMSELLERCOUNTRY = 70;

  private static final int LAYOUT_VIEWMAINLIVECASTPAGER = 71;

  private static final int LAYOUT_VIEWNEARBYNOTE = 72;

  private static final int LAYOUT_VIEWOPTIONEDITLIST = 73;

  private static final int LAYOUT_VIEWQSPECIALMOREITEM = 74;

  private static final int LAYOUT_VIEWROULETTEREMINDER = 75;

  private static final int LAYOUT_VIEWSEARCHCATEGORYBRANDITEM = 76;

  private static final int LAYOUT_VIEWSEARCHCATEGORYBRANDSORT = 77;

  private static final int LAYOUT_VIEWSEARCHFEATUREDBRAND = 78;

  private static final int LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM = 79;

  private static final int LAYOUT_VIEWSEARCHTABFILTER = 80;

  private static final int LAYOUT_VIEWSEARCHTYPEITEM = 81;

  /**
   * The highest case number, 82, equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. Adding a
   * layout means a new constant here, a put in the static block below, a new switch case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup; leaving out any one of these makes that
   * layout unresolvable or makes its tag lookup return 0.
   */
  private static final int LAYOUT_VIEWTODAYSBRAND = 82;

  /**
   * Maps R.layout resource ids, which are large values assigned by the resource system, onto the
   * dense numbers 1 to 82 so the switch in getDataBinder can branch on small constants. The
   * initial capacity of 82 matches the number of puts below, so the array is not expected to grow
   * while it is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs a resource id with the constant whose switch case constructs the binding for
    // that layout; pairing a layout with the wrong constant would send a correctly tagged view
    // into another layout's case, where the tag check would fail and throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_gallery, LAYOUT_ACTIVITYCAMERAGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_video, LAYOUT_ACTIVITYCAMERAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_map, LAYOUT_ACTIVITYCATEGORYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_todays_sale, LAYOUT_ACTIVITYTODAYSSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_bottom_sheet_dialog, LAYOUT_BASICBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_category_group, LAYOUT_BTNCATEGORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_button_layout, LAYOUT_CASTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_coupon_item, LAYOUT_CASTCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_banner, LAYOUT_CASTDIALOGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_booth_menu, LAYOUT_CASTDIALOGBOOTHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_description_only, LAYOUT_CASTDIALOGDESCRIPTIONONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_end_live, LAYOUT_CASTDIALOGENDLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_coupon, LAYOUT_CASTDIALOGGETCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_get_gift, LAYOUT_CASTDIALOGGETGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_present_mameq, LAYOUT_CASTDIALOGPRESENTMAMEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz, LAYOUT_CASTDIALOGQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_quiz_finish, LAYOUT_CASTDIALOGQUIZFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_receive_coupon, LAYOUT_CASTDIALOGRECEIVECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dialog_recommend_item, LAYOUT_CASTDIALOGRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_goods_item, LAYOUT_CASTGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_header_layout, LAYOUT_CASTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_message_input, LAYOUT_CASTMESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_msg_pin_item, LAYOUT_CASTMSGPINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_receive_coupon_item, LAYOUT_CASTRECEIVECOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_view_brand_list, LAYOUT_CATEGORYVIEWBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_empty, LAYOUT_ITEMCASTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message, LAYOUT_ITEMCASTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_host, LAYOUT_ITEMCASTMESSAGEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_mame, LAYOUT_ITEMCASTMESSAGEMAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_message_pin, LAYOUT_ITEMCASTMESSAGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_large, LAYOUT_ITEMCATEGORYLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_title, LAYOUT_ITEMGROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_view, LAYOUT_ITEMOPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_mame_event, LAYOUT_ITEMVIEWMAMEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_special_shops, LAYOUT_ITEMVIEWSPECIALSHOPS);
    // Only one entry exists for layout_guide_banner_view, because the sw600dp variant carries the
    // same resource id; getDataBinder picks between the two binding classes later by comparing the
    // tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guide_banner_view, LAYOUT_LAYOUTGUIDEBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_cast_view, LAYOUT_LAYOUTLIVECASTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_shop, LAYOUT_LAYOUTSPECIALSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_shops, LAYOUT_LAYOUTSPECIALSHOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_todaysview, LAYOUT_LAYOUTTODAYSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livecast_message_toast_layout, LAYOUT_LIVECASTMESSAGETOASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_live_cast_item, LAYOUT_MAINLIVECASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_header_layout, LAYOUT_PAYHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_option_goods_view, LAYOUT_SEARCHFILTEROPTIONGOODSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header_layout, LAYOUT_SEARCHHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_list, LAYOUT_SEARCHITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recycler_view, LAYOUT_SEARCHRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_filter_item_view, LAYOUT_SEARCHTABFILTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_filter_view, LAYOUT_SEARCHTABFILTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_item_view, LAYOUT_SEARCHTABITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_view, LAYOUT_SEARCHTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_recycler_view, LAYOUT_SEARCHVIDEORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_media_pager_activity, LAYOUT_SENDMEDIAPAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_header_layout, LAYOUT_SHOPHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_view_top_navigation, LAYOUT_SHOPPINGVIEWTOPNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player_activity, LAYOUT_VIDEOPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm_result_dialog, LAYOUT_VIEWALARMRESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brands_tab_header, LAYOUT_VIEWBRANDSTABHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_by_brands_filter, LAYOUT_VIEWBYBRANDSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deal_sort_item, LAYOUT_VIEWDEALSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_header, LAYOUT_VIEWDEALSTABHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_item, LAYOUT_VIEWDEALSTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deals_tab_more, LAYOUT_VIEWDEALSTABMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite_result, LAYOUT_VIEWFAVORITERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_by_brands_holder, LAYOUT_VIEWFILTERBYBRANDSHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_option_guide, LAYOUT_VIEWFILTEROPTIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_buy_sort_item, LAYOUT_VIEWGROUPBUYSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_seller_country, LAYOUT_VIEWITEMSELLERCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_livecast_pager, LAYOUT_VIEWMAINLIVECASTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_near_by_note, LAYOUT_VIEWNEARBYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_option_edit_list, LAYOUT_VIEWOPTIONEDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qspecial_more_item, LAYOUT_VIEWQSPECIALMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_roulette_reminder, LAYOUT_VIEWROULETTEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_category_brand_item, LAYOUT_VIEWSEARCHCATEGORYBRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_category_brand_sort, LAYOUT_VIEWSEARCHCATEGORYBRANDSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_featured_brand, LAYOUT_VIEWSEARCHFEATUREDBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_featured_brand_image_item, LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_tab_filter, LAYOUT_VIEWSEARCHTABFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_type_item, LAYOUT_VIEWSEARCHTYPEITEM);
    // Last of the 82 puts; the number of entries here must keep matching the number of LAYOUT_
    // constants and switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_todays_brand, LAYOUT_VIEWTODAYSBRAND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that was never put into the table, SparseIntArray.get yields its default of
    // 0, which the next check treats as not belonging to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because real case numbers start at 1, this test separates this module's layouts from all
    // others. Any id outside the table skips the tag check entirely and falls through to the null
    // return at the end.
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout file and variant produced the view, so one
      // resource id can still be matched to the correct binding class.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant, so this fails
      // fast with RuntimeException rather than guessing a binding class. For example, passing
      // R.layout.empty_view with a view whose tag is null throws here before the switch is
      // reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal rather than on the tag, so a tag that is not
      // a String, such as an Integer, simply fails the comparison and reaches the case's
      // IllegalArgumentException instead of causing a ClassCastException.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_camera_gallery maps to 1 in the table, so this case runs;
        // a root tag of "layout/activity_camera_gallery_0" constructs
        // ActivityCameraGalleryBindingImpl with the given component and view, and any other tag
        // falls to the throw below.
        case  LAYOUT_ACTIVITYCAMERAGALLERY: {
          if ("layout/activity_camera_gallery_0".equals(tag)) {
            return new ActivityCameraGalleryBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, so a mismatched tag such as "layout/activity_camera_video_0" appears
          // verbatim, showing which layout the view actually came from.
          throw new IllegalArgumentException("The tag for activity_camera_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAVIDEO: {
          if ("layout/activity_camera_video_0".equals(tag)) {
            return new ActivityCameraVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYMAP: {
          if ("layout/activity_category_map_0".equals(tag)) {
            return new ActivityCategoryMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYSSALE: {
          if ("layout/activity_todays_sale_0".equals(tag)) {
            return new ActivityTodaysSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_todays_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICBOTTOMSHEETDIALOG: {
          if ("layout/basic_bottom_sheet_dialog_0".equals(tag)) {
            return new BasicBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNCATEGORYGROUP: {
          if ("layout/btn_category_group_0".equals(tag)) {
            return new BtnCategoryGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_category_group is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTBUTTONLAYOUT: {
          if ("layout/cast_button_layout_0".equals(tag)) {
            return new CastButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTCOUPONITEM: {
          if ("layout/cast_coupon_item_0".equals(tag)) {
            return new CastCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGBANNER: {
          if ("layout/cast_dialog_banner_0".equals(tag)) {
            return new CastDialogBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGBOOTHMENU: {
          if ("layout/cast_dialog_booth_menu_0".equals(tag)) {
            return new CastDialogBoothMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_booth_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGDESCRIPTIONONLY: {
          if ("layout/cast_dialog_description_only_0".equals(tag)) {
            return new CastDialogDescriptionOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_description_only is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGENDLIVE: {
          if ("layout/cast_dialog_end_live_0".equals(tag)) {
            return new CastDialogEndLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_end_live is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGGETCOUPON: {
          if ("layout/cast_dialog_get_coupon_0".equals(tag)) {
            return new CastDialogGetCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_get_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGGETGIFT: {
          if ("layout/cast_dialog_get_gift_0".equals(tag)) {
            return new CastDialogGetGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_get_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGPRESENTMAMEQ: {
          if ("layout/cast_dialog_present_mameq_0".equals(tag)) {
            return new CastDialogPresentMameqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_present_mameq is invalid. Received: " + tag);
        }
        // Worked case: R.layout.cast_dialog_quiz maps to 17, and only the tag
        // "layout/cast_dialog_quiz_0" is accepted; a view tagged
        // "layout/cast_dialog_quiz_finish_0" throws here even though the names share a prefix,
        // because equals requires the whole string to match.
        case  LAYOUT_CASTDIALOGQUIZ: {
          if ("layout/cast_dialog_quiz_0".equals(tag)) {
            return new CastDialogQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGQUIZFINISH: {
          if ("layout/cast_dialog_quiz_finish_0".equals(tag)) {
            return new CastDialogQuizFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_quiz_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGRECEIVECOUPON: {
          if ("layout/cast_dialog_receive_coupon_0".equals(tag)) {
            return new CastDialogReceiveCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_receive_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTDIALOGRECOMMENDITEM: {
          if ("layout/cast_dialog_recommend_item_0".equals(tag)) {
            return new CastDialogRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_dialog_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTGOODSITEM: {
          if ("layout/cast_goods_item_0".equals(tag)) {
            return new CastGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTHEADERLAYOUT: {
          if ("layout/cast_header_layout_0".equals(tag)) {
            return new CastHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTMESSAGEINPUT: {
          if ("layout/cast_message_input_0".equals(tag)) {
            return new CastMessageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_message_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTMSGPINITEM: {
          if ("layout/cast_msg_pin_item_0".equals(tag)) {
            return new CastMsgPinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_msg_pin_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTRECEIVECOUPONITEM: {
          if ("layout/cast_receive_coupon_item_0".equals(tag)) {
            return new CastReceiveCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_receive_coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYVIEWBRANDLIST: {
          if ("layout/category_view_brand_list_0".equals(tag)) {
            return new CategoryViewBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_view_brand_list is invalid. Received: " + tag);
        }
        // With R.layout.empty_view the lookup yields 27 and this case constructs
        // EmptyViewBindingImpl only when the tag is "layout/empty_view_0"; every other tag,
        // including an empty string, reaches the IllegalArgumentException.
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASTEMPTY: {
          if ("layout/item_cast_empty_0".equals(tag)) {
            return new ItemCastEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast_empty is invalid. Received: " + tag);
        }
        // The message layouts item_cast_message, item_cast_message_host, item_cast_message_mame
        // and item_cast_message_pin each have their own case and tag; passing the id of one with a
        // view inflated from another throws rather than building the wrong binding class.
        case  LAYOUT_ITEMCASTMESSAGE: {
          if ("layout/item_cast_message_0".equals(tag)) {
            return new ItemCastMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASTMESSAGEHOST: {
          if ("layout/item_cast_message_host_0".equals(tag)) {
            return new ItemCastMessageHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast_message_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASTMESSAGEMAME: {
          if ("layout/item_cast_message_mame_0".equals(tag)) {
            return new ItemCastMessageMameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast_message_mame is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASTMESSAGEPIN: {
          if ("layout/item_cast_message_pin_0".equals(tag)) {
            return new ItemCastMessagePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cast_message_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYLARGE: {
          if ("layout/item_category_large_0".equals(tag)) {
            return new ItemCategoryLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPTITLE: {
          if ("layout/item_group_title_0".equals(tag)) {
            return new ItemGroupTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONVIEW: {
          if ("layout/item_option_view_0".equals(tag)) {
            return new ItemOptionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_option_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMAMEEVENT: {
          if ("layout/item_view_mame_event_0".equals(tag)) {
            return new ItemViewMameEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_mame_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSPECIALSHOPS: {
          if ("layout/item_view_special_shops_0".equals(tag)) {
            return new ItemViewSpecialShopsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_special_shops is invalid. Received: " + tag);
        }
        // The only case that accepts two tags. The sw600dp tag is checked first and produces
        // LayoutGuideBannerViewBindingSw600dpImpl; the default tag produces
        // LayoutGuideBannerViewBindingImpl. Both arrive here because the table maps the shared
        // resource id to 38.
        case  LAYOUT_LAYOUTGUIDEBANNERVIEW: {
          // Matches a view inflated from the smallest-width 600dp resource directory; the variant
          // binding class is chosen by this tag, not by the resource id.
          if ("layout-sw600dp/layout_guide_banner_view_0".equals(tag)) {
            return new LayoutGuideBannerViewBindingSw600dpImpl(component, view);
          }
          // Reached only when the tag is not the sw600dp form; a view from the default layout
          // directory gets the default binding class.
          if ("layout/layout_guide_banner_view_0".equals(tag)) {
            return new LayoutGuideBannerViewBindingImpl(component, view);
          }
          // Thrown when the tag matches neither variant, for example a tag from an unrelated
          // layout passed together with the guide banner's resource id.
          throw new IllegalArgumentException("The tag for layout_guide_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVECASTVIEW: {
          if ("layout/layout_live_cast_view_0".equals(tag)) {
            return new LayoutLiveCastViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_cast_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPECIALSHOP: {
          if ("layout/layout_special_shop_0".equals(tag)) {
            return new LayoutSpecialShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_special_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPECIALSHOPS: {
          if ("layout/layout_special_shops_0".equals(tag)) {
            return new LayoutSpecialShopsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_special_shops is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTODAYSVIEW: {
          if ("layout/layout_todaysview_0".equals(tag)) {
            return new LayoutTodaysviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_todaysview is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECASTMESSAGETOASTLAYOUT: {
          if ("layout/livecast_message_toast_layout_0".equals(tag)) {
            return new LivecastMessageToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livecast_message_toast_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLIVECASTITEM: {
          if ("layout/main_live_cast_item_0".equals(tag)) {
            return new MainLiveCastItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_live_cast_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYHEADERLAYOUT: {
          if ("layout/pay_header_layout_0".equals(tag)) {
            return new PayHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILTEROPTIONGOODSVIEW: {
          if ("layout/search_filter_option_goods_view_0".equals(tag)) {
            return new SearchFilterOptionGoodsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter_option_goods_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHEADERLAYOUT: {
          if ("layout/search_header_layout_0".equals(tag)) {
            return new SearchHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMLIST: {
          if ("layout/search_item_list_0".equals(tag)) {
            return new SearchItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECYCLERVIEW: {
          if ("layout/search_recycler_view_0".equals(tag)) {
            return new SearchRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTABFILTERITEMVIEW: {
          if ("layout/search_tab_filter_item_view_0".equals(tag)) {
            return new SearchTabFilterItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tab_filter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTABFILTERVIEW: {
          if ("layout/search_tab_filter_view_0".equals(tag)) {
            return new SearchTabFilterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tab_filter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTABITEMVIEW: {
          if ("layout/search_tab_item_view_0".equals(tag)) {
            return new SearchTabItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tab_item_view is invalid. Received: " + tag);
        }
        // search_tab_view and search_tab_item_view are separate layouts with separate case
        // numbers, 53 and 52, so each accepts only its own exact tag.
        case  LAYOUT_SEARCHTABVIEW: {
          if ("layout/search_tab_view_0".equals(tag)) {
            return new SearchTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVIDEORECYCLERVIEW: {
          if ("layout/search_video_recycler_view_0".equals(tag)) {
            return new SearchVideoRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_video_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDMEDIAPAGERACTIVITY: {
          if ("layout/send_media_pager_activity_0".equals(tag)) {
            return new SendMediaPagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_media_pager_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPHEADERLAYOUT: {
          if ("layout/shop_header_layout_0".equals(tag)) {
            return new ShopHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGVIEWTOPNAVIGATION: {
          if ("layout/shopping_view_top_navigation_0".equals(tag)) {
            return new ShoppingViewTopNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_view_top_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPLAYERACTIVITY: {
          if ("layout/video_player_activity_0".equals(tag)) {
            return new VideoPlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALARMRESULTDIALOG: {
          if ("layout/view_alarm_result_dialog_0".equals(tag)) {
            return new ViewAlarmResultDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_alarm_result_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBRANDSTABHEADER: {
          if ("layout/view_brands_tab_header_0".equals(tag)) {
            return new ViewBrandsTabHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_brands_tab_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBYBRANDSFILTER: {
          if ("layout/view_by_brands_filter_0".equals(tag)) {
            return new ViewByBrandsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_by_brands_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEALSORTITEM: {
          if ("layout/view_deal_sort_item_0".equals(tag)) {
            return new ViewDealSortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_deal_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEALSTABHEADER: {
          if ("layout/view_deals_tab_header_0".equals(tag)) {
            return new ViewDealsTabHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_deals_tab_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEALSTABITEM: {
          if ("layout/view_deals_tab_item_0".equals(tag)) {
            return new ViewDealsTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_deals_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEALSTABMORE: {
          if ("layout/view_deals_tab_more_0".equals(tag)) {
            return new ViewDealsTabMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_deals_tab_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAVORITERESULT: {
          if ("layout/view_favorite_result_0".equals(tag)) {
            return new ViewFavoriteResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorite_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERBYBRANDSHOLDER: {
          if ("layout/view_filter_by_brands_holder_0".equals(tag)) {
            return new ViewFilterByBrandsHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_by_brands_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTEROPTIONGUIDE: {
          if ("layout/view_filter_option_guide_0".equals(tag)) {
            return new ViewFilterOptionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_option_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPBUYSORTITEM: {
          if ("layout/view_group_buy_sort_item_0".equals(tag)) {
            return new ViewGroupBuySortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_buy_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSELLERCOUNTRY: {
          if ("layout/view_item_seller_country_0".equals(tag)) {
            return new ViewItemSellerCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_seller_country is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINLIVECASTPAGER: {
          if ("layout/view_main_livecast_pager_0".equals(tag)) {
            return new ViewMainLivecastPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_livecast_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEARBYNOTE: {
          if ("layout/view_near_by_note_0".equals(tag)) {
            return new ViewNearByNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_near_by_note is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONEDITLIST: {
          if ("layout/view_option_edit_list_0".equals(tag)) {
            return new ViewOptionEditListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_option_edit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQSPECIALMOREITEM: {
          if ("layout/view_qspecial_more_item_0".equals(tag)) {
            return new ViewQspecialMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_qspecial_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROULETTEREMINDER: {
          if ("layout/view_roulette_reminder_0".equals(tag)) {
            return new ViewRouletteReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_roulette_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHCATEGORYBRANDITEM: {
          if ("layout/view_search_category_brand_item_0".equals(tag)) {
            return new ViewSearchCategoryBrandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_category_brand_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHCATEGORYBRANDSORT: {
          if ("layout/view_search_category_brand_sort_0".equals(tag)) {
            return new ViewSearchCategoryBrandSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_category_brand_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFEATUREDBRAND: {
          if ("layout/view_search_featured_brand_0".equals(tag)) {
            return new ViewSearchFeaturedBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_featured_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFEATUREDBRANDIMAGEITEM: {
          if ("layout/view_search_featured_brand_image_item_0".equals(tag)) {
            return new ViewSearchFeaturedBrandImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_featured_brand_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHTABFILTER: {
          if ("layout/view_search_tab_filter_0".equals(tag)) {
            return new ViewSearchTabFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_tab_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHTYPEITEM: {
          if ("layout/view_search_type_item_0".equals(tag)) {
            return new ViewSearchTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_type_item is invalid. Received: " + tag);
        }
        // Last case, number 82; the switch has one case per constant, so every number stored by
        // the static block has a branch that either returns a binding or throws.
        case  LAYOUT_VIEWTODAYSBRAND: {
          if ("layout/view_todays_brand_0".equals(tag)) {
            return new ViewTodaysBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_todays_brand is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // of a known layout either returns or throws. Returning null lets a caller that consults
    // several mappers move on to another one, such as the dependency added by collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below from failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray translation as the single-view form; an unknown id yields 0 and
    // skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are not examined here.
      final Object tag = views[0].getTag();
      // A known layout whose first view lacks a tag throws RuntimeException just as in the
      // single-view form, even though the empty switch below would not construct anything for it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this mapper has a case in the multi-view switch, so control always falls
      // through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map access; HashMap would accept a null key, but returning 0
    // here avoids a lookup for a key that is never stored.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first access to InnerLayoutIdLookup, which triggers that nested class's
    // static block, so the map is filled on first use rather than when this mapper is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing tag returns 0 instead of
    // throwing NullPointerException. For example, "layout/empty_view_0" returns
    // R.layout.empty_view, while "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper instance is created on every call; nothing in this class keeps a
    // reference to the returned list or its element.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable id names in a nested class so that its static block runs on the
   * first access to sKeys from convertBrIdToString, not when the outer mapper is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 21 matches the 21 puts below, one for each id from 0 to 20 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to "_all", the first entry of the table; ids 1 to 20 follow the variable names
      // in alphabetical order as listed.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "activity");
      sKeys.put(3, "adapter");
      sKeys.put(4, "data");
      sKeys.put(5, "group");
      sKeys.put(6, "holder");
      sKeys.put(7, "isChecked");
      sKeys.put(8, "isExpanded");
      sKeys.put(9, "isOfficial");
      sKeys.put(10, "isSelected");
      sKeys.put(11, "item");
      sKeys.put(12, "listener");
      sKeys.put(13, "position");
      sKeys.put(14, "showCount");
      sKeys.put(15, "showOfficial");
      sKeys.put(16, "title");
      sKeys.put(17, "type");
      sKeys.put(18, "view");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: maps each accepted tag string to its layout
   * resource id. Like InnerBrLookup, it is filled on first access from getLayoutId. Each key here
   * must match, character for character, the literal compared in the corresponding switch case, or
   * a tag accepted by one direction would be unknown to the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 83 entries for 82 layouts, because layout_guide_banner_view contributes two tags; the
     * initial capacity matches that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each key is the full tag string, including its directory prefix and suffix, as the switch
      // in getDataBinder expects it; getLayoutId matches keys exactly, with no prefix or partial
      // matching.
      sKeys.put("layout/activity_camera_gallery_0", R.layout.activity_camera_gallery);
      sKeys.put("layout/activity_camera_video_0", R.layout.activity_camera_video);
      sKeys.put("layout/activity_category_map_0", R.layout.activity_category_map);
      sKeys.put("layout/activity_todays_sale_0", R.layout.activity_todays_sale);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/basic_bottom_sheet_dialog_0", R.layout.basic_bottom_sheet_dialog);
      sKeys.put("layout/btn_category_group_0", R.layout.btn_category_group);
      sKeys.put("layout/cast_button_layout_0", R.layout.cast_button_layout);
      sKeys.put("layout/cast_coupon_item_0", R.layout.cast_coupon_item);
      sKeys.put("layout/cast_dialog_banner_0", R.layout.cast_dialog_banner);
      sKeys.put("layout/cast_dialog_booth_menu_0", R.layout.cast_dialog_booth_menu);
      sKeys.put("layout/cast_dialog_description_only_0", R.layout.cast_dialog_description_only);
      sKeys.put("layout/cast_dialog_end_live_0", R.layout.cast_dialog_end_live);
      sKeys.put("layout/cast_dialog_get_coupon_0", R.layout.cast_dialog_get_coupon);
      sKeys.put("layout/cast_dialog_get_gift_0", R.layout.cast_dialog_get_gift);
      sKeys.put("layout/cast_dialog_present_mameq_0", R.layout.cast_dialog_present_mameq);
      sKeys.put("layout/cast_dialog_quiz_0", R.layout.cast_dialog_quiz);
      sKeys.put("layout/cast_dialog_quiz_finish_0", R.layout.cast_dialog_quiz_finish);
      sKeys.put("layout/cast_dialog_receive_coupon_0", R.layout.cast_dialog_receive_coupon);
      sKeys.put("layout/cast_dialog_recommend_item_0", R.layout.cast_dialog_recommend_item);
      sKeys.put("layout/cast_goods_item_0", R.layout.cast_goods_item);
      sKeys.put("layout/cast_header_layout_0", R.layout.cast_header_layout);
      sKeys.put("layout/cast_message_input_0", R.layout.cast_message_input);
      sKeys.put("layout/cast_msg_pin_item_0", R.layout.cast_msg_pin_item);
      sKeys.put("layout/cast_receive_coupon_item_0", R.layout.cast_receive_coupon_item);
      sKeys.put("layout/category_view_brand_list_0", R.layout.category_view_brand_list);
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/item_cast_empty_0", R.layout.item_cast_empty);
      sKeys.put("layout/item_cast_message_0", R.layout.item_cast_message);
      sKeys.put("layout/item_cast_message_host_0", R.layout.item_cast_message_host);
      sKeys.put("layout/item_cast_message_mame_0", R.layout.item_cast_message_mame);
      sKeys.put("layout/item_cast_message_pin_0", R.layout.item_cast_message_pin);
      sKeys.put("layout/item_category_large_0", R.layout.item_category_large);
      sKeys.put("layout/item_group_title_0", R.layout.item_group_title);
      sKeys.put("layout/item_option_view_0", R.layout.item_option_view);
      sKeys.put("layout/item_view_mame_event_0", R.layout.item_view_mame_event);
      sKeys.put("layout/item_view_special_shops_0", R.layout.item_view_special_shops);
      // This key and the next both map to R.layout.layout_guide_banner_view, so getLayoutId
      // returns the same id for either variant's tag, and getDataBinder then chooses the binding
      // class from the tag itself.
      sKeys.put("layout-sw600dp/layout_guide_banner_view_0", R.layout.layout_guide_banner_view);
      // The default directory tag for the guide banner; being a different string from the sw600dp
      // key, it does not overwrite that entry, and both remain in the map.
      sKeys.put("layout/layout_guide_banner_view_0", R.layout.layout_guide_banner_view);
      sKeys.put("layout/layout_live_cast_view_0", R.layout.layout_live_cast_view);
      sKeys.put("layout/layout_special_shop_0", R.layout.layout_special_shop);
      sKeys.put("layout/layout_special_shops_0", R.layout.layout_special_shops);
      sKeys.put("layout/layout_todaysview_0", R.layout.layout_todaysview);
      sKeys.put("layout/livecast_message_toast_layout_0", R.layout.livecast_message_toast_layout);
      sKeys.put("layout/main_live_cast_item_0", R.layout.main_live_cast_item);
      sKeys.put("layout/pay_header_layout_0", R.layout.pay_header_layout);
      sKeys.put("layout/search_filter_option_goods_view_0", R.layout.search_filter_option_goods_view);
      sKeys.put("layout/search_header_layout_0", R.layout.search_header_layout);
      sKeys.put("layout/search_item_list_0", R.layout.search_item_list);
      sKeys.put("layout/search_recycler_view_0", R.layout.search_recycler_view);
      sKeys.put("layout/search_tab_filter_item_view_0", R.layout.search_tab_filter_item_view);
      sKeys.put("layout/search_tab_filter_view_0", R.layout.search_tab_filter_view);
      sKeys.put("layout/search_tab_item_view_0", R.layout.search_tab_item_view);
      sKeys.put("layout/search_tab_view_0", R.layout.search_tab_view);
      sKeys.put("layout/search_video_recycler_view_0", R.layout.search_video_recycler_view);
      sKeys.put("layout/send_media_pager_activity_0", R.layout.send_media_pager_activity);
      sKeys.put("layout/shop_header_layout_0", R.layout.shop_header_layout);
      sKeys.put("layout/shopping_view_top_navigation_0", R.layout.shopping_view_top_navigation);
      sKeys.put("layout/video_player_activity_0", R.layout.video_player_activity);
      sKeys.put("layout/view_alarm_result_dialog_0", R.layout.view_alarm_result_dialog);
      sKeys.put("layout/view_brands_tab_header_0", R.layout.view_brands_tab_header);
      sKeys.put("layout/view_by_brands_filter_0", R.layout.view_by_brands_filter);
      sKeys.put("layout/view_deal_sort_item_0", R.layout.view_deal_sort_item);
      sKeys.put("layout/view_deals_tab_header_0", R.layout.view_deals_tab_header);
      sKeys.put("layout/view_deals_tab_item_0", R.layout.view_deals_tab_item);
      sKeys.put("layout/view_deals_tab_more_0", R.layout.view_deals_tab_more);
      sKeys.put("layout/view_favorite_result_0", R.layout.view_favorite_result);
      sKeys.put("layout/view_filter_by_brands_holder_0", R.layout.view_filter_by_brands_holder);
      sKeys.put("layout/view_filter_option_guide_0", R.layout.view_filter_option_guide);
      sKeys.put("layout/view_group_buy_sort_item_0", R.layout.view_group_buy_sort_item);
      sKeys.put("layout/view_item_seller_country_0", R.layout.view_item_seller_country);
      sKeys.put("layout/view_main_livecast_pager_0", R.layout.view_main_livecast_pager);
      sKeys.put("layout/view_near_by_note_0", R.layout.view_near_by_note);
      sKeys.put("layout/view_option_edit_list_0", R.layout.view_option_edit_list);
      sKeys.put("layout/view_qspecial_more_item_0", R.layout.view_qspecial_more_item);
      sKeys.put("layout/view_roulette_reminder_0", R.layout.view_roulette_reminder);
      sKeys.put("layout/view_search_category_brand_item_0", R.layout.view_search_category_brand_item);
      sKeys.put("layout/view_search_category_brand_sort_0", R.layout.view_search_category_brand_sort);
      sKeys.put("layout/view_search_featured_brand_0", R.layout.view_search_featured_brand);
      sKeys.put("layout/view_search_featured_brand_image_item_0", R.layout.view_search_featured_brand_image_item);
      sKeys.put("layout/view_search_tab_filter_0", R.layout.view_search_tab_filter);
      sKeys.put("layout/view_search_type_item_0", R.layout.view_search_type_item);
      // Last of the 83 puts; every tag accepted by a switch case in getDataBinder has a matching
      // key in this map.
      sKeys.put("layout/view_todays_brand_0", R.layout.view_todays_brand);
    }
  }
}
