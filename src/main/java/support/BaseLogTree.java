package support;

import app.log.LogTree;

/**
 * Base of the log trees that {@code app.log.Logger} writes to.
 */
public abstract class BaseLogTree implements LogTree {
}
