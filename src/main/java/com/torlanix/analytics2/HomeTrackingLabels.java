/*
 * Turns home-screen special-page tracking labels into analytics label strings taken from the app's
 * string resources. getLabel compares its argument with "MobileHome_" joined to SpecialPageType
 * constant names and folds related page types into shared group labels. getOldLabel parses the
 * page type out of its argument and returns a label for that single type. Both read strings
 * through TorlaNixApp.application's resources, so that object must be available before either
 * method is called.
 */
package com.torlanix.analytics2;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.option.SpecialPageType;

public final class HomeTrackingLabels {

	/**
	 * Joined to an enum constant name it forms the exact label getLabel matches, e.g.
	 * "MobileHome_" + "SpBanner" gives "MobileHome_SpBanner".
	 */
	private static String labelPrefix = "MobileHome_";
	
	/**
	 * Tests the branches in order and returns the string of the first match. Theme and hot-spot
	 * variants share labels, so "MobileHome_SpThemeCAd" and "MobileHome_SpThemeAAd" both yield the
	 * theme-ad string. Matching is exact and case-sensitive, and String.equals returns false for a
	 * null argument, so null or any unlisted label reaches the final fallback instead of throwing.
	 */
	public static String getLabel(String oldLabel) {
		if ((labelPrefix + SpecialPageType.SpBanner.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_banner);
		}
		else if ((labelPrefix + SpecialPageType.SpThemeAAd.name()).equals(oldLabel) ||
		         (labelPrefix + SpecialPageType.SpThemeBAd.name()).equals(oldLabel) ||
		         (labelPrefix + SpecialPageType.SpThemeCAd.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpThemeDAd.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_theme_ad);
		}
		else if ((labelPrefix + SpecialPageType.SpThemeAPd.name()).equals(oldLabel) ||
		         (labelPrefix + SpecialPageType.SpThemeBPd.name()).equals(oldLabel) ||
		         (labelPrefix + SpecialPageType.SpThemeCPd.name()).equals(oldLabel) ||
		         (labelPrefix + SpecialPageType.SpThemeDPd.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_theme_pd);
		}
		else if ((labelPrefix + SpecialPageType.SpHotSpotAAd.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotBAd.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotEAd.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotFAd.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_hotspot_ad);
		}
		else if ((labelPrefix + SpecialPageType.SpHotSpotAText.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotBText.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotEText.name()).equals(oldLabel) ||
				 (labelPrefix + SpecialPageType.SpHotSpotFText.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_hotspot_text);
		}
		else if ((labelPrefix + SpecialPageType.SpBlogOfficial.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_blog_official);
		}
		else if ((labelPrefix + SpecialPageType.SpRcmdCatOfficial.name()).equals(oldLabel)) {
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_rcmd_cat_official);
		}
		else {
			// Fallback for every label not matched above, including null, so callers always
			// receive a resource string.
			return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_empty);
		}
	}
	
	/**
	 * Maps a label to its legacy tracking label; the page type is the part after the first underscore.
	 */
	public static String getOldLabel(String oldLabel){
	    // Everything after the first underscore is taken as the enum name: for
	    // "MobileHome_SpBanner", indexOf gives 10 and substring(11) gives "SpBanner". A label with
	    // no underscore is used whole because indexOf returns -1. valueOf throws
	    // IllegalArgumentException for a name that is not a constant, and a null label throws
	    // NullPointerException, so the argument must be well formed.
	    SpecialPageType spt = SpecialPageType.valueOf(oldLabel.substring(oldLabel.indexOf("_")+1));
	    // Returned unchanged as the empty string for any constant without a case below, because
	    // default only breaks.
	    String label = "";
	    
	    switch(spt) {
            case SpThemeAAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_a_ad);
            break;
            
            case SpThemeBAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_b_ad);
            break;
            
            case SpThemeCAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_c_ad);
            break;
            
            case SpThemeDAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_d_ad);
            break;
            
            case SpThemeAPd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_a_pd);
            break;
            
            case SpThemeBPd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_b_pd);
            break;
            
            case SpThemeCPd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_c_pd);
            break;
            
            case SpThemeDPd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_sp_theme_d_pd);
            break;
            
            case SpHotSpotAAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_a_ad);
            break;
            
            case SpHotSpotBAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_b_ad);
            break;
            
            // The hot-spot E and F cases read the resource ids with c and d in their names.
            case SpHotSpotEAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_c_ad);
            break;
            
            case SpHotSpotFAd:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_d_ad);
            break;
            
            case SpHotSpotAText:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_a_text);
            break;
            
            case SpHotSpotBText:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_b_text);
            break;
            
            case SpHotSpotEText:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_c_text);
            break;
            
            case SpHotSpotFText:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_hotspot_d_text);
            break;
            
            case SpBlogOfficial:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_blog_official);
            break;
            
            case SpRcmdCatOfficial:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_rcmd_official);
            break;
            
            // This case runs on into default, which only breaks, so the banner string assigned
            // here is the one returned. Any statement added to default would also run for
            // SpBanner.
            case SpBanner:
                label = TorlaNixApp.application.getResources().getString(AppResources.StringIds.fa_old_banner);
            
            default:
                break;
        }
	    
	    return label;
	}

}
