/*
 * Shows each drawable resource id as a tappable image and reports the tapped id with its list
 * position to the callback.
 */
package com.tools.countdown.ui.note.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R

class MemoDiaryBackgroundAdapter(
    private val onBackgroundSelected: (drawableResId: Int, index: Int) -> Unit,
) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.adapter_memo_diary_background) {

    override fun convert(holder: BaseViewHolder, drawableResId: Int) {
        val ivBackground: ImageView = holder.getView(R.id.iv_background)
        ivBackground.setImageResource(drawableResId)

        // Position is the first index of an equal id, looked up at bind time, so duplicate ids
        // share it.
        val index = getItemPosition(drawableResId)
        ivBackground.setOnClickListener {
            onBackgroundSelected(drawableResId, index)
        }
    }
}
