package com.norbevex.basal.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.norbevex.basal.BaseApp
import java.io.File
import java.util.Locale

/**
 * App, channel and device facts for the request headers and the about page. The first argument of
 * the top-level getters is the caller, which they do not use.
 */
object AppUtils {

    //渠道号：清单 meta-data "CHANNEL"
    fun getChannel(any: Any, ctx: Context): String? =
        ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")

    fun getAppPackageName(any: Any): String = BaseApp.mContext.packageName
}

fun getChannel(any: Any, ctx: Context): String? = AppUtils.getChannel(any, ctx)

fun getAppPackageName(any: Any): String = AppUtils.getAppPackageName(any)

fun getPackageVersion(any: Any, ctx: Context): String? =
    ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName

fun getVersionName(any: Any, ctx: Context): String = getPackageVersion(any, ctx) ?: ""

fun getDeviceBrand(any: Any): String = Build.BRAND

fun getDeviceModel(any: Any): String = Build.MODEL

fun getDeviceOS(any: Any): String = "Android"

fun getDeviceOSVersion(any: Any): String = Build.VERSION.RELEASE

//缓存大小：内部与外部缓存目录
fun getTotalCacheSize(ctx: Context): String {
    val size = listOfNotNull(ctx.cacheDir, ctx.externalCacheDir)
        .sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
    return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0)
}

fun clearAllCache(ctx: Context) {
    listOfNotNull(ctx.cacheDir, ctx.externalCacheDir).forEach { dir ->
        dir.listFiles()?.forEach(File::deleteRecursively)
    }
}
