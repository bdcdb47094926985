/*
 * Robolectric tests for the notes tab of MainActivity, the note and diary editors, the detail
 * screen, and MemoDiaryBean with its DAO. Each test seeds rows through Room on a worker thread
 * (onIo), launches MainActivity or a screen straight from an intent, drives views by id, and polls
 * the main looper with idleUntil until asynchronous loads land. A screen opened by tap is built
 * from the intent its starter recorded. Its result goes back through receiveResult so the starter
 * reloads. The helpers v, click, text and res accept an Activity, a Dialog or a View, so the same
 * calls work on screens, dialogs, popups and list rows.
 */
package com.tools.countdown

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.memohkfy.inspiration.R.drawable.*
import com.memohkfy.inspiration.R.id.*
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.ui.dairy.activity.AddTabDiaryActivity
import com.tools.countdown.ui.main.activity.MainActivity
import com.tools.countdown.ui.note.activity.AddMemoDiaryActivity
import com.tools.countdown.ui.note.activity.MemoDiaryDetailActivity
import com.tools.countdown.ui.note.adapter.HomeNoteAdapter
import com.tools.countdown.ui.note.viewmodel.AddMemoDiaryViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.CheckboxSpan
import unnamed.ClickListenerSpan
import unnamed.DateTextHelper
import java.util.Date

