/*
 * Builds upload file names and finds the public pictures folder.
 */
package com.norbevex.basal.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object MyFileUtils {

    //上传文件名：日期目录/时间戳+随机数+后缀
    fun getMyFormatPath(ctx: Context, uri: Uri, suffix: String): String =
        SimpleDateFormat("yyyyMMdd/HHmmssSSS", Locale.US).format(Date()) + Random.nextInt(1000) + suffix

    //原图保存目录（相册），以 / 结尾
    fun getRootFolder(): String? =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)?.absolutePath?.plus("/")
}
