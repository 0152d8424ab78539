/*
 * Calls the mandao SMS gateway over HTTP POST. Each public method names one remote method and
 * lists its own fields. call() posts them to serviceURL + "/" + method, with sn and pwd first, and
 * returns the response body unchanged. Parsing and any error codes are left to the caller.
 */
package cn.org.talrevik.rs.web.mandao;

import cn.org.talrevik.rs.web.util.HttpclientUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 说明: 漫道短信接口客户端，每次调用连同sn、pwd提交到接口地址
 */
public class Client {
    /**
     * The mandao.url system property replaces the default address. It is read once, when the class
     * loads, so it must be set before that to take effect.
     */
    private static final String serviceURL = System.getProperty("mandao.url", "http://sdk.entinfo.cn:8061/webservice.asmx");
    private String sn;
    private String pwd;

    public Client(String sn, String pwd) {
        this.sn = sn;
        this.pwd = pwd;
    }

    public String getBalance() throws IOException {
        return call("GetBalance");
    }

    public String mo() throws IOException {
        return call("mo");
    }

    public String mt(String mobile, String content, String ext, String stime, String rrid) throws IOException {
        return call("mt", "mobile", mobile, "content", content, "ext", ext, "stime", stime, "rrid", rrid);
    }

    public String chargeFee(String cardno, String cardpwd) throws IOException {
        return call("ChargeFee", "cardno", cardno, "cardpwd", cardpwd);
    }

    public String register(String province, String city, String trade, String entname, String linkman, String phone, String mobile, String email, String fax, String address, String postcode, String sign) throws IOException {
        return call("Register", "province", province, "city", city, "trade", trade, "entname", entname, "linkman", linkman, "phone", phone,
                "mobile", mobile, "email", email, "fax", fax, "address", address, "postcode", postcode, "sign", sign);
    }

    /**
     * namesAndValues alternates name and value, so mt(...) posts sn, pwd, mobile, content, ext,
     * stime, rrid in that order, because LinkedHashMap keeps insertion order. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name. A field name that repeats sn or pwd would
     * overwrite them.
     */
    private String call(String method, String... namesAndValues) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("sn", sn);
        params.put("pwd", pwd);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return HttpclientUtils.sendHttpReqUsePost(serviceURL + "/" + method, null, params);
    }
}
