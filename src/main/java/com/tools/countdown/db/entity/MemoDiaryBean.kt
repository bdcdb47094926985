/*
 * Defines one row of memo_diary_table that can also travel between Android components as a
 * Parcelable. The type and textAlign columns store enum constant names, which are parsed when
 * read. The checkBox column stores a JSON object from #checkN# markers in content to checked
 * flags. convertToShowContent combines content and that map into a styled string and caches it.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.tools.countdown.db.entity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.memohkfy.inspiration.R
import unnamed.CheckboxSpan

@Entity(tableName = "memo_diary_table")
data class MemoDiaryBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "create_timestamp")
    val createTimestamp: Long,
    @ColumnInfo(name = "create_date")
    val createDate: String,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "sourceType")
    var sourceType: Int,
    @ColumnInfo(name = "title")
    var title: String?,
    @ColumnInfo(name = "content")
    var content: String,
    @ColumnInfo(name = "checkbox")
    var checkBox: String,
    @ColumnInfo(name = "checkbox_grow")
    var checkBoxGrow: Int,
    @ColumnInfo(name = "background_resource")
    var backgroundResource: Int,
    @ColumnInfo(name = "text_size")
    var textSize: Float,
    @ColumnInfo(name = "text_color")
    var textColor: Int,
    @ColumnInfo(name = "text_align")
    var textAlign: String,
    @ColumnInfo(name = "punctuation")
    var punctuation: Boolean,
) : Parcelable {

    /**
     * valueOf throws IllegalArgumentException unless textAlign is exactly the name of a
     * MemoDiaryTextAlign constant, and getGravity inherits that rule.
     */
    fun getTextAlignEnum(): MemoDiaryTextAlign {
        return MemoDiaryTextAlign.valueOf(textAlign)
    }

    /**
     * Same rule as getTextAlignEnum: type must hold an exact MemoDiaryType constant name or
     * valueOf throws.
     */
    fun getTypeEnum(): MemoDiaryType {
        return MemoDiaryType.valueOf(type)
    }

    /**
     * Turns the stored alignment into an android.view.Gravity flag for laying out the text; MIDDLE
     * becomes a horizontal-only center.
     */
    fun getGravity(): Int {
        return when (getTextAlignEnum()) {
            MemoDiaryTextAlign.START -> Gravity.START
            MemoDiaryTextAlign.MIDDLE -> Gravity.CENTER_HORIZONTAL
            MemoDiaryTextAlign.END -> Gravity.END
        }
    }
    /**
     * Gson reads the JSON object into a raw HashMap, and the cast to Boolean values is unchecked,
     * so a non-boolean JSON value only fails later when it is read as Boolean.
     */
    fun getCheckboxMap(): HashMap<String, Boolean> {
        return Gson().fromJson(checkBox, HashMap::class.java) as HashMap<String, Boolean>
    }

    @Ignore
    private var showContent: SpannableString? = null

    // Replaces each #checkN# marker with a checkbox image; the result is cached.
    fun convertToShowContent(context: Context): SpannableString {
        showContent?.let {
            return it
        }
        // Example: content "Buy #check1# milk" with checkBox {"#check1#":true} matches one marker
        // at index 4; the 8-character tag gives a span from 4 to 12, drawn with the selected
        // image.
        val checkBoxMap = getCheckboxMap()
        val regex = "#check\\d+#".toRegex()
        val matches = regex.findAll(content)
        val spannableString = SpannableString(content)
        for (matchResult in matches) {
            val start = matchResult.range.first
            val tag = matchResult.value
            // A marker in content with no entry in the map makes !! throw NullPointerException.
            val checked = checkBoxMap[tag]!!
            // A bitmap is decoded again for every marker, and no decoded bitmap is shared between
            // matches.
            val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, if (checked) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_default)
            val checkboxSpan = CheckboxSpan(context, bitmap)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start falls inside it, while
            // text inserted at its end stays outside.
            spannableString.setSpan(checkboxSpan, start, start + tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        showContent = spannableString
        return spannableString
    }


    /**
     * The write order here is the wire format: Creator reads the fields back in exactly this
     * sequence, and the Boolean travels as an int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(createTimestamp)
        out.writeString(createDate)
        out.writeString(type)
        out.writeInt(sourceType)
        // title is the only nullable string; writeString accepts null and readString returns it as
        // null.
        out.writeString(title)
        out.writeString(content)
        out.writeString(checkBox)
        out.writeInt(checkBoxGrow)
        out.writeInt(backgroundResource)
        out.writeFloat(textSize)
        out.writeInt(textColor)
        out.writeString(textAlign)
        out.writeInt(if (punctuation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the bean by reading the fields in the order writeToParcel wrote them; !! turns a
     * null in a non-null string field into NullPointerException.
     */
    class Creator : Parcelable.Creator<MemoDiaryBean> {
        override fun createFromParcel(parcel: Parcel): MemoDiaryBean {
            return MemoDiaryBean(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemoDiaryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemoDiaryBean> = Creator()
    }
}
