/*
 * A Volley StringRequest that also implements GslbRequest with fixed answers: GSLB is reported on
 * and its retry off. The original URL is whatever getUrl returns from the constructor's URL.
 */
package com.meizu.flyme.gamepolysdk.util;

import android.util.Pair;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.stone.myapplication.interfaces.GslbRequest;

import java.util.List;
import java.util.Map;

public class GslbStringRequest extends StringRequest implements GslbRequest {

    public GslbStringRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public GslbStringRequest(String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * Extra headers, domain extras and a replacement URL passed to these setters are all ignored,
     * so nothing here changes what getOriginalRequestUrl reads.
     */
    @Override
    public void setExtraHeaders(List<Pair<String, String>> list) {

    }

    @Override
    public void setDomainExtras(Map<String, String> map) {

    }

    @Override
    public boolean gslbEnable() {
        return true;
    }

    public boolean gslbRetryEnable() {
        return false;
    }

    @Override
    public void setNewRequestUrl(String s) {

    }

    @Override
    public String getOriginalRequestUrl() {
        return getUrl();
    }
}
