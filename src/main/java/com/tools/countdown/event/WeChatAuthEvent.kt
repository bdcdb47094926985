package com.tools.countdown.event

/** EventBus event: a WeChat sign-in returned its auth code. */
class WeChatAuthEvent(val code: String, val type: Int)
