/*
 * Shows the user's notes in a RecyclerView. It reads them through the view model on an IO
 * coroutine and packs them into display items of up to two notes per row. The first load runs from
 * lazyLoadData. Later reloads come from onResult, when the add or detail screen opened through
 * launcher returns RESULT_OK. Clicks on a note, the add button and the center icon open other
 * activities; the add screen is opened only through the host activity's checkAndRun.
 */
package com.tools.countdown.ui.note.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.FragmentMemoDiaryBinding
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.ui.mine.activity.MineActivity
import com.tools.countdown.ui.note.activity.AddMemoDiaryActivity
import com.tools.countdown.ui.note.activity.MemoDiaryDetailActivity
import com.tools.countdown.ui.note.adapter.HomeNoteAdapter
import com.tools.countdown.ui.note.viewmodel.MemoDiaryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NoteListItem
import unnamed.OnDiaryActionListener
import unnamed.UserConfig
import unnamed.hide
import unnamed.show

/**
 * 便签
 */
class MemoDiaryFragment: BaseLazyFragment<MemoDiaryViewModel, FragmentMemoDiaryBinding>() {

    private var adapter:HomeNoteAdapter? = null

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment starts; both the detail
     * and add screens report back through onResult.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResult)
    override fun initView() {
        //沉浸式状态栏处理
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarView(mDataBinding.vStatusBar)
            .init()

        mDataBinding.tvId.text = AdInit.businessId
        // The ad view is hidden unless UserConfig.isShowAd() returns true.
        mDataBinding.ivAd.run {
            if (!UserConfig.isShowAd()) {
                hide()
            } else {
                show()
            }
        }
        mDataBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the view model as well as the click listener; note clicks go through
        // launcher so an OK result from the detail screen reloads the list.
        adapter = HomeNoteAdapter(object : OnDiaryActionListener{
            override fun onDiaryClick(bean: MemoDiaryBean) {
                launcher.launch(MemoDiaryDetailActivity.createIntent(requireContext(),bean))
            }
        },viewModel)
        mDataBinding.recycleView.adapter = adapter
        // setup runs only after the adapter is attached to the recycler view.
        adapter?.setup()
        initListeners()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_memo_diary
    }

    /**
     * The first load of notes happens here, not in initView or initData.
     */
    override fun lazyLoadData() {
        loadMemoDiary()
    }

    //打开个人中心
    private fun openMine(view: View) {
        startActivity(Intent(requireContext(), MineActivity::class.java))
    }

    private fun loadMemoDiary() {
        // 加载记录
        lifecycleScope.launch(Dispatchers.IO) {
            val listNote = viewModel.getMemoDiaries("NOTE")

            // 构建显示数据列表
            val displayItems = mutableListOf<NoteListItem>()
            // An empty list still yields two items, type 2 then type 0, so the adapter never
            // receives an empty list.
            if (listNote.isEmpty()) {
                displayItems.add(NoteListItem(2,null))
                displayItems.add(NoteListItem(0,null))
            }else{
                // 每两条记录组成一行, 完整的一行后追加一项类型 0
                var pairEnd = 1
                // Walks even indexes; with 3 notes, i=0 adds row [0,1] and, since 1 equals
                // pairEnd, a type 0 item (pairEnd becomes 3); i=2 adds row [2] alone because index
                // 3 does not exist, giving row, 0, row.
                for (i in 0..listNote.size-1 step 2){
                        // With exactly one note, the lone row is still followed by a type 0 item,
                        // unlike a trailing single row in a longer list.
                        if (listNote.size<2){
                            val rowNotes = mutableListOf<MemoDiaryBean>()
                            rowNotes.add(listNote[i])
                            displayItems.add(NoteListItem(1,rowNotes))
                            displayItems.add(NoteListItem(0,null))
                        }else{
                            val rowNotes = mutableListOf<MemoDiaryBean>()
                            rowNotes.add(listNote[i])
                            if(i+1<=listNote.size-1){
                                rowNotes.add(listNote[i+1])
                            }
                            displayItems.add(NoteListItem(1,rowNotes))
                            // pairEnd holds the odd index that ends the next full row and advances
                            // by 2 per full row, so it matches i+1 on every complete pair.
                            if(i+1<=listNote.size-1 && i+1==pairEnd){
                                pairEnd += 2
                                displayItems.add(NoteListItem(0,null))
                            }
                        }
                }
            }
            // setList and refresh() are posted so they run on the RecyclerView's thread, not on IO.
            mDataBinding.recycleView.post {
                adapter?.setList(displayItems)
                adapter?.refresh()
            }
        }
    }



    //添加功能
    private fun onAddClick(view: View){
        (requireActivity() as BaseActivity<*,*>).checkAndRun { launcher.launch(AddMemoDiaryActivity.createAddIntent(requireContext(), MemoDiaryType.NOTE)) }
    }

    private fun initListeners() {
        mDataBinding.spAddNote.setOnClickListener {
           onAddClick(it)
        }
        mDataBinding.ivCenter.setOnClickListener {
            openMine(it)
        }
    }

    private fun onResult(result: ActivityResult) {
        // Any other result code, such as a cancelled screen, leaves the current list unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            // 重新加载列表
            loadMemoDiary()
        }
    }
}
