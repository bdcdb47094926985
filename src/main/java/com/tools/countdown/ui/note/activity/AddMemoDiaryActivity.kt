/*
 * An Android screen that creates a new memo or diary entry, or edits an existing one, depending on
 * extras set by the two companion factories. initView reads the add/edit flag; in edit mode it
 * fills the title and content, hands the bean to the view model and rebuilds checkbox spans.
 * initDataObserver then copies view-model LiveData onto the views: punctuation toggle, background,
 * text size, colour, alignment and save completion. A column of dot views beside the editor is
 * kept at one child per text line. Checkboxes are stored in the text as "#checkN#" tags, and their
 * checked state lives in the view model's checkboxMap.
 */
package com.tools.countdown.ui.note.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.allen.library.shape.ShapeFrameLayout
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.ui.main.activity.BaseAdActivity
import com.tools.countdown.ui.note.viewmodel.AddMemoDiaryViewModel
import com.tools.countdown.databinding.ActivityAddMemoDiaryBinding
import unnamed.BackgroundPicker
import unnamed.CheckboxSpan
import unnamed.ClickListenerSpan
import unnamed.DialogUtils
import unnamed.DrawableUtils
import unnamed.OnTextStyleChangedListener
import unnamed.TextStylePopup
import unnamed.UserConfig
import unnamed.dp
import unnamed.hide
import unnamed.show

class AddMemoDiaryActivity : BaseAdActivity<AddMemoDiaryViewModel, ActivityAddMemoDiaryBinding>() {

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar
    override fun getLayoutId(): Int = R.layout.activity_add_memo_diary

    /**
     * Stays null when adding; set only in edit mode from the DATA extra.
     */
    private var memoDiaryBean: MemoDiaryBean? = null

    /**
     * Last line count seen for etContent, compared against the current count to decide how many
     * dots to add or remove; 0 until the first sync.
     */
    private var lineCount: Int = 0

    /**
     * Built on first use in showBackgroundPicker and reused after that.
     */
    private var backgroundPicker: BackgroundPicker? = null

    /**
     * 背景样式
     */
    private var backgroundStyle: Int = 0

    /**
     * Built on first use in showTextStylePopup and reused after that.
     */
    private var textStylePopup: TextStylePopup? = null

    /**
     * true-添加，false-修改
     */
    private var isAdd: Boolean = true

    /**
     * Used only when adding; in edit mode the type comes from the bean itself.
     */
    private var memoType: MemoDiaryType = MemoDiaryType.NOTE

    companion object {
        const val TYPE = "TYPE"
        const val IS_ADD = "IS_ADD"
        const val DATA = "DATA"

        /**
         * The enum travels as its name string, and initView turns it back with
         * MemoDiaryType.valueOf.
         */
        fun createAddIntent(context: Context, memoType: MemoDiaryType): Intent {
            return Intent(context, AddMemoDiaryActivity::class.java).apply {
                putExtra(TYPE, memoType.name)
                putExtra(IS_ADD, true)
            }
        }

        /**
         * initView reads the bean back with getParcelableExtra under the same DATA key.
         */
        fun createEditIntent(context: Context, memoDiaryBean: MemoDiaryBean): Intent {
            return Intent(context, AddMemoDiaryActivity::class.java).apply {
                putExtra(DATA, memoDiaryBean)
                putExtra(IS_ADD, false)
            }
        }
    }

    override fun initView() {
        // An intent without IS_ADD is treated as a new entry.
        isAdd = intent.getBooleanExtra(IS_ADD, true)
        if (isAdd) {
            mDataBinding.toolbar.tvTitle.text = "新建"
            // A missing TYPE falls back to NOTE, while a name that is not an enum constant makes
            // valueOf throw IllegalArgumentException.
            val type = intent.getStringExtra(TYPE) ?: "NOTE"
            memoType = MemoDiaryType.valueOf(type)
            if (memoType == MemoDiaryType.DIARY) {
                mDataBinding.flTitle.show()
            }
        } else {
            mDataBinding.toolbar.tvTitle.text = "编辑"
            memoDiaryBean = intent.getParcelableExtra<MemoDiaryBean>(DATA)
            // Returning here also skips initListener, so no click or text listeners are attached
            // for a missing bean.
            if (memoDiaryBean == null) {
                ToastUtils.showShort("数据异常")
                return
            }
            if (memoDiaryBean?.getTypeEnum() == MemoDiaryType.DIARY) {
                mDataBinding.flTitle.show()
            }
            // Content is set before restoreCheckboxes, because the spans are attached to whatever
            // text is in the editor at that moment.
            mDataBinding.etContent.setText(memoDiaryBean?.content)
            mDataBinding.etTitle.setText(memoDiaryBean?.title ?: "")
            // restoreCheckboxes, which runs after this, reads viewModel.checkboxMap with !!, so
            // every tag in the loaded content needs an entry there by then.
            viewModel.loadBean(memoDiaryBean!!)
            backgroundStyle = memoDiaryBean!!.sourceType
            applyEditorMargins()
            restoreCheckboxes()
            // Posted so the line count is read after the new text has been laid out, rather than
            // straight after setText.
            mDataBinding.etContent.post { syncPunctuationLines() }
        }
        initListener()
    }

