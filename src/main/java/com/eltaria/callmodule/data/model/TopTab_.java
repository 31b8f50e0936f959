/*
 * Describes the TopTab entity to ObjectBox. It gives entity id 2 and one Property per stored
 * field, each with its position and column id, and marks entityId as the ID property. It also
 * holds the cursor factory and ID getter the store uses to read and write TopTab objects. Entity
 * and property names are produced when the class loads, through StringDecoder.decode. TopTabCursor
 * reads its column ids and ID getter from the static fields here.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import unnamed.StringDecoder;

/**
 * Properties for entity "TopTab". Can be used for QueryBuilder and for referencing DB names.
 * Use {@link #getAllProperties()} to work with all properties at once, e.g. when creating a Query.
 */
public final class TopTab_ implements EntityInfo<TopTab> {

    public final static int __ENTITY_ID = 2;

    public final static String __ENTITY_NAME = StringDecoder.decode("");
    public final static String __DB_NAME = StringDecoder.decode("");
    public final static Class<TopTab> __ENTITY_CLASS = TopTab.class;

    public final static CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.TopTabCursorFactory();

    @Internal
    public final static TopTab_.TopTabIdGetter __ID_GETTER = new TopTab_.TopTabIdGetter();
    /**
     * Must stay above the Property fields. Java runs static initialisers in source order, and each
     * Property receives __INSTANCE, so if this line moved below them they would get null.
     */
    public final static TopTab_ __INSTANCE = new TopTab_();

    /**
     * The two numbers after __INSTANCE are the position in __ALL_PROPERTIES and the column id,
     * which here is always the position plus one. For example, classify has 12 and 13, and
     * TopTabCursor.__ID_classify reads that 13.
     */
    public final static io.objectbox.Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));

    /**
     * The extra true marks entityId as the ID property, matching __ID_PROPERTY and TopTabIdGetter.
     * The int id field is an ordinary column.
     */
    public final static io.objectbox.Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.decode(""));

    public final static io.objectbox.Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.decode(""));

    /**
     * The order matches each Property's position value, so each array index equals that number.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<TopTab>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            categoryId,
            entityId,
            tabName,
            tabType,
            introduce,
            backgroundUrl,
            isSelect,
            selecteIcon,
            unselecteIcon,
            afterFontColor,
            beforeFontColor,
            classify
    };

    public final static Property<TopTab> __ID_PROPERTY = entityId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TopTab> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 2;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<TopTab>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<TopTab> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Used by TopTabCursor.getId. It reads entityId, which TopTabCursor.put sets after each write.
     */
    @Internal
    public static final class TopTabIdGetter implements io.objectbox.internal.IdGetter<TopTab> {
        @Override
        public long getId(TopTab object) {
            return object.getEntityId();
        }
    }
}
