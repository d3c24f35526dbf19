/*
 * Generic contract for DAOs that store a batch of entities in one call.
 */
package app.database.dao;

public interface BaseDao<T> {
   void insertAll(T... entities);
}
