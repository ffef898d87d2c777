/*
 * Request contract for gslb handling: original URL, replacement URL, extra headers, domain extras
 * and an on/off flag.
 */
package com.stone.myapplication.interfaces;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public interface GslbRequest {
    void setExtraHeaders(List<Pair<String, String>> list);

    void setDomainExtras(Map<String, String> map);

    boolean gslbEnable();

    void setNewRequestUrl(String s);

    String getOriginalRequestUrl();
}
