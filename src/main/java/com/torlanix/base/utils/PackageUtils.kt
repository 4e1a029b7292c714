/*
 * Checks through the PackageManager whether an app package is installed and whether its
 * versionCode meets a minimum.
 */
package com.torlanix.base.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        // A null context, package manager or package name gives false, as does a package that is
        // not installed.
        if (context == null) return false
        val packageManager = context.packageManager ?: return false

        return try {
            packageManager.getPackageInfo(packageName ?: return false, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isPackageVersionAtLeast(context: Context?, packageName: String?, minVersion: Int): Boolean {
        if (context == null) return false
        val packageManager = context.packageManager ?: return false
        try {
            val packageInfo = packageManager.getPackageInfo(packageName ?: return false, 0)
            // For example, versionCode 120 with minVersion 100 gives true, while versionCode 99
            // gives false.
            return packageInfo.versionCode >= minVersion
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
