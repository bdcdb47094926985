/*
 * Drives the lists tab of MainActivity and its add, filter and detail screens under Robolectric by
 * clicking real views, then reads the adapter data, the bound rows and the DAO back. Each test
 * seeds rows through the target DAO and opens the tab. It then follows the intent each click
 * started into AddListActivity, LookListActivity or TargetDetailActivity, building that screen
 * from the captured intent. Results go back by hand: the caller's shadow gets receiveResult with
 * that intent, and the test waits with idleUntil before reading the refreshed list. Row views are
 * bound only after row forces a layout tall enough for every item.
 */
package com.tools.countdown

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.target.AddListActivity
import com.tools.countdown.ui.target.LookListActivity
import com.tools.countdown.ui.target.TargetDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.TargetItem
import java.text.SimpleDateFormat
import java.time.Duration

/** Lists (targets): the lists tab of TodoFragment, add, filters, tick, detail, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * Holds the screen from the latest openTab call; next(main, ...) and receiveResult read it, so
     * openTab must run first in every test.
     */
    private lateinit var main: MainActivity
    /**
     * Parsed in the default time zone; the rows format it back as "2024.05.06 07:08", and tests
     * add whole minutes to give distinct timestamps.
     */
    private val t0 = SimpleDateFormat("yyyy.MM.dd HH:mm").parse("2024.05.06 07:08")!!.time

    /**
     * Content is the title plus " body", so a null title gives the content "null body".
     */
    private fun target(title: String?, type: Int, finish: Boolean = false, time: Long = t0) =
        TargetBean(createTimestamp = time, createDate = "2024-05-06", createTime = "07:08", type = type,
            title = title, content = "$title body", isFinish = finish)

    /**
     * Inserts one bean at a time in argument order, so auto ids follow that order: the first bean
     * in a test gets id 1, as the id checks below expect.
     */
    private fun insert(vararg beans: TargetBean) = onIo { beans.forEach { db().targetDao().insert(it) } }
    private fun stored() = onIo { db().targetDao().getAll() }

    /** Starts the app on the lists tab; returns its list. */
    private fun openTab(): RecyclerView {
        // Every call launches a new MainActivity and replaces main, so a second openTab in the
        // same test sees rows inserted after the first.
        main = launchMain()
        main.findViewById<View>(R.id.tab_todo).performClick()
        return main.findViewById(R.id.rv_todo)
    }

    /** Clicks [id] on [from] and returns the intent it started. */
    private fun next(from: Activity, id: Int): Intent {
        from.findViewById<View>(id).performClick()
        // The condition is already true, so this only drains pending work once, letting the
        // click's startActivity be recorded.
        idleUntil { true }
        // nextStartedActivity removes the intent from the shadow's queue, so each started intent
        // can be read only once.
        return shadowOf(from).nextStartedActivity
    }

    /**
     * setup runs create, start and resume, so views are bound and the load is queued before get
     * returns.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<TargetItem, *>).data
    /**
     * Only item type 1 carries a targetBean; the other item types are skipped here.
     */
    private fun RecyclerView.titles() = items().filter { it.itemType == 1 }.map { it.targetBean!!.title }

    /** Lays the list out tall enough for every row and returns the row at [pos]. */
    private fun RecyclerView.row(pos: Int): View {
        // An exact 20000 px height lets RecyclerView bind every row at once, so rows far down the
        // list have view holders without scrolling.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        // pos counts non-list items too: in the five-row test row(2) is L1 and row(3) is L2, since
        // position 1 holds a type 0 item.
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lets the 300 ms reload after a tick run, then waits for [done]. */
    private fun settle(done: () -> Boolean) {
        // Moves the clock 400 ms, past the 300 ms delay, so the delayed reload is due before
        // idleUntil checks done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(idleUntil(done))
    }

    /**
     * Index 0..2 picks sp_type0..sp_type2 in the type dialog, then bt_commit confirms it; index 1
     * makes tvBackground read "生活".
     */
    private fun chooseType(add: AddListActivity, index: Int) {
        add.dataBinding.tvBackground.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        for (id in listOf(listOf(R.id.sp_type0, R.id.sp_type1, R.id.sp_type2)[index], R.id.bt_commit)) dialog.findViewById<View>(id).performClick()
    }

    /**
     * Returns whether the add screen is finishing; a save that fails a check leaves it open.
     */
    private fun save(add: AddListActivity) = add.dataBinding.llSave.performClick().let { idleUntil { add.isFinishing } }

    @Test
    fun tabShowsListsWithAdRowsAndTickFlipsFinish() {
        val empty = openTab()
        // With no rows the tab still holds two items, types 2 then 0.
        assertTrue(idleUntil { empty.items().map { it.itemType } == listOf(2, 0) })
        // Five beans L0..L4 with types 0, 1, 2, 0, 1 (it % 3), created one minute apart.
        insert(*Array(5) { target("L$it", it % 3, time = t0 + it * 60_000L) })
        val rv = openTab()
        // Rows keep insert order, with type 0 items at positions 1 and 5.
        assertTrue(idleUntil { rv.items().map { it.itemType } == listOf(1, 0, 1, 1, 1, 0, 1) })
        assertEquals(listOf("L0", "L1", "L2", "L3", "L4"), rv.titles())
        val first = rv.row(0)
        assertEquals(listOf("L0", "L0 body", "2024.05.06 07:08", "个人"),
            listOf(R.id.tv_title, R.id.tv_content, R.id.tv_time, R.id.tv_type).map { first.text(it) })
        assertEquals(listOf("生活", "工作"), listOf(2, 3).map { rv.row(it).text(R.id.tv_type) })
        // Keeps the item object so the check after the tick can tell that the list was rebuilt,
        // not only edited.
        val before = rv.items()[0]
        rv.row(0).findViewById<View>(R.id.iv_set_checkbox).performClick()
        // Only L0's isFinish flips in storage, and after the reload item 0 is a new object.
        settle { stored().map { it.isFinish } == listOf(true, false, false, false, false) && rv.items()[0] !== before }
    }

    @Test
    fun addListFromTabIsStoredAndShown() {
        val rv = openTab()
        assertTrue(idleUntil { rv.items().size == 2 })
        val intent = next(main, R.id.rl_todo_add)
        // Built from the intent main started, so that same intent can later go to receiveResult.
        val add = start(AddListActivity::class.java, intent)
        add.dataBinding.etTitle.setText("Buy")
        add.dataBinding.etContent.setText("milk")
        chooseType(add, 1)
        assertEquals("生活", add.dataBinding.tvBackground.text.toString())
        assertTrue(save(add))
        assertEquals("保存成功", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // single fails unless the save stored exactly one row.
        val row = stored().single()
        assertEquals(listOf("Buy", "milk", 1, false), listOf(row.title, row.content, row.type, row.isFinish))
        // Hands the add screen's result to main by hand; main's refreshed list is checked next.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(idleUntil { rv.titles() == listOf("Buy") })
        assertEquals("生活", rv.row(0).text(R.id.tv_type))
    }

    @Test
    fun filtersShowAllFinishedUnfinishedAndTickMovesRow() {
        // A is finished and B and C are open, with types 0, 1 and 2.
        insert(target("A", 0, finish = true), target("B", 1), target("C", 2))
        val rv = openTab()
        assertTrue(idleUntil { rv.titles().size == 3 })
        fun look(id: Int) = start(LookListActivity::class.java, next(main, id)).findViewById<RecyclerView>(R.id.recycler_view)
        val all = look(R.id.rl_all)
        val done = look(R.id.rl_finish)
        // The unfinished screen's intent and activity are kept so its result can be read and
        // handed to main later.
        val openIntent = next(main, R.id.rl_not_finish)
        val openActivity = start(LookListActivity::class.java, openIntent)
        val open = openActivity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { all.titles() == listOf("A", "B", "C") && done.titles() == listOf("A") && open.titles() == listOf("B", "C") })
        assertEquals(listOf(1, 0, 1, 1), all.items().map { it.itemType })
        open.row(0).findViewById<View>(R.id.iv_set_checkbox).performClick()
        settle { open.titles() == listOf("C") }
        val doneAgain = look(R.id.rl_finish)
        // A newly opened finished view lists A then B, in id order.
        assertTrue(idleUntil { doneAgain.titles() == listOf("A", "B") })
        openActivity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(openActivity).resultCode)
        shadowOf(main).receiveResult(openIntent, Activity.RESULT_OK, null)
        // Item 2 is B (A at 0, a type 0 item at 1) and is now finished on the tab.
        assertTrue(idleUntil { rv.items()[2].targetBean!!.let { it.title == "B" && it.isFinish } })
    }

    @Test
    fun detailShowsListEditsKeepingTypeAndDeletes() {
        insert(target("X", 1), target("Y", 2))
        val rv = openTab()
        assertTrue(idleUntil { rv.titles() == listOf("X", "Y") })
        // A row click starts the detail screen itself, so its intent comes from main's shadow
        // without next.
        rv.row(0).performClick()
        val detailIntent = shadowOf(main).nextStartedActivity
        val detail = start(TargetDetailActivity::class.java, detailIntent)
        val b = detail.dataBinding
        // Type 1 shows "生活", and the time field reads "06 2024.05", day first.
        assertEquals(listOf("X", "X body", "生活", "06 2024.05"),
            listOf(b.toolbar.tvTitle, b.tvContent, b.tvType, b.tvTime).map { it.text.toString() })
        val editIntent = next(detail, R.id.tv_modify)
        val edit = start(AddListActivity::class.java, editIntent)
        assertEquals(listOf("X", "X body", "生活"),
            listOf(edit.dataBinding.etTitle, edit.dataBinding.etContent, edit.dataBinding.tvBackground).map { it.text.toString() })
        edit.dataBinding.etTitle.setText("X2")
        assertTrue(save(edit))
        assertEquals("保存成功", toast())
        // The edit updates row 1 in place rather than inserting, and type 1 stays since no type
        // was picked.
        assertEquals("same row, own type kept", listOf("1 X2 1", "2 Y 2"), stored().map { "${it.id} ${it.title} ${it.type}" })
        // Hands the edit screen's own result code to the detail screen, which then finishes with
        // RESULT_OK.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, null)
        assertTrue(idleUntil { rv.titles() == listOf("X2", "Y") })
        // Position 2 is Y, after X2 and the type 0 item at position 1.
        rv.row(2).performClick()
        val deleteIntent = shadowOf(main).nextStartedActivity
        val doomed = start(TargetDetailActivity::class.java, deleteIntent)
        doomed.dataBinding.tvDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(idleUntil { doomed.isFinishing })
        assertEquals("删除成功", toast())
        assertEquals(listOf("X2"), stored().map { it.title })
        // Passes on whatever result code the delete set, and the tab must drop Y after it.
        shadowOf(main).receiveResult(deleteIntent, shadowOf(doomed).resultCode, null)
        assertTrue(idleUntil { rv.titles() == listOf("X2") })
    }

    @Test
    fun daoGetAllOrdersByIdAndGetByFilterSplitsOnFinish() {
        // Timestamps run late, t0, mid, so id order differs from time order; the second bean has a
        // null title.
        insert(target("late", 0, true, t0 + 60_000), target(null, 1, false, t0), target("mid", 2, true, t0 + 30_000))
        assertEquals(listOf("late", null, "mid"), stored().map { it.title })
        // The fetched row equals a new bean with only id set, so every field, the null title
        // included, comes back unchanged.
        assertEquals(target(null, 1, false, t0).copy(id = 2), stored()[1])
        assertEquals(listOf("late", "mid"), onIo { db().targetDao().getByFilter(true) }.map { it.title })
        assertEquals(listOf(2), onIo { db().targetDao().getByFilter(false) }.map { it.id })
    }

    @Test
    fun typeLabelsMatchOnTabFiltersDetailAndPicker() {
        // Type 7 lies outside 0..2 and is labelled "工作", the same as type 2.
        insert(target("p", 0), target("l", 1), target("w", 2), target("odd", 7))
        val labels = listOf("个人", "生活", "工作", "工作")
        val rv = openTab()
        assertTrue(idleUntil { rv.titles().size == 4 })
        fun RecyclerView.labels() = items().indices.filter { items()[it].itemType == 1 }.map { row(it).text(R.id.tv_type) }
        assertEquals(labels, rv.labels())
        val all = start(LookListActivity::class.java, next(main, R.id.rl_all)).findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { all.titles().size == 4 })
        assertEquals(labels, all.labels())
        assertEquals(labels, stored().map {
            start(TargetDetailActivity::class.java, TargetDetailActivity.createIntent(main, it)).dataBinding.tvType.text.toString()
        })
        val add = start(AddListActivity::class.java, AddListActivity.newIntent(main))
        // The picker offers three types, so only the first three labels are compared.
        assertEquals(labels.take(3), (0..2).map { chooseType(add, it); add.dataBinding.tvBackground.text.toString() })
    }

    @Test
    fun saveRefusesEmptyTitleMissingTypeBlankContentAndBackAsks() {
        val app = RuntimeEnvironment.getApplication()
        val add = start(AddListActivity::class.java, AddListActivity.newIntent(app))
        val b = add.dataBinding
        // Drains work once, then reports whether the screen stayed open after save.
        fun refused(activity: AddListActivity) = activity.dataBinding.llSave.performClick().let { idleUntil { true }; !activity.isFinishing }
        // Checks run title, type, content in that order, each refusal with its own toast.
        assertTrue(refused(add)); assertEquals("请输入标题", toast())
        b.etTitle.setText("t")
        assertTrue(refused(add)); assertEquals("请选择清单类型", toast())
        chooseType(add, 0)
        // Whitespace-only content is refused like empty content.
        b.etContent.setText("  \n ")
        assertTrue(refused(add)); assertEquals("请输入内容", toast())
        assertTrue(stored().isEmpty())
        insert(target("e", 2))
        // The edit screen starts with the row's type, so only the title and content checks can
        // refuse it.
        val edit = start(AddListActivity::class.java, AddListActivity.newEditIntent(app, stored()[0]))
        edit.dataBinding.etTitle.setText("")
        assertTrue(refused(edit)); assertEquals("请输入标题", toast())
        edit.dataBinding.etTitle.setText("e2")
        edit.dataBinding.etContent.setText(" ")
        assertTrue(refused(edit)); assertEquals("请输入内容", toast())
        // The refused edits left row 1 as inserted.
        assertEquals(target("e", 2).copy(id = 1), stored().single())
        ShadowToast.reset()
        // Back on the add screen asks with the "温馨提示" dialog instead of finishing.
        add.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("温馨提示", dialog.findViewById<TextView>(R.id.title_view).text.toString())
        // Confirm runs save, which is refused because the content is still blank, so the screen
        // stays open.
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("保存 runs the same checks", "请输入内容", toast())
        assertFalse(add.isFinishing)
        add.onBackPressed()
        // Cancel leaves without saving, so only the edited row stays stored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(add.isFinishing)
        assertEquals(1, stored().size)
    }
}
