package com.tools.countdown.ui.todo.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.FragmentTodoBinding
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.ui.target.AddListActivity
import com.tools.countdown.ui.target.LookListActivity
import com.tools.countdown.ui.target.TargetDetailActivity
import com.tools.countdown.ui.todo.activity.AddTodoActivity
import com.tools.countdown.ui.todo.adapter.TodayTargetAdapter
import com.tools.countdown.ui.todo.adapter.TodoTitleAdapter
import com.tools.countdown.ui.todo.viewmodel.TodoViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtils
import unnamed.OnTodoActionListener
import unnamed.TargetItem
import unnamed.TodayTargetListener
import unnamed.UserConfig

class TodoFragment : BaseLazyFragment<TodoViewModel, FragmentTodoBinding>() {

    /**
     * Both adapters are created in initView, and every later call uses safe calls, so updates that
     * arrive before then do nothing.
     */
    private var todoTitleAdapter: TodoTitleAdapter? = null
    private var todayTargetAdapter: TodayTargetAdapter? = null

    private var currentDate = Date()
    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Every screen opened from this fragment goes
     * through this launcher, so only a RESULT_OK return reloads both lists; any other result code
     * leaves them unchanged.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                getTargetList() // 刷新列表
                viewModel.getTodoData()
            }
        }





    override fun getLayoutId(): Int {
        return R.layout.fragment_todo
    }

    override fun isRegisterEventBus() = true

    /**
     * Both handlers share one name and differ only in event type, which EventBus uses to route the
     * event: RemoveAdStartFeed stores true, AddAdStartFeed stores false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        UserConfig.setStartFeedAdRemoved(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        UserConfig.setStartFeedAdRemoved(false)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(mDataBinding.vStatusBar).init()
        // The ad icon's visibility is read once per view creation, so a later change to isShowAd
        // shows only after the view is rebuilt.
        if (UserConfig.isShowAd()) {
            mDataBinding.ivAd.visibility = View.VISIBLE
        } else {
            mDataBinding.ivAd.visibility = View.GONE
        }
        // A divider colour of 0 is fully transparent, so the 8dp divider acts as plain spacing
        // between target rows.
        mDataBinding.rvTodo.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // 添加分割线
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DensityUtils.dp(8))
                    .color(0)
                    .build()
            )
        }
        todayTargetAdapter = TodayTargetAdapter(object : TodayTargetListener {

            // The reload runs in viewLifecycleOwner's scope, so a reload still pending inside the
            // 300 ms is cancelled if the view is destroyed.
            override fun onCheckBox() {
                // 延迟后刷新列表
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300L)
                    getTargetList()
                }
            }

            override fun onItemClick(item: TargetBean) {
                activityLauncher.launch(
                    TargetDetailActivity.createIntent(
                        requireContext(),
                        item
                    )
                )
            }
        }, viewModel)
        mDataBinding.rvTodo.adapter = todayTargetAdapter
        todayTargetAdapter?.setup()
        todoTitleAdapter = TodoTitleAdapter(object : OnTodoActionListener {
            override fun onStateChange(item: TodoBean) = viewModel.update(item)

            override fun onItemClick(item: TodoBean) {
                // IS_ADD false plus the item as DATA opens AddTodoActivity to edit this entry,
                // while the add button below passes no extras.
                activityLauncher.launch(Intent(requireContext(), AddTodoActivity::class.java).putExtra("IS_ADD", false).putExtra("DATA", item))
            }
        })
        mDataBinding.rvTodoTitle.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.rvTodoTitle.adapter = todoTitleAdapter

        setClickListeners()
    }


    /**
     * Each emitted list replaces the adapter's contents wholesale.
     */
    override fun initDataObserver() {
        // 观察ViewModel数据变化
        viewModel.todoTitles.observe(this) { todoTitles ->
            todoTitleAdapter?.setList(todoTitles)
        }
    }

    /**
     * Uses the same two calls as the RESULT_OK path of activityLauncher, so the first load and a
     * refresh after returning behave alike.
     */
    override fun lazyLoadData() {
        getTargetList() // 加载目标列表
        viewModel.getTodoData()
    }

    override fun isLazyEnabled(): Boolean {
        return true
    }


    private fun setClickListeners() {
        // 添加清单按钮
        mDataBinding.rlTodoAdd.setOnClickListener {
            // The host must be a BaseActivity, or this cast throws ClassCastException. Only this
            // button's launch is wrapped in checkAndRun; the other buttons launch directly.
            val activity: BaseActivity<*, *> = requireActivity() as BaseActivity<*, *>
            activity.checkAndRun {
                val intent = AddListActivity.newIntent(requireContext())
                activityLauncher.launch(intent)
            }
        }

        // 添加事项: add mode, for today
        mDataBinding.tvAddTodo.setOnClickListener {
            activityLauncher.launch(Intent(requireContext(), AddTodoActivity::class.java))
        }

        // 所有
        mDataBinding.rlAll.setOnClickListener {
            // The second argument selects the list view: 0 for all, 1 for finished and 2 for
            // unfinished, as the labels above show.
            val intent = LookListActivity.createIntent(requireContext(), 0)
            activityLauncher.launch(intent)
        }

        // 已完成
        mDataBinding.rlFinish.setOnClickListener {
            val intent = LookListActivity.createIntent(requireContext(), 1)
            activityLauncher.launch(intent)
        }

        // 未完成
        mDataBinding.rlNotFinish.setOnClickListener {
            val intent = LookListActivity.createIntent(requireContext(), 2)
            activityLauncher.launch(intent)
        }
    }

    private fun getTargetList() {
        // Runs on the main dispatcher, so setList and the binding access below happen on the UI
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val realList = viewModel.getTargetList()
            val processedList = ArrayList<TargetItem>()
            // With no targets, the list still gets two rows, TargetItem(2, null) then TargetItem(0,
            // null), so the adapter never receives an empty list.
            if (realList.isEmpty()) {
                processedList.add(TargetItem(2, null))
                processedList.add(TargetItem(0, null))
            } else {
                var nextExtraIndex = 0
                // Further cases: 1 bean gives bean0, empty, so that list ends on an empty row; 3
                // beans give bean0, empty, bean1, bean2, with no trailing empty row.
                realList.forEachIndexed { index, bean ->
                    processedList.add(TargetItem(1, bean))
                    // After the item at index 0, 3, 6 and so on, a TargetItem(0, null) is added.
                    // For example, 5 beans give bean0, empty, bean1, bean2, bean3, empty, bean4.
                    if (index == nextExtraIndex) {
                        nextExtraIndex += 3
                        processedList.add(TargetItem(0, null))
                    }
                }
            }
            // The whole list is rebuilt and replaced on every call, including the delayed reload
            // after a checkbox change.
            todayTargetAdapter?.setList(processedList)
            // Posted to the view's queue so refresh runs after setList has been handed to the
            // RecyclerView, not in the same step.
            mDataBinding.rvTodo.post {
                todayTargetAdapter?.refresh()
            }
        }
    }

}
