/*
 * Shows the diary entries recorded on one selected date as a RecyclerView list, with a header and
 * a date label that opens a picker. The list is rebuilt by loadDiaries on the first lazy load,
 * after the view model's date LiveData changes, and whenever an add or detail screen launched
 * through the shared result launcher returns RESULT_OK. Each rebuild queries the view model by the
 * selectedDate string, interleaves extra type-0 rows between the diary rows, and hands the result
 * to the adapter. The two EventBus handlers only change a flag in UserConfig.
 */
package com.tools.countdown.ui.dairy.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.FragmentDairyBinding
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.ui.dairy.activity.AddTabDiaryActivity
import com.tools.countdown.ui.dairy.adapter.TabDiaryAdapter
import com.tools.countdown.ui.dairy.viewmodel.TabDairyViewModel
import com.tools.countdown.ui.note.activity.MemoDiaryDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DateTextHelper
import unnamed.DiaryListItem
import unnamed.OnDiaryActionListener
import unnamed.UserConfig
import java.util.Date

class TabDairyFragment : BaseLazyFragment<TabDairyViewModel, FragmentDairyBinding>() {

    private var adapter: TabDiaryAdapter? = null
    /**
     * Query key passed to getMemoDiary. It starts as the default date text and afterwards holds
     * the view model's selected date run through DateTextHelper.formatDate.
     */
    var selectedDate: String = ""
    private var currentDate: Date = Date()

    /**
     * Registered as a property initializer so it exists before the fragment starts, as AndroidX
     * requires. The add and detail screens both go through it, and only a RESULT_OK return
     * triggers a reload.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadDiaries()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dairy

    override fun initView() {
        val binding = getDataBinding()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarView(binding.titleBar)
            .init()

        // Visibility is decided once per initView. The EventBus handlers below update UserConfig
        // but never touch this container.
        if (UserConfig.isShowAd()) {
            binding.adContainer.visibility = View.VISIBLE
        } else {
            binding.adContainer.visibility = View.GONE
        }

        // 设置日期选择器
        getDataBinding().tvDate.text = DateTextHelper.defaultDateText()
        selectedDate = DateTextHelper.defaultDateText()

        // 设置分组RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 创建适配器
        adapter = TabDiaryAdapter(object : OnDiaryActionListener {
            override fun onDiaryClick(diary: MemoDiaryBean) {
                activityResultLauncher.launch(
                    MemoDiaryDetailActivity.createIntent(
                        requireContext(),
                        diary
                    )
                )
            }
        }, getViewModel())

        binding.recyclerView.adapter = adapter
        adapter?.setup()

        // 设置点击监听器
        initClickListeners()
    }

    /**
     * 重新加载日记，更新分组
     */
    private fun loadDiaries() {
        // Runs in the fragment's lifecycle scope, so a pending load is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val diaryList = getViewModel().getMemoDiary(memoType = "DIARY", recorderDate = selectedDate)

            // 将DiaryItem转换为DiaryListItem
            val listItem = mutableListOf<DiaryListItem>()

            // Index of the next diary after which a type-0 row is added. With seven diaries the
            // rows become d0 d1 d2 X d3 d4 d5 X d6. With four they become d0 d1 d2 X d3, with no
            // row at the end.
            var insertPosition = 2
            // An empty day yields exactly two rows: a type-2 row with no diary, then a type-0 row.
            if (diaryList.isEmpty()) {
                listItem.add(
                    DiaryListItem(
                        itemType = 2,
                        diaryItem = null
                    )
                )
                listItem.add(DiaryListItem(itemType = 0, diaryItem = null))
            } else {
                diaryList.forEachIndexed { index, diary ->
                    listItem.add(
                        DiaryListItem(
                            itemType = 1,
                            diaryItem = diary
                        )
                    )
                    // Lists of one or two diaries get a single type-0 row after the last diary.
                    // The return@forEachIndexed only ends that lambda call, skipping the index
                    // check so no second row is added. A three-item list reaches its trailing row
                    // through index 2 == insertPosition instead.
                    if (diaryList.size < 3) {
                        // 不足三条时在末尾插入
                        if (index == diaryList.size - 1) {
                            listItem.add(
                                DiaryListItem(
                                    itemType = 0,
                                    diaryItem = null
                                )
                            )
                            return@forEachIndexed
                        }
                    }
                    if (index == insertPosition) {
                        insertPosition += 3 // 下次在5个之后插入（2+3=5，5+3=8，以此类推）
                        listItem.add(
                            DiaryListItem(
                                itemType = 0,
                                diaryItem = null
                            )
                        )
                    }
                }
            }
            // If initView has not created the adapter yet, the safe calls make setList and refresh
            // do nothing, and the list stays unchanged until the next load.
            adapter?.setList(listItem)
            // Refresh is posted to the RecyclerView's message queue, so it runs after the current
            // work, once setList has been handled.
            getDataBinding().recyclerView.post {
                // 适配器完成后刷新
                adapter?.refresh()
            }
        }
    }

    override fun lazyLoadData() {
        // Initial load. Later loads come from the date observer and the result launcher.
        loadDiaries()
    }

    override fun initDataObserver() {
        // 刷新头部文本
        getViewModel().loading.observe(this) {
            // 更新UI显示
            activity?.runOnUiThread {
                // Header texts are recomputed from DateTextHelper, not from the observed value,
                // each time loading emits.
                val headerText = DateTextHelper.headerText()
                val subHeaderText = DateTextHelper.subHeaderText()
                getDataBinding().tvHeader.text = headerText
                getDataBinding().tvSubHeader.text = subHeaderText
            }
        }

        // 观察日期变化
        getViewModel().selectedDate.observe(this) {
            // Formats the picked date once for the label and once for the query key, then reloads
            // so the list matches the label.
            getDataBinding().tvDate.text = DateTextHelper.formatDate(it)
            selectedDate = DateTextHelper.formatDate(it)
            loadDiaries()
        }
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {
        val binding = getDataBinding()

        // 添加日记按钮
        binding.btnAdd.setOnClickListener {
            (requireActivity() as BaseActivity<*, *>).checkAndRun {
                // The launch only happens inside checkAndRun. The cast above throws if the host
                // activity is not a BaseActivity.
                activityResultLauncher.launch(
                    AddTabDiaryActivity.createAddIntent(
                        requireContext(),
                        type = MemoDiaryType.DIARY
                    )
                )
            }
        }

        // 日期选择
        binding.tvDate.setOnClickListener {
            // The picked date comes back through the view model's selectedDate LiveData, which
            // initDataObserver observes.
            getViewModel().showDatePicker(requireActivity())
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Both handlers share a name. EventBus picks the handler by the parameter's event type. They
     * are delivered only because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        // An AddAdStartFeed event stores false for the start-feed-removed flag, and the
        // RemoveAdStartFeed handler below stores true.
        UserConfig.setStartFeedAdRemoved(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        UserConfig.setStartFeedAdRemoved(true)
    }
}
