package com.measuring.distance.ui.record.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseViewModel
import com.memohkfy.inspiration.R

/**
 * Multi-type adapter whose view type 0 is an ad row (R.layout.adapter_ad). The ad stand-in fills
 * nothing, so the row stays an empty container; subclasses register their own types.
 */
open class BaseAdMultiItemQuickAdapter<T : MultiItemEntity>(protected val viewModel: BaseViewModel<*>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.adapter_ad)
    }

    /** Binds the ad row: nothing to fill. */
    override fun convert(holder: BaseViewHolder, item: T) {}

    /** Prepares the ad rows before the first data (ad stand-in: nothing). */
    fun setup() {}

    /** Refreshes the ad rows after new data (ad stand-in: nothing). */
    fun refresh() {}
}
