/*
 * Robolectric tests that drive the diary tab of MainActivity through clicks, along with the diary
 * editor, the detail screen and the date picker. They then check the rows, toasts, dialogs and
 * stored beans. Seeding and reading go through the memo-diary DAO inside onIo. Checks that depend
 * on loads finishing are retried through idleUntil. Each test opens the tab with openTab, which
 * records the fragment so @After can unregister it from the default EventBus.
 */
package com.tools.countdown

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.NumberPicker
import android.widget.TextView
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.ui.dairy.activity.AddTabDiaryActivity
import com.tools.countdown.ui.dairy.adapter.TabDiaryAdapter
import com.tools.countdown.ui.dairy.fragment.TabDairyFragment
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.note.activity.AddMemoDiaryActivity
import com.tools.countdown.ui.note.activity.MemoDiaryDetailActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.DateTextHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The diary tab, its date picker, adding a diary and opening one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class DiaryTest {
    /**
     * Computed once per test instance as yyyy-MM-dd text, the same day text the tab's date shows.
     */
    private val today = DateTextHelper.formatDate(Date())
    private val tabs = mutableListOf<TabDairyFragment>()

    /**
     * The default EventBus outlives each test, so a fragment left registered would still receive
     * events posted by later tests.
     */
    @After
    fun unregister() = tabs.forEach { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }

    /**
     * Builds a bean with id 0 and a fixed title and style. Only date, content and type vary, and
     * type is DIARY unless given.
     */
    private fun diary(date: String, content: String, type: String = "DIARY") = MemoDiaryBean(0, System.currentTimeMillis(),
        date, type, 0, "标题", content, "{}", 0, R.drawable.ic_memo_diary_bg_1, 15f, Color.BLACK, "START", false)

    /**
     * The DAO blocks, so seeding runs through onIo rather than on the test thread.
     */
    private fun insert(vararg beans: MemoDiaryBean) = onIo { beans.forEach { db().memoDiaryDao().insert(it) } }

    private fun openTab(main: MainActivity): TabDairyFragment {
        main.findViewById<View>(R.id.tab_diary).performClick()
        // Once the tab button is clicked, the diary tab's fragment is found under the tag tab1.
        return (main.supportFragmentManager.findFragmentByTag("tab1") as TabDairyFragment).also { tabs += it }
    }

    private fun TabDairyFragment.rows() = (dataBinding.recyclerView.adapter as TabDiaryAdapter).data
    /**
     * In these tests, itemType 0 is an ad row, 1 is a diary and 2 is the empty-day placeholder.
     */
    private fun TabDairyFragment.awaitTypes(vararg t: Int) = await(t.toList()) { rows().map { it.itemType } }
    private fun TabDairyFragment.awaitContents(vararg c: String) = await(c.toList()) { rows().mapNotNull { it.diaryItem?.content } }

    /**
     * Waiting first and asserting after means a timeout still fails with the expected and actual
     * values side by side.
     */
    private fun <T> await(expected: T, actual: () -> T) {
        idleUntil { actual() == expected }
        assertEquals(expected, actual())
    }

    private inline fun <reified A : Activity> start(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Lays the list out and returns the view of row [i], as the screen shows it. */
    private fun TabDairyFragment.row(i: Int): View {
        val list = dataBinding.recyclerView
        // A 720 by 1400 layout binds the first rows. findViewHolderForAdapterPosition returns null
        // for a row outside it, which then fails the !! below.
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1400, MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1400)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Seven diaries for today give an ad row after the third and the sixth. The other day's diary
     * and the NOTE stay out of the list.
     */
    @Test
    fun tabListsTheDaysDiariesWithAdRows() {
        val mine = (1..7).map { diary(today, "d$it") }
        insert(*mine.toTypedArray(), diary("2000-01-01", "另一天"), diary(today, "便签", "NOTE"))
        val f = openTab(launchMain())
        f.awaitTypes(1, 1, 1, 0, 1, 1, 1, 0, 1)
        f.awaitContents(*mine.map { it.content }.toTypedArray())
        assertEquals("d1", text(f.row(0), R.id.tv_diary_content))
        assertEquals("标题", text(f.row(0), R.id.tv_diary_title))
    }

    /**
     * Picks 2023-05-17 on the wheels and confirms, goes back with the today button, then shows
     * that the close icon discards a wheel change.
     */
    @Test
    fun datePickerChoosesTheDay() {
        insert(diary(today, "今天的"), diary("2023-05-17", "那天的"))
        val main = launchMain()
        val f = openTab(main)
        val tvDate = f.dataBinding.tvDate
        f.awaitContents("今天的")
        fun wheel(id: Int, value: Int) { main.findViewById<NumberPicker>(id).value = value }
        tvDate.performClick()
        wheel(R.id.np_year, 2023)
        wheel(R.id.np_month, 5)
        wheel(R.id.np_day, 17)
        main.findViewById<View>(R.id.tv_confirm).performClick()
        assertNull("确定 closes the picker", main.findViewById(R.id.np_year))
        assertEquals("2023-05-17", tvDate.text.toString())
        f.awaitContents("那天的")
        tvDate.performClick()
        main.findViewById<View>(R.id.tv_today).performClick()
        assertEquals(today, tvDate.text.toString())
        f.awaitContents("今天的")
        tvDate.performClick()
        wheel(R.id.np_year, 2023)
        main.findViewById<View>(R.id.iv_close).performClick()
        assertNull("the close icon closes the picker", main.findViewById(R.id.np_year))
        idleUntil { true }
        assertEquals(today, tvDate.text.toString())
        f.awaitContents("今天的")
    }

    @Test
    fun headerTextsFollowTheClockAndRefresh() {
        val f = openTab(launchMain())
        val header = f.dataBinding.tvHeader
        val sub = f.dataBinding.tvSubHeader
        assertTrue(idleUntil { header.text.isNotEmpty() })
        // These are the same hour bands as DateTextHelper.headerText, so at 14:00 the expected
        // greeting is 下午好.
        val greeting = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..10 -> "早上好"; in 11..12 -> "中午好"; in 13..17 -> "下午好"; else -> "晚上好"
        }
        assertEquals(greeting, header.text.toString())
        assertEquals(SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(Date()), sub.text.toString())
        // Clearing both texts and waiting shows that a timer writes them again after the first
        // load.
        header.text = ""
        sub.text = ""
        assertTrue("the timer refreshes the texts", idleUntil { header.text.isNotEmpty() && sub.text.isNotEmpty() })
    }

    @Test
    fun closingTheAppStopsTheTabsRefreshTimer() {
        // java.util.Timer names its threads Timer-N, so this finds the live timer threads. The set
        // difference below keeps only those started by opening the tab.
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()
        val before = timers()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        openTab(app.get())
        val started = timers() - before
        assertTrue(started.isNotEmpty())
        app.pause().stop().destroy()
        // Each started timer gets up to two seconds to end after destroy.
        started.forEach { it.join(2_000) }
        assertEquals(emptyList<Thread>(), started.filter { it.isAlive })
    }

    @Test
    fun addDiarySavesItForTodayAndTheTabShowsIt() {
        val main = launchMain()
        val f = openTab(main)
        // An empty day shows the placeholder row followed by an ad row.
        f.awaitTypes(2, 0)
        assertEquals("今天还没有写日记", (f.row(0) as TextView).text.toString())
        f.dataBinding.btnAdd.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val add = start<AddTabDiaryActivity>(intent)
        val b = add.dataBinding
        b.etContent.setText("晴天")
        // The cursor sits after the two characters, so the checkbox tag goes at the end: 晴天
        // becomes 晴天#check0#, with #check0# unchecked.
        b.etContent.setSelection(2)
        b.ivCheckbox.performClick()
        b.ivPunctuation.performClick()
        assertEquals(View.VISIBLE, b.llPunctuation.visibility)
        b.ivTextStyle.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        // tv_size_large maps to 20f in TextStylePopup, which the saved textSize checks below.
        popup.contentView.findViewById<View>(R.id.tv_size_large).performClick()
        b.llSave.performClick()
        assertTrue(idleUntil { add.isFinishing })
        assertEquals("保存成功", toast())
        assertEquals(RESULT_OK, shadowOf(add).resultCode)
        val saved = onIo { db().memoDiaryDao().getByType("DIARY") }.single()
        // createDate must equal the tab's date text, or the tab's day filter would not list the
        // new diary.
        assertEquals("the day text the tab filters on", f.dataBinding.tvDate.text.toString(), saved.createDate)
        // With no title typed, the saved title is the default text. The expected punctuation true
        // follows the one tap on the punctuation button.
        assertEquals(listOf("这是一篇没有标题的日记", "晴天#check0#", mapOf("#check0#" to false), true, 20f),
            listOf(saved.title, saved.content, saved.getCheckboxMap(), saved.punctuation, saved.textSize))
        // Delivers the editor's RESULT_OK to MainActivity, after which the tab lists the new
        // diary.
        shadowOf(main).receiveResult(intent, RESULT_OK, null)
        f.awaitContents("晴天#check0#")
    }

    @Test
    fun addDiaryRefusesBlankContentAndAsksBeforeLeaving() {
        val main = launchMain()
        openTab(main).dataBinding.btnAdd.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val blank = start<AddTabDiaryActivity>(intent)
        // Content of only spaces and a line break counts as blank, so saving is refused with a
        // toast and the screen stays open.
        blank.dataBinding.etContent.setText("  \n ")
        blank.dataBinding.llSave.performClick()
        idleUntil { true }
        assertEquals("请输入内容", toast())
        assertFalse(blank.isFinishing)
        blank.dataBinding.toolbar.ivBack.performClick()
        val quit = ShadowDialog.getLatestDialog()
        assertEquals(listOf("温馨提示", "您还未保存内容，确定要退出吗？\n退出后将无法保存", "退出", "保存"),
            listOf(R.id.title_view, R.id.message_view, R.id.cancel_button, R.id.confirm_button).map { text(quit.window!!.decorView, it) })
        // The 退出 button leaves without saving; the same intent then starts a second editor to test
        // the 保存 path.
        quit.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(blank.isFinishing)
        val typed = start<AddTabDiaryActivity>(intent)
        typed.dataBinding.etContent.setText("要保存的")
        typed.onBackPressed()
        // Choosing 保存 in the leave dialog saves the diary and finishes with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(idleUntil { typed.isFinishing })
        assertEquals(RESULT_OK, shadowOf(typed).resultCode)
        // Only the typed diary is stored, so the blank attempt saved nothing.
        assertEquals(listOf("要保存的"), onIo { db().memoDiaryDao().getByType("DIARY") }.map { it.content })
    }

    @Test
    fun tapDiaryOpensItsDetailToDeleteOrEdit() {
        insert(diary(today, "第一篇"), diary(today, "第二篇"))
        val main = launchMain()
        val f = openTab(main)
        f.awaitContents("第一篇", "第二篇")
        f.row(0).performClick()
        val open1 = shadowOf(main).nextStartedActivity
        val detail = start<MemoDiaryDetailActivity>(open1)
        assertEquals("第一篇", detail.dataBinding.tvContent.text.toString())
        // Deleting asks for confirmation first. The detail screen's result code is then passed
        // back so the tab drops the deleted row.
        detail.dataBinding.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals("删除成功", toast())
        shadowOf(main).receiveResult(open1, shadowOf(detail).resultCode, null)
        f.awaitContents("第二篇")
        f.row(0).performClick()
        val open2 = shadowOf(main).nextStartedActivity
        val detail2 = start<MemoDiaryDetailActivity>(open2)
        // Edit opens AddMemoDiaryActivity filled with the diary's content.
        detail2.dataBinding.btnEdit.performClick()
        val editIntent = shadowOf(detail2).nextStartedActivity
        val edit = start<AddMemoDiaryActivity>(editIntent)
        assertEquals("第二篇", edit.dataBinding.etContent.text.toString())
        edit.dataBinding.etContent.setText("改过的")
        edit.dataBinding.llSave.performClick()
        assertTrue(idleUntil { edit.isFinishing })
        shadowOf(detail2).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        // A successful edit result closes the detail screen too.
        assertTrue(detail2.isFinishing)
        shadowOf(main).receiveResult(open2, shadowOf(detail2).resultCode, null)
        // The bean travels unparcelled under Robolectric, so only a reload rebinds the row.
        assertTrue(idleUntil { text(f.row(0), R.id.tv_diary_content) == "改过的" })
    }

    @Test
    fun adRowsFollowEveryThirdDiaryOrEndAShortDay() {
        val counts = listOf(1, 0, 2, 3, 4, 6) // neighbours differ, so each wait sees its own load
        // n diaries go on 2020-01-1n, so 2020-01-10 has none and 2020-01-16 has six.
        counts.forEach { n -> insert(*(1..n).map { diary("2020-01-1$n", "d$it") }.toTypedArray()) }
        val f = openTab(launchMain())
        // An ad row follows every third diary, and a day with fewer than three diaries ends with
        // one. Four diaries give three diaries, an ad, then one diary, while an empty day gives
        // the placeholder and an ad.
        val expected = mapOf(0 to listOf(2, 0), 1 to listOf(1, 0), 2 to listOf(1, 1, 0), 3 to listOf(1, 1, 1, 0),
            4 to listOf(1, 1, 1, 0, 1), 6 to listOf(1, 1, 1, 0, 1, 1, 1, 0))
        counts.forEach { n ->
            f.viewModel.selectedDate.value = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2020-01-1$n")
            f.awaitTypes(*expected.getValue(n).toIntArray())
        }
    }

    @Test
    fun daoMatchesTypeAndDayExactly() {
        // Every field differs from the defaults of diary(), so the comparison below checks that
        // each column round-trips.
        val wanted = diary("2024-01-05", "要的").copy(sourceType = 3, title = null, checkBox = """{"#check1#":true}""",
            checkBoxGrow = 2, textSize = 17.5f, textColor = Color.RED, textAlign = "END", punctuation = true)
        // Inserting 2024-01-0 and querying for 2024-01 show that the date must match whole, not as
        // a prefix.
        insert(wanted, diary("2024-01-06", "次日"), diary("2024-01-05", "便签", "NOTE"), diary("2024-01-0", "残缺"))
        val dao = db().memoDiaryDao()
        val found = onIo { dao.getByTypeAndDate("DIARY", "2024-01-05") }
        // The id comes from the database, so it is copied in before comparing whole beans.
        assertEquals(listOf(wanted.copy(id = found.single().id)), found)
        assertEquals(listOf("便签"), onIo { dao.getByTypeAndDate("NOTE", "2024-01-05") }.map { it.content })
        assertEquals(emptyList<MemoDiaryBean>(), onIo { dao.getByTypeAndDate("DIARY", "2024-01") })
    }
}
