/*
 * Provides the personal centre as a lazily loaded fragment. initView sets up the status bar and
 * filing text. It then prepares one-key phone login through AuthViewLauncher: callbacks first,
 * then an AuthUIConfig, then a hand-built "other login" view with a WeChat icon. After that it
 * binds the row clicks. The feed ad is loaded in lazyLoadData into frameAd by casting the host to
 * BaseActivity, so the host must be one. EventBus handlers pass WeChat codes to the view model and
 * toggle frameAd along with the persisted ad flag in UserConfig.
 */
package com.tools.countdown.ui.mine.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.view.activity.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import com.memohkfy.inspiration.R
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.tools.countdown.databinding.FragmentUserBinding
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.event.WeChatAuthEvent
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.mine.activity.AboutUsActivity
import com.tools.countdown.ui.mine.activity.FeedBackActivity
import com.tools.countdown.ui.mine.viewmodel.MineViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AuthViewLauncher
import unnamed.DialogUtils
import unnamed.RouteNavigator
import unnamed.UserConfig
import unnamed.dp

/**
 * 个人中心
 */
class MineFragment : BaseLazyFragment<MineViewModel, FragmentUserBinding>() {

    override fun isRegisterEventBus() = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }

    override fun initView() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .statusBarView(mDataBinding.vStatusBar)
            .init()

        mDataBinding.tvFillingNumber.text = UserConfig.config().appIcpRecordNumber

        // Login setup runs before the click bindings, and the bindings only depend on views from
        // the data binding.
        setupOneKeyLogin()
        bindClickListeners()

    }

    private fun setupOneKeyLogin() {
        // Three outcomes are handled. A login result goes to viewModel.oneKeyLogin, switching
        // account routes to "login", and the default click opens SmsLoginActivity.
        AuthViewLauncher.launchOneKeyLogin(
                context = requireContext(),
                authKey = UserConfig.config().authKey,
                onLoginResult = { result ->
                    viewModel.oneKeyLogin(result)
                },
                onSwitchAccount = {
                    RouteNavigator().navigate("login")
                },
                onDefaultClick = {
                    startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
                }
        )

        // Vertical layout stacks the number at offset 240, then the button at 336 with height 46
        // so it ends at 382, then the switch text at 410. Changing one offset can make these
        // overlap. Image paths are drawable names given as strings, so renaming a drawable is not
        // caught at compile time. setPrivacyState(false) starts the agreement checkbox unchecked.
        val uiConfig = AuthUIConfig.Builder()
            .setAppPrivacyOne(
                "《用户使用协议》",
                UserConfig.config().serviceLink
            )
            .setAppPrivacyTwo(
                "《隐私政策》",
                UserConfig.config().policyLink
            )
            .setAppPrivacyColor("#FF666666".toColorInt(), "#FF0A84FF".toColorInt())
            .setUncheckedImgPath("selector_denied")
            .setCheckedImgPath("selector_agreen")
            .setNavHidden(true)
            .setNavReturnImgPath("ic_login_back")
            .setNavReturnHidden(false)
            .setWebNavReturnImgPath("icon_back_white")
            .setLogoHidden(false)
            .setLogoImgPath("icon_app_logo")
            .setLogoWidth(100)
            .setLogoHeight(100)
            .setSloganHidden(true)
            .setSwitchAccHidden(false)
            .setSwitchOffsetY(410)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxHeight(15)
            .setCheckBoxWidth(15)
            .setLogBtnWidth(260)
            .setLogBtnHeight(46)
            .setLogBtnOffsetY(336)
            .setLightColor(true)
            .setLogBtnText("本机号码一键登录")
            .setSwitchAccText("其他手机号登录")
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setWebNavTextSize(20)
            .setNumberSize(28)
            .setNumberColor("#FF333333".toColorInt())
            .setNumFieldOffsetY(240)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPageBackgroundPath("bg_login")
            .create()

        // Hands the finished config to the launcher that was set up above.
        AuthViewLauncher.setUiConfig(uiConfig)

        setupOtherLoginView()
    }

    private fun setupOtherLoginView() {
        // Builds a full-size FrameLayout holding a vertical LinearLayout. It is anchored to the
        // bottom centre with a 113dp bottom margin, and shows the "其他登录方式" label with the WeChat
        // icon beneath it.
        val container = FrameLayout(requireContext())
        val linearLayout = LinearLayout(requireContext())
        val textView = TextView(requireContext())
        textView.text = "其他登录方式"
        textView.setTextColor("#666666".toColorInt())
        val left: Drawable? =
            ResourcesCompat.getDrawable(resources, R.drawable.shape_login_other_left, null)
        // setCompoundDrawables draws with each drawable's own bounds, so they are sized to their
        // minimum size first. A missing drawable stays null and is simply not drawn.
        left?.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
        val right: Drawable? =
            ResourcesCompat.getDrawable(resources, R.drawable.shape_login_other_right, null)
        right?.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
        textView.setCompoundDrawables(left, null, right, null)
        // This padding is in raw pixels, unlike the dp values used for the icon padding and
        // margin.
        textView.compoundDrawablePadding = 6

        val wechatIcon = ImageView(requireContext())
        wechatIcon.setPadding(0, 8.dp, 0, 0)
        wechatIcon.setImageResource(R.drawable.ic_login_wx)

        linearLayout.addView(textView)
        linearLayout.addView(wechatIcon)
        container.addView(linearLayout)
        // FrameLayout.LayoutParams extends MarginLayoutParams, which is why the cast on the next
        // lines succeeds. The params must be set before that cast reads them back.
        linearLayout.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        linearLayout.orientation = LinearLayout.VERTICAL
        val margin = linearLayout.layoutParams as ViewGroup.MarginLayoutParams
        margin.bottomMargin = 113.dp
        linearLayout.layoutParams = margin
        container.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val viewConfig = AuthRegisterViewConfig.Builder()
            .setView(container)
            .setRootViewId(0)
            .build()

        // wechatIcon is the click target inside the custom view, and its default action routes to
        // "login".
        AuthViewLauncher.loadOtherLoginView(
            config = viewConfig,
            targetView = wechatIcon,
            onDefaultClick = {
                RouteNavigator().navigate("login")
            }
        )
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The filing number row opens the serviceLink page, the same address as the user agreement
        // row.
        mDataBinding.tvFillingNumber.setOnClickListener {
            openServiceAgreement()
        }

        mDataBinding.tvFeedback.setOnClickListener {
            openFeedback()
        }

        mDataBinding.tvAgreementUser.setOnClickListener {
            openUserAgreement()
        }

        mDataBinding.tvAgreementPrivacy.setOnClickListener {
            openPrivacyPolicy()
        }

        mDataBinding.tvAboutUs.setOnClickListener {
            openAboutUs()
        }

        mDataBinding.tvService.setOnClickListener {
            startAuthLogin()
        }
    }

    /**
     * 服务协议
     */
    private fun openServiceAgreement() {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", UserConfig.config().serviceLink)
        startActivity(intent)
    }

    /**
     * 用户协议
     */
    private fun openUserAgreement() {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", UserConfig.config().serviceLink)
        startActivity(intent)
    }

    /**
     * 隐私协议
     */
    private fun openPrivacyPolicy() {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", UserConfig.config().policyLink)
        startActivity(intent)
    }

    /**
     * 意见反馈
     */
    private fun openFeedback() {
        val intent = Intent(requireContext(), FeedBackActivity::class.java)
        startActivity(intent)
    }

    private fun startAuthLogin() {
        // The dialog is given the host activity, so this must only run while the fragment is
        // attached.
        DialogUtils.showContactDialog(requireActivity())
    }

    /**
     * 关于我们
     */
    private fun openAboutUs() {
        val intent = Intent(requireContext(), AboutUsActivity::class.java)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Same filter as the activity: non-empty code and type 1 only.
        if (event.code.isNotEmpty()) {
            if (event.type == 1) {
                viewModel.loginWithWeChat(event.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        UserConfig.setStartFeedAdRemoved(true)
        // Only hides frameAd and records the flag. The loaded ad view itself is left as it is.
        mDataBinding.frameAd.visibility = View.GONE

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        // The cast below throws ClassCastException if the host activity is not a BaseActivity.
        UserConfig.setStartFeedAdRemoved(false)
        mDataBinding.frameAd.visibility = View.VISIBLE
        (requireActivity() as BaseActivity<*, *>).loadFeedAd(
            mDataBinding.frameAd,
            "UserFragment"
        )
    }

    /**
     * The feed ad is first loaded here rather than in initView, using the same "UserFragment" tag
     * as the re-add handler.
     */
    override fun lazyLoadData() {
        (requireActivity() as BaseActivity<*, *>).loadFeedAd(
            mDataBinding.frameAd,
            "UserFragment"
        )
    }

    override fun initDataObserver() {
    }
}
