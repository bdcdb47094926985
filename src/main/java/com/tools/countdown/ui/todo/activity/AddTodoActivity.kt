package com.tools.countdown.ui.todo.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.memohkfy.inspiration.R
import com.cssq.base.base.BaseActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.tools.countdown.databinding.ActivityAddTodoBinding
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.db.entity.TodoType
import com.tools.countdown.decoration.GridSpacingItemDecoration
import com.tools.countdown.ui.todo.adapter.AddTodoAdapter
import com.tools.countdown.ui.todo.viewmodel.AddTodoViewModel
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.DateTextHelper
import unnamed.show
import java.util.Date

class AddTodoActivity : BaseActivity<AddTodoViewModel, ActivityAddTodoBinding>() {

    companion object

    private var currentTodo: TodoBean? = null
    private var adapter: AddTodoAdapter? = null
    /**
     * Replaced in initView by the IS_ADD extra; a missing extra keeps add mode.
     */
    private var isAddMode = true
    /**
     * Replaced by the edited item's stored type or by a grid click, and read when saving.
     */
    private var todoType: TodoType = TodoType.TYPE1
    /**
     * Overwritten in initView by the TIMESTAMP extra when present. It is only passed to addTodo,
     * so an edit keeps the item's own date.
     */
    private var date: String = DateTextHelper.formatDate(Date())

    override fun getStatusBarView(): View = mDataBinding.titleBar.vStatusBar

    override fun getLayoutId() = R.layout.activity_add_todo

    override fun initView() {
        isAddMode = intent.getBooleanExtra("IS_ADD", true)
        
        mDataBinding.apply {
            titleBar.tvTitle.text = "添加事项"
            date = intent.getStringExtra("TIMESTAMP") ?: DateTextHelper.formatDate(Date())
            
            // Edit mode loads the DATA parcel and shows the delete icon, which stays hidden in add
            // mode.
            if (!isAddMode) {
                mDataBinding.titleBar.tvTitle.text = "编辑事项"
                currentTodo = intent.getParcelableExtra("DATA")
                currentTodo?.let {
                    mDataBinding.etContent.setText(it.content)
                    todoType = TodoType.valueOf(it.type)
                }
                titleBar.ivAction.show()
                titleBar.ivAction.setImageResource(R.drawable.ic_delete)
            }
            
            // 初始化RecyclerView
            recyclerView.layoutManager = GridLayoutManager(this@AddTodoActivity, 2)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dp(20)))
            
            adapter = AddTodoAdapter(todoType).apply {
                setOnItemClickListener { _, _, position ->
                    todoType = viewModel.todoTitles[position].type
                    adapter?.setSelectedType(todoType)
                }
                setList(viewModel.todoTitles)
            }
            recyclerView.adapter = adapter

            // 初始化监听
            initListener()
        }
    }

    override fun initDataObserver() {
        // 添加观察
        viewModel.addResult().observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtils.showShort("待办事项添加成功")
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.showShort("待办事项添加失败")
            }
        }

        // 删除观察
        viewModel.deleteResult().observe(this) {
            ToastUtils.showShort("删除成功")
            setResult(RESULT_OK)
            finish()
        }

        // 编辑观察
        viewModel.editResult().observe(this) {
            ToastUtils.showShort("待办事项编辑成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initListener() {
        mDataBinding.apply {
            titleBar.ivBack.setOnClickListener {
                finish()
            }
            titleBar.ivAction.setOnClickListener {
                // 删
                DialogUtils.showCommonDialog(this@AddTodoActivity, "确定要删除这条计划吗？", false, "温馨提示") {
                    // currentTodo is only set in edit mode, so confirming with nothing loaded does
                    // nothing.
                    currentTodo?.let {
                        viewModel.delete(it)
                    }
                }
            }
            
            btnSave.setOnClickListener {
                if (isAddMode) {
                    viewModel.addTodo(todoType, etContent.text.toString(), date)
                } else {
                    // Mutates the parceled copy in place before handing it to editTodo; the
                    // content is not checked for emptiness here.
                    currentTodo?.let {
                        it.type = todoType.name
                        it.content = etContent.text.toString()
                        viewModel.editTodo(it)
                    }
                }
            }
        }
    }
}