/** The notes tab, adding, the detail screen, editing and deleting notes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class NotesTest {
    /**
     * Formatted by DateTextHelper like the stored dates, so a bean's default date is the day the
     * screens treat as today.
     */
    private val today = DateTextHelper.formatDate(Date())
    /**
     * A getter, so each use reads the application of the running test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val ok = Activity.RESULT_OK

    /** A note of 2024-03-05 12:00 UTC on bg_5, 18sp, red, centred. */
    private fun bean(content: String, checks: String = "{}", type: String = "NOTE", source: Int = 0, dots: Boolean = false, date: String = today) =
        MemoDiaryBean(0, 1_709_640_000_000, date, type, source, null, content, checks, 1, ic_memo_diary_bg_5, 18f, Color.RED, "MIDDLE", dots)

    /**
     * Each insert runs on a worker thread in argument order; the DAO test relies on the generated
     * ids rising in that order.
     */
    private fun insert(vararg beans: MemoDiaryBean) = onIo { beans.forEach { db().memoDiaryDao().insert(it) } }
    private fun stored(type: String = "NOTE") = onIo { db().memoDiaryDao().getByType(type) }
    private fun rv(main: Activity) = main.v<RecyclerView>(recycle_view)
    /**
     * Reduces each adapter row to its itemType and the contents of its notes, or null when the row
     * has no data: a full pair reads 1 to [n0, n1] and an ad row reads 0 to null.
     */
    private fun rows(main: Activity) = (rv(main).adapter as HomeNoteAdapter).data.map { it.itemType to it.data?.map { b -> b.content } }
    /**
     * Fails the test unless the tab shows exactly size rows within 5 s; even an empty table gives
     * two rows.
     */
    private fun mainWith(size: Int) = launchMain().also { main -> assertTrue(idleUntil { rows(main).size == size }) }
    /**
     * Anything that is neither an Activity nor a Dialog is cast to View, so other receivers throw
     * ClassCastException.
     */
    private fun <T : View> Any.v(id: Int): T = when (this) { is Activity -> findViewById(id); is Dialog -> findViewById(id); else -> (this as View).findViewById(id) }
    private fun Any.click(id: Int) = v<View>(id).performClick()
    private fun Any.text(id: Int) = v<TextView>(id).text.toString()
    /** The resource an ImageView's image, or another view's background, was made from. */
    private fun Any.res(id: Int) = shadowOf(v<View>(id).let { (it as? ImageView)?.drawable ?: it.background }).createdFromResId
    /**
     * Only the most recently shown popup is returned, so call this right after the click that
     * opened it.
     */
    private fun popup() = shadowOf(app).latestPopupWindow.contentView
    /**
     * Returns the start offsets of CheckboxSpans, with a start covered by several spans counted
     * once. For "买菜#check0#牛奶#check1#" the tags start at 2 and at 12, since each #checkN# tag is 8
     * characters.
     */
    private fun boxes(t: CharSequence) = (t as Spanned).getSpans(0, t.length, CheckboxSpan::class.java).map { t.getSpanStart(it) }.distinct()
    /**
     * Masking drops the vertical bits, so a view with gravity CENTER reads as CENTER_HORIZONTAL,
     * and START and END stay distinct.
     */
    private fun style(t: TextView) = listOf(t.textSize, t.currentTextColor, t.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
    /**
     * Waits for the screen to finish, then requires RESULT_OK, and returns the screen so a call
     * can chain off it.
     */
    private fun <A : Activity> A.saved(): A = apply { assertTrue(idleUntil { isFinishing }); assertEquals(ok, shadowOf(this).resultCode) }
    private inline fun <reified A : Activity> open(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** Taps [id] in [view] and opens the screen that [starter] asked for. */
    private inline fun <reified A : Activity> tap(view: Any, id: Int, starter: Activity): Pair<Intent, A> {
        view.click(id)
        // nextStartedActivity consumes the recorded intent. The returned intent is what
        // receiveResult later needs to route the result back.
        return shadowOf(starter).nextStartedActivity.let { it to open(it) }
    }

    /** Lays [rv] out and returns the view of row [pos]. */
    private fun row(rv: RecyclerView, pos: Int): View {
        // 1 shl 30 is the EXACTLY mode bit of a MeasureSpec, so the list is forced to 360 by 2000
        // px. Without measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition finds nothing.
        rv.measure(360 or (1 shl 30), 2000 or (1 shl 30)) // EXACTLY
        rv.layout(0, 0, 360, 2000)
        // Fails with a NullPointerException when row pos was not laid out in the 2000 px height.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The tops of the first dot row and of the text, in their shared parent, once laid out. */
    private fun firstDotAndTextTop(dots: ViewGroup, text: View): List<Int> {
        // The result of idleUntil is ignored, so after 5 s the tops are read anyway and the
        // caller's assertion reports the mismatch.
        idleUntil { dots.childCount > 0 && !dots.isLayoutRequested && !text.isLayoutRequested }
        // Adding the child's top to the row's top puts the first dot in the same parent
        // coordinates as text.top.
        return listOf(dots.top + dots.getChildAt(0).top, text.top)
    }

    @Test
    fun notesTabShowsPairsAdRowsAndCards() {
        // Four notes with source 0 to 3 and a fifth whose content starts with a checkbox tag; the
        // diary must not appear on the notes tab.
        insert(*Array(4) { bean("n$it", source = it) }, bean("#check0#买", """{"#check0#":true}""", source = 4), bean("d", type = "DIARY"))
        val main = mainWith(5)
        // Five notes give two pairs, each followed by an ad row, then a single card.
        assertEquals(listOf(1 to listOf("n0", "n1"), 0 to null, 1 to listOf("n2", "n3"), 0 to null, 1 to listOf("#check0#买")), rows(main))
        val pair = row(rv(main), 0)
        // Source 0 maps to ic_home_note1 and source 1 to ic_home_note2; a full pair shows its
        // right card.
        assertEquals(listOf(ic_home_note1, ic_home_note2, true),
            listOf(pair.res(iv_bg_left), pair.res(iv_bg_right), pair.v<View>(cl_right).isShown))
        val one = row(rv(main), 4)
        val title = one.v<TextView>(tv_title_left)
        // A single card hides its right half. Source 4 gives ic_home_note5. The date comes from
        // createTimestamp, not from the date field, which is today. The tag at offset 0 becomes a
        // checkbox, and the title takes the note's red text colour.
        assertEquals(listOf(View.GONE, ic_home_note5, "2024.03.05", listOf(0), Color.RED),
            listOf(one.v<View>(cl_right).visibility, one.res(iv_bg_left), one.text(tv_date_left), boxes(title.text), title.currentTextColor))
    }

    @Test
    fun addNoteStoresEveryFieldAndTheTabShowsIt() {
        val main = mainWith(2)
        // The title field stays hidden when a note rather than a diary is added.
        val (intent, add) = tap<AddMemoDiaryActivity>(main, sp_add_note, main)
        assertFalse(add.v<View>(fl_title).isShown)
        val et = add.v<EditText>(et_content)
        for (word in listOf("买菜", "牛奶")) {
            // The cursor is moved to the end first because the checkbox icon inserts its tag at
            // the selection.
            et.append(word); et.setSelection(et.length()); add.click(iv_checkbox)
        }
        assertEquals(listOf(2, 12), boxes(et.text))
        // Tapping the span at 12 ticks the second box only; the stored map later shows #check0#
        // false and #check1# true, so new boxes start unticked.
        et.text.getSpans(0, et.length(), ClickListenerSpan::class.java).first { et.text.getSpanStart(it) == 12 }.onClick(et)
        add.click(iv_punctuation)
        add.click(iv_text_style)
        // The large size gives 20f, and the third colour row gives
        // AddMemoDiaryViewModel.textColors[2]; the popup's list is laid out with row() so its rows
        // exist to be clicked.
        popup().run { click(tv_size_large); click(iv_align_end); row(v(rv_color), 2).performClick() }
        add.click(tv_background)
        // Background row 3 gives ic_memo_diary_bg_4, which the stored source 3 and the card's
        // ic_home_note4 later confirm.
        row(popup().v(rv_background), 3).click(iv_background)
        val color = AddMemoDiaryViewModel.textColors[2]
        assertEquals(listOf(20f, color, Gravity.END, ic_memo_diary_bg_4, true),
            style(et) + listOf(add.res(ll_note_bg), add.v<View>(ll_punctuation).isShown))
        add.click(ll_save)
        assertEquals("保存成功", add.saved().let { toast() })
        val note = stored().single()
        // The id, timestamp and checkbox JSON are taken from the stored row because they are
        // generated. A notes save stores an empty title, checkBoxGrow 2 after two boxes, and the
        // dots flag set by iv_punctuation.
        assertEquals(MemoDiaryBean(note.id, note.createTimestamp, today, "NOTE", 3, "", "买菜#check0#牛奶#check1#", note.checkBox, 2, ic_memo_diary_bg_4, 20f, color, "END", true), note)
        // The JSON itself is compared through getCheckboxMap, because key order in the string is
        // not fixed.
        assertEquals(mapOf("#check0#" to false, "#check1#" to true), note.getCheckboxMap())
        // Returning RESULT_OK to the tab makes it reload; the only note then fills the first row
        // alone.
        shadowOf(main).receiveResult(intent, ok, null)
        assertTrue(idleUntil { rows(main).first().second == listOf(note.content) })
        assertEquals(ic_home_note4, row(rv(main), 0).res(iv_bg_left))
    }

    @Test
    fun addNoteRefusesBlankAndBackAsksToSave() {
        val main = mainWith(2)
        val (intent, blank) = tap<AddMemoDiaryActivity>(main, sp_add_note, main)
        // Content made only of spaces and a newline counts as blank.
        blank.v<EditText>(et_content).setText("  \n ")
        blank.click(ll_save)
        // A blank save shows a toast and leaves the screen open.
        assertEquals(listOf("请输入内容", false), listOf(toast(), blank.isFinishing))
        // Each round opens a fresh editor from the same add intent. Back with unsaved text asks in
        // a dialog: cancel leaves nothing stored, confirm stores the draft.
        for ((button, kept) in listOf(cancel_button to 0, confirm_button to 1)) {
            val add = open<AddMemoDiaryActivity>(intent)
            add.v<EditText>(et_content).setText("草稿")
            add.click(iv_back)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("温馨提示", dialog.text(title_view))
            dialog.click(button)
            assertTrue(idleUntil { add.isFinishing })
            assertEquals(kept, stored().size)
        }
        // After both rounds exactly the confirmed draft is stored.
        assertEquals("草稿", stored().single().content)
    }

    @Test
    fun detailShowsTheNoteAndDeletesIt() {
        // The tag starts at offset 3, after the three characters of the first line; the dots flag
        // is on.
        insert(bean("第一行#check0#\n第二行", """{"#check0#":true}""", source = 4, dots = true))
        val main = mainWith(2)
        val (intent, detail) = tap<MemoDiaryDetailActivity>(row(rv(main), 0), cl_left, main)
        val tv = detail.v<TextView>(tv_content)
        // The detail text keeps the tag characters and lays a CheckboxSpan over them.
        assertEquals(listOf("第一行#check0#\n第二行", listOf(3)), listOf(tv.text.toString(), boxes(tv.text)))
        // The stored "MIDDLE" alignment shows as CENTER_HORIZONTAL once masked.
        assertEquals(listOf(18f, Color.RED, Gravity.CENTER_HORIZONTAL, ic_memo_diary_bg_5), style(tv) + detail.res(layout_content))
        val dots = detail.v<ViewGroup>(ll_punctuation)
        // One dot view per text line, so two lines need two children.
        assertTrue(idleUntil { dots.childCount == tv.lineCount && tv.lineCount == 2 })
        // At the default density of 1 the 150 dp margin is 150 px, and equal tops put the first
        // dot beside the first line.
        assertEquals("first dot beside the first line", listOf(150, 150), firstDotAndTextTop(dots, tv))
        detail.click(btn_delete)
        ShadowDialog.getLatestDialog().click(confirm_button)
        // Confirming the delete finishes the screen with RESULT_OK, shows a toast and empties the
        // table.
        assertEquals(listOf("删除成功", 0), detail.saved().let { listOf(toast(), stored().size) })
        shadowOf(main).receiveResult(intent, ok, null)
        // With no notes the tab falls back to the same two rows it shows at start.
        assertTrue(idleUntil { rows(main) == listOf(2 to null, 0 to null) })
    }

    @Test
    fun detailEditLoadsEveryFieldAndUpdatesTheRow() {
        insert(bean("早#check0#", """{"#check0#":true}""", source = 4, dots = true))
        // Read back before editing so the saved row can be compared field by field.
        val before = stored().single()
        val main = mainWith(2)
        val (intent, detail) = tap<MemoDiaryDetailActivity>(row(rv(main), 0), cl_left, main)
        // The detail screen is the starter here, so its own recorded intent is consumed.
        val (editIntent, edit) = tap<AddMemoDiaryActivity>(detail, btn_edit, detail)
        val et = edit.v<EditText>(et_content)
        // The editor's title shows edit mode, and the content is loaded with its tag turned into a
        // box at 1.
        assertEquals(listOf("编辑", "早#check0#", listOf(1)), listOf(edit.text(tv_title), et.text.toString(), boxes(et.text)))
        assertEquals(listOf(18f, Color.RED, Gravity.CENTER_HORIZONTAL, ic_memo_diary_bg_5, true),
            style(et) + listOf(edit.res(ll_note_bg), edit.v<View>(ll_punctuation).isShown))
        assertEquals("first dot beside the first line", listOf(150, 150), firstDotAndTextTop(edit.v(ll_punctuation), et))
        et.setSelection(et.length())
        // A second box is added at the end, right after #check0#.
        edit.click(iv_checkbox)
        edit.click(ll_save)
        assertEquals("保存成功", edit.saved().let { toast() })
        val after = stored().single()
        // Only the content, checkbox JSON, checkBoxGrow and title change. The null title is saved
        // as empty, and id, timestamp, date and every style field are kept.
        assertEquals(before.copy(content = "早#check0##check1#", checkBox = after.checkBox, checkBoxGrow = 2, title = ""), after)
        // The existing box keeps its tick and the new one starts unticked.
        assertEquals(mapOf("#check0#" to true, "#check1#" to false), after.getCheckboxMap())
        // Results travel back one screen at a time: the editor's result makes the detail finish
        // with RESULT_OK, and that result makes the tab reload.
        shadowOf(detail).receiveResult(editIntent, ok, null)
        detail.saved()
        shadowOf(main).receiveResult(intent, ok, null)
        assertTrue(idleUntil { rows(main).first().second == listOf(after.content) })
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    fun backgroundMarginsAreInDpOnDetailAndEditor() {
        val note = bean("一行", source = 4, dots = true)
        // Both screens are opened directly from an unsaved bean, so no database row is needed.
        for (screen in listOf(open<MemoDiaryDetailActivity>(MemoDiaryDetailActivity.createIntent(app, note)),
                open<AddMemoDiaryActivity>(AddMemoDiaryActivity.createEditIntent(app, note)))) {
            val text = screen.v<View>(if (screen is AddMemoDiaryActivity) et_content else tv_content)
            // At xhdpi the density is 2, so the same 150 dp margin measures 300 px.
            assertEquals("150dp at density 2", listOf(300, 300), firstDotAndTextTop(screen.v(ll_punctuation), text))
        }
    }

    @Test
    fun editorsKeepOneDotPerLineWhenAnEditAddsOrRemovesSeveralLines() {
        // The same check runs on both editors, in their add modes.
        for (editor in listOf(open<AddMemoDiaryActivity>(AddMemoDiaryActivity.createAddIntent(app, MemoDiaryType.NOTE)),
                open<AddTabDiaryActivity>(AddTabDiaryActivity.createAddIntent(app, MemoDiaryType.DIARY)))) {
            val et = editor.v<EditText>(et_content)
            val dots = editor.v<ViewGroup>(ll_punctuation)
            editor.click(iv_punctuation)
            // One append adds three lines at once, so dots must be added in bulk, not one per
            // change.
            et.append("一\n二\n三")
            assertEquals(listOf(3, 3), listOf(et.lineCount, dots.childCount))
            // Deleting everything after the first character removes two lines in one edit.
            et.text.delete(1, et.length())
            assertEquals(listOf(1, 1), listOf(et.lineCount, dots.childCount))
        }
    }

    @Test
    fun diaryShowsTheTitleAndGetsThePlaceholderTitle() {
        val add = open<AddMemoDiaryActivity>(AddMemoDiaryActivity.createAddIntent(app, MemoDiaryType.DIARY))
        assertTrue(add.v<View>(fl_title).isShown)
        add.v<EditText>(et_content).setText("今天")
        // A diary saved with content but no title gets the placeholder title.
        add.click(ll_save)
        assertEquals("这是一篇没有标题的日记", add.saved().let { stored("DIARY").single().title })
    }

    @Test
    fun notesArePairedWithAnAdRowAfterEachFullPair() {
        // Row type and note count for 0 to 4 notes.
        for ((n, expected) in listOf("2 0", "11 0", "12 0", "12 0 11", "12 0 12 0").withIndex()) {
            // Clearing the tables makes each round start from exactly n notes.
            onIo { db().clearAllTables() }
            insert(*Array(n) { bean("n$it") })
            // The number of labels is the number of rows to wait for.
            val main = mainWith(expected.split(" ").size)
            assertEquals("$n notes", expected, rows(main).joinToString(" ") { "${it.first}${it.second?.size ?: ""}" })
        }
    }

    @Test
    fun checkboxTagsMapToTheirImagesAndRoundTrip() {
        val map = hashMapOf("#check12#" to true, "#check3#" to false)
        // "#checkx#" has no number and no entry in the map.
        val note = bean("ab#check12#c#check3##checkx#", Gson().toJson(map))
        // getCheckboxMap gives back the parsed JSON exactly.
        assertEquals(map, note.getCheckboxMap())
        val shown = note.convertToShowContent(app)
        // Sorted by start, because the order from getSpans is not relied on, so index 0 lines up
        // with the first image.
        val spans = shown.getSpans(0, shown.length, CheckboxSpan::class.java).sortedBy { shown.getSpanStart(it) }
        // "ab" takes 0 to 2, the 9-character #check12# takes 2 to 11, "c" 11 to 12, and #check3#
        // 12 to 20; #checkx# gets no span.
        assertEquals(listOf(2 to 11, 12 to 20), spans.map { shown.getSpanStart(it) to shown.getSpanEnd(it) })
        val images = listOf(ic_checkbox_selected, ic_checkbox_default).map { BitmapFactory.decodeResource(app.resources, it) }
        // A true entry draws ic_checkbox_selected and a false one ic_checkbox_default, compared
        // pixel by pixel.
        assertEquals(listOf(true, true), spans.mapIndexed { i, span -> (span.drawable as BitmapDrawable).bitmap.sameAs(images[i]) })
    }

    @Test
    fun parcelRoundTripKeepsEveryField() {
        // The two beans cover a set id, a ticked box, the dots flag, the diary type, another
        // source and a title.
        for (note in listOf(bean("a#check0#", """{"#check0#":true}""", dots = true).copy(id = 7), bean("b", type = "DIARY", source = 8).copy(title = "t"))) {
            // The read position is rewound to 0 so createFromParcel reads from the first written
            // field.
            val parcel = Parcel.obtain().apply { note.writeToParcel(this, 0); setDataPosition(0) }
            assertEquals(note, MemoDiaryBean.CREATOR.createFromParcel(parcel))
        }
    }

    @Test
    fun daoInsertsUpdatesDeletesAndQueriesByTypeAndDate() {
        val dao = db().memoDiaryDao()
        val a = bean("a", dots = true)
        // Two notes and two diaries, one of each on today and one on the fixed date string.
        insert(a, bean("b", date = "2024-03-05"), bean("c", type = "DIARY"), bean("e", type = "DIARY", date = "2024-03-05"))
        val notes = stored()
        // Notes come back in insertion order; a matches itself once the generated id is copied in,
        // and the ids are positive and rising.
        assertEquals(listOf(a.copy(id = notes[0].id), "b", true), listOf(notes[0], notes[1].content, notes[0].id in 1 until notes[1].id))
        // getByTypeAndDate matches the exact date string, giving e for the fixed date and c for
        // today.
        assertEquals(listOf("e", "c"), listOf("2024-03-05", today).map { onIo { dao.getByTypeAndDate("DIARY", it) }.single().content })
        val b2 = notes[1].copy(content = "b2", textAlign = "END")
        // update matches the row by id; deleting an id that is not stored does not throw and
        // removes nothing.
        onIo { dao.update(b2); dao.delete(notes[0]); dao.delete(notes[0].copy(id = 999)) }
        // Only the updated b2 is left.
        assertEquals(listOf(b2), stored())
    }
}
