/*
 * Formats prices, phone numbers and countdown times for display, and colors every occurrence of a
 * keyword in a text. escapeExprSpecialWord feeds matcherSearchTitle so the keyword is matched
 * literally, not as a regex.
 */
package com.norbevex.basal.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.text.DecimalFormat
import java.util.regex.Pattern

object StringUtils {

    /**
     * 显示两位数价格
     *
     * @param str 格式化价格
     */
    @JvmStatic
    fun setPriceFormat(str: Any): String? {
        // DecimalFormat rounds half-even to two places, so 3.456 gives "3.46" and 5 gives "5.00".
        val df = DecimalFormat("0.00")
        return if (null != df.format(str) && df.format(str).isNotEmpty()) {
            df.format(str)
        } else {
            ""
        }
    }

    /**
     * 显示两位数价格
     *
     * @param str 格式化价格
     */
    @JvmStatic
    fun setDoublePriceFormat(str: Int): String {
        val df = DecimalFormat("0.00")
        // Takes an amount in cents: 1999 gives "19.99".
        return df.format((str / 100.0))
    }

    /**
     * 获取手机号格式
     *
     * @param phone 原手机号
     */
    @JvmStatic
    fun setPhoneFormat(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        var newPhone: String = phone
        // Shorter numbers come back unmasked; "13812345678" becomes "138****5678".
        if (phone.length >= 7) {
            newPhone =
                "${phone.substring(0, 3)}****${phone.substring(phone.length - 4)}"
        }
        return newPhone
    }

    /**
     * 获取时分秒格式化
     *
     * @param useTime 时间差（s）
     * @return 时、分、秒列表
     */
    @JvmStatic
    fun setPayTimeShow(useTime: Long): MutableList<String>? {
        val timeList: MutableList<String> = mutableListOf()

        var hours = (useTime / 3600).toInt()
        var minutes = (useTime % 3600 / 60).toInt()
        var seconds = (useTime % 60).toInt()

        // Shows one second less than useTime, borrowing from minutes and hours: 3600 gives 00, 59,
        // 59 and 65 gives 00, 01, 04. Zero or negative input gives three "00".
        if (useTime > 0) {
            seconds -= 1
            if (seconds < 0) {
                minutes -= 1
                seconds = 59
                if (minutes < 0) {
                    hours -= 1
                    minutes = 59
                }
            }

            val hoursShow = if (hours < 10) "0$hours" else "$hours"
            val minutesShow = if (minutes < 10) "0$minutes" else "$minutes"
            val secondsShow = if (seconds < 10) "0$seconds" else "$seconds"

            timeList.add(hoursShow)
            timeList.add(minutesShow)
            timeList.add(secondsShow)
        } else {
            timeList.add("00")
            timeList.add("00")
            timeList.add("00")
        }
        return timeList
    }

    //正则转译
    fun escapeExprSpecialWord(keyword: String): String {
        var tempKeyword = keyword
        if (tempKeyword.isNotEmpty()) {
            // The backslash comes first so backslashes added for later symbols are not escaped
            // again; "a.b" becomes a\.b.
            val fbsArr = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
            for (key in fbsArr) {
                if (tempKeyword.contains(key)) {
                    val str = "\\$key"
                    tempKeyword = tempKeyword.replace(key, str)
                }
            }
        }
        return tempKeyword
    }

    /**
     * 选中内容转色
     *
     * @param color 颜色值
     * @param text 匹配字段
     * @param keyword 需要变色字段
     */
    fun matcherSearchTitle(color: String, text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)

        //转译
        val kw = escapeExprSpecialWord(keyword)
        val regex = escapeExprSpecialWord(text)

        // Both strings are escaped alike, so this is a plain substring test that skips the regex
        // when the keyword cannot occur.
        if (regex.contains(kw) && kw.isNotEmpty()) {
            try {
                val pattern = Pattern.compile(kw)
                val matcher = pattern.matcher(spannableString)

                // The escaped pattern runs on the unescaped text and marks every literal
                // occurrence; an invalid color makes parseColor throw on the first match, and the
                // catch returns the text without spans.
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
            }
        }

        return spannableString
    }

    /**
     * 匹配字符串里面的数字
     *
     * @param str 字符串
     */
    fun getNumberInTxt(str: String): String {
        val regEx = "\\d+"
        val pat = Pattern.compile(regEx) //正则表达式
        val mat = pat.matcher(str) //操作的字符串
        // Returns on the first run of digits, so "ab12cd34" gives "12"; text without digits gives
        // "".
        while (mat.find()) {   //找出第一个符合规则的
            return mat.group()   //此为从字符串中匹配到的数字；类型为字符串
        }
        return ""
    }

    /**
     * 去掉字符串两边的标签
     *
     * @param text 字符串
     */
    fun getDubbingPureText(text: String): String {
        val startIndex = text.indexOf(">")
        val endIndex = text.lastIndexOf("<")
        // Keeps what lies between the first ">" and the last "<", so "<b>hi</b>" gives "hi"; the
        // text needs a ">" before its last "<" or substring throws.
        return text.substring(startIndex + 1, endIndex)
    }

}
