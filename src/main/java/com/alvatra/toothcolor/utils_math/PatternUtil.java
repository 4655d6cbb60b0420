package com.alvatra.toothcolor.utils_math;

import com.alvatra.toothcolor.db.bd_class.Zone;

import java.util.List;

public class PatternUtil {
    /**
     * Returns the zone with this id, or null when there is none or the list is null.
     */
    public static Zone getZone(int id, List<Zone> zones) {
        if (zones != null) {
            for (Zone z : zones) {
                if (z.getId() == id) {
                    return z;
                }
            }
        }
        return null;
    }

    /**
     * Removes from the list, in place, every zone with the same id as z.
     */
    public static void delZone(Zone z, List<Zone> zones) {
        zones.removeIf(zone -> zone.getId() == z.getId());
    }
}
