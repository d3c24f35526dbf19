/*
 * Pairs a string-keyed map of NewsItem2 entries with the Pagination header that accompanies them.
 */
package app.contentlinks;

import java.util.HashMap;

import paging.Pagination;

public final class NewsSection {
    public HashMap<String, NewsItem2> sections;
    public Pagination header;

    public NewsSection(HashMap<String, NewsItem2> sections, Pagination header) {
        this.sections = sections;
        this.header = header;
    }
}
