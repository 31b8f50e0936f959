/*
 * Writes TopTab objects into an ObjectBox store. put reads each field from the entity and passes
 * the values to the native cursor in three collect calls. The first call is flagged PUT_FLAG_FIRST
 * and the last PUT_FLAG_COMPLETE, and the last one returns the stored ID, which is copied back
 * into the entity. Column ids and the ID getter come from TopTab_, which also holds the factory
 * that builds this cursor.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link TopTab}.
 */
public final class TopTabCursor extends Cursor<TopTab> {
    /**
     * Reads the ID from entityId, not from the int id field, which put stores as an ordinary
     * column.
     */
    public final static TopTab_.TopTabIdGetter idGetter = TopTab_.__ID_GETTER;

    /**
     * entityId has no constant here because put passes it as the object ID, not as a column.
     */
    public final static int __ID_id = TopTab_.id.id;
    public final static int __ID_categoryId = TopTab_.categoryId.id;
    public final static int __ID_tabName = TopTab_.tabName.id;
    public final static int __ID_tabType = TopTab_.tabType.id;
    public final static int __ID_introduce = TopTab_.introduce.id;
    public final static int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    public final static int __ID_isSelect = TopTab_.isSelect.id;
    public final static int __ID_selecteIcon = TopTab_.selecteIcon.id;
    public final static int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    public final static int __ID_afterFontColor = TopTab_.afterFontColor.id;
    public final static int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    public final static int __ID_classify = TopTab_.classify.id;

    /**
     * Passing TopTab_.__INSTANCE ties this cursor to the TopTab schema.
     */
    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TopTab entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TopTab entity) {
        // A null string gets column id 0 instead of its real id, which leaves that slot unused so
        // nothing is written for it; a null tabName, for example, is sent as the pair 0, null.
        String categoryId = entity.getCategoryId();
        int __id1 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id2 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id3 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id4 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // The object ID here is 0 because only the final call names it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, categoryId, __id2, tabName,
                __id3, introduce, __id4, backgroundUrl);

        String selecteIcon = entity.getSelecteIcon();
        int __id6 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id7 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id8 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id9 = beforeFontColor != null ? __ID_beforeFontColor : 0;

        // Flag 0 continues the same put with the next four strings.
        collect400000(cursor, 0, 0,
                __id6, selecteIcon, __id7, unselecteIcon, __id8, afterFontColor, __id9, beforeFontColor);

        String classify = entity.getClassify();
        int __id11 = classify != null ? __ID_classify : 0;

        // Ends the put. classify goes in a string slot, and id, tabType and isSelect go in number
        // slots, with isSelect sent as 1 or 0. Each unused slot has id 0. The call returns the ID
        // the store used.
        long __id = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __id11, classify, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_tabType, entity.getTabType(), __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        // With the ID stored back, a later put of this object names the same record.
        entity.setEntityId(__id);

        return __id;
    }

    @Internal
    public static final class TopTabCursorFactory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TopTabCursor(tx, cursor, boxStore);
        }
    }
}
