/*
 * Builds the request envelope: the constructor stores the function id and data map, then fills a
 * head map from the current doctor and device, and getPostParam gathers everything into the body
 * map passed to OijkService.
 */
package oijk.com.oijk.model.http;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.util.SysUtil;

public class PostParams {

    public String fnId = "";
    public String sysCode = "0";
    public Map data;
    public Map head;
    public String sign = "";

    public PostParams(String fnId, Map param) {
        this.fnId = fnId;
        this.data = param;

        // creatHead reads BaseData.doctor at construction time, so params built before login keep
        // empty sessionId and userId even if sent later.
        creatHead();
        creatSign();
    }

    private void creatHead() {
        Map head = new HashMap();
        head.put("sessionId", BaseData.doctor == null ? "" : BaseData.doctor.getSessionId());
        head.put("sysVersion", "");
        head.put("terminalId", "20010" + SysUtil.getUUID());
        head.put("terminalType", "android");
        head.put("terminalVersion", "1.0");
        head.put("userId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
        this.head = head;
    }

    private void creatSign() {

    }

    public Map<String, String> getPostParam() {
        Map postParam = new HashMap();
        postParam.put("data", data);
        postParam.put("fnId", fnId);
        postParam.put("sysCode", sysCode);
        postParam.put("head", head);
        postParam.put("sign", sign);
        return postParam;
    }


}
