/*
 * Turns a video page URL into a javascript: string for a WebView. For a recognized host, the
 * script attaches a click listener to the page's full-screen button that calls
 * local_obj.playing().
 */
package com.example.administrator.xmy3.utils;

public class BrowserJsInject {

    /**
     * 全屏的JS注入
     * @param url 解析链接
     * @return
     */
    public static String fullScreenByJs(String url){
        String refer ;
        refer = referParser(url);
        if(refer != null){
            return "javascript:document.getElementsByClassName('"+referParser(url)+"')[0].addEventListener('click',function(){local_obj.playing();return false;});";
        }
        return "javascript:";
    }

    /**
     * 根据链接得到全屏按钮的class名
     * @param url
     * @return
     */
    public static String referParser(String url){
        // Checks run in this order and match any substring, so a URL containing several keys gets
        // the class of the first one listed. A URL matching none gives null.
        if (url.contains("letv"))
            return "hv_ico_screen";
        else if(url.contains("youku"))
            return "x-zoomin";
        else if(url.contains("bilibili"))
            return "icon-widescreen";
        else if(url.contains("qq"))
            return "tvp_fullscreen_button";
        return null;
    }
}
