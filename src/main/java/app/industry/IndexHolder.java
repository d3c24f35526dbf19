/*
 * Keeps only a position index; the IndustryItem argument is accepted but not stored.
 */
package app.industry;

public final class IndexHolder {

    public int index;

    public IndexHolder(IndustryItem item, int index) {
        super();
        this.index = index;
    }
}
