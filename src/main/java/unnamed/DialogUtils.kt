/*
 * Builds and shows four dialogs. Each one inflates its own layout, gets click listeners, and is
 * returned already visible so callers can dismiss it later. Every button handler dismisses the
 * dialog itself, and any callback passed in runs before or after that dismiss depending on the
 * method. The list dialog keeps the chosen option in a local variable that its item listeners
 * share and its submit button reads. The guide dialog runs a coroutine countdown on the activity's
 * lifecycle scope before it reveals its close button. No state is shared between calls, because
 * each call creates a fresh dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.allen.library.shape.ShapeTextView
import com.cssq.base.base.BaseActivity
import com.cssq.base.view.CustomDialog
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.databinding.DialogCommonBinding
import com.tools.countdown.databinding.DialogGuideBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 对话框工具类
 */
object DialogUtils {
    /**
     * 显示通用对话框
     * @param activity 上下文Activity
     * @param content 提示内容
     * @param negativeText 取消按钮文本
     * @param positiveText 确定按钮文本
     * @param onPositiveClick 确定按钮点击回调
     */
    fun showCommonDialog(
        activity: FragmentActivity,
        content: String,
        is_cancel: Boolean = false,
        title: String = "提示",
        negativeText: String = "取消",
        positiveText: String = "确定",
        negativeClick: (() -> Unit)? = null,
        onPositiveClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogCommonBinding.inflate(activity.layoutInflater)

        binding.apply {
            // 设置内容文本和按钮文本
            titleView.text = title
            messageView.text = content
            cancelButton.text = negativeText
            confirmButton.text = positiveText

            // The negative callback runs before dismiss, the reverse of the confirm button's
            // order.
            cancelButton.setOnClickListener {
                negativeClick?.invoke()
                dialog.dismiss()
            }
            // 设置确认按钮点击事件
            confirmButton.setOnClickListener {
                // The dialog is dismissed first, then the positive callback runs.
                dialog.dismiss()
                onPositiveClick()
            }
        }

        dialog.apply {
            setContentView(binding.root)
            // 设置对话框尺寸为全屏
            setOnShowListener { _ ->
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
            // 配置对话框行为
            setCanceledOnTouchOutside(true)
            // Back press and outside taps close the dialog without calling either callback, since
            // no cancel listener is set.
            setCancelable(true)
            // Because show() is called here, the returned dialog is already on screen.
            show()
        }
        return dialog
    }


    /**
     * 弹窗列表
     * @param activity 上下文Activity
     * @param onAgree  提交回调，参数为选中项的索引
     */
    fun showListDialog(
        activity: Activity,
        onAgree: (Int) -> Unit
    ): Dialog {

        val dialog = CustomDialog(activity)

// 使用LayoutInflater加载布局
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_list_class, null)


        val btSubmit = dialogView.findViewById<View>(R.id.bt_commit)
        val iv_close = dialogView.findViewById<View>(R.id.iv_close)
        val sp_type0 = dialogView.findViewById<ShapeTextView>(R.id.sp_type0)
        val sp_type1 = dialogView.findViewById<ShapeTextView>(R.id.sp_type1)
        val sp_type2 = dialogView.findViewById<ShapeTextView>(R.id.sp_type2)
        // The selected option is shared by the three item listeners and read on submit; it starts
        // at 0, so submitting without tapping an item reports 0.
        var index = 0

        // A tap on the root view's background dismisses the dialog without calling onAgree.
        dialogView.setOnClickListener {
            dialog.dismiss()
        }
        iv_close.setOnClickListener {
            dialog.dismiss()
        }
        // Each item listener sets index and restyles all three items: the tapped one gets one fill
        // and stroke pair, the other two get the other pair; when shapeBuilder is null, the
        // restyle is skipped but index still changes.
        sp_type0.setOnClickListener {
            index = 0
            sp_type0.shapeBuilder?.solidColor(Color.parseColor("#F1EBFF"))
                ?.strokeColor(Color.parseColor("#651FFF"))?.setTo(sp_type0)
            sp_type1.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type1)
            sp_type2.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type2)
        }
        sp_type1.setOnClickListener {
            index = 1
            sp_type0.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type0)
            sp_type1.shapeBuilder?.solidColor(Color.parseColor("#F1EBFF"))
                ?.strokeColor(Color.parseColor("#651FFF"))?.setTo(sp_type1)
            sp_type2.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type2)
        }
        sp_type2.setOnClickListener {
            index = 2
            sp_type0.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type0)
            sp_type1.shapeBuilder?.solidColor(Color.parseColor("#FFFFFF"))
                ?.strokeColor(Color.parseColor("#CCCCCC"))?.setTo(sp_type1)
            sp_type2.shapeBuilder?.solidColor(Color.parseColor("#F1EBFF"))
                ?.strokeColor(Color.parseColor("#651FFF"))?.setTo(sp_type2)
        }

        // The dialog is dismissed before the index is reported, so after tapping sp_type2 the
        // callback gets 2.
        btSubmit.setOnClickListener {
            dialog.dismiss()
            onAgree.invoke(index)
        }
        dialog.setContentView(dialogView)
        // Back press cannot close the dialog; only the root view, iv_close or bt_commit can.
        dialog.setCancelable(false)

        dialog.show()
        return dialog
    }


    /**
     * 引导弹框
     * @param activity 上下文Activity
     * @param onStart  开始按钮点击回调
     * @param onClose  关闭按钮点击回调
     */
    fun showGuideDialog(
        activity: BaseActivity<*, *>, onStart: () -> Unit, onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogGuideBinding.inflate(activity.layoutInflater)

        // When ads are on, an ad loads into adContainer and ivClose is held back until a
        // three-second countdown ends; when ads are off, only ivAd is hidden and ivClose keeps its
        // layout visibility.
        if (UserConfig.isShowAd()) {
            activity.loadAd(binding.adContainer, "adContent")
            binding.ivAd.show()
            binding.ivClose.hide()
            binding.tvCountdown.show()
            // The coroutine runs on the activity's scope, not the dialog's, so it keeps going
            // after the dialog is dismissed and stops only when the activity's lifecycle ends.
            activity.lifecycleScope.launch {
                repeat(3) { index ->
                    delay(1000)
                    // Each tick waits one second and then shows the seconds left, so index 0, 1, 2
                    // gives 2, 1, 0.
                    binding.tvCountdown.text = (3 - (index + 1)).toString()
                }
                // After the third tick, ivClose is shown and the countdown text is hidden.
                binding.ivClose.show()
                binding.tvCountdown.hide()
            }

            // 倒计时结束后显示关闭按钮
        } else {
            binding.ivAd.hide()
        }




        // Both the close and start buttons dismiss the dialog before invoking their callback.
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        binding.startButton.setOnClickListener {
            dialog.dismiss()
            onStart.invoke()
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener {
            // 设置对话框尺寸为全屏
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        // 配置对话框行为
        dialog.setCanceledOnTouchOutside(false)
        // Neither back press nor outside taps close the dialog, so only ivClose, startButton or
        // the caller can end it.
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    fun showContactDialog(
        activity: Activity
    ): Dialog {

        // This dialog is built the same way as showListDialog, but it has no selection and no
        // callback.
        val dialog = CustomDialog(activity)

// 使用LayoutInflater加载布局
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_contact_service, null)


        val btSubmit = dialogView.findViewById<View>(R.id.bt_commit)
        val iv_close = dialogView.findViewById<View>(R.id.iv_close)


        // A tap on the root view's background dismisses the dialog.
        dialogView.setOnClickListener {
            dialog.dismiss()
        }
        iv_close.setOnClickListener {
            dialog.dismiss()
        }

        btSubmit.setOnClickListener {
            dialog.dismiss()
            // The dialog is already dismissed before the copy; if copying a fixed text throws, the
            // stack trace is printed and no toast is shown.
            try {
                ClipboardHelper.copyText("1234567890")
                ToastUtils.showShort("复制成功")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setContentView(dialogView)
        // Back press is disabled, so only the root view, iv_close or bt_commit close the dialog.
        dialog.setCancelable(false)

        dialog.show()
        return dialog
    }


}
