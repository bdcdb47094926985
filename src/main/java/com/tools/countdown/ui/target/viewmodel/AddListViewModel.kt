/*
 * Creates and edits target records for an input screen and reports success through
 * saveResultLiveData. Both save and modify show a toast and return without writing when the
 * content is empty after trimming. Otherwise they run the DAO call on an IO coroutine in
 * viewModelScope, then set true on the main thread. The companion holds a preview-to-background
 * drawable map and a six-colour palette whose first entry seeds colorLiveData.
 */
package com.tools.countdown.ui.target.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.TargetBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AppDatabase
import unnamed.BaseRepository
import unnamed.DateTextHelper

class AddListViewModel : BaseViewModel<BaseRepository<*>>() {
    companion object{
        /**
         * Each preview drawable maps to the background drawable with the same number, nine pairs
         * in all.
         */
        private val previewToBackgroundMap : HashMap<Int, Int> = hashMapOf(
            R.drawable.ic_memo_diary_preview_bg_1 to R.drawable.ic_memo_diary_bg_1,
            R.drawable.ic_memo_diary_preview_bg_2 to R.drawable.ic_memo_diary_bg_2,
            R.drawable.ic_memo_diary_preview_bg_3 to R.drawable.ic_memo_diary_bg_3,
            R.drawable.ic_memo_diary_preview_bg_4 to R.drawable.ic_memo_diary_bg_4,
            R.drawable.ic_memo_diary_preview_bg_5 to R.drawable.ic_memo_diary_bg_5,
            R.drawable.ic_memo_diary_preview_bg_6 to R.drawable.ic_memo_diary_bg_6,
            R.drawable.ic_memo_diary_preview_bg_7 to R.drawable.ic_memo_diary_bg_7,
            R.drawable.ic_memo_diary_preview_bg_8 to R.drawable.ic_memo_diary_bg_8,
            R.drawable.ic_memo_diary_preview_bg_9 to R.drawable.ic_memo_diary_bg_9
        )

        private val colorPalette = arrayListOf(
            Color.parseColor("#FF333333"),
            Color.parseColor("#FF00BA86"),
            Color.parseColor("#FFFF8B5F"),
            Color.parseColor("#FFA07C37"),
            Color.parseColor("#FF3F64BF"),
            Color.parseColor("#FFC848B1"),
        )
    }
    private var flagMap = HashMap<String,Boolean>()
    val indexLiveData = MutableLiveData(0)
    private val enabledLiveData = MutableLiveData(false)
    val colorLiveData = MutableLiveData(colorPalette[0])
    val textAlignLiveData = MutableLiveData(MemoDiaryTextAlign.START)
    /**
     * This has no value until a save or modify completes, and it is only ever set to true; a
     * blank-content rejection leaves it untouched.
     */
    val saveResultLiveData = MutableLiveData<Boolean>()
    /**
     * 保存笔记数据
     */
    fun save(content: String, type: Int, title: String?) {
        // Because of the trim, whitespace-only input such as "   " counts as empty.
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        // The database work runs off the main thread; if the view model is cleared first,
        // viewModelScope cancels the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // New records always start unfinished and take the current time in epoch milliseconds;
            // the creation day and time are read from that same moment.
            val date = Date()
            val targetBean = TargetBean(
                createTimestamp = date.time,
                createDate = DateTextHelper.formatDate(date),
                createTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date),
                type = type,
                title = title,
                content = content,
                isFinish = false
            )
            AppDatabase.getInstance().getDatabase().targetDao().insert(targetBean)
            // LiveData.setValue must be called on the main thread, so the coroutine switches back
            // to it after the insert.
            withContext(Dispatchers.Main){
                saveResultLiveData.setValue(true)
            }
        }
    }
    /**
     * 保存修改的笔记数据
     */
    fun modify(targetBean:TargetBean,content: String,title:String?,type: Int) {
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        // The passed bean is changed on the caller's thread before the write, so the caller's
        // object already holds the edits. createTimestamp, createDate, createTime and isFinish
        // keep their old values.
        targetBean.title = title
        targetBean.content = content
        targetBean.type = type
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().targetDao().update(targetBean)
            withContext(Dispatchers.Main){
                saveResultLiveData.setValue(true)
            }
        }
    }
}
