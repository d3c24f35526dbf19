/*
 * Maps an area-type name to a Geo.ICAreaType. Matching is exact and case-sensitive. TOILET and
 * PUBLIC_AREA share the public-area type, while DOOR and every unrecognised or differently cased
 * name become the door type.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.map.area;

import com.syrimex.indoorcore.model.Geo;

import kotlin.jvm.internal.Intrinsics;

public final class MapAreaKt {
    public static final Geo.ICAreaType convertAreaTypeToICAreaType(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The hashCode switch only narrows the candidates; each case confirms with equals, so a
        // different string with a colliding hash breaks out to the door default. For example,
        // "SHOP" hashes to 2544374, matches and returns the shop type, while "shop" has another
        // hash and falls through.
        switch (str.hashCode()) {
            case -1814910451:
                if (!str.equals("TOILET")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_PUBLIC_AREA;
            case 1101886627:
                if (!str.equals("PUBLIC_AREA")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_PUBLIC_AREA;
            case -269630058:
                if (!str.equals("ESCALATOR")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_ESCALATOR;
            case 2104238:
                str.equals("DOOR");
                break;
            case 2507794:
                if (!str.equals("RAMP")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_RAMP;
            case 2544374:
                if (!str.equals("SHOP")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_SHOP;
            case 66353786:
                if (!str.equals("EVENT")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_EVENT;
            case 782485742:
                if (!str.equals("ELEVATOR")) {
                    break;
                }
                return Geo.ICAreaType.IC_AREA_TYPE_ELEVATOR;
        }
        return Geo.ICAreaType.IC_AREA_TYPE_DOOR;
    }
}
