package com.torlanix.helper;

import android.net.Uri;

import com.torlanix.category.CategoryInfo;
import com.torlanix.category.SortOrder;
import com.torlanix.data.option.LoadMode;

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
			// Only lowercase m values match; anything else, or a missing m, returns null.
			if (LoadMode.b.toString().toLowerCase().equals(key)) {
				return LoadMode.b;
			} else if (LoadMode.l.toString().toLowerCase().equals(key)) {
				return LoadMode.l;
			} else if (LoadMode.s.toString().toLowerCase().equals(key)) {
				return LoadMode.s;
			}
		} catch (UnsupportedOperationException e) {
			// Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs such as
			// "mailto:x".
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
			// A missing o throws NullPointerException, which gives null; a value that is no
			// constant name throws IllegalArgumentException, which is not caught.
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
			// Same handling as parseSortKey: a missing o gives null, an unknown name propagates
			// IllegalArgumentException.
			return SortOrder.valueOf(key.toLowerCase());
		} catch (NullPointerException e) {
    		return null;
    	}
	}
}
