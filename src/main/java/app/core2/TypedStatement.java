package app.core2;

/**
 * A typed version of {@link SharedStatement}.
 *
 * @param <T> The entity type associated with this statement.
 */
public abstract class TypedStatement<T> extends SharedStatement {
    /**
     * Creates a statement on the given database.
     *
     * @param database The database to create the statement in.
     */
    public TypedStatement(RoomDatabase database) {
        // Adds only the type parameter; all behaviour comes from SharedStatement.
        super(database);
    }
}
