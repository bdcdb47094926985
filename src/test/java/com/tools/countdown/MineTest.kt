/*
 * Drives the Me screens under Robolectric: MineActivity opened from the notes tab, the Me tab of
 * MainActivity, feedback, about and SMS login, the AuthViewLauncher callbacks, and EventBus
 * subscribers. Links are compared with the values in the project_config.json asset, so a screen
 * reading the wrong key fails. Every controller built through open is recorded in opened and
 * destroyed newest first in tearDown. tearDown also resets the UserConfig user, the ad flag and
 * the launcher callbacks, which are shared state that would otherwise carry into the next test.
 * MineAdHost shows MineFragment alone so the feed ad calls it makes can be recorded.
 */
package com.tools.countdown

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.view.activity.WebViewActivity
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityMainBinding
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.event.WeChatAuthEvent
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.mine.activity.AboutUsActivity
import com.tools.countdown.ui.mine.activity.FeedBackActivity
import com.tools.countdown.ui.mine.activity.MineActivity
import com.tools.countdown.ui.mine.fragment.MineFragment
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.AuthViewLauncher
import unnamed.UserConfig
import unnamed.UserInfo
import java.io.File

/** Me: the user page and its links, feedback, about, contact, login stand-ins and ad-slot events. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Controllers in open order; tearDown destroys them newest first, so screens opened from main
     * go before main.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /** The settings file itself, so a link read under the wrong key shows. */
    private val settings by lazy { JSONObject(app.assets.open("project_config.json").bufferedReader().readText()) }

    @After
    fun tearDown() {
        // The isDestroyed check skips controllers that assertAdEvents already destroyed.
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Resets the signed-in user so a uid set here cannot satisfy a later test's checks.
        UserConfig.userInfo = UserInfo()
        UserConfig.setStartFeedAdRemoved(false)
        // With these cleared, a later test's !! call fails unless its own screens set the
        // callbacks again.
        AuthViewLauncher.onLoginResult = null; AuthViewLauncher.onSwitchAccount = null; AuthViewLauncher.onDefaultClick = null
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()

    private fun <T : Activity> openFrom(from: Activity, cls: Class<T>): T {
        // Fails unless the latest started intent targets cls, then builds that screen from the
        // same intent so its extras reach it.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return open(cls, next)
    }

    /**
     * tab is a bottom tab id clicked after setup; null keeps the default tab.
     */
    private fun main(tab: Int? = null) = open(MainActivity::class.java).also {
        if (tab != null) it.findViewById<View>(tab).performClick()
        idleUntil { true }
    }

    /** The view of the main screen's tab fragment "tab0".."tab3". */
    private fun tabView(main: MainActivity, i: Int) = main.supportFragmentManager.findFragmentByTag("tab$i")!!.requireView()
    /**
     * Each click drains pending work once, so toasts, dialogs and started intents are in place
     * before the next check.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idleUntil { true } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val Activity.root: View get() = window.decorView
    /**
     * Text of the primary clip's first item, or null when nothing was copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()
    /**
     * Walks the view tree depth first and gathers the text of every TextView, buttons and edit
     * fields included.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
    /**
     * Drains once after posting so main-thread deliveries have run before the checks.
     */
    private fun post(event: Any) = EventBus.getDefault().post(event).also { idleUntil { true } }

    /** Clicks each view and checks that WebViewActivity starts on the link the settings file names beside it. */
    private fun assertLinks(from: Activity, root: View, links: List<Pair<Int, String>>) = links.forEach { (id, key) ->
        root.click(id)
        // Each click must start a WebViewActivity; the settings key is the assertion message, so a
        // failure names the link.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(key, WebViewActivity::class.java.name, next?.component?.className)
        assertEquals(key, settings.getString(key), next.getStringExtra("url"))
    }

    /** 意见反馈, 关于我们 open their screens; 联系客服's dialog button copies the number it shows, with "复制成功". */
    private fun assertFeedbackAboutContact(from: Activity, root: View) {
        root.click(R.id.tv_feedback)
        openFrom(from, FeedBackActivity::class.java)
        root.click(R.id.tv_about_us)
        openFrom(from, AboutUsActivity::class.java)
        root.click(R.id.tv_service)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.bt_commit).performClick()
        idleUntil { true }
        assertFalse(dialog.isShowing)
        assertEquals("复制成功", toast())
        val copied = clip().orEmpty()
        // The copied text must be non-empty and appear in some text of the dialog, so the shown
        // number and the copied one stay the same.
        assertTrue("dialog shows '$copied'", copied.isNotEmpty() && texts(dialog.window!!.decorView).any { it.contains(copied) })
    }

    @Test
    fun mineActivityFromNotesTabShowsIdFilingAndLinks() {
        val main = main()
        // iv_center on the notes tab opens MineActivity.
        tabView(main, 0).click(R.id.iv_center)
        val mine = openFrom(main, MineActivity::class.java)
        assertEquals(settings.getString("appIcpRecordNumber"), mine.root.text(R.id.tv_filling_number))
        // The id line wraps businessId from the settings in a full-width colon and parentheses.
        assertEquals("用户ID：(${settings.getString("businessId")})", mine.root.text(R.id.tv_id))
        // On MineActivity the filing number opens filingLink and also copies itself, checked by
        // the next two lines.
        assertLinks(mine, mine.root, listOf(R.id.tv_filling_number to "filingLink"))
        assertEquals(settings.getString("appIcpRecordNumber"), clip())
        assertEquals("复制成功", toast())
        assertLinks(mine, mine.root, listOf(R.id.tv_agreement_user to "serviceLink", R.id.tv_agreement_privacy to "policyLink",
            R.id.tv_mine_personal to "personalInfoLink", R.id.tv_mine_sdk to "sdkInfoLink"))
        assertFeedbackAboutContact(mine, mine.root)
        mine.onBackPressed()
        assertTrue(mine.isFinishing)
    }

    @Test
    fun mineTabLinksOneKeyLoginAndFeedAd() {
        val main = main(R.id.tab_mine)
        // Tab 3 is the Me fragment.
        val me = tabView(main, 3)
        assertEquals(settings.getString("appIcpRecordNumber"), me.text(R.id.tv_filling_number))
        // As MineFragment wires them: its filing number opens the service agreement.
        assertLinks(main, me, listOf(R.id.tv_filling_number to "serviceLink", R.id.tv_agreement_user to "serviceLink",
            R.id.tv_agreement_privacy to "policyLink"))
        assertFeedbackAboutContact(main, me)
        // The one-key login was handed to the sign-in stand-in: its result signs in, its clicks reach SMS login.
        AuthViewLauncher.onLoginResult!!("token-1")
        assertEquals("token-1", UserConfig.userInfo.uid)
        assertFalse(UserConfig.userInfo.isVip)
        AuthViewLauncher.onSwitchAccount!!()
        openFrom(main, SmsLoginActivity::class.java)
        AuthViewLauncher.onDefaultClick!!()
        openFrom(main, SmsLoginActivity::class.java)
        // The feed ad goes into frameAd on the first show only.
        val host = open(MineAdHost::class.java)
        val frameAd = (host.supportFragmentManager.findFragmentByTag("mine") as MineFragment).dataBinding.frameAd
        assertEquals(listOf<Pair<View, String>>(frameAd to "UserFragment"), host.ads)
        // Pausing and resuming the host runs onResume again; the ad list must still hold one
        // entry.
        opened.last().pause().resume()
        assertEquals(1, host.ads.size)
    }

    @Test
    fun feedbackAboutAndSmsLogin() {
        val main = main(R.id.tab_mine)
        val me = tabView(main, 3)
        // Accepted feedback is expected as lines of feedback.txt in filesDir.
        val kept = File(app.filesDir, "feedback.txt")
        for (good in listOf("很好用", "希望加入提醒")) {
            me.click(R.id.tv_feedback)
            val feedback = openFrom(main, FeedBackActivity::class.java)
            // Empty and whitespace-only text are both refused and the screen stays open.
            for (typed in listOf("", "   ")) {
                feedback.findViewById<EditText>(R.id.et_feedback).setText(typed)
                feedback.root.click(R.id.btn_submit)
                assertEquals("请输入反馈内容", toast())
                assertFalse(feedback.isFinishing)
            }
            // Checked only in the first round, before any accepted feedback has been written.
            if (good == "很好用") assertFalse("blank text keeps nothing", kept.exists())
            feedback.findViewById<EditText>(R.id.et_feedback).setText(good)
            feedback.root.click(R.id.btn_submit)
            assertEquals("感谢您的反馈", toast())
            assertTrue(feedback.isFinishing)
        }
        // Two submissions give two lines in order, so each one is appended rather than replacing
        // the file.
        assertEquals(listOf("很好用", "希望加入提醒"), kept.readLines())

        me.click(R.id.tv_about_us)
        val about = openFrom(main, AboutUsActivity::class.java)
        assertEquals("灵感便签", about.root.text(R.id.tv_app_name))
        assertEquals("版本号：1.0.0", about.root.text(R.id.tv_version))

        AuthViewLauncher.onDefaultClick!!()
        val sms = openFrom(main, SmsLoginActivity::class.java)
        // A 10-digit phone, then an 11-digit phone with a blank code, are both refused and leave
        // uid empty.
        for ((phone, code) in listOf("1380013800" to "1234", "13800138000" to " ")) {
            sms.findViewById<EditText>(R.id.et_phone).setText(phone)
            sms.findViewById<EditText>(R.id.et_code).setText(code)
            sms.root.click(R.id.btn_login)
            assertEquals("请输入正确的手机号和验证码", toast())
            assertEquals("", UserConfig.userInfo.uid)
        }
        sms.findViewById<EditText>(R.id.et_code).setText("1234")
        sms.root.click(R.id.btn_login)
        assertEquals("登录成功", toast())
        // A valid login stores the phone number as uid.
        assertEquals("13800138000", UserConfig.userInfo.uid)
        assertFalse(UserConfig.userInfo.isVip)
        assertTrue(sms.isFinishing)
    }

    /** A WeChat code of another type or an empty code is ignored; type 1 signs in through MineViewModel. */
    private fun assertWeChatLogin(code: String) {
        // Starts signed out, so a uid left by an earlier call cannot pass the checks.
        UserConfig.userInfo = UserInfo()
        // An empty code with type 1 and a real code with type 2 must both leave uid empty.
        post(WeChatAuthEvent("", 1))
        post(WeChatAuthEvent(code, 2))
        assertEquals("", UserConfig.userInfo.uid)
        post(WeChatAuthEvent(code, 1))
        assertEquals(code, UserConfig.userInfo.uid)
        assertFalse(UserConfig.userInfo.isVip)
    }

    /** [subscriber] is registered, records the ad-slot flag and hides / shows [adSlot]; its closing unregisters it. */
    private fun assertAdEvents(subscriber: Any, adSlot: View?) {
        // The subscriber must be registered while its screen is open.
        assertTrue(EventBus.getDefault().isRegistered(subscriber))
        post(RemoveAdStartFeed())
        assertTrue(UserConfig.startFeedAdRemoved)
        // A null adSlot means only the flag in UserConfig is checked.
        adSlot?.let { assertEquals(View.GONE, it.visibility) }
        post(AddAdStartFeed())
        assertFalse(UserConfig.startFeedAdRemoved)
        adSlot?.let { assertEquals(View.VISIBLE, it.visibility) }
        // Destroying every opened screen must unregister the subscriber.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        assertFalse(EventBus.getDefault().isRegistered(subscriber))
    }

    @Test
    fun eventsReachEachSubscriber() {
        // A fresh default bus: screens left open by other tests in this JVM would answer for the ones under test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val main = main()
        tabView(main, 0).click(R.id.iv_center)
        val mine = openFrom(main, MineActivity::class.java)
        assertWeChatLogin("wx-activity")
        assertAdEvents(mine, mine.findViewById(R.id.view_ad))
        // Each tab fragment alone, on a main screen of its own.
        for ((i, tab) in listOf(1 to R.id.tab_diary, 2 to R.id.tab_todo, 3 to R.id.tab_mine)) {
            // Each round opens a new MainActivity on that tab and takes its "tab$i" fragment.
            val fragment = main(tab).supportFragmentManager.findFragmentByTag("tab$i")!!
            // Only the Me tab fragment is checked for WeChatAuthEvent sign-in.
            if (i == 3) assertWeChatLogin("wx-fragment")
            assertAdEvents(fragment, if (i == 3) fragment.requireView().findViewById(R.id.frame_ad) else null)
        }
    }
}

/** MineFragment on a BaseActivity that records the feed ads asked of the ad stand-in. */
class MineAdHost : BaseActivity<BaseViewModel<Any>, ActivityMainBinding>() {
    /**
     * (container, tag) pairs in call order.
     */
    val ads = ArrayList<Pair<View, String>>()
    override fun getLayoutId() = R.layout.activity_main
    override fun initView() {
        // commitNow attaches the fragment before initView returns, so findFragmentByTag("mine")
        // finds it right after setup.
        supportFragmentManager.beginTransaction().add(R.id.fl_container, MineFragment(), "mine").commitNow()
    }
    /**
     * Records each request instead of loading anything, so the test can count calls and check the
     * container and tag.
     */
    override fun loadFeedAd(container: ViewGroup, tag: String) {
        ads += container to tag
    }
}
