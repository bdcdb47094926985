/*
 * Shows one TargetBean passed in as a Parcelable extra: its title, content, a category label and a
 * creation time whose text after the first two characters is drawn at 12sp. Delete asks for
 * confirmation through DialogUtils and then calls the view model, whose true result closes the
 * screen with RESULT_OK. Modify opens AddListActivity through resultLauncher. A RESULT_OK from
 * there also closes this screen with RESULT_OK, so a caller sees the change either way.
 */
package com.tools.countdown.ui.target

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.cssq.base.base.BaseActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.ActivityTargetDetailBinding
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.ui.target.viewmodel.TargetDetailViewModel
import java.util.Date
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.DialogUtils

class TargetDetailActivity :
    BaseActivity<TargetDetailViewModel, ActivityTargetDetailBinding>() {
    /**
     * Stays null if the extra is missing, and then nothing is filled in and the delete and modify
     * buttons do nothing.
     */
    private var bean: TargetBean? = null
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_target_detail
    }

    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initDataObserver() {
        mViewModel.getDeleteResult().observe(this) {
            if (it) {
                ToastUtils.showShort("删除成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initView() {
        bean = intent.getParcelableExtra(EXTRA_KEY)
        bean?.let {
            val dateText = DateUtils.formatDate(
                Date(it.createTimestamp)
            )
            val span = SpannableString(dateText)
            val textSize = DensityUtils.spToPx(12)
            // This assumes the formatted date has at least two characters, since setSpan throws
            // when the start index is past the text's end.
            span.setSpan(AbsoluteSizeSpan(textSize), 2, dateText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            mDataBinding.tvTime.text = span
            mDataBinding.toolbar.tvTitle.text = it.title
            mDataBinding.tvContent.text =  it.content
            // Types 1 and 0 are matched explicitly, and any other value gets the else label.
            when(it.type){
                1->{
                    mDataBinding.tvType.text = "生活"
                }
                0->{
                    mDataBinding.tvType.text = "个人"
                }
                else->{
                    mDataBinding.tvType.text = "工作"
                }
            }
        }

        initListener()
    }

    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener {
            // Finishing without setResult gives the caller RESULT_CANCELED, unlike the delete and
            // edit paths.
            finish()
        }
        mDataBinding.tvDelete.setOnClickListener {
            bean?.let {
                DialogUtils.showCommonDialog(
                    this,
                    "您确定要删除本条清单吗？\n删除后将无法找回",
                   false,
                    "温馨提示"
                ){
                    mViewModel.delete(it)
                }
            }

        }
        mDataBinding.tvModify.setOnClickListener {
            bean?.let {
                // The edit screen's RESULT_OK reaches the resultLauncher callback above, which
                // then also finishes this screen.
                resultLauncher.launch(AddListActivity.newEditIntent(this, it))
            }
        }
    }

    companion object {
        /**
         * The same key is used to write the bean in createIntent and to read it in initView.
         */
        private const val EXTRA_KEY = "DATA"
        fun createIntent(mContext: Context, bean: TargetBean): Intent {
            return Intent(mContext, TargetDetailActivity::class.java).apply {
                putExtra(EXTRA_KEY, bean)
            }
        }
    }
}
