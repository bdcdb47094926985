/*
 * Callback interfaces through which lists and editors hand user actions back to their screens. For
 * example, TabDiaryAdapter calls onDiaryClick with the diary of the row that was tapped.
 */
package unnamed

import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.db.entity.TodoBean

interface OnDiaryActionListener {
    fun onDiaryClick(diary: MemoDiaryBean)
}

interface OnCheckBoxListener {
    fun onCheckBox()
}

interface TodayTargetListener {
    fun onCheckBox()
    fun onItemClick(item: TargetBean)
}

interface OnNoteActionListener {
    fun onNoteClick(bean: MemoDiaryBean)
}

interface OnTodoActionListener {
    fun onStateChange(item: TodoBean)
    fun onItemClick(item: TodoBean)
}

interface OnTextStyleChangedListener {
    fun onTextSizeChanged(size: Float)
    fun onTextAlignChanged(textAlign: MemoDiaryTextAlign)
    fun onTextColorChanged(color: Int)
}
