/*
 * Stand-in for the myTarget SDK: the HTML-banner section of an ad server's answer, its raw JSON
 * and the page's HTML.
 */
package com.my.target.core.models.sections;

import org.json.JSONObject;

public class HtmlBannerSection {
    private final JSONObject rawData;
    private final String html;

    public HtmlBannerSection(JSONObject rawData, String html) {
        this.rawData = rawData;
        this.html = html;
    }

    public JSONObject getRawData() {
        return rawData;
    }

    public String getHtml() {
        return html;
    }
}
