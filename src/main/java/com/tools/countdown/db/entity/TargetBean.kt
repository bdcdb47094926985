/*
 * Defines one row of target_table that also implements Parcelable by hand. writeToParcel writes
 * the fields in constructor order, and Creator reads them back in the same order to rebuild the
 * bean. The finished flag is stored in the parcel as an int. title is the only field that may be
 * null.
 */
package com.tools.countdown.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "target_table")
data class TargetBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "create_timestamp")
    val createTimestamp: Long,
    @ColumnInfo(name = "create_date")
    val createDate: String,
    @ColumnInfo(name = "create_time")
    val createTime: String,
    @ColumnInfo(name = "type")
    var type: Int,
    @ColumnInfo(name = "title")
    var title: String?,
    @ColumnInfo(name = "content")
    var content: String,
    @ColumnInfo(name = "isFinish")
    var isFinish: Boolean,
) : Parcelable {

    /**
     * If a field is added or reordered, createFromParcel must change to match; isFinish is written
     * as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(createTimestamp)
        out.writeString(createDate)
        out.writeString(createTime)
        out.writeInt(type)
        out.writeString(title)
        out.writeString(content)
        out.writeInt(if (isFinish) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TargetBean> {
        /**
         * Any nonzero int reads back as finished; !! throws if a non-null string field was written
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): TargetBean {
            return TargetBean(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TargetBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The static CREATOR field is the hook Parcel uses to rebuild TargetBean instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TargetBean> = Creator()
    }
}
