package com.tools.countdown.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.UserConfig
import unnamed.UserInfo

/**
 * Sign-in stand-in: there is no account server, so the token or code handed back by the login
 * stand-in becomes the user's id. Nobody becomes VIP this way.
 */
class MineViewModel : BaseViewModel<Any>() {

    fun oneKeyLogin(token: String) {
        UserConfig.userInfo = UserInfo(uid = token, nickname = "本机号码用户", isVip = false)
    }

    fun loginWithWeChat(code: String) {
        UserConfig.userInfo = UserInfo(uid = code, nickname = "微信用户", isVip = false)
    }
}
