/*
 * Holds one media item (video, covers, ringtone, ad data and local state) as a mutable record
 * serving several storage paths at once. ObjectBox persists it keyed by entityId, fastjson maps
 * the server keys sourceUrl and sourceUrlSmall onto videoUrl and detailCoverUrl, and Gson plus a
 * hand-written Parcelable copy it in memory or between Android components. Computed flags turn the
 * integer codes in type, adLabel and showLikeCount into display decisions. Equality rests on the
 * server id alone, while the ad handler in adWorker stays with this instance until cancelAdWorker
 * releases it.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.Gson
import com.xiang.yun.major.adcore.core.XYAdHandler
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import kotlinx.parcelize.Parcelize
import unnamed.MultiItem
import unnamed.StringDecoder
import unnamed.VideoFileHelper

/**
 * 视频相关信息
 */
@Entity @Keep @Parcelize class ThemeData(@Id var entityId //默认，数据库id
                                         : Long = 0,
                                         var id: String = "",    //ID

                                         var coverUrl: String = "",    //封面

                                         @JSONField(name = "sourceUrlSmall") var detailCoverUrl: String = "",    //详情封面
                                         var shareUrl: String = "",    //分享网页

                                         var title: String = "",    //标题

                                         var showTitle: String = "",    //展示

                                         var ringUrl: String = "",    //铃声

                                         @JSONField(name = "sourceUrl") var videoUrl: String = "",    //视频地址

                                         var likeCount: Int = 0,    //点赞数量

                                         var showLikeCount: Int = 0,   //如果不等于1，不显示点赞

                                         var type: Int = 0, //视频类型

                                         var categoryId: Int = 0,//分类Id

                                         var status: Int = 0, //视频状态

                                         var addType: Int = 0, //添加类型

                                         var imageUrl: String = "",

                                         var author: String = "",

                                         var templateType: Int = 0,

                                         var isNew: Boolean = false,

                                         @kotlin.jvm.Transient var picUrlList: Array<String> = Array(9) { "" },

                                         @Transient var advertisement: Advertisement? = null,

                                         var adLabel: Int = 0,   //如果不等于1，不显示广告标签

                                         var path: String = "",  //本地地址

                                         var isLike: Boolean = false,  //是否喜欢

                                         var isDown: Boolean = false,  //是否下载

                                         var isCurrentTheme: Boolean = false,  //是否当前设置的主题

                                         var isTheme: Boolean = false,

                                         var isLocal: Boolean = false,

                                         var coverColor: Int = 0,

                                         var videoDownloadID: Long = 0,
                                         var isVideoDownloadSuccess: Boolean = false,
                                         var isImageDownloadSuccess: Boolean = false,
                                         var isShowSetShowBtn: Boolean = false,
                                         @kotlin.jvm.Transient var adWorker: XYAdHandler? = null,
                                         var phoneNumber: String = "",    //来电秀号码

                                         var ringtone: String = "",    //铃声

                                         var isSelect: Boolean = false,  //是否选中

                                         var classifyId: String = "",   //分类id

                                         var currentPage: Long = 1L,    //当前分类的第几页数据

                                         var isRecordAudio: Boolean = false,

                                         var adId: String = "",

                                         var tag: String = "",

                                         var isCurrentWechatTheme: Boolean = false,  //是否当前设置的微信

                                         val time: Int = 0,  // 铃声时长
                                         val songName: String = "", //歌名

                                         var isPlayingRingtone: Boolean = false,    //是否正在播放该铃声

                                         var ringtoneHot: Int = 0,

                                         var number: Int = 0
) : MultiItem, Parcelable {

    // True only for type code 3; every other type value, including the default 0, reads as false.
    val isDetailsAd: Boolean
        get() = type == 3

    // Shows the ad label only when adLabel is exactly 1, so 0, 2 or any other value hides it.
    fun isShowLabel(): Boolean {
        return adLabel == 1
    }


    // Destroys the live ad handler and drops the reference, so a second call finds null and does
    // nothing; callers should run this before discarding the item, because neither clone nor the
    // parcel path carries the handler over.
    fun cancelAdWorker() {
        adWorker?.destroy()
        adWorker = null
    }

    // Copies by serialising to a JSON string with Gson and parsing it back, so the copy shares no
    // mutable references with this item. Gson skips JVM-transient fields, so picUrlList and
    // adWorker are not carried over; advertisement is marked transient only for ObjectBox and is
    // copied.
    fun clone(): ThemeData {
        val jsonStr = Gson().toJson(this, ThemeData::class.java)
        return Gson().fromJson(jsonStr, ThemeData::class.java)
    }

    // Two items are equal whenever their id strings match, whatever their entityId or any other
    // field; items that both keep the default id are therefore equal to each other.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val item = other as? ThemeData ?: return false
        return id == item.id
    }

    // Same rule as the ad label: the count is shown only when showLikeCount equals 1.
    fun isShowLikeCount(): Boolean {
        return showLikeCount == 1
    }

    // True only for type code 6.
    val isFlowAd: Boolean
        get() = type == 6

    // Every instance reports view type 0 to the MultiItem list, whatever its type code.
    override val itemType: Int
        get() = 0

    // Counts of 10000 or more are divided by 10000 and passed to the formatter from
    // VideoFileHelper.frameCount(), with a suffix appended; for example 25000 gives 2.5 to the
    // formatter. Below that the raw number is used, so 9999 stays "9999".
    fun getLikeCountText(): String {
        var likeCountText = ""
        // The check is inclusive, so exactly 10000 takes the scaled branch and passes 1.0 to the
        // formatter.
        if (likeCount >= 10000) {
            likeCountText = VideoFileHelper.frameCount().format(likeCount * 1.0 / 10000) + StringDecoder.decode("")
        } else {
            // Negative counts also land here and are printed as they are.
            likeCountText = likeCount.toString()
        }
        return likeCountText
    }

    // Hard-coded to true for every instance; it reads no field.
    val isVideo: Boolean
        get() = true

    // Joins fields from entityId through isCurrentWechatTheme with decoded separators and a
    // closing parenthesis; picUrlList goes through Arrays.toString so its elements are printed,
    // and time, songName, isPlayingRingtone, ringtoneHot and number are not included.
    override fun toString(): String {
        return StringDecoder.decode("") + entityId + StringDecoder.decode("") + id + StringDecoder.decode("") + coverUrl + StringDecoder.decode("") + detailCoverUrl + StringDecoder.decode("") + shareUrl + StringDecoder.decode("") + title + StringDecoder.decode("") + showTitle + StringDecoder.decode("") + ringUrl + StringDecoder.decode("") + videoUrl + StringDecoder.decode("") + likeCount + StringDecoder.decode("") + showLikeCount + StringDecoder.decode("") + type + StringDecoder.decode("") + categoryId + StringDecoder.decode("") + status + StringDecoder.decode("") + addType + StringDecoder.decode("") + imageUrl + StringDecoder.decode("") + author + StringDecoder.decode("") + templateType + StringDecoder.decode("") + isNew + StringDecoder.decode("") + Arrays.toString(picUrlList) + StringDecoder.decode("") + advertisement + StringDecoder.decode("") + adLabel + StringDecoder.decode("") + path + StringDecoder.decode("") + isLike + StringDecoder.decode("") + isDown + StringDecoder.decode("") + isCurrentTheme + StringDecoder.decode("") + isTheme + StringDecoder.decode("") + isLocal + StringDecoder.decode("") + coverColor + StringDecoder.decode("") + videoDownloadID + StringDecoder.decode("") + isVideoDownloadSuccess + StringDecoder.decode("") + isImageDownloadSuccess + StringDecoder.decode("") + isShowSetShowBtn + StringDecoder.decode("") + adWorker + StringDecoder.decode("") + phoneNumber + StringDecoder.decode("") + ringtone + StringDecoder.decode("") + isSelect + StringDecoder.decode("") + classifyId + StringDecoder.decode("") + currentPage + StringDecoder.decode("") + isRecordAudio + StringDecoder.decode("") + adId + StringDecoder.decode("") + tag + StringDecoder.decode("") + isCurrentWechatTheme + ")"
    }

    // The Parcelable code @Parcelize would make (the running ad handler stays behind)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the contract with createFromParcel below: each value must be
        // read back with the matching type at the same position, so adding, removing or reordering
        // a field means editing both methods together.
        parcel.writeLong(entityId)
        parcel.writeString(id)
        parcel.writeString(coverUrl)
        parcel.writeString(detailCoverUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(showTitle)
        parcel.writeString(ringUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(likeCount)
        parcel.writeInt(showLikeCount)
        parcel.writeInt(type)
        parcel.writeInt(categoryId)
        parcel.writeInt(status)
        parcel.writeInt(addType)
        parcel.writeString(imageUrl)
        parcel.writeString(author)
        parcel.writeInt(templateType)
        // Booleans are written as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (isNew) 1 else 0)
        // The whole array goes out with its current length, not a fixed nine entries.
        parcel.writeStringArray(picUrlList)
        // A null advertisement is allowed here and reads back as null.
        parcel.writeParcelable(advertisement, flags)
        parcel.writeInt(adLabel)
        parcel.writeString(path)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (isDown) 1 else 0)
        parcel.writeInt(if (isCurrentTheme) 1 else 0)
        parcel.writeInt(if (isTheme) 1 else 0)
        parcel.writeInt(if (isLocal) 1 else 0)
        parcel.writeInt(coverColor)
        parcel.writeLong(videoDownloadID)
        parcel.writeInt(if (isVideoDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isImageDownloadSuccess) 1 else 0)
        parcel.writeInt(if (isShowSetShowBtn) 1 else 0)
        parcel.writeString(phoneNumber)
        parcel.writeString(ringtone)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(classifyId)
        parcel.writeLong(currentPage)
        parcel.writeInt(if (isRecordAudio) 1 else 0)
        parcel.writeString(adId)
        parcel.writeString(tag)
        parcel.writeInt(if (isCurrentWechatTheme) 1 else 0)
        // time and songName are read-only after construction, so the parcel is the only way they
        // reach a copy besides Gson.
        parcel.writeInt(time)
        parcel.writeString(songName)
        parcel.writeInt(if (isPlayingRingtone) 1 else 0)
        parcel.writeInt(ringtoneHot)
        parcel.writeInt(number)
    }

    // Android finds the creator through this static field, which @JvmField exposes as a plain
    // public static field rather than through a getter.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeData> {
            // Reads values in exactly the order writeToParcel wrote them; null strings fall back
            // to empty strings and a null array falls back to nine empty entries, matching the
            // constructor defaults. adWorker is not read, so it comes back null.
            override fun createFromParcel(parcel: Parcel) = ThemeData(
                entityId = parcel.readLong(),
                id = parcel.readString() ?: "",
                coverUrl = parcel.readString() ?: "",
                detailCoverUrl = parcel.readString() ?: "",
                shareUrl = parcel.readString() ?: "",
                title = parcel.readString() ?: "",
                showTitle = parcel.readString() ?: "",
                ringUrl = parcel.readString() ?: "",
                videoUrl = parcel.readString() ?: "",
                likeCount = parcel.readInt(),
                showLikeCount = parcel.readInt(),
                type = parcel.readInt(),
                categoryId = parcel.readInt(),
                status = parcel.readInt(),
                addType = parcel.readInt(),
                imageUrl = parcel.readString() ?: "",
                author = parcel.readString() ?: "",
                templateType = parcel.readInt(),
                isNew = parcel.readInt() != 0,
                picUrlList = parcel.createStringArray() ?: Array(9) { "" },
                advertisement = parcel.readParcelable(Advertisement::class.java.classLoader),
                adLabel = parcel.readInt(),
                path = parcel.readString() ?: "",
                isLike = parcel.readInt() != 0,
                isDown = parcel.readInt() != 0,
                isCurrentTheme = parcel.readInt() != 0,
                isTheme = parcel.readInt() != 0,
                isLocal = parcel.readInt() != 0,
                coverColor = parcel.readInt(),
                videoDownloadID = parcel.readLong(),
                isVideoDownloadSuccess = parcel.readInt() != 0,
                isImageDownloadSuccess = parcel.readInt() != 0,
                isShowSetShowBtn = parcel.readInt() != 0,
                phoneNumber = parcel.readString() ?: "",
                ringtone = parcel.readString() ?: "",
                isSelect = parcel.readInt() != 0,
                classifyId = parcel.readString() ?: "",
                currentPage = parcel.readLong(),
                isRecordAudio = parcel.readInt() != 0,
                adId = parcel.readString() ?: "",
                tag = parcel.readString() ?: "",
                isCurrentWechatTheme = parcel.readInt() != 0,
                time = parcel.readInt(),
                songName = parcel.readString() ?: "",
                isPlayingRingtone = parcel.readInt() != 0,
                ringtoneHot = parcel.readInt(),
                number = parcel.readInt()
            )

            // Returns an array of nulls of the requested size, which the parcel code fills in.
            override fun newArray(size: Int) = arrayOfNulls<ThemeData>(size)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }


}
