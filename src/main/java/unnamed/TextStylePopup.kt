/*
 * A focusable, full-width popup that lets the editor pick a text size, alignment or colour. Size
 * and alignment each map a value to its TextView, and a click on a view marks it and reports the
 * value. Colour taps go through TextColorAdapter in the same way. setStyle marks the current
 * choices without reporting them. showAt measures the content so the popup sits just above an
 * anchor.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.ui.note.adapter.TextColorAdapter
import com.tools.countdown.ui.note.viewmodel.AddMemoDiaryViewModel

/**
 * Text size, colour and alignment choices, shown above the editor's function bar. Each choice is
 * marked and reported to the listener at once.
 */
class TextStylePopup(activity: Activity, onDismiss: () -> Unit) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_text_style, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    /**
     * Null until setOnTextStyleChangedListener is called; clicks before that only change the
     * marks.
     */
    private var listener: OnTextStyleChangedListener? = null
    /**
     * The keys are the sizes reported to onTextSizeChanged; tapping tv_size_large reports 20f.
     */
    private val sizeViews = mapOf(
        14f to contentView.findViewById<TextView>(R.id.tv_size_small),
        17f to contentView.findViewById<TextView>(R.id.tv_size_middle),
        20f to contentView.findViewById<TextView>(R.id.tv_size_large),
    )
    private val alignViews = mapOf(
        MemoDiaryTextAlign.START to contentView.findViewById<TextView>(R.id.iv_align_start),
        MemoDiaryTextAlign.MIDDLE to contentView.findViewById<TextView>(R.id.iv_align_middle),
        MemoDiaryTextAlign.END to contentView.findViewById<TextView>(R.id.iv_align_end),
    )
    private val colorAdapter = TextColorAdapter(AddMemoDiaryViewModel.textColors[0])

    init {
        // A background lets a touch outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Any dismissal runs the caller's onDismiss: an outside touch, the back key or a dismiss
        // call.
        setOnDismissListener { onDismiss() }
        sizeViews.forEach { (size, view) ->
            view.setOnClickListener {
                mark(sizeViews, size)
                listener?.onTextSizeChanged(size)
            }
        }
        alignViews.forEach { (align, view) ->
            view.setOnClickListener {
                mark(alignViews, align)
                listener?.onTextAlignChanged(align)
            }
        }
        contentView.findViewById<RecyclerView>(R.id.rv_color).run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
        }
        colorAdapter.setList(AddMemoDiaryViewModel.textColors)
        colorAdapter.setOnItemClickListener { _, _, position ->
            val color = colorAdapter.getItem(position)
            // The tapped colour is marked before the listener hears of it.
            colorAdapter.setSelectedColor(color)
            listener?.onTextColorChanged(color)
        }
    }

    /** Marks the current style; a size other than the three offered marks none. */
    fun setStyle(size: Float, color: Int, align: MemoDiaryTextAlign) {
        // Example: a diary with textSize 15f matches no key, so every size view shows the plain
        // colour.
        mark(sizeViews, size)
        colorAdapter.setSelectedColor(color)
        mark(alignViews, align)
    }

    fun setOnTextStyleChangedListener(l: OnTextStyleChangedListener) {
        listener = l
    }

    /** Shows the popup with its bottom edge on the anchor's top edge. */
    fun showAt(anchor: View) {
        // An exact width taken from the root view and an unspecified height give measuredHeight
        // the content's natural height before the popup is shown.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(anchor.rootView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Example: an anchor whose top is at y 1200 in the window, with content 300 high, puts the
        // popup at y 900, flush above the anchor.
        showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, location[1] - contentView.measuredHeight)
    }

    /**
     * Each view gets the highlight colour if its key equals chosen and the plain colour otherwise.
     * Since map keys are distinct, exactly one view is marked, or none.
     */
    private fun <K> mark(views: Map<K, TextView>, chosen: K) {
        views.forEach { (key, view) ->
            view.setTextColor(Color.parseColor(if (key == chosen) "#FF0A84FF" else "#FF333333"))
        }
    }
}
