package com.tools.countdown.ui.main.activity

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityMainBinding
import com.tools.countdown.ui.dairy.fragment.TabDairyFragment
import com.tools.countdown.ui.mine.fragment.MineFragment
import com.tools.countdown.ui.note.fragment.MemoDiaryFragment
import com.tools.countdown.ui.todo.fragment.TodoFragment

/**
 * 首页: a tab bar over the notes, diary, todo and mine fragments. Each fragment is created the
 * first time its tab is chosen and then only shown or hidden.
 */
class MainActivity : BaseActivity<BaseViewModel<Any>, ActivityMainBinding>() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        tabs().forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        select(0)
    }

    private fun tabs() = mDataBinding.run { listOf(tabNote, tabDiary, tabTodo, tabMine) }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until 4) {
            // Found by tag, so fragments restored after recreation are reused, not added twice.
            val fragment = supportFragmentManager.findFragmentByTag("tab$i")
            if (i != index) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                transaction.add(R.id.fl_container, createFragment(i), "tab$i")
            } else {
                transaction.show(fragment)
            }
        }
        // Run at once, so a quick second tap finds the fragment just added.
        transaction.commitNow()
        tabs().forEachIndexed { i, tab ->
            tab.setTextColor(if (i == index) Color.parseColor("#FF0A84FF") else Color.parseColor("#FF999999"))
        }
    }

    private fun createFragment(index: Int): Fragment = when (index) {
        0 -> MemoDiaryFragment()
        1 -> TabDairyFragment()
        2 -> TodoFragment()
        else -> MineFragment()
    }
}
