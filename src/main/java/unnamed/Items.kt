package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.TargetBean

// Rows of the multi-type lists; itemType is the view type (0 = ad row).

class NoteListItem(override val itemType: Int, val data: List<MemoDiaryBean>?) : MultiItemEntity

class NoteItem(override val itemType: Int, val data: MemoDiaryBean?) : MultiItemEntity

class DiaryListItem(override val itemType: Int, val diaryItem: MemoDiaryBean?) : MultiItemEntity

class TargetItem(override val itemType: Int, val targetBean: TargetBean?) : MultiItemEntity
