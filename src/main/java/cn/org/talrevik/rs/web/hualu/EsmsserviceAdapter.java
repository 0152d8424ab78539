/*
 * Calls a SOAP web service through Apache Axis and prints what it returns. testSend makes a Call
 * on the shared static Service, points it at the endpoint, then picks an operation by type code: 1
 * sends a message, 3 gets status reports, 6 gets replies and 7 gets the balance. Any other code
 * invokes nothing and prints an empty string.
 */
package cn.org.talrevik.rs.web.hualu;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class EsmsserviceAdapter {

    private static String cpid = "YOUR_CPID";

    private static String cppwd = "YOUR_CPPWD";

    private static Service service = new Service();

    /**
     * The endpoint comes from the hualu.url system property when that is set, and from this
     * default otherwise. The same string is also used as the namespace of each operation QName.
     */
    private static String URL = System.getProperty("hualu.url", "http://hl.my2my.cn/newesms/services/esmsservice");

    public static void main(String[] args) {

        testSend(1);//发送短信

    }

    /**
     * <P>
     * 测试程序入口
     * </p>
     *
     * @param type
     *                测试类型
     */
    public static String testSend(int type) {
        String send;
        try {

            // A new Call is made from the shared Service on each invocation.
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(new URL(URL));
            send = "";
            if (type == 1) { // 发送
                // sendSmsAsNormal 按照正常的流程发送
                call.setOperationName(new QName(URL, "sendSmsAsNormal"));
                // Arguments are passed by position, with the account id and password last.
                send = call.invoke(new Object[] {
                        "13800000000",
                        "test", "207", "", cpid, cppwd }).toString();
            }

            if (type == 3) { // 获取状态报告
                call.setOperationName(new QName(URL, "getSmsStates"));
                send = call.invoke(new Object[] {
                        "123456",
                        "123456" }).toString();
            }

            if (type == 6) { // 获取回复
                call.setOperationName(new QName(URL, "getMoList"));
                send = call.invoke(new Object[] { "0",
                        "123123",
                        "123456" }).toString();
            }

            if (type == 7) { // 获取余额
                call.setOperationName(new QName(URL, "getAmount"));
                send = call.invoke(new Object[] {
                        "123123",
                        "123123", "201" }).toString();
            }
            System.out.println(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-100";
    }

}
