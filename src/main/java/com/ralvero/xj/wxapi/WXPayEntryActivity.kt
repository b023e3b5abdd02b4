package com.ralvero.xj.wxapi

/**
 * WeChat starts this activity with its answer to a payment; it is handled like a sign-in answer.
 */
class WXPayEntryActivity : WXEntryActivity()
