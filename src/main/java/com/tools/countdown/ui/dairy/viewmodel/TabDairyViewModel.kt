/*
 * Drives a diary tab's state. From construction, a timer sets loading to true on the main thread
 * every three seconds until onCleared cancels it. showDatePicker overlays a date picker on the
 * activity's content view, and its confirm and today buttons write selectedDate. getMemoDiary
 * reads memo diary rows on the IO dispatcher.
 */
package com.tools.countdown.ui.dairy.viewmodel

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.TodoTitleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.DairyRepository
import unnamed.DateUtils
import unnamed.TimePickerBuilder
import unnamed.TimePickerView
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class TabDairyViewModel : BaseViewModel<DairyRepository<*>>() {
    val loading = MutableLiveData<Boolean>()
    val selectedDate = MutableLiveData<Date>()
    private lateinit var pickerView: TimePickerView
    private val todoTitles = MutableLiveData<List<TodoTitleBean>>()
    private var timer: Timer? = null
    private var refreshTask = RefreshTask()

    /**
     * Delay 0 makes the first run fire at once, then every 3000 ms on the Timer's own thread.
     */
    init {
        timer = Timer()
        refreshTask = RefreshTask()
        timer?.schedule(refreshTask, 0, 3 * 1000)
    }
    /**
     * Cancelling stops future runs, but a coroutine already launched on Main may still set loading
     * once more.
     */
    override fun onCleared() {
        timer?.cancel()
    }

    inner class RefreshTask : TimerTask() {
        /**
         * This runs on the Timer thread, and LiveData.value may only be set on the main thread,
         * hence the launch on Dispatchers.Main.
         */
        override fun run() {
            CoroutineScope(Dispatchers.Main).launch {
                loading.value = true
            }
        }
    }

    fun showDatePicker(activity: Activity) {
        val now = Calendar.getInstance()
        now.time = Date()

        // This callback fires when returnData() is called, so only the confirm button sets
        // selectedDate through it.
        pickerView = TimePickerBuilder(activity) { date, v ->
            // 选中事件回调
            selectedDate.value = date
        }
            .setDividerColor(Color.parseColor("#FF999999"))//设置分割线的颜色
            .setType(booleanArrayOf(true, true, true,false, false, false))
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.parseColor("#FF999999"))
            .setTextSize(20)
            .setLineSpacingMultiplier(3f)
            .isCyclic(false)//是否循环
            .setOffset(0)//偏移数量
            .setLayoutRes(R.layout.pickerview_date){ vPicker ->
                val tvConfirm = vPicker.findViewById<TextView>(R.id.tv_confirm)
                val tvToday = vPicker.findViewById<TextView>(R.id.tv_today)
                val tvCurrentDate = vPicker.findViewById<TextView>(R.id.tv_current_date)
                val ivClose = vPicker.findViewById<ImageView>(R.id.iv_close)
                DateUtils.markSelected(now.time)
                // returnData pushes the wheel value through the builder callback before the dialog
                // closes.
                tvConfirm.setOnClickListener {
                    pickerView.returnData()
                    pickerView.dismiss()
                }

                // Today skips the wheels and stores the current moment directly.
                tvToday.setOnClickListener {
                    selectedDate.value = Date()
                    pickerView.dismiss()
                }

                ivClose.setOnClickListener {
                    pickerView.dismiss()
                }
            }
            .setDecorView(activity.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()

        // The date is set before show, so the wheels open on today.
        pickerView.setDate(now)
        pickerView.show()
    }

    /**
     * Moving the DAO query onto IO keeps callers on Main unblocked.
     */
    suspend fun getMemoDiary(memoType: String, recorderDate: String): List<MemoDiaryBean>  {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().memoDiaryDao().getByTypeAndDate(memoType, recorderDate)
        }
    }
}
