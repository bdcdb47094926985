/*
 * Shows one filtered list of targets, picked by the TYPE extra, that the view model supplies. The
 * list is loaded in loadData and reloaded 300 ms after the adapter reports a checkbox change. Each
 * load rebuilds a list of TargetItem rows and hands it to TargetAdapter. The adapter also gets the
 * view model. When the view model's result turns true, the screen closes with RESULT_OK, and every
 * other way out sets RESULT_OK as well.
 */
package com.tools.countdown.ui.target

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityLookListBinding
import com.tools.countdown.ui.main.activity.BaseAdActivity
import com.tools.countdown.ui.target.adapter.TargetAdapter
import com.tools.countdown.ui.target.viewmodel.LookListViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.TargetItem
import unnamed.OnCheckBoxListener

class LookListActivity : BaseAdActivity<LookListViewModel, ActivityLookListBinding>() {
    private var adapter: TargetAdapter? = null
    private var isAdd = true
    /**
     * Filter code from the intent, defaulting to 0, and used both for the title and for every
     * getTargetList call.
     */
    private var type = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_look_list
    }

    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initDataObserver() {
        mViewModel.getFilterMode().observe(this) {

        }
        // Only a true value closes the screen, and a false one is ignored.
        mViewModel.getResult().observe(this) {
            if(it){
                ToastUtils.showShort("保存成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initView() {
        isAdd = intent.getBooleanExtra("IS_ADD",true)
        type = intent.getIntExtra("TYPE",0)
        // Codes 0 and 1 have their own titles, and any other value, negative ones included, falls
        // through to the else title.
        when(type){
            0->{
                mDataBinding.toolbar.tvTitle.text = "全部清单"
            }
            1->{
                mDataBinding.toolbar.tvTitle.text = "已完成清单"
            }
            else->{
                mDataBinding.toolbar.tvTitle.text = "未完成清单"
            }
        }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Spacing of 8dp between rows, drawn with color 0, which as an ARGB int is fully
        // transparent.
        mDataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).size(
            DensityUtils.dp(8)).color(0).build())
        adapter = TargetAdapter(object : OnCheckBoxListener{
            override fun onCheckBox() {
                // The launch is tied to lifecycleScope, so a pending reload is cancelled if the
                // activity is destroyed during the 300 ms delay.
                lifecycleScope.launch {
                    delay(300)
                    getTargetList(type)
                }
            }
        },mViewModel)
        mDataBinding.recyclerView.adapter = adapter
        // setup runs before any data arrives, and the first setList only comes later from
        // loadData.
        adapter?.setup()
        initStatusBar()
        initListener()
    }

    /**
     * The system back press ends the same way as the toolbar back button, with RESULT_OK even when
     * nothing was saved.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun loadData() {
        getTargetList(type)
    }

    private fun getTargetList(type: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val list = mViewModel.getTargetList(type)
            val listItem = arrayListOf<TargetItem>()
            // An empty result still gives two rows, with codes 2 and 0 and no target, so the
            // adapter never gets an empty list.
            if(list.isEmpty()){
                listItem.add(TargetItem(2,null))
                listItem.add(TargetItem(0,null))

            }else {
                // an extra item follows the first target and then every third one
                var nextExtraIndex = 0
                // For example, with 5 targets extras follow indices 0 and 3, so the list holds 7
                // rows: 1,0,1,1,1,0,1.
                list.forEachIndexed { index, target ->
                    listItem.add(TargetItem(1, target))
                    if (index == nextExtraIndex) {
                        nextExtraIndex += 3
                        listItem.add(TargetItem(0, null))
                    }
                }
            }
            adapter?.setList(listItem)

            // refresh is posted to the view's message queue, so it runs after setList returns and
            // the current frame is handled.
            mDataBinding.recyclerView.post {
                adapter?.refresh()
            }
        }
    }


    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * IS_ADD is always set to true here, whatever type is passed.
         */
        fun createIntent(mContext: Context, type: Int): Intent {
            return Intent(mContext, LookListActivity::class.java).apply {
                putExtra("TYPE", type)
                putExtra("IS_ADD", true)
            }
        }

    }

}