    /**
     * Only ever adds dots. With 5 lines and 2 dots, needed is 3; if needed is zero or negative,
     * repeat runs no times.
     */
    private fun syncPunctuationLines() {
        lineCount = mDataBinding.etContent.lineCount
        val current = mDataBinding.llPunctuation.childCount
        val needed = lineCount - current
        repeat(needed) { addPunctuationLine() }
    }

    private fun initListener() {
        // The back arrow goes through onBackPressed, so it shows the same unsaved-content dialog.
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.ivCheckbox.setOnClickListener { insertCheckboxTag() }
        mDataBinding.ivPunctuation.setOnClickListener {
            viewModel.togglePunctuation()
        }
        mDataBinding.tvBackground.setOnClickListener { showBackgroundPicker() }

        mDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // One dot is added or removed per line gained or lost in this edit.
                // lineCount is then set to the new count either way.
                if (lineCount < mDataBinding.etContent.lineCount) {
                    // For example, going from lineCount 3 to 5 lines adds two dots; going from 5
                    // back to 3 removes two.
                    repeat(mDataBinding.etContent.lineCount - lineCount) { addPunctuationLine() }
                } else if (lineCount > mDataBinding.etContent.lineCount) {
                    repeat(lineCount - mDataBinding.etContent.lineCount) { removeLastPunctuationLine() }
                }
                lineCount = mDataBinding.etContent.lineCount
            }
        })
        mDataBinding.ivTextStyle.setOnClickListener {
            showTextStylePopup()
        }
        mDataBinding.llSave.setOnClickListener { saveMemo(true) }
        // Returning true for Enter key events consumes them, so they never put a newline into the
        // title; all other keys return false and pass through.
        mDataBinding.etTitle.setOnKeyListener { _, _, event ->
            event.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    override fun initDataObserver() {
        // Each emission rebuilds every checkbox span from checkboxMap, so the icons match the
        // stored checked state.
        viewModel.refreshVersion.observe(this) {
            restoreCheckboxes()
        }

        viewModel.punctuation.observe(this) {
            if (it) {
                // An empty editor reports no lines yet, so the first dot is added here and
                // lineCount is set to 1. That way the text watcher does not add a second dot when
                // the first character is typed.
                if (lineCount == 0) {
                    lineCount = 1
                    addPunctuationLine()
                }
                mDataBinding.llPunctuation.show()
                mDataBinding.ivPunctuation.setImageResource(R.drawable.ic_memo_diary_punctuation_select)
            } else {
                mDataBinding.llPunctuation.hide()
                mDataBinding.ivPunctuation.setImageResource(R.drawable.ic_memo_diary_punctuation)
            }
        }

        viewModel.backgroundResource.observe(this) {
            mDataBinding.llNoteBg.setBackgroundResource(it)
        }

        // A new text size changes the line height, so the existing dots are resized to match.
        viewModel.textSize.observe(this) {
            mDataBinding.etContent.textSize = it
            updatePunctuationHeights()
        }

        viewModel.textColor.observe(this) {
            mDataBinding.etContent.setTextColor(it)
        }

        viewModel.textAlign.observe(this) {
            // Any alignment other than MIDDLE or END falls back to START.
            mDataBinding.etContent.gravity = when (it) {
                MemoDiaryTextAlign.MIDDLE -> Gravity.CENTER_HORIZONTAL
                MemoDiaryTextAlign.END -> Gravity.END
                else -> Gravity.START
            }
        }

        viewModel.loading.observe(this) {
            // A true value is taken as a finished save, which closes the screen with RESULT_OK.
            if (it) {
                ToastUtils.showShort("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The tag goes in at the cursor and is registered as unchecked. The counter then moves on so
     * each tag is unique: with checkBoxGrow 2 the tag is "#check2#" and the next is "#check3#". No
     * span is attached here; spans come only from restoreCheckboxes.
     */
    private fun insertCheckboxTag() {
        val start = mDataBinding.etContent.selectionStart
        val tag = "#check${viewModel.checkBoxGrow}#"
        mDataBinding.etContent.text.insert(start, tag)
        viewModel.updateCheckBox(tag, false)
        viewModel.checkBoxGrow++
    }

    private fun restoreCheckboxes() {
        // Matches tags such as "#check12#". range.first below is the index of the leading '#'.
        val pattern = Regex("#check\\d+#")
        val content = mDataBinding.etContent.text.toString()
        val matches = pattern.findAll(content)
        matches.forEach {
            setCheckboxSpan(it.range.first, it.value)
        }
    }

    private fun setCheckboxSpan(start: Int, tag: String) {
        // Requires an entry in checkboxMap for every tag found in the text.
        val checked = viewModel.checkboxMap[tag]!!
        val icon = ContextCompat.getDrawable(
            this,
            if (checked) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_default
        )!!
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        // The bitmap drawn by CheckboxSpan is picked from the checked state.
        val bitmap = BitmapFactory.decodeResource(
            this.resources,
            if (!checked) R.drawable.ic_checkbox_default else R.drawable.ic_checkbox_selected
        )
        val checkboxSpan = CheckboxSpan(this, bitmap)
        // The span covers exactly the tag's characters, so the image is drawn in place of the tag
        // text. INCLUSIVE_EXCLUSIVE means text inserted right at the tag's start joins the span,
        // but text inserted after its end does not.
        mDataBinding.etContent.text.setSpan(
            checkboxSpan,
            start,
            start + tag.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // A tap only flips the stored state; the icon changes when the spans are rebuilt on the
        // next refreshVersion emission.
        val onClickListener = View.OnClickListener {
            val checked = viewModel.checkboxMap[tag]!!
            viewModel.updateCheckBox(tag, !checked)
        }
        val clickSpan = ClickListenerSpan(onClickListener)
        mDataBinding.etContent.text.setSpan(
            clickSpan,
            start,
            start + tag.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what delivers taps on clickable spans inside the editor text.
        mDataBinding.etContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showTextStylePopup() {
        // The lambda given to the constructor sets the unselected icon back, the reverse of the
        // line after showAt. The initial style uses !! on three LiveData values, so all three must
        // already be set.
        if (textStylePopup == null) {
            textStylePopup = TextStylePopup(this) {
                mDataBinding.ivTextStyle.setImageResource(R.drawable.ic_memo_diary_text_style)
            }
            textStylePopup?.run {
                setStyle(viewModel.textSize.value!!, viewModel.textColor.value!!, viewModel.textAlign.value!!)
                setOnTextStyleChangedListener(object : OnTextStyleChangedListener {
                    override fun onTextSizeChanged(size: Float) {
                        viewModel.textSize.value = size
                    }

                    override fun onTextAlignChanged(textAlign: MemoDiaryTextAlign) {
                        viewModel.textAlign.value = textAlign
                    }

                    override fun onTextColorChanged(color: Int) {
                        viewModel.textColor.value = color
                    }

                })
            }
        }
        textStylePopup?.showAt(mDataBinding.llFunction)
        mDataBinding.ivTextStyle.setImageResource(R.drawable.ic_memo_diary_text_style_select)
    }

    private fun showBackgroundPicker() {
        // The setup callback stores both the background resource and the style number, then
        // reapplies the margins because they depend on the style. The constructor lambda turns the
        // arrow back down; showing the picker turns it up.
        if (backgroundPicker == null) {
            backgroundPicker = BackgroundPicker(this) {
                DrawableUtils.setRightDrawable(mDataBinding.tvBackground, R.drawable.ic_arrow_down_gray)
                DrawableUtils.setLeftDrawable(mDataBinding.tvBackground, R.drawable.ic_note_choose)
            }
            backgroundPicker?.run {
                setup(data = AddMemoDiaryViewModel.getBackgroundOptions()) { resource, backgroundStyle ->
                    viewModel.backgroundResource.value = resource
                    this@AddMemoDiaryActivity.backgroundStyle = backgroundStyle
                    applyEditorMargins()
                }
            }
        }
        backgroundPicker?.showAt(mDataBinding.tvBackground)
        DrawableUtils.setRightDrawable(mDataBinding.tvBackground, R.drawable.ic_arrow_up_gray)
        DrawableUtils.setLeftDrawable(mDataBinding.tvBackground, R.drawable.ic_note_choose)
    }

    /**
     * The height is fontMetrics.bottom minus fontMetrics.top in pixels, cut to an Int. For
     * example, top -20.5 and bottom 5.3 give 25. Children that are not LinearLayouts are skipped.
     */
    private fun updatePunctuationHeights() {
        val fm = mDataBinding.etContent.paint.fontMetrics
        val h = (fm.bottom - fm.top).toInt()
        for (child in mDataBinding.llPunctuation.children) {
            if (child is LinearLayout) {
                val lp = child.layoutParams
                lp.height = h
                child.layoutParams = lp
            }
        }
    }

    /**
     * Each row is 5dp wide and one text line tall, with a 5dp black dot centred in it. The 3dp
     * corner radius is more than half of 5dp, so the dot is drawn as a circle.
     */
    private fun addPunctuationLine() {
        val h = mDataBinding.etContent.paint.fontMetrics.bottom - mDataBinding.etContent.paint.fontMetrics.top
        val punctuation = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(5.dp, h.toInt())
        }
        val dot = ShapeFrameLayout(this).apply {
            layoutParams =
                FrameLayout.LayoutParams(5.dp, 5.dp)

            shapeBuilder
                ?.solidColor(Color.BLACK)
                ?.cornerRadius(3.dp)
                ?.setTo(this)

        }
        punctuation.addView(dot)
        mDataBinding.llPunctuation.addView(punctuation)
    }

    private fun removeLastPunctuationLine() {
        // The guard makes removal on an empty column do nothing.
        if (mDataBinding.llPunctuation.childCount > 0)
            mDataBinding.llPunctuation.removeViewAt(mDataBinding.llPunctuation.childCount - 1)
    }

    /**
     * 根据背景样式动态调整上下间距
     */
    private fun applyEditorMargins() {
        // Style 4 gives 150dp above and below, styles 3 and 5 to 8 give 100dp, and any other
        // style, including the default 0, gives 80dp.
        val (topDp, bottomDp) = when (backgroundStyle) {
            4 -> 150 to 150
            3, 5, 6, 7, 8 -> 100 to 100
            else -> 80 to 80
        }
        val lp = mDataBinding.etContent.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topDp.dp
        lp.bottomMargin = bottomDp.dp
        mDataBinding.etContent.layoutParams = lp
        // The dot column starts where the text starts.
        (mDataBinding.llPunctuation.layoutParams as ViewGroup.MarginLayoutParams).topMargin = lp.topMargin
    }

    /**
     * In add mode the memo type goes to save; in edit mode the original bean goes to modify, and
     * nothing happens if that bean is null. The screen itself closes through the loading observer.
     */
    private fun saveMemo(finish: Boolean) {
        if (isAdd) {
            viewModel.save(
                mDataBinding.etContent.text.toString(),
                memoType,
                mDataBinding.etTitle.text.toString(),
                backgroundStyle
            )
        } else {
            memoDiaryBean?.let {
                viewModel.modify(
                    it,
                    mDataBinding.etContent.text.toString(),
                    mDataBinding.etTitle.text.toString(),
                    backgroundStyle
                )
            }
        }
    }

    override fun onBackPressed() {
        // The negative button finishes without saving and without setting a result. The positive
        // button saves and relies on the loading observer to close the screen. is_cancel receives
        // the user's isVip flag.
        DialogUtils.showCommonDialog(
            activity = this,
            content = "您还未保存内容，确定要退出吗？\n退出后将无法保存",
            is_cancel = UserConfig.userInfo.isVip,
            title = "温馨提示",
            negativeText = "退出",
            positiveText = "保存",
            negativeClick = { finish() },
            onPositiveClick = { saveMemo(false) })
    }
}
