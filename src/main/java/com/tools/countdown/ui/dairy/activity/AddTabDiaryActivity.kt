/*
 * Provides the screen for writing a new tag diary entry or editing an existing one in a single
 * EditText, with inline checkboxes and a column of dots that follows the text lines. The intent
 * extras choose add or edit mode, and in edit mode the bean's content is loaded into both the
 * editor and the view model. A checkbox is stored in the text as a #checkN# token, its checked
 * state lives in viewModel.checkboxMap, and spans draw the token as an image and toggle it on
 * click. The dot column in llPunctuation holds one row per editor line and is kept in step through
 * lineCount. Saving calls save or modify on the view model, and a true loading value closes the
 * screen with RESULT_OK.
 */
package com.tools.countdown.ui.dairy.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.allen.library.shape.ShapeFrameLayout
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityAddTabDiaryBinding
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.ui.main.activity.BaseAdActivity
import com.tools.countdown.ui.note.viewmodel.AddMemoDiaryViewModel
import java.util.Date
import unnamed.CheckboxSpan
import unnamed.ClickListenerSpan
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.OnTextStyleChangedListener
import unnamed.TextStylePopup
import unnamed.UserConfig
import unnamed.hide
import unnamed.show

/**
 * 新增/编辑标签小记
 */
class AddTabDiaryActivity : BaseAdActivity<AddMemoDiaryViewModel, ActivityAddTabDiaryBinding>() {

    /**
     * Builds the two launch intents; the keys below are read only by initView.
     */
    companion object {

        private const val TYPE = "TYPE"
        private const val IS_ADD = "IS_ADD"
        private const val DATA = "DATA"

        /**
         * The type travels as its enum name and is turned back with valueOf in initView.
         */
        fun createAddIntent(context: Context, type: MemoDiaryType): Intent {
            return Intent(context, AddTabDiaryActivity::class.java).apply {
                putExtra(TYPE, type.name)
                putExtra(IS_ADD, true)
            }
        }

        /**
         * Passes the bean as a Parcelable extra; IS_ADD false makes initView read DATA instead of
         * TYPE.
         */
        fun createEditIntent(context: Context, bean: MemoDiaryBean): Intent {
            return Intent(context, AddTabDiaryActivity::class.java).apply {
                putExtra(DATA, bean)
                putExtra(IS_ADD, false)
            }
        }
    }

    /**
     * These defaults match the fallbacks in initView: add mode and the NOTE type.
     */
    private var addMode: Boolean = true
    private var diaryType: MemoDiaryType = MemoDiaryType.NOTE
    private var diaryBean: MemoDiaryBean? = null

