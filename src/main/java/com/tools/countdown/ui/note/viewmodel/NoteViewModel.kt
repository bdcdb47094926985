package com.tools.countdown.ui.note.viewmodel

import com.cssq.base.base.BaseViewModel

/** View model type of NoteAdapter and DiaryAdapter, which no screen uses. */
class NoteViewModel : BaseViewModel<Any>()
