/*
 * Holder for one page: its index, a token string and its entry list. All three are final fields
 * set in the constructor and read through getters.
 */
package app.bridge;

import java.util.List;

public final class PageResult {
    public final List entries;
    public final int pageIndex;
    public final String nextToken;

    public PageResult(int i, String str, List list) {
        this.pageIndex = i;
        this.nextToken = str;
        this.entries = list;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final String getNextToken() {
        return this.nextToken;
    }

    public final List getEntries() {
        return this.entries;
    }
}
