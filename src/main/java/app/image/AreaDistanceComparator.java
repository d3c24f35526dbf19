/*
 * Orders area extras by ascending distance, so sorting puts the nearest area first. Both arguments
 * are cast to Geo.ICAreaExtra, so other element types throw.
 */
package app.image;

import com.syrimex.indoorcore.model.Geo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AreaDistanceComparator<T> implements Comparator {
  @Override
  public final int compare(Object p1, Object p2) {
    return ComparisonsKt.compareValues(((Geo.ICAreaExtra) p1).getDistance(), ((Geo.ICAreaExtra) p2).getDistance());
  }
}
