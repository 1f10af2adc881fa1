/*
 * Stand-in for the Baidu search SDK's SuggestionResult (com.baidu.mapapi.search.sug), a map search
 * service that is not served here. The places found for a keyword; getAllSuggestions() is null
 * when nothing was found, as in the SDK.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions == null || suggestions.isEmpty() ? null : suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        /** The place's name. */
        public String key;
        public String city;
        public String district;
        public LatLng pt;

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
