/*
 * Static helpers over ChangeListener.getRomInstance, where a null instance gives false or null.
 */
package unnamed;

import android.content.Context;

public class RomUtils3
{
    public static boolean isTargetRom(Context context)
    {
        // The null check runs first, so isRomMatch is called only when an instance exists.
        return ChangeListener.getRomInstance(context) != null && ChangeListener.isRomMatch();
    }

    public static String getRomManufacturer(Context context)
    {
        ChangeListener handle = ChangeListener.getRomInstance(context);
        return handle != null ? handle.getManufacturerName() : null;
    }
}
