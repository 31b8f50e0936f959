/*
 * Writes ThemeData entities into an ObjectBox store. The nested factory opens a cursor per
 * transaction, and put sends every property value to the native cursor through a chain of collect
 * calls, each keyed by the property ids taken from ThemeData_. The first call starts the record
 * with PUT_FLAG_FIRST and the last one ends it with PUT_FLAG_COMPLETE, so within one put these
 * calls must keep their order. The key written is the entity's entityId, and the id the store
 * returns is copied back onto the entity.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ThemeData-ObjectBox-类封装
 */
public final class ThemeDataCursor extends Cursor<ThemeData> {
  /**
   * Shared with ThemeData_ as __ID_GETTER; getId delegates to it, so a key is read from entityId
   * in exactly one place.
   */
  public static final ThemeData_.ThemeDataIdGetter idGetter = ThemeData_.__ID_GETTER;

  /**
   * Each __ID_ constant caches the property id, which is the third constructor argument of the
   * matching ThemeData_ Property (2 for id, 45 for number). None of them is 0, which lets put pass
   * 0 to mean that a slot carries no value.
   */
  public final static int __ID_id = ThemeData_.id.id;
  public final static int __ID_coverUrl = ThemeData_.coverUrl.id;
  public final static int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
  public final static int __ID_shareUrl = ThemeData_.shareUrl.id;
  public final static int __ID_title = ThemeData_.title.id;
  public final static int __ID_showTitle = ThemeData_.showTitle.id;
  public final static int __ID_ringUrl = ThemeData_.ringUrl.id;
  public final static int __ID_videoUrl = ThemeData_.videoUrl.id;
  public final static int __ID_likeCount = ThemeData_.likeCount.id;
  public final static int __ID_showLikeCount = ThemeData_.showLikeCount.id;
  public final static int __ID_type = ThemeData_.type.id;
  public final static int __ID_categoryId = ThemeData_.categoryId.id;
  public final static int __ID_status = ThemeData_.status.id;
  public final static int __ID_addType = ThemeData_.addType.id;
  public final static int __ID_imageUrl = ThemeData_.imageUrl.id;
  public final static int __ID_author = ThemeData_.author.id;
  public final static int __ID_templateType = ThemeData_.templateType.id;
  public final static int __ID_isNew = ThemeData_.isNew.id;
  public final static int __ID_adLabel = ThemeData_.adLabel.id;
  public final static int __ID_path = ThemeData_.path.id;
  public final static int __ID_isLike = ThemeData_.isLike.id;
  public final static int __ID_isDown = ThemeData_.isDown.id;
  public final static int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
  public final static int __ID_isTheme = ThemeData_.isTheme.id;
  public final static int __ID_isLocal = ThemeData_.isLocal.id;
  public final static int __ID_coverColor = ThemeData_.coverColor.id;
  public final static int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
  public final static int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
  public final static int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
  public final static int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
  public final static int __ID_phoneNumber = ThemeData_.phoneNumber.id;
  public final static int __ID_ringtone = ThemeData_.ringtone.id;
  public final static int __ID_isSelect = ThemeData_.isSelect.id;
  public final static int __ID_classifyId = ThemeData_.classifyId.id;
  public final static int __ID_currentPage = ThemeData_.currentPage.id;
  public final static int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
  public final static int __ID_adId = ThemeData_.adId.id;
  public final static int __ID_tag = ThemeData_.tag.id;
  public final static int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
  public final static int __ID_time = ThemeData_.time.id;
  public final static int __ID_songName = ThemeData_.songName.id;
  public final static int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
  public final static int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
  public final static int __ID_number = ThemeData_.number.id;

  /**
   * ThemeData_.getCursorFactory hands this factory to ObjectBox, which uses it to wrap a native
   * cursor handle in a ThemeDataCursor inside a given transaction.
   */
  @Internal
  public static final class ThemeDataCursorFactory implements CursorFactory<ThemeData> {
    @Override
    public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ThemeDataCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Ties the native cursor handle to its transaction and to ThemeData_.__INSTANCE, which describes
   * the entity's properties.
   */
  public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
  }

  /**
   * Returns the entity's entityId key through the shared id getter.
   */
  @Override
  public final long getId(ThemeData entity) {
    return idGetter.getId(entity);
  }

