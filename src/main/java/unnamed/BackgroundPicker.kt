package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.memohkfy.inspiration.R
import com.tools.countdown.ui.note.adapter.MemoDiaryBackgroundAdapter

/**
 * A grid of background previews dropped below its anchor. Choosing one reports its full
 * background and its index (the background style), then closes the picker.
 */
class BackgroundPicker(activity: Activity, onDismiss: () -> Unit) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_background, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_background)

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        setOnDismissListener { onDismiss() }
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
    }

    /** [data] holds (preview, full background) pairs; the previews are shown in their order. */
    fun setup(data: List<Pair<Int, Int>>, onSelected: (resource: Int, style: Int) -> Unit) {
        recyclerView.adapter = MemoDiaryBackgroundAdapter { _, index ->
            onSelected(data[index].second, index)
            dismiss()
        }.apply { setList(data.map { it.first }) }
    }

    fun showAt(anchor: View) {
        showAsDropDown(anchor)
    }
}
