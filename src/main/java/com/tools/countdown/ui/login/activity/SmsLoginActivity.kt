package com.tools.countdown.ui.login.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import unnamed.UserConfig
import unnamed.UserInfo

/**
 * 手机号登录 over the sign-in stand-in: no code is sent or checked, any code is accepted for an
 * 11-digit phone number, which becomes the user's id.
 */
class SmsLoginActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_login)
        val etPhone = findViewById<EditText>(R.id.et_phone)
        val etCode = findViewById<EditText>(R.id.et_code)
        findViewById<View>(R.id.btn_login).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            if (phone.matches(Regex("\\d{11}")) && etCode.text.isNotBlank()) {
                UserConfig.userInfo = UserInfo(uid = phone)
                ToastUtils.showShort("登录成功")
                finish()
            } else {
                ToastUtils.showShort("请输入正确的手机号和验证码")
            }
        }
    }
}