  /**
   * Sends all 44 non-key properties plus the key and returns the id the store keeps for the
   * entity. The 17 strings go out four at a time through collect400000; the numbers and booleans
   * go out six at a time through collect313311.
   */
  @Override
  public final long put(ThemeData entity) {
    String id = entity.getId();
    // A null string gets property id 0, so the native side skips that slot and the property stays
    // unset. For example, a null coverUrl gives __id2 = 0 and no coverUrl value is written.
    int __id1 = id != null ? __ID_id : 0;
    String coverUrl = entity.getCoverUrl();
    int __id2 = coverUrl != null ? __ID_coverUrl : 0;
    String detailCoverUrl = entity.getDetailCoverUrl();
    int __id3 = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
    String shareUrl = entity.getShareUrl();
    int __id4 = shareUrl != null ? __ID_shareUrl : 0;

    // The key argument stays 0 on every call except the last; PUT_FLAG_FIRST marks this call as
    // the start of a new record.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, id, __id2, coverUrl, __id3, detailCoverUrl,
        __id4, shareUrl);

    String title = entity.getTitle();
    int __id5 = title != null ? __ID_title : 0;
    String showTitle = entity.getShowTitle();
    int __id6 = showTitle != null ? __ID_showTitle : 0;
    String ringUrl = entity.getRingUrl();
    int __id7 = ringUrl != null ? __ID_ringUrl : 0;
    String videoUrl = entity.getVideoUrl();
    int __id8 = videoUrl != null ? __ID_videoUrl : 0;

    collect400000(cursor, 0, 0, __id5, title, __id6, showTitle, __id7, ringUrl, __id8, videoUrl);

    String imageUrl = entity.getImageUrl();
    int __id9 = imageUrl != null ? __ID_imageUrl : 0;
    String author = entity.getAuthor();
    int __id10 = author != null ? __ID_author : 0;
    String path = entity.getPath();
    int __id11 = path != null ? __ID_path : 0;
    String phoneNumber = entity.getPhoneNumber();
    int __id12 = phoneNumber != null ? __ID_phoneNumber : 0;

    collect400000(cursor, 0, 0, __id9, imageUrl, __id10, author, __id11, path, __id12, phoneNumber);

    String ringtone = entity.getRingtone();
    int __id13 = ringtone != null ? __ID_ringtone : 0;
    String classifyId = entity.getClassifyId();
    int __id14 = classifyId != null ? __ID_classifyId : 0;
    String adId = entity.getAdId();
    int __id15 = adId != null ? __ID_adId : 0;
    String tag = entity.getTag();
    int __id16 = tag != null ? __ID_tag : 0;

    collect400000(cursor, 0, 0, __id13, ringtone, __id14, classifyId, __id15, adId, __id16, tag);

    String songName = entity.getSongName();
    int __id17 = songName != null ? __ID_songName : 0;

    // The collect313311 slots are three strings, one byte array, three longs, three ints, one
    // float and one double. Here songName fills the first string slot, videoDownloadID,
    // currentPage and likeCount fill the long slots, and showLikeCount, type and categoryId fill
    // the int slots. Every unused slot is passed with id 0.
    collect313311(cursor, 0, 0, __id17, songName, 0, null, 0, null, 0, null, __ID_videoDownloadID, entity.getVideoDownloadID(), __ID_currentPage, entity.getCurrentPage(), __ID_likeCount, entity.getLikeCount(), __ID_showLikeCount, entity.getShowLikeCount(), __ID_type, entity.getType(), __ID_categoryId, entity.getCategoryId(), 0, 0, 0, 0);
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_status, entity.getStatus(), __ID_addType, entity.getAddType(), __ID_templateType, entity.getTemplateType(), __ID_adLabel, entity.getAdLabel(), __ID_coverColor, entity.getCoverColor(), __ID_time, entity.getTime(), 0, 0, 0, 0);
    // Booleans are written as numbers, 1 for true and 0 for false, in the same slots as the other
    // numeric values.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_ringtoneHot, entity.getRingtoneHot(), __ID_number, entity.getNumber(), __ID_isNew, entity.isNew() ? 1 : 0, __ID_isLike, entity.isLike() ? 1 : 0, __ID_isDown, entity.isDown() ? 1 : 0, __ID_isCurrentTheme, entity.isCurrentTheme() ? 1 : 0, 0, 0, 0, 0);
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_isTheme, entity.isTheme() ? 1 : 0, __ID_isLocal, entity.isLocal() ? 1 : 0, __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1 : 0, __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1 : 0, __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1 : 0, __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0);
    // Only this call passes the real key, with PUT_FLAG_COMPLETE. In ObjectBox a key of 0 asks the
    // store to assign a new id; any other key replaces the record stored under that id.
    long __assignedIdType1 = collect004000(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE, __ID_isRecordAudio, entity.isRecordAudio() ? 1 : 0, __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1 : 0, __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1 : 0, 0, 0);
    // Writing the assigned id back means that a later put of the same object updates its record
    // instead of inserting a new one.
    entity.setEntityId(__assignedIdType1);
    return __assignedIdType1;
  }
}
