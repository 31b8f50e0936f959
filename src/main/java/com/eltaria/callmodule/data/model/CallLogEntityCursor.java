/*
 * Writes CallLogEntity objects into the ObjectBox store through a native cursor handle. Each put
 * reads the entity's getters and pairs every value with the numeric property id that
 * CallLogEntity_ assigns. It sends them all to the base Cursor's collect313311 in one call, then
 * copies the id that call returns back into the entity.
 */
package com.eltaria.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CallLogEntity.
 */
public final class CallLogEntityCursor extends Cursor<CallLogEntity> {

    public static final CallLogEntity_.CallLogEntityIdGetter idGetter = CallLogEntity_.__ID_GETTER;
    /**
     * Property ids are copied once from CallLogEntity_ so each put passes plain ints, and they
     * must match the ids declared there.
     */
    public static final int __callId = CallLogEntity_.callId.id;
    public static final int __name = CallLogEntity_.name.id;
    public static final int __number = CallLogEntity_.number.id;
    public static final int __date = CallLogEntity_.date.id;
    public static final int __time = CallLogEntity_.time.id;
    public static final int __type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CallLogEntity entity) {
        String name = entity.getName();
        // A null string is sent with property id 0, which leaves that slot empty so the property
        // is not written.
        int __id2 = name != null ? __name : 0;
        String number = entity.getNumber();
        int __id3 = number != null ? __number : 0;

        // One call carries both FIRST and COMPLETE because all six values fit its slots: name and
        // number take the first two string slots, callId, date and time the three long slots, and
        // type the first int slot. Every trailing 0 id marks an unused slot.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name, __id3, number, 0, null, 0, null,
                __callId, entity.getCallId(),
                __date, entity.getDate(),
                __time, entity.getTime(),
                __type, entity.getType(),
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the assigned id back means a later put of the same object targets that id.
        entity.setId(__assignedId);
        return __assignedId;
    }
    @Internal
    public static final class CallLogEntityCursorFactory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }
}
