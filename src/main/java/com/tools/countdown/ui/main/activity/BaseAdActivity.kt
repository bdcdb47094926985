package com.tools.countdown.ui.main.activity

import androidx.viewbinding.ViewBinding
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * BaseActivity for screens that also show a full-screen ad.
 */
abstract class BaseAdActivity<VM : BaseViewModel<*>, DB : ViewBinding> : BaseActivity<VM, DB>() {

    /** Ad stand-in: there is no ad to show. */
    fun loadAd() {}
}
