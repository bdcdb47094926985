/*
 * Screen for creating a new list entry or editing an existing `TargetBean`, chosen by the IS_ADD
 * extra that one of the two companion intents sets. `initView` reads that extra, fills the fields
 * in edit mode, then attaches the listeners. Saving runs from `save` to the view model's `save` or
 * `modify`, and the `saveResultLiveData` observer then sets RESULT_OK and finishes. Other
 * observers push view-model colour and alignment state onto the content editor. `lineCount` is
 * shared by `updateLineCount` and the text watcher to tell whether an edit added or removed lines.
 */
package com.tools.countdown.ui.target

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.allen.library.shape.ShapeFrameLayout
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityAddListBinding
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.ui.main.activity.BaseAdActivity
import com.tools.countdown.ui.target.viewmodel.AddListViewModel
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.UserConfig

class AddListActivity: BaseAdActivity<AddListViewModel, ActivityAddListBinding>() {
    companion object {
        /**
         * Add mode puts no DATA extra, so `target` stays null and a list type must be picked
         * before `save` proceeds.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AddListActivity::class.java).apply {
                putExtra("IS_ADD", true)
            }
        }
        /**
         * Edit mode; the bean goes in as a Parcelable extra and `initView` reads it back with
         * `getParcelableExtra`.
         */
        fun newEditIntent(context: Context, bean: TargetBean): Intent {
            return Intent(context, AddListActivity::class.java).apply {
                putExtra("DATA", bean)
                putExtra("IS_ADD", false)
            }
        }
    }

    /**
     * Entry being edited; stays null in add mode, and `save` calls `modify` only when it is
     * non-null.
     */
    private var target: TargetBean? = null
    /**
     * Last known editor line count. `afterTextChanged` compares it with the current count, then
     * overwrites it.
     */
    private var lineCount = 0
    private var isAdd: Boolean = true
    /**
     * -1 means no type has been chosen, and add-mode `save` stops while it stays -1. Edit mode
     * copies the entry's own type.
     */
    private var listType: Int = -1

    override fun getStatusBarView() = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId() = R.layout.activity_add_list

    override fun initDataObserver() {
        viewModel.indexLiveData.observe(this) {
            highlightCheckTags()
        }
        viewModel.colorLiveData.observe(this) {
            mDataBinding.etContent.setTextColor(it)
        }
        viewModel.textAlignLiveData.observe(this) {
            // Any alignment other than MIDDLE or END falls back to start gravity.
            mDataBinding.etContent.gravity = when(it) {
                MemoDiaryTextAlign.MIDDLE -> Gravity.CENTER_HORIZONTAL
                MemoDiaryTextAlign.END -> Gravity.END
                else -> Gravity.START
            }
        }
        viewModel.saveResultLiveData.observe(this) {
            // A false result leaves the screen open with the user's input intact.
            if (it) {
                ToastUtils.showShort("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun initView() {

        isAdd = intent.getBooleanExtra("IS_ADD", true)
        if (isAdd) {
            mDataBinding.toolbar.tvTitle.text = "添加清单"
        } else {
            mDataBinding.toolbar.tvTitle.text = "编辑清单"
            // If the extra is missing, the early return skips `initListener`, so no click or text
            // listeners are attached.
            target = intent.getParcelableExtra("DATA")
            if (target == null) {
                ToastUtils.showShort("数据异常")
                return
            }
            mDataBinding.etContent.setText(target!!.content)
            mDataBinding.etTitle.setText(target!!.title ?: "")
            listType = target!!.type
            mDataBinding.tvBackground.text = typeLabel(listType)
            highlightCheckTags()
            // Posted so the count is read after the editor has laid out the new text; before
            // layout, `lineCount` can be 0.
            mDataBinding.etContent.post {
                updateLineCount()
            }
        }
        initListener()
    }

    override fun onBackPressed() {

        // Every back press asks first. "Save" only finishes the screen once the view model reports
        // success. Dismissing the dialog is allowed only for VIP users.
        DialogUtils.showCommonDialog(
            this@AddListActivity,
            content = "您还未保存内容，确定要退出吗？\n退出后将无法保存",
            is_cancel = UserConfig.userInfo.isVip,
            title = "温馨提示",
            negativeText = "退出",
            positiveText = "保存",
            negativeClick = {
                finish()
            },
            onPositiveClick = {
                save()
            }
        )
    }

    private fun addLineIndicator() {
        val fontMetrics = mDataBinding.etContent.paint.fontMetrics
        // The indicator height equals one text line, font bottom minus top.
        val height = fontMetrics.bottom - fontMetrics.top
        // 创建 LinearLayout 作为线标布局
        val lineLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL // 垂直布局
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(DensityUtils.dp(5), height.toInt())
        }
        ShapeFrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(DensityUtils.dp(5), DensityUtils.dp(5))
            // 创建圆点
            shapeBuilder?.solidColor(0xff000000.toInt())
                ?.cornerRadius(DensityUtils.dp(3))
                ?.setTo(this)
        }.also { lineLayout.addView(it) }
    }

    private fun onLinesRemoved() {
    }

    private fun updateLineCount() {
        lineCount = mDataBinding.etContent.lineCount
    }

    private fun highlightCheckTags() {
        val content = mDataBinding.etContent.text.toString()
        val regex = Regex("#check\\d+#")
        regex.findAll(content).forEach {
            it.range.first
        }
    }

    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.tvBackground.setOnClickListener {
            DialogUtils.showListDialog(this) {
                // 0 个人 1 生活 其他 工作
                listType = it
                mDataBinding.tvBackground.text = typeLabel(listType)
            }
        }
        mDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Example: the stored count is 3 and the editor now has 4 lines, so this branch
                // runs and 4 is stored.
                if (lineCount < mDataBinding.etContent.lineCount) {
                    addLineIndicator()

                } else if (lineCount > mDataBinding.etContent.lineCount){
                    // 删除了一行
                    onLinesRemoved()
                }
                lineCount = mDataBinding.etContent.lineCount
            }
        })
        mDataBinding.llSave.setOnClickListener {
            save()
        }
        // Consuming every Enter key event means Enter never adds a line break to the title.
        mDataBinding.etTitle.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                true
            } else {
                false
            }
        }
    }

    private fun typeLabel(type: Int) = when(type) {
        0 -> "个人"
        1 -> "生活"
        else -> "工作"
    }

    private fun save() {
        // A title is required in both modes, while the content may be empty.
        if (mDataBinding.etTitle.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入标题")
            return
        }
        if (isAdd) {
            if (listType == -1) {
                ToastUtils.showShort("请选择清单类型")
                return
            }
            viewModel.save(
                content = mDataBinding.etContent.text.toString(),
                type = listType,
                title = mDataBinding.etTitle.text.toString()
            )
        } else {
            // Edit mode skips the type check because `listType` was copied from the entry in
            // `initView`.
            if (target != null)
                viewModel.modify(
                    targetBean = target!!,
                    content = mDataBinding.etContent.text.toString(),
                    title = mDataBinding.etTitle.text.toString(),
                    type = listType
                )
        }
    }
}
