/*
 * Shows the user settings screen as a full activity. initView sets up the status bar, fills in the
 * filing number and business ID, wires the row clicks, then loads a feed ad into viewAd and calls
 * loadAd. Each policy row opens WebViewActivity with its address under the "url" key. Feedback and
 * About Us open their own activities, and tvService shows a contact dialog. The @Subscribe
 * handlers send WeChat auth codes to the view model, and they persist the start-feed ad flag in
 * UserConfig while hiding or reloading viewAd.
 */
package com.tools.countdown.ui.mine.activity

import android.content.Intent
import android.view.View

import com.cssq.ad.startover.AdInit
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.view.activity.WebViewActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityUserBinding
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.event.WeChatAuthEvent
import com.tools.countdown.ui.main.activity.BaseAdActivity
import com.tools.countdown.ui.mine.viewmodel.MineViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ClipboardHelper
import unnamed.DialogUtils
import unnamed.UserConfig

class MineActivity : BaseAdActivity<MineViewModel, ActivityUserBinding>() {
    private var shouldRefresh = true
    private var currentState = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    override fun isRegisterEventBus() = true

    override fun initView() {
        // Uses light status bar text, and vStatusBar stands in for the status bar area so the
        // content sits below it.
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .statusBarView(mDataBinding.vStatusBar)
            .init()
        mDataBinding.tvFillingNumber.text = UserConfig.config().appIcpRecordNumber
        // Wraps the ID in parentheses, so a businessId of 12345 shows as 用户ID：(12345).
        mDataBinding.tvId.text = "用户ID：(${AdInit.businessId})"
        initListener()
        // Uses the "UserFragment" tag, the same tag the AddAdStartFeed handler uses when it
        // reloads this ad.
        loadFeedAd(mDataBinding.viewAd, "UserFragment")
        loadAd()
    }

    override fun initDataObserver() {
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Tapping the filing number both copies it and opens the filing page.
        mDataBinding.tvFillingNumber.setOnClickListener {
            copyIcpNumber()
        }

        mDataBinding.tvFeedback.setOnClickListener {
            openFeedback()
        }

        mDataBinding.tvAgreementUser.setOnClickListener {
            openService()
        }

        mDataBinding.tvAgreementPrivacy.setOnClickListener {
            openPolicy()
        }

        mDataBinding.tvMinePersonal.setOnClickListener {
            openPersonalInfo()
        }

        mDataBinding.tvMineSdk.setOnClickListener {
            openSdkInfo()
        }

        mDataBinding.tvAboutUs.setOnClickListener {
            openAboutUs()
        }

        mDataBinding.tvService.setOnClickListener {
            startAuthLogin()
        }

        mDataBinding.ivBack.setOnClickListener {
            closeActivity()
        }
    }

    /**
     * 服务协议
     */
    private fun openService() {
        val intent = Intent(this, WebViewActivity::class.java)
        // Each web row passes a different ProjectJsonConfig link under the same "url" key.
        intent.putExtra("url", ProjectJsonConfig.serviceLink)
        startActivity(intent)
    }

    /**
     * 隐私协议
     */
    private fun openPolicy() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.policyLink)
        startActivity(intent)
    }

    /**
     * 个人信息收集清单
     */
    private fun openPersonalInfo() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.personalInfoLink)
        startActivity(intent)
    }

    /**
     * 第三方SDK清单
     */
    private fun openSdkInfo() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.sdkInfoLink)
        startActivity(intent)
    }

    /**
     * 意见反馈
     */
    private fun openFeedback() {
        val intent = Intent(this, FeedBackActivity::class.java)
        startActivity(intent)
    }

    private fun closeActivity() {
        finish()
    }

    override fun onBackPressed() {
        // Back press finishes the screen, the same as tapping ivBack.
        finish()
    }

    /**
     * 复制备案号
     */
    private fun copyIcpNumber() {
        // Copies the number to the clipboard and confirms with a toast before leaving for the
        // filing page.
        ClipboardHelper.copyText(ProjectJsonConfig.appIcpRecordNumber)
        ToastUtils.showShort("复制成功")

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", ProjectJsonConfig.filingLink())
        startActivity(intent)
    }

    /**
     * 关于我们
     */
    private fun openAboutUs() {
        val intent = Intent(this, AboutUsActivity::class.java)
        startActivity(intent)
    }

    private fun startAuthLogin() {
        // tvService shows a contact dialog here instead of starting any login.
        DialogUtils.showContactDialog(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Events with an empty code are ignored, and only type 1 reaches loginWithWeChat. Any
        // other type is dropped here.
        if (event.code.isNotEmpty()) {
            if (event.type == 1) {
                viewModel.loginWithWeChat(event.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Persists the removed state first, then collapses viewAd so it takes no space.
        UserConfig.setStartFeedAdRemoved(true)
        mDataBinding.viewAd.visibility = View.GONE

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        // Clears the flag, shows the container again and loads a new feed ad with the same tag as
        // initView.
        UserConfig.setStartFeedAdRemoved(false)
        mDataBinding.viewAd.visibility = View.VISIBLE
        loadFeedAd(mDataBinding.viewAd, "UserFragment")
    }

    companion object
}
