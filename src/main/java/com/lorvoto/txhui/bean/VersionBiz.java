/*
 * Asks the server for version info by posting apptype "1" as JSON and parsing the reply as
 * UpdateManager.Version.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.biz.BaseBiz;
import com.quanenix.lib.utils.LogUtils;
import com.quanenix.lib.utils.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionBiz extends BaseBiz {

    public void getVersion() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("apptype", "1");
        } catch (JSONException e) {
            // A failed put is only logged, and the post is still sent.
            LogUtils.e(VersionBiz.class, e.getMessage());
        }
        doPost("http://203.0.113.10/mobile/setting/getVersionInfo.html", obj, UpdateManager.Version.class);
    }
}
