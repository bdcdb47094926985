package com.tools.countdown.bean

/** Element type of LookListViewModel's item list; holds nothing. */
class MultiItemBean
