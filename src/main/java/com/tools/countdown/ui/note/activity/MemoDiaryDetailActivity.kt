/*
 * Shows one saved memo or diary entry passed in the starting Intent, styling its text, background,
 * margins and optional per-line dots from the entry's own fields, and offers delete and edit.
 * createIntent packs the bean; initView reads it back, fills the views, then wires the buttons.
 * Deleting goes through the view model, whose deleteResult closes the screen with RESULT_OK.
 * Editing opens AddMemoDiaryActivity through editLauncher, and this screen closes with RESULT_OK
 * when the editor reports success. memoDiary is the only state; when the extra is missing, the
 * views stay unfilled and delete and edit do nothing.
 */
package com.tools.countdown.ui.note.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.allen.library.shape.ShapeFrameLayout
import com.cssq.base.base.BaseActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityMemoDiaryDetailBinding
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.MemoDiaryType
import com.tools.countdown.ui.note.viewmodel.MemoDiaryDetailViewModel
import java.util.Date
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.show

/**
 * 描述：备忘录日记详细界面
 **/
class MemoDiaryDetailActivity : BaseActivity<MemoDiaryDetailViewModel, ActivityMemoDiaryDetailBinding>() {

    /**
     * Set once in initView from the Intent extra and read by the delete and edit handlers; stays
     * null if the extra is absent.
     */
    private var memoDiary: MemoDiaryBean? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEditResult(it)
    }

    companion object {
        private const val EXTRA_DATA = "DATA"

        /**
         * Pairs with initView, which reads the bean back under the same EXTRA_DATA key.
         */
        fun createIntent(context: Context, bean: MemoDiaryBean): Intent {
            return Intent(context, MemoDiaryDetailActivity::class.java).apply {
                putExtra(EXTRA_DATA, bean)
            }
        }
    }

    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_memo_diary_detail
    }

    override fun initView() {
        val binding = mDataBinding
        // Reads back the bean that createIntent stored.
        memoDiary = intent.getParcelableExtra(EXTRA_DATA)
        memoDiary?.run {
            // 设置日记标题
            val time = DateUtils.formatDate(Date(createTimestamp))
            // Characters from index 2 to the end are drawn at 12sp, while the first two keep the
            // toolbar title's own size.
            val spannableString = SpannableString(time)
            val subSize = DensityUtils.spToPx(12)
            spannableString.setSpan(
                AbsoluteSizeSpan(subSize),
                2,
                time.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.toolbar.tvTitle.text = spannableString
            // 设置内容
            binding.tvContent.text = this.convertToShowContent(this@MemoDiaryDetailActivity)
            // Font size, colour and alignment come from the saved entry, so the detail view
            // matches how it was written.
            binding.tvContent.textSize = textSize
            binding.tvContent.setTextColor(textColor)
            binding.tvContent.gravity = getGravity()
            // 设置背景
            when(sourceType) {
                // sourceType values 0 to 8 map to backgrounds 1 to 9, and any other value falls
                // back to background 1.
                0 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_1)
                1 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_2)
                2 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_3)
                3 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_4)
                4 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_5)
                5 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_6)
                6 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_7)
                7 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_8)
                8 -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_9)
                else -> binding.layoutContent.setBackgroundResource(R.drawable.ic_memo_diary_bg_1)
            }
            // Must run after the background is chosen because it uses the same sourceType to set
            // the text's top and bottom spacing.
            applyMargins(sourceType)
            // 为每一行添加圆点标记
            if (punctuation) {
                binding.llPunctuation.show()
                // lineCount is 0 until the TextView has been laid out, so the dots are counted in
                // a posted task that runs after layout.
                binding.tvContent.post {
                    refreshLineMarkers()
                }
            }
        }
        initListener()
        initStatusBar()
    }

    override fun initDataObserver() {
        // Only a true result acts; a false value leaves the screen open with no message.
        mViewModel.deleteResult.observe(this) { result ->
            if (result) {
                ToastUtils.showShort("删除成功")
                // Tells the screen that opened this one that the entry is gone.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initListener() {
        val binding = mDataBinding
        binding.toolbar.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.btnDelete.setOnClickListener {
            onDeleteClick(it)
        }
        binding.btnEdit.setOnClickListener {
            onEditClick(it)
        }
    }

    /**
     * Deletion happens only after the user confirms in the dialog. The message says "便利贴" for NOTE
     * entries and "日记" for every other type.
     */
    private fun onDeleteClick(view: View) {
        memoDiary?.let {
            DialogUtils.showCommonDialog(
                this,
                "您确定要删除本条${if (it.getTypeEnum() == MemoDiaryType.NOTE) "便利贴" else "日记"}吗？\n删除后将无法找回",
                false,
                "温馨提示",
                onPositiveClick = {
                    mViewModel.delete(it)
                }
            )
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEditClick(view: View) {
        memoDiary?.let {
            // The editor receives the bean this screen holds, not a fresh copy from storage.
            editLauncher.launch(AddMemoDiaryActivity.createEditIntent(this, it))
        }
    }

    private fun onEditResult(result: ActivityResult) {
        // On success this screen closes instead of redisplaying, because memoDiary still holds the
        // values from before the edit.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun applyMargins(sourceType: Int) {
        // Top and bottom margins share one table, in dp: sourceType 4 gives 150, sourceType 3 or
        // 5–8 gives 100, and anything else gives 80.
        val topDp = when (sourceType) {
            4 -> 150
            3, 5, 6, 7, 8 -> 100
            else -> 80
        }
        val bottomDp = when (sourceType) {
            4 -> 150
            3, 5, 6, 7, 8 -> 100
            else -> 80
        }
        // The params object is changed and then assigned back so the TextView picks up the new
        // margins.
        val contentParams = mDataBinding.tvContent.layoutParams as ViewGroup.MarginLayoutParams
        contentParams.topMargin = DensityUtils.dp(topDp)
        contentParams.bottomMargin = DensityUtils.dp(bottomDp)
        // The dot column's params are changed in place, so its top margin equals the text's top
        // margin.
        mDataBinding.tvContent.layoutParams = contentParams
        // The dot column starts where the text starts.
        (mDataBinding.llPunctuation.layoutParams as ViewGroup.MarginLayoutParams).topMargin = contentParams.topMargin
    }

    /**
     * 为每一行添加标记
     * */
    private fun addLineMarkers() {
        val metrics = mDataBinding.tvContent.paint.fontMetrics
        // One text row's height in pixels; for example, top -20 and bottom 5 give 25, and toInt
        // drops any fraction.
        val lineHeight = metrics.bottom - metrics.top
        val lineCount = mDataBinding.tvContent.lineCount
        // Adds one dot per displayed line, so line k of the text lines up with dot k.
        for (k in 0 until lineCount) {
            addLineMarker(lineHeight.toInt())
        }
    }

    /**
     * Each marker is a vertical LinearLayout 5dp wide and one line tall that centres a 5dp black
     * shape with rounded corners.
     */
    private fun addLineMarker(lineHeight: Int) {
        val ll = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(DensityUtils.dp(5), lineHeight)
        }
        ShapeFrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                DensityUtils.dp(5),
                DensityUtils.dp(5)
            )
            // When shapeBuilder is null, the ?. chain skips the styling and the shape is left
            // without the black fill.
            shapeBuilder?.solidColor(Color.BLACK)?.cornerRadius(DensityUtils.dp(3))?.setTo(this)
        }.also { ll.addView(it) }
        mDataBinding.llPunctuation.addView(ll)
    }

    /**
     * Only appends markers and never removes the existing ones; in the code shown, initView is its
     * only caller.
     */
    private fun refreshLineMarkers() {
        addLineMarkers()
    }
}
