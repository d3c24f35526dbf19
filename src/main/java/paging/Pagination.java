package paging;

/**
 * The "pagination" block of a paged reply: current page, page count, page size, result count.
 */
public final class Pagination {
    public final Integer currentPage;
    public final Integer totalPages;
    public final Integer limit;
    public final Integer totalResult;

    public Pagination(Integer currentPage, Integer totalPages, Integer limit, Integer totalResult) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.limit = limit;
        this.totalResult = totalResult;
    }
}
