package app.core2;

/**
 * A {@link SharedStatement} that inserts one or more entities through a reused statement.
 *
 * @param <T> The type param for the entity.
 */
public abstract class EntityInserter<T> extends SharedStatement {
    public EntityInserter(RoomDatabase database) {
        super(database);
    }

    /**
     * Binds the entity into the given statement.
     * <p>
     * This method is the one that must be implemented by the derived class. Other insert methods
     * rely on this class and make multiple calls to it.
     *
     * @param statement The SQLite statement that should be bound to the entity.
     * @param entity    The entity which holds the information to be persisted.
     */
    public abstract void bind(sqlite.SqlStatement statement, T entity);

    /**
     * Inserts the given entity into the database.
     *
     * @param entity The entity to insert.
     */
    public final void insert(T entity) {
        sqlite.SqlStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            // In finally so the statement is returned even if bind or insert throws.
            release(stmt);
        }
    }

    /**
     * Insert all of the given entities into the database.
     *
     * @param entities The entities to insert.
     */
    public final void insertAll(T[] entities) {
        // One statement serves the whole array and is rebound per entity. An empty array acquires
        // and releases without inserting.
        sqlite.SqlStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }
}
