/*
 * Writes CustomCallEntity objects into the ObjectBox store through a native cursor handle. Its
 * eleven properties do not fit a single collect call, so put sends them in two calls on the same
 * cursor. First, collect313311 starts the object with the three paths and six int values. Then
 * collect004000 adds type, completes the object and returns its id, which is copied back into the
 * entity.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CustomCallEntity.
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {

    public static final CustomCallEntity_.CustomCallEntityIdGetter idGetter = CustomCallEntity_.__ID_GETTER;
    /**
     * Ids are copied once from CustomCallEntity_, and each one is paired in put with the getter of
     * the same name.
     */
    public static final int __acceptWay = CustomCallEntity_.acceptWay.id;
    public static final int __acceptRes = CustomCallEntity_.acceptRes.id;
    public static final int __rejectRes = CustomCallEntity_.rejectRes.id;
    public static final int __acceptPath = CustomCallEntity_.acceptPath.id;
    public static final int __rejectPath = CustomCallEntity_.rejectPath.id;
    public static final int __wayId = CustomCallEntity_.wayId.id;
    public static final int __btnId = CustomCallEntity_.btnId.id;
    public static final int __centerRes = CustomCallEntity_.centerRes.id;
    public static final int __centerPath = CustomCallEntity_.centerPath.id;
    public static final int __type = CustomCallEntity_.type.id;

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CustomCallEntity entity) {
        String acceptPath = entity.getAcceptPath();
        // A null path is sent with property id 0, so that slot stays empty and the property is not
        // written.
        int __id5 = acceptPath != null ? __acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id6 = rejectPath != null ? __rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id9 = centerPath != null ? __centerPath : 0;

        // This starting call uses PUT_FLAG_FIRST with key 0, and its return value is ignored
        // because the id is only settled by the completing call. acceptWay, acceptRes and
        // rejectRes fill the three long slots, widened from int, and wayId, btnId and centerRes
        // fill the three int slots. That leaves no slot for type.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id5, acceptPath, __id6, rejectPath, __id9, centerPath, 0, null,
                __acceptWay, entity.getAcceptWay(),
                __acceptRes, entity.getAcceptRes(),
                __rejectRes, entity.getRejectRes(),
                __wayId, entity.getWayId(),
                __btnId, entity.getBtnId(),
                __centerRes, entity.getCenterRes(),
                0, 0.0F, 0, 0.0);

        // This call must follow the starting call: PUT_FLAG_COMPLETE with the entity's id finishes
        // the same object. Type goes in the first of four long slots, and the other three are left
        // empty with id 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __type, entity.getType(),
                0, 0L, 0, 0L, 0, 0L);

        // Writing the assigned id back means a later put of this object targets the same id.
        entity.setId(__assignedId);
        return __assignedId;
    }
    @Internal
    public static final class CustomCallEntityCursorFactory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CustomCallEntityCursor(tx, cursor, boxStore);
        }
    }
}
