package com.zalsarex.vhmnavigationsdk.data.entity.map.poi

/**
 * Entity class representing features of Point of Interest (POI).
 *
 * @property geometry POI geometry
 * @property properties POI properties
 *
 */
data class POIFeature(val geometry: POIGeometry, val properties: Properties?)
