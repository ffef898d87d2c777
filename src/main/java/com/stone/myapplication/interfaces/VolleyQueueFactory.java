/*
 * Builds one started Volley queue on first use and hands the same queue to every later caller.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 应用内唯一的请求队列; 设置了系统属性 poly.server 时, 发往 https://poly-game.example 的请求改发到该地址
 */
public class VolleyQueueFactory {
    private static final String POLY_HOST = "https://poly-game.example";
    private static RequestQueue sQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sQueue == null) {
            HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    // The property is read on each request, so setting or clearing it after the
                    // queue exists still changes where requests go. With the property set to a
                    // local base URL, POLY_HOST + "/a" becomes that base + "/a", and other URLs
                    // pass through unchanged.
                    String server = System.getProperty("poly.server");
                    return server != null && url.startsWith(POLY_HOST) ? server + url.substring(POLY_HOST.length()) : url;
                }
            });
            // The disk cache sits under the first caller's cache directory; contexts passed later
            // are ignored.
            sQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
            sQueue.start();
        }
        return sQueue;
    }
}
