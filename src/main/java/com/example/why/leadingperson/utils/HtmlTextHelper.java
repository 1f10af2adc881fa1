/*
 * Wraps an HTML fragment in a full page with a device-width viewport and CSS that caps images at
 * screen width; null input gives an empty body.
 */
package com.example.why.leadingperson.utils;

/**
 * 商品详情的 HTML 片段补成完整页面：按屏幕宽度显示，图片不超过屏幕宽度
 */
public class HtmlTextHelper {

    public static String getNewContent(String htmlText) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>"
                + (htmlText == null ? "" : htmlText)
                + "</body></html>";
    }
}
