/* Stand-in for the Baidu map SDK's SearchResult: the base of a search reply, carrying its error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    /** Outcome of a search. */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        KEY_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
