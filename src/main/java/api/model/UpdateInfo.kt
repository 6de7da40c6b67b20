/*
 * Update details that Gson fills from JSON and that pass between Android components as a
 * Parcelable. writeToParcel and the nested creator must keep the same field order: content,
 * forceUpdate, three nullable strings, then versionNumber.
 */
package api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UpdateInfo(
    @SerializedName("content") val content:String,
    @SerializedName("force_update") val forceUpdate:Int,
    @SerializedName("new_cls") val newClass:String?,
    @SerializedName("new_pkg") val newPackage:String?,
    @SerializedName("url") val url:String?,
    @SerializedName("version_number") val versionNumber:Long,
) : Parcelable {
    /**
     * The no-argument constructor sets empty strings and zeros.
     */
    constructor() : this("", 0, "", "", "", 0L)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(forceUpdate)
        parcel.writeString(newClass)
        parcel.writeString(newPackage)
        parcel.writeString(url)
        parcel.writeLong(versionNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class UpdateInfoCreator:  Parcelable.Creator<UpdateInfo>{
        override fun createFromParcel(source: Parcel): UpdateInfo {
            val content = source.readString()?:""
            val forceUpdate = source.readInt()
            // Reads must follow the write order exactly; a null written for newClass, newPackage
            // or url comes back as an empty string.
            val newClass = source.readString()?:""
            val newPackage = source.readString()?:""
            val url = source.readString()?:""
            val versionNumber = source.readLong()
            return UpdateInfo(content, forceUpdate, newClass, newPackage, url, versionNumber)
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UpdateInfoCreator()
    }
}
