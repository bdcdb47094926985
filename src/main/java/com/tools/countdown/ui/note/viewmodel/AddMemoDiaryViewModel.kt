/*
 * Holds the editing state of a memo or diary screen in LiveData fields (checkbox states,
 * punctuation flag, background, text size, color, alignment) and writes that state to the
 * database. save builds a new bean from it, while modify copies it onto an existing bean and
 * updates that row. loadBean copies a stored bean into the same fields, so it must run before
 * modify for unchanged settings to be kept; otherwise the defaults are written. Both writes run on
 * the IO dispatcher and then set loading to true on the main thread, which observers can treat as
 * completion.
 */
package com.tools.countdown.ui.note.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.MemoDiaryType
import unnamed.AppDatabase
import unnamed.DateTextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class AddMemoDiaryViewModel : BaseViewModel<Any>() {
    /**
     * Counter that only signals that checkbox state changed so observers redraw; its value has no
     * other meaning. It starts at 0, rises by one per checkbox change, and is reset to 1 by
     * loadBean.
     */
    val refreshVersion = MutableLiveData(0)
    var checkBoxGrow = 0
    /**
     * Keyed by checkbox item text, so two items with identical text share one entry. Gson turns it
     * into JSON for the bean's checkBox field.
     */
    var checkboxMap = HashMap<String, Boolean>()
        private set
    val punctuation = MutableLiveData(false)
    val backgroundResource = MutableLiveData(R.drawable.ic_memo_diary_bg_1)
    val textSize = MutableLiveData(15f)
    /**
     * Defaults to the first entry of the companion's textColors list.
     */
    val textColor = MutableLiveData(textColors[0])
    val textAlign = MutableLiveData(MemoDiaryTextAlign.START)

    val loading = MutableLiveData<Boolean>()

    fun updateCheckBox(textCheckBoxItem: String, isChecked: Boolean) {
        checkboxMap[textCheckBoxItem] = isChecked
        // Assigning value requires the main thread; e.g. two checkbox taps move the counter from 0
        // to 2.
        refreshVersion.value = refreshVersion.value!! + 1
    }


    fun togglePunctuation() {
        punctuation.value = !punctuation.value!!
    }

    fun modify(
        diary: MemoDiaryBean,
        content: String,
        title: String?,
        sourceType: Int
    ) {
        // Whitespace-only input shows a toast and returns before any coroutine starts, so nothing
        // is written and loading is not set.
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val gson = Gson()
            var title = title
            // Only DIARY entries get the fixed fallback title; other types keep a null or empty
            // title.
            if (diary.getTypeEnum() == MemoDiaryType.DIARY && title.isNullOrEmpty()) {
                title = "这是一篇没有标题的日记"
            }
            diary.title = title
            diary.content = content
            // The map is read at this moment on the IO thread, so later checkbox changes do not
            // reach this write.
            diary.checkBox = gson.toJson(checkboxMap)
            diary.checkBoxGrow = checkBoxGrow
            diary.backgroundResource = backgroundResource.value!!
            diary.textSize = textSize.value!!
            diary.textColor = textColor.value!!
            diary.textAlign = textAlign.value!!.name
            diary.punctuation = punctuation.value!!
            diary.sourceType = sourceType
            // The passed bean is changed in place before the update, so the caller's object holds
            // the new values too.
            AppDatabase.getInstance().getDatabase().memoDiaryDao().update(diary)
            withContext(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread, hence the switch back from
                // IO.
                loading.value = true
            }
        }
    }

    fun save(
        content: String,
        type: MemoDiaryType,
        title: String?,
        sourceType: Int
    ) {
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val gson = Gson()
            // Two separate Date() calls supply the millisecond time and the formatted date text,
            // so they can differ by the time between the calls.
            val diary = MemoDiaryBean(
                0,
                Date().time,
                DateTextHelper.formatDate(Date()),
                type.name,
                sourceType,
                if (type == MemoDiaryType.DIARY && title.isNullOrEmpty()) {
                    "这是一篇没有标题的日记"
                } else title,
                content,
                gson.toJson(checkboxMap),
                checkBoxGrow,
                backgroundResource.value!!,
                textSize.value!!,
                textColor.value!!,
                textAlign.value!!.name,
                punctuation.value!!,
            )
            AppDatabase.getInstance().getDatabase().memoDiaryDao().insert(diary)
            withContext(Dispatchers.Main) {
                loading.value = true
            }
        }
    }

    /**
     * 用于修改的数据初始化
     */
    fun loadBean(data: MemoDiaryBean) {
        checkBoxGrow = data.checkBoxGrow
        // Replaces the map object itself; the refreshVersion write below tells observers to redraw
        // from it.
        checkboxMap = data.getCheckboxMap()
        refreshVersion.value = 1
        punctuation.value = data.punctuation
        backgroundResource.value = data.backgroundResource
        textSize.value = data.textSize
        textColor.value = data.textColor
        textAlign.value = data.getTextAlignEnum()
    }

    companion object {

        /**
         * Maps each small preview drawable to the full background drawable stored in the bean.
         */
        private val previewBackgroundMap = hashMapOf(
            R.drawable.ic_memo_diary_preview_bg_1 to R.drawable.ic_memo_diary_bg_1,
            R.drawable.ic_memo_diary_preview_bg_2 to R.drawable.ic_memo_diary_bg_2,
            R.drawable.ic_memo_diary_preview_bg_3 to R.drawable.ic_memo_diary_bg_3,
            R.drawable.ic_memo_diary_preview_bg_4 to R.drawable.ic_memo_diary_bg_4,
            R.drawable.ic_memo_diary_preview_bg_5 to R.drawable.ic_memo_diary_bg_5,
            R.drawable.ic_memo_diary_preview_bg_6 to R.drawable.ic_memo_diary_bg_6,
            R.drawable.ic_memo_diary_preview_bg_7 to R.drawable.ic_memo_diary_bg_7,
            R.drawable.ic_memo_diary_preview_bg_8 to R.drawable.ic_memo_diary_bg_8,
            R.drawable.ic_memo_diary_preview_bg_9 to R.drawable.ic_memo_diary_bg_9,
        )

        /**
         * 背景
         */
        val previewBackgroundIds = arrayListOf(
            R.drawable.ic_memo_diary_preview_bg_1,
            R.drawable.ic_memo_diary_preview_bg_2,
            R.drawable.ic_memo_diary_preview_bg_3,
            R.drawable.ic_memo_diary_preview_bg_4,
            R.drawable.ic_memo_diary_preview_bg_5,
            R.drawable.ic_memo_diary_preview_bg_6,
            R.drawable.ic_memo_diary_preview_bg_7,
            R.drawable.ic_memo_diary_preview_bg_8,
            R.drawable.ic_memo_diary_preview_bg_9,
        )

        /**
         * 字体颜色
         */
        val textColors = arrayListOf(
            Color.parseColor("#FF333333"),
            Color.parseColor("#FF00BA86"),
            Color.parseColor("#FFFF8B5F"),
            Color.parseColor("#FFA07C37"),
            Color.parseColor("#FF3F64BF"),
            Color.parseColor("#FFC848B1"),
        )

        /**
         * Pairs each preview id, in list order, with its full background, e.g. preview_bg_1 with
         * bg_1; an id missing from the map makes the non-null assertion throw.
         */
        fun getBackgroundOptions() = previewBackgroundIds.map { it to previewBackgroundMap[it]!! }
    }
}
