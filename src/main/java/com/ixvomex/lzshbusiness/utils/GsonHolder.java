/*
 * A single default Gson, shared by callers such as LocalMessageManager.
 */
package com.ixvomex.lzshbusiness.utils;

import com.google.gson.Gson;

public class GsonHolder {

    public static final Gson gson = new Gson();
}
