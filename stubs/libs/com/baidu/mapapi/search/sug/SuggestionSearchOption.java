/*
 * Stand-in for the Baidu search SDK's SuggestionSearchOption (com.baidu.mapapi.search.sug), a map
 * search service that is not served here. What to search: the typed keyword, in which city, and
 * whether only that city counts.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword;
    String city;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