    /**
     * Number of editor lines the dot column was last synced to; zero means no rows exist yet,
     * which the punctuation observer treats as needing a first row.
     */
    private var lineCount: Int = 0

    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_tab_diary
    }

    override fun initDataObserver() {
        // Re-applies checkbox spans whenever refreshVersion emits, so each drawable is picked again from
        // checkboxMap.
        viewModel.refreshVersion.observe(this) {
            restoreCheckboxes()
        }
        // The first time punctuation is turned on with no rows, one row is added and lineCount
        // becomes 1; later toggles only show or hide the existing rows.
        viewModel.punctuation.observe(this) { enabled ->
            if (enabled) {
                if (lineCount == 0) {
                    lineCount = 1
                    addPunctuationView()
                }
                mDataBinding.llPunctuation.show()
                mDataBinding.ivPunctuation.setImageResource(R.drawable.ic_memo_diary_punctuation_select)
            } else {
                mDataBinding.llPunctuation.hide()
                mDataBinding.ivPunctuation.setImageResource(R.drawable.ic_memo_diary_punctuation)
            }
        }

        viewModel.backgroundResource.observe(this) { resId: Int ->

        }

        // Font height follows text size, so each existing dot row is resized to stay level with
        // its line.
        viewModel.textSize.observe(this) { textSize: Float ->
            mDataBinding.etContent.textSize = textSize
            adjustPunctuationHeight()
        }

        viewModel.textColor.observe(this) { textColor: Int ->
            mDataBinding.etContent.setTextColor(textColor)
        }

        // MIDDLE maps to centered and END to end; any other value, START included, falls back to
        // start gravity.
        viewModel.textAlign.observe(this) { textAlign ->
            mDataBinding.etContent.gravity = when (textAlign) {
                MemoDiaryTextAlign.MIDDLE -> Gravity.CENTER_HORIZONTAL
                MemoDiaryTextAlign.END -> Gravity.END
                else -> Gravity.START
            }
        }

        // Only a true value is acted on; false leaves the screen open.
        viewModel.loading.observe(this) { success ->
            if (success) {
                ToastUtils.showShort("保存成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initView() {
        // A missing IS_ADD extra means add mode.
        addMode = intent.getBooleanExtra(IS_ADD, true)
        mDataBinding.tvCurrentTime.text = DateUtils.formatDate(Date())
        if (addMode) {
            mDataBinding.toolbar.tvTitle.text = "每日小记"
            // A missing TYPE extra falls back to NOTE.
            val type = intent.getStringExtra(TYPE) ?: MemoDiaryType.NOTE.name
            diaryType = MemoDiaryType.valueOf(type)
        } else {
            mDataBinding.toolbar.tvTitle.text = "每日小记"
            diaryBean = intent.getParcelableExtra(DATA)
            mDataBinding.tvCurrentTime.text = DateUtils.formatDate(Date(diaryBean!!.createTimestamp))
            val bean = diaryBean ?: run {
                ToastUtils.showShort("数据异常")
                return
            }
            mDataBinding.etContent.setText(bean.content)
            // 数据回填
            viewModel.loadBean(diaryBean!!)
            // Runs after loadBean so that checkboxMap already holds the states of the loaded tags
            // when the drawables are chosen.
            restoreCheckboxes()
            // Posted so the line count is read after the EditText has laid out the loaded text.
            mDataBinding.etContent.post {
                syncPunctuationItems()
            }
        }
        initListener()
    }

    override fun onBackPressed() {
        // The first callback closes without saving. The second saves, and the screen closes only
        // after the loading observer sees success.
        DialogUtils.showCommonDialog(this,
            "您还未保存内容，确定要退出吗？\n退出后将无法保存",
            UserConfig.userInfo.isVip,
            "温馨提示",
            "退出",
            "保存",
            {
                finish()
            },
            {
                saveDiary()
            })
    }

    private var textStylePopup: TextStylePopup? = null

    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.ivCheckbox.setOnClickListener {
            insertCheckTag()
        }
        mDataBinding.ivPunctuation.setOnClickListener {
            viewModel.togglePunctuation()
        }
        mDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // One dot row is added or removed per line gained or lost in this edit;
                // lineCount then takes the real count for the next comparison.
                if (lineCount < mDataBinding.etContent.lineCount) {
                    // For example, going from 3 to 5 lines adds two rows, and going from 5 to 2
                    // removes three rows from the end.
                    repeat(mDataBinding.etContent.lineCount - lineCount) { addPunctuationView() }
                } else if (lineCount > mDataBinding.etContent.lineCount) {
                    repeat(lineCount - mDataBinding.etContent.lineCount) { removePunctuationItem() }
                }
                lineCount = mDataBinding.etContent.lineCount
            }
        })
        mDataBinding.ivTextStyle.setOnClickListener {
            showTextStylePopup()
        }
        mDataBinding.llSave.setOnClickListener {
            saveDiary()
        }
    }

    /**
     * 调整标点列表项的高度，以适应新的文本尺寸。
     */
    private fun adjustPunctuationHeight() {
        // Uses bottom minus top of the paint's font metrics, the full height of one text line, so
        // the rows match the current text size.
        val fontHeight =
            mDataBinding.etContent.paint.fontMetrics.bottom - mDataBinding.etContent.paint.fontMetrics.top
        mDataBinding.llPunctuation.children.forEach {
            // Only LinearLayout children are resized; addPunctuationView creates the rows as this
            // type.
            if (it is LinearLayout) {
                val layoutParams = it.layoutParams
                layoutParams.height = fontHeight.toInt()
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * 展示文本样式弹窗
     */
    private fun showTextStylePopup() {
        // The popup is built once and then reused. Its starting style is read from the view model
        // when it is created, so those three values must already be set.
        if (textStylePopup == null) {
            // The dismiss callback puts back the plain icon that showing the popup swaps for the
            // selected one.
            textStylePopup = TextStylePopup(this) {
                mDataBinding.ivTextStyle.setImageResource(R.drawable.ic_memo_diary_text_style)
            }
            textStylePopup!!.setStyle(
                viewModel.textSize.value!!,
                viewModel.textColor.value!!,
                viewModel.textAlign.value!!
            )
            // Each change is written into the view model, and its observers then apply the change
            // to the editor.
            textStylePopup?.setOnTextStyleChangedListener(object : OnTextStyleChangedListener {
                override fun onTextSizeChanged(textSize: Float) {
                    viewModel.textSize.value = textSize
                }

                override fun onTextAlignChanged(textAlign: MemoDiaryTextAlign) {
                    viewModel.textAlign.value = textAlign
                }

                override fun onTextColorChanged(textColor: Int) {
                    viewModel.textColor.value = textColor
                }
            })
        }
        textStylePopup?.showAt(
            mDataBinding.llFunction
        )
        mDataBinding.ivTextStyle.setImageResource(R.drawable.ic_memo_diary_text_style_select)
    }

    private fun saveDiary() {
        if (addMode) {
            // The full text is saved with its #checkN# tokens, so the checkbox positions stay in
            // the content; the empty string and 0 are passed as fixed values.
            viewModel.save(mDataBinding.etContent.text.toString(), diaryType, "", 0)
        } else {
            // In edit mode nothing is saved when diaryBean is null.
            diaryBean?. let {
                viewModel.modify(it, mDataBinding.etContent.text.toString(), "", 0)
            }
        }
    }

    private fun restoreCheckboxes() {
        // Matches tokens such as #check0# or #check12#, and spans are applied at each match's
        // start offset.
        val regex = Regex("#check\\d+#")
        val matches = regex.findAll(mDataBinding.etContent.text.toString())
        matches.forEach { matchResult ->
            val startIndex = matchResult.range.first
            insertCheckbox(startIndex, matchResult.value)
        }
    }

    /**
     * Both image choices below read the tag's state from checkboxMap; a tag that is not in the map
     * makes the non-null assertion throw.
     */
    private fun insertCheckbox(startIndex: Int, tag: String) {
        // Define the drawable for the checkbox
        val drawable = ContextCompat.getDrawable(
            this, if (viewModel.checkboxMap[tag]!!) {
                R.drawable.ic_checkbox_selected
            } else {
                R.drawable.ic_checkbox_default
            }
        )!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Create a custom spannable
        val checkboxBitmap = BitmapFactory.decodeResource(
            resources, if (viewModel.checkboxMap[tag]!!) {
                R.drawable.ic_checkbox_selected
            } else {
                R.drawable.ic_checkbox_default
            }
        )
        val checkboxSpannable = CheckboxSpan(this, checkboxBitmap)
        // The image span covers exactly the token's characters, so the checkbox is drawn in place
        // of the token text.
        mDataBinding.etContent.text.setSpan(
            checkboxSpannable,
            startIndex,
            startIndex + tag.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Make the checkbox clickable
        val listener = View.OnClickListener {
            // A click flips the stored state. The image changes when refreshVersion emits and
            // restoreCheckboxes reapplies the spans with the new state.
            viewModel.updateCheckBox(tag, !viewModel.checkboxMap[tag]!!)
        }
        val clickableSpan = ClickListenerSpan(listener)
        mDataBinding.etContent.text.setSpan(
            clickableSpan,
            startIndex,
            startIndex + tag.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Ensure the TextView handles touch events
        mDataBinding.etContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun insertCheckTag() {
        // The token goes in at the selection start; any selected text stays after it.
        val currentPosition = mDataBinding.etContent.selectionStart
        // checkBoxGrow supplies the number: a value of 2 gives #check2#, and the increment below
        // makes the next token #check3#. The new token is registered as unchecked and gets its
        // image and click spans only when restoreCheckboxes next runs.
        val tag = "#check" + viewModel.checkBoxGrow + "#"
        mDataBinding.etContent.text.insert(currentPosition, tag)
        viewModel.updateCheckBox(tag, false)
        viewModel.checkBoxGrow++
    }

    /**
     * 同步文本和标点的条目数量。
     */
    private fun syncPunctuationItems() {
        // Sets lineCount first so the text watcher compares against the real count. This step only
        // adds rows and never removes any.
        lineCount = mDataBinding.etContent.lineCount
        // 确定需要添加标点的条目数量
        val punctuationDiff = lineCount - mDataBinding.llPunctuation.childCount
        if (punctuationDiff > 0) {
            repeat(punctuationDiff) {
                addPunctuationView()
            }
        }
    }

    /**
     * 创建并且添加标点符号LinearLayout
     */
    private fun addPunctuationView() {
        // Each row is 5 dp wide and as tall as one text line, and it holds a 5 dp black square
        // with 3 dp corners, centered in the row.
        val fontHeight =
            mDataBinding.etContent.paint.fontMetrics.bottom - mDataBinding.etContent.paint.fontMetrics.top
        val newLinearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dp(5), // TODO 硬编码
                fontHeight.toInt()
            )
        }
        // 创建新的正方形View
        val square = ShapeFrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(DensityUtils.dp(5), DensityUtils.dp(5))
            shapeBuilder?.solidColor(Color.BLACK)?.cornerRadius(DensityUtils.dp(3))?.setTo(this)
        }
        newLinearLayout.addView(square)
        mDataBinding.llPunctuation.addView(newLinearLayout)
    }

    /**
     * 移除最后一个多余的标点项。
     */
    private fun removePunctuationItem() {
        // The guard turns removal into a no-op on an empty column, so asking to remove more rows
        // than exist does not throw.
        if (mDataBinding.llPunctuation.childCount > 0) {
            mDataBinding.llPunctuation.removeViewAt(mDataBinding.llPunctuation.childCount - 1)
        }
    }
}
