/*
 * Describes the ThemeData entity to ObjectBox through static singletons: the entity id, the Java
 * class, 45 Property descriptors, the cursor factory and the id getter, all reached through the
 * EntityInfo methods. Each Property has an ordinal, which is its index in __ALL_PROPERTIES, and a
 * property id, which ThemeDataCursor caches in its __ID_ constants, so both files must agree on
 * these numbers. Static fields initialise from top to bottom, which is why __INSTANCE is created
 * before any Property that takes it as its owner.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import unnamed.StringDecoder;

/**
 * ThemeData-ObjectBox-Property封装
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {

    // 数据库相关
    public static final int __ENTITY_ID = 1;
    /**
     * The entity name is decoded once, when the class loads; getEntityName and getDbName both
     * return this value.
     */
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;
    /**
     * One stateless factory serves every transaction, since each call builds a new cursor from its
     * arguments.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.ThemeDataCursorFactory();
    /**
     * Reads a ThemeData object's key; ThemeDataCursor.idGetter refers to this same instance.
     */
    @Internal
    public static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();
    /**
     * This must stay above the Property fields. If it came after them, each Property would receive
     * a null owner during static initialisation.
     */
    public static final ThemeData_ __INSTANCE = new ThemeData_();

    // 属性
    public static final Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, StringDecoder.decode(""), true, StringDecoder.decode(""));
    /**
     * The arguments are (owner, ordinal, property id, Java type, name), and here the property id
     * is always the ordinal plus one. For example, coverUrl is ordinal 2 with id 3, which is
     * ThemeDataCursor.__ID_coverUrl. The key property entityId above uses the longer constructor,
     * whose true flag marks it as the id property.
     */
    public static final Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
    /**
     * Integer.TYPE is primitive int, which has no null value, so put always writes these fields
     * instead of skipping them as it does null strings.
     */
    public static final Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> categoryId = new Property<>(__INSTANCE, 12, 13, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18, Integer.TYPE, StringDecoder.decode(""));
    /**
     * Boolean.TYPE fields have no null either; put stores them as 1 or 0.
     */
    public static final Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27, Integer.TYPE, StringDecoder.decode(""));
    /**
     * Long.TYPE fields such as videoDownloadID and currentPage travel in the long slots of
     * collect313311.
     */
    public static final Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28, Long.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36, Long.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42, String.class, StringDecoder.decode(""));
    public static final Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43, Boolean.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44, Integer.TYPE, StringDecoder.decode(""));
    public static final Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45, Integer.TYPE, StringDecoder.decode(""));

    /**
     * The array's index equals each Property's ordinal, 0 for entityId through 44 for number.
     * Adding a property means giving it the next ordinal and id, appending it here, and adding an
     * __ID_ constant and a put slot in ThemeDataCursor.
     */
    public static final Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{entityId, id, coverUrl, detailCoverUrl, shareUrl, title, showTitle, ringUrl, videoUrl, likeCount, showLikeCount, type, categoryId, status, addType, imageUrl, author, templateType, isNew, adLabel, path, isLike, isDown, isCurrentTheme, isTheme, isLocal, coverColor, videoDownloadID, isVideoDownloadSuccess, isImageDownloadSuccess, isShowSetShowBtn, phoneNumber, ringtone, isSelect, classifyId, currentPage, isRecordAudio, adId, tag, isCurrentWechatTheme, time, songName, isPlayingRingtone, ringtoneHot, number};
    /**
     * The key descriptor returned by getIdProperty; it is the same object as entityId.
     */
    public static final Property<ThemeData> __ID_PROPERTY = entityId;

    /**
     * Returns the shared static array itself, so a change made by a caller would be seen by every
     * user of this class.
     */
    @Override
    public Property<ThemeData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns whatever entityId holds; after a put, that is the id the store assigned.
     */
    @Internal
    public static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        @Override
        public long getId(ThemeData object) {
            return object.getEntityId();
        }
    }

    /**
     * Gives ObjectBox the entityId descriptor, the one Property marked as the key.
     */
    @Override
    public Property<ThemeData> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns __ENTITY_NAME, the same decoded string that getEntityName returns.
     */
    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns 1, the entity's id in the model, which is separate from the row ids held in
     * entityId.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the decoded entity name set up when the class loads.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * ObjectBox uses this class to check and map the ThemeData objects it reads and writes.
     */
    @Override
    public Class<ThemeData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the shared factory that ObjectBox uses to create a ThemeDataCursor for each
     * transaction.
     */
    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the same getter that ThemeDataCursor.getId uses, so both read the key from entityId.
     */
    @Override
    public IdGetter<ThemeData> getIdGetter() {
        return __ID_GETTER;
    }
}
