/* Stand-in for the WeChat open SDK, which no registry serves: a shared web page. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
