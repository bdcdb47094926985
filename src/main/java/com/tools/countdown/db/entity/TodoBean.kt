package com.tools.countdown.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type is a TodoType name; date is the day the todo is planned for, as DateTextHelper.formatDate
 * writes it (yyyy-MM-dd), so that text order is day order.
 */
@Entity(tableName = "todo_table")
data class TodoBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "content")
    var content: String,
    @ColumnInfo(name = "type")
    var type: String,
    @ColumnInfo(name = "isFinish")
    var isFinish: Boolean,
    @ColumnInfo(name = "date")
    val date: String,
    @ColumnInfo(name = "create_timestamp")
    val createTimestamp: Long,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(content)
        out.writeString(type)
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        out.writeInt(if (isFinish) 1 else 0)
        out.writeString(date)
        out.writeLong(createTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TodoBean> {
        override fun createFromParcel(parcel: Parcel): TodoBean {
            return TodoBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TodoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoBean> = Creator()
    }
}
