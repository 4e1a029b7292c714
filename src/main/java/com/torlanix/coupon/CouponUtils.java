/*
 * Static checks sort coupons by kind or code type using case-insensitive string matches, and test
 * remaining usage and the validity period. One instance method finds the first app-first-download
 * coupon in a list.
 */
package com.torlanix.coupon;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.UserSession;
import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class CouponUtils {
  /**
   * Kinds opencard, birthday, vip and locationwizard count as special in any letter case; an item
   * with no coupon is not special.
   */
  public static boolean isSpecialCoupon(PhpCouponItem item) {
    if (item.getCoupon() != null) {
      String kind = item.getCoupon().kind.toLowerCase();
      return kind.equals("opencard") ||
          kind.equals("birthday") ||
          kind.equals("vip") ||
          kind.equals("locationwizard");
    } else {
      return false;
    }
  }

  public static boolean isAppFirstDownload(String kind) {
    return kind.toLowerCase().equals("appfirstdownload");
  }

  /**
   * Each code-type check lower-cases its argument, so a null argument throws instead of returning
   * false.
   */
  public static boolean isTorlanixType(String codeType) {
    return codeType.toLowerCase().equals("torlanix");
  }

  public static boolean isShopType(String codeType) {
    return codeType.toLowerCase().equals("shop");
  }

  public static boolean isFamilyCouponType(String codeType) {
    return codeType.toLowerCase().equals("familycoupon");
  }

  public static boolean isFamilyFamiportType(String codeType) {
    return codeType.toLowerCase().equals("familyfamiport");
  }

  public static boolean isShopSingleCodeType(String codeType) {
    return codeType.toLowerCase().equals("shopsinglecode");
  }

  /**
   * A coupon handed out with a VIP code; the match ignores case.
   */
  public static boolean isVipCodeKind(String kind) {
    return kind.toLowerCase().equals("vipcode");
  }

  public static boolean hasUsageLeft(PhpCouponItem item) {
    // Example: count_limit 3 and usage_limit 2 gives true; equal values give false.
    return (item.coupon.count_limit > item.coupon.usage_limit);
  }

  /**
   * Parses both dates with the app's date-format string and returns true when the session's
   * current time lies between them, ends included. An unparsable date returns false.
   */
  public static boolean isWithinValidPeriod(PhpCouponItem item) {
    long currentTime,startTime,endTime;
    try {
      currentTime = UserSession.getInstance().getCurrentTime();
      startTime = new SimpleDateFormat(TorlaNixApp.application.getResources().getString(AppResources.StringIds.date_format_yyyy_mm_dd_hh_mm_ss)).parse(item.start_date).getTime();
      endTime = new SimpleDateFormat(TorlaNixApp.application.getResources().getString(AppResources.StringIds.date_format_yyyy_mm_dd_hh_mm_ss)).parse(item.end_date).getTime();
      if (currentTime >= startTime && currentTime <= endTime) {
        return true;
      }
    } catch (ParseException e) {
      e.getStackTrace();
    }
    return false;
  }

  /**
   * Returns the first match in list order, or null when the list is null or nothing matches.
   */
  public final PhpCouponItem findAppFirstDownloadCoupon(ArrayList<PhpCouponItem> couponList) {
    if (couponList != null) {
      for (PhpCouponItem couponItem : couponList) {
        if (isAppFirstDownload(couponItem.coupon.kind)) {
          return couponItem;
        }
      }
    }
    return null;
  }

}
