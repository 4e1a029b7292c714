/*
 * Pulls fields out of links: the m and o query parameters become enum values, and app links are
 * split into a page type and an id. App links use either the ref scheme from resources or an
 * http(s) URL that NotifyMessageParser.isRefUrl accepts. linkSegments turns both forms into a list
 * that starts with the type, which parseLinkType and parseLinkId then read.
 */
package com.torlanix.helper;

import android.net.Uri;

import com.torlanix.category.CategoryInfo;
import com.torlanix.category.SortOrder;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.data.option.LoadMode;
import com.torlanix.R;
import com.torlanix.base.resources.ResourceProxy;

import java.util.ArrayList;
import java.util.List;

public final class DeepLinkParser {
	/**
	 * 從網址的 m 參數切出目錄或銷售頁面來源類型.
	 * 
	 * @return {@link com.torlanix.data.option.LoadMode}
	 */
	public static LoadMode parseSourceType(final String url) {
		try {
			Uri uri = Uri.parse(url);
			String field = "m";
			String key = uri.getQueryParameter(field);
			// The parameter must equal the lowercase constant name exactly, so "B" gives no match;
			// no match or a missing parameter returns null.
			if (LoadMode.b.toString().toLowerCase().equals(key)) {
				return LoadMode.b;
			} else if (LoadMode.l.toString().toLowerCase().equals(key)) {
				return LoadMode.l;
			} else if (LoadMode.s.toString().toLowerCase().equals(key)) {
				return LoadMode.s;
			}
		} catch (UnsupportedOperationException e) {
			return null;
    	} catch (NullPointerException e) {
    		return null;
    	}
		return null;
	}
	
	/**
	 * 從網址的 o 參數切出商品排序方式.
	 */
	public static CategoryInfo parseSortKey(final String url) {
		try {
			Uri uri = Uri.parse(url);
			String field = "o";
			String key = uri.getQueryParameter(field);
			// A missing o parameter makes toLowerCase throw, which is caught below as null; the
			// lowered text must equal a constant name.
			return CategoryInfo.valueOf(key.toLowerCase());
		} catch (NullPointerException e) {
    		return null;
    	}
	}

	/**
	 * 從網址的 o 參數切出目錄的顯示排序方式.
	 */
	public static SortOrder parseCategorySort(final String url) {
		try {
			Uri uri = Uri.parse(url);
			String field = "o";
			String key = uri.getQueryParameter(field);
			return SortOrder.valueOf(key.toLowerCase());
		} catch (NullPointerException e) {
    		return null;
    	}
	}

	/**
	 * 從 App 連結切出頁面類型: http(s)://網域/ref/商店/類型/編號, 或 ref_scheme://類型/編號.
	 */
	public static DeepLinkType parseLinkType(final String url) {
		List<String> segments = linkSegments(url);
		if (segments == null || segments.isEmpty()) {
			return DeepLinkType.Unknown;
		}
		for (DeepLinkType type : DeepLinkType.values()) {
			// Compared without regard to case; a first segment that matches no constant gives
			// Unknown.
			if (type.name().equalsIgnoreCase(segments.get(0))) {
				return type;
			}
		}
		return DeepLinkType.Unknown;
	}

	/**
	 * 從 App 連結切出頁面編號 (類型後的路徑段, 或 id 參數).
	 */
	public static String parseLinkId(final String url) {
		List<String> segments = linkSegments(url);
		if (segments != null && segments.size() > 1) {
			return segments.get(1);
		}
		// With a single segment, as in "<ref_scheme>://type?id=7", the id comes from the id
		// parameter; a link that yields no segments gives null.
		return segments != null ? Uri.parse(url).getQueryParameter("id") : null;
	}

	private static List<String> linkSegments(final String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (scheme == null || uri.isOpaque()) {
			return null;
		}
		if (scheme.equals(ResourceProxy.getInstance().getResources().getString(R.string.ref_scheme))) {
			List<String> segments = new ArrayList<>();
			// For "<ref_scheme>://type/7" the host "type" becomes the first segment and "7"
			// follows.
			if (uri.getHost() != null) {
				segments.add(uri.getHost());
			}
			segments.addAll(uri.getPathSegments());
			return segments;
		}
		if ((scheme.equals("http") || scheme.equals("https")) && NotifyMessageParser.isRefUrl(url, false)) {
			List<String> path = uri.getPathSegments();
			// The first two path segments, ref and the shop, are dropped: "/ref/12/type/7" gives
			// [type, 7], and two segments or fewer give null.
			return path.size() > 2 ? path.subList(2, path.size()) : null;
		}
		return null;
	}
}
