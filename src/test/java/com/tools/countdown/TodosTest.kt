package com.tools.countdown

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.db.entity.TodoType
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.todo.activity.AddTodoActivity
import com.tools.countdown.ui.todo.fragment.TodoFragment
import com.tools.countdown.ui.todo.viewmodel.TodoViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.DateRange
import unnamed.DateTextHelper
import java.util.Date

/** Todos on the lists tab: the four groups, finishing, editing, deleting and adding a todo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class TodosTest {
    /**
     * Every launched MainActivity, kept so the fragments they registered can be removed from the
     * default EventBus after each test.
     */
    private val mains = ArrayList<MainActivity>()
    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L
    private val today = DateTextHelper.formatDate(Date())
    private val titles = listOf("交给别人或自己做", "立即去做", "有空再做", "规划再做")

    /**
     * The default EventBus is shared by the whole process, so fragments left registered would
     * otherwise stay on it into later tests.
     */
    @After
    fun unregister() = mains.flatMap { it.supportFragmentManager.fragments }
        .filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }

    /**
     * The id is left to the database, and the timestamp is fixed because no test orders by it.
     */
    private fun todo(content: String, type: TodoType, date: String = today) =
        TodoBean(content = content, type = type.name, isFinish = false, date = date, createTimestamp = 1L)

    private fun stored() = onIo { db().todoDao().query(DateRange("0000", "9999")) }

    private fun openTodoTab(): MainActivity = launchMain().also { mains += it }.apply {
        findViewById<View>(R.id.tab_todo).performClick()
        // Waits until all four groups are in the list, including empty ones.
        idleUntil { groupList().adapter?.itemCount == 4 }
    }

    private fun MainActivity.fragment() = supportFragmentManager.findFragmentByTag("tab2") as TodoFragment
    private fun MainActivity.groupList() = findViewById<RecyclerView>(R.id.rv_todo_title)

    /** The group at [index] once it is laid out and shown. */
    private fun MainActivity.group(index: Int): View {
        var view: View? = null
        assertTrue("group $index shows", idleUntil {
            // The view is captured inside the polled lambda because a group may only get a view
            // holder after several layout passes.
            view = groupList().findViewHolderForAdapterPosition(index)?.itemView
            view?.isShown == true
        })
        return view!!
    }

    /** The contents of the todos that group [index] lists, or null when it shows its empty picture. */
    private fun MainActivity.todosIn(index: Int): List<String>? {
        val group = group(index)
        assertEquals(titles[index], group.findViewById<TextView>(R.id.tv_type).text.toString())
        val list = group.findViewById<RecyclerView>(R.id.recycle_view)
        // Empty means the picture and the slogan both show.
        val empty = group.findViewById<View>(R.id.iv_type).isShown && group.findViewById<View>(R.id.tv_slogan).isShown
        // Exactly one of the empty picture and the list must be visible.
        assertTrue("group $index shows its list or its empty picture", empty != list.isShown)
        if (empty) return null
        idleUntil { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_todo_content).text.toString() }
    }

    private fun MainActivity.row(group: Int, row: Int = 0): View =
        group(group).findViewById<RecyclerView>(R.id.recycle_view).getChildAt(row)

    /** Hands the result of [started] back to the tab and waits for it to reload. */
    private fun MainActivity.returnResult(started: Intent, screen: Activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // The current list object is kept so a reload can be told apart by identity, even when its
        // contents are equal.
        val before = fragment().viewModel.todoTitles.value
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, null)
        // !== compares references, so any freshly posted list counts as a reload.
        assertTrue("tab reloads", idleUntil { fragment().viewModel.todoTitles.value !== before })
    }

    private fun AddTodoActivity.pick(type: TodoType) {
        val grid = findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { grid.childCount == 4 }
        grid.findViewHolderForAdapterPosition(type.ordinal)!!.itemView.performClick()
    }

    private fun AddTodoActivity.checkedType(): Int {
        val grid = findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { grid.childCount == 4 }
        // single fails unless exactly one of the four selectors shows the checked drawable.
        return (0 until 4).single {
            val selector = grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.iv_selector)
            shadowOf(selector.drawable).createdFromResId == R.drawable.ic_checkbox_checked
        }
    }

    @Test
    fun listsTabShowsFourGroupsInTypeOrderWithTodaysTodos() {
        onIo { db().todoDao().insert(todo("买菜", TodoType.TYPE2)); db().todoDao().insert(todo("看书", TodoType.TYPE4)) }
        val main = openTodoTab()
        // TYPE2 fills group 1 and TYPE4 fills group 3; groups 0 and 2 stay empty.
        assertEquals(listOf(null, listOf("买菜"), null, listOf("看书")), (0 until 4).map { main.todosIn(it) })
        val slogan = main.group(0).findViewById<TextView>(R.id.tv_slogan).text.toString()
        // An empty group's slogan repeats its title.
        assertEquals(titles[0], slogan)
    }

    @Test
    fun tickingATodoStrikesItStoresItAndReloads() {
        onIo { db().todoDao().insert(todo("买菜", TodoType.TYPE1)) }
        val main = openTodoTab()
        val before = main.fragment().viewModel.todoTitles.value
        main.row(0).findViewById<View>(R.id.iv_state).performClick()
        // The strike-through is applied at once, before the reload.
        assertTrue(main.row(0).findViewById<TextView>(R.id.tv_todo_content).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // Waits for both the reload and the toast, since either can land first.
        assertTrue("reloads", idleUntil { main.fragment().viewModel.todoTitles.value !== before && toast() == "事项完成成功" })
        assertTrue(stored().single().isFinish)
        val row = main.row(0)
        // After the reload the row is rebuilt from storage and still shows as done.
        assertTrue(row.findViewById<View>(R.id.iv_state).isActivated)
        assertTrue(row.findViewById<TextView>(R.id.tv_todo_content).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
    }

    @Test
    fun tappingATodoEditsItAndTheDeleteIconDeletesIt() {
        onIo { db().todoDao().insert(todo("买菜", TodoType.TYPE2)) }
        val main = openTodoTab()
        main.row(1).performClick()
        val editIntent = shadowOf(main).nextStartedActivity
        val edit = Robolectric.buildActivity(AddTodoActivity::class.java, editIntent).setup().get()
        assertEquals("买菜", edit.findViewById<TextView>(R.id.et_content).text.toString())
        // The editor loads the stored type as the single checked entry.
        assertEquals(TodoType.TYPE2.ordinal, edit.checkedType())
        edit.pick(TodoType.TYPE3)
        assertEquals(TodoType.TYPE3.ordinal, edit.checkedType())
        edit.findViewById<TextView>(R.id.et_content).text = "买水果"
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(idleUntil { toast() == "待办事项编辑成功" })
        // The edit replaces the same row rather than adding one.
        assertEquals(listOf("买水果" to TodoType.TYPE3.name), stored().map { it.content to it.type })
        main.returnResult(editIntent, edit)
        assertEquals(listOf(null, null, listOf("买水果"), null), (0 until 4).map { main.todosIn(it) })

        main.row(2).performClick()
        val deleteIntent = shadowOf(main).nextStartedActivity
        val delete = Robolectric.buildActivity(AddTodoActivity::class.java, deleteIntent).setup().get()
        delete.findViewById<View>(R.id.iv_action).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(idleUntil { toast() == "删除成功" })
        assertEquals(emptyList<TodoBean>(), stored())
        main.returnResult(deleteIntent, delete)
        assertEquals(listOf<List<String>?>(null, null, null, null), (0 until 4).map { main.todosIn(it) })
    }

    @Test
    fun addTodoControlStoresATodoForTodayAndRefusesBlankContent() {
        val main = openTodoTab()
        main.findViewById<View>(R.id.tv_add_todo).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val add = Robolectric.buildActivity(AddTodoActivity::class.java, intent).setup().get()
        assertEquals("添加事项", add.findViewById<TextView>(R.id.tv_title).text.toString())
        // Saving with empty content fails with a toast and keeps the screen open.
        add.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(idleUntil { toast() == "待办事项添加失败" })
        assertEquals(emptyList<TodoBean>(), stored())
        assertFalse(add.isFinishing)

        add.pick(TodoType.TYPE3)
        add.findViewById<TextView>(R.id.et_content).text = "写计划"
        add.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(idleUntil { toast() == "待办事项添加成功" })
        val bean = stored().single()
        assertEquals(listOf("写计划", TodoType.TYPE3.name, today, false), listOf(bean.content, bean.type, bean.date, bean.isFinish))
        main.returnResult(intent, add)
        assertEquals(listOf(null, null, listOf("写计划"), null), (0 until 4).map { main.todosIn(it) })
    }

    @Test
    fun todoDataGroupsTodaysTodosByTypeInTypeOrder() {
        onIo {
            listOf(todo("d", TodoType.TYPE4), todo("b1", TodoType.TYPE2), todo("a", TodoType.TYPE1),
                todo("b2", TodoType.TYPE2)).forEach { db().todoDao().insert(it) }
        }
        val viewModel = TodoViewModel()
        viewModel.getTodoData()
        assertTrue(idleUntil { viewModel.todoTitles.value != null })
        val groups = viewModel.todoTitles.value!!
        // All four types appear in enum order, TYPE3 included with an empty list.
        assertEquals(TodoType.values().toList(), groups.map { it.type })
        assertEquals(titles, groups.map { it.title })
        assertEquals(listOf(listOf("a"), listOf("b1", "b2"), emptyList(), listOf("d")),
            groups.map { group -> group.todoDate!!.map { it.content } })
    }

    @Test
    fun dayQueryKeepsOnlyTheDaysOfItsRange() {
        val now = System.currentTimeMillis()
        // Yesterday and tomorrow are formatted like today so the stored date strings compare with
        // it.
        val (yesterday, tomorrow) = listOf(now - day, now + day).map { DateTextHelper.formatDate(Date(it)) }
        onIo {
            listOf(todo("y", TodoType.TYPE1, yesterday), todo("t", TodoType.TYPE1), todo("m", TodoType.TYPE1, tomorrow))
                .forEach { db().todoDao().insert(it) }
        }
        val dao = db().todoDao()
        assertEquals(listOf("t"), onIo { dao.query(DateRange.of(Date(now)).also { assertEquals(today, it.start) }) }.map { it.content })
        // A range from yesterday to today includes both ends and leaves tomorrow out.
        assertEquals(listOf("y", "t"), onIo { dao.query(DateRange(yesterday, today)) }.map { it.content })
        val main = openTodoTab()
        assertEquals(listOf("t"), main.todosIn(0))
    }

    @Test
    fun todoBeanSurvivesAParcelRoundTrip() {
        // Every field is set, with the finished flag true, so a dropped field would change
        // equality.
        val bean = TodoBean(7, "买菜", TodoType.TYPE3.name, true, today, 123L)
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the first written field.
        parcel.setDataPosition(0)
        val copy = TodoBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(bean, copy)
        // The copy is equal to the bean but is a new object built from the parcel.
        assertNotSame(bean, copy)
    }
}
