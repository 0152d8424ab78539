package cn.org.talrevik.rs.web.sms;

import java.util.Map;

/**
 * 短信接口
 */
public interface ISMSContext {

	/**
	 * 初始化
	 */
	public boolean init(SMSParam param, IReceiveHandler receiveHandler) throws Exception;

	/**
	 * 获得短信参数
	 */
	public SMSParam getSMSParam();

	/**
	 * 切换短信参数或接收处理器
	 */
	public void change(SMSParam param, IReceiveHandler receiveHandler) throws Exception;

	/**
	 * 发送短信
	 * 
	 * @param msg
	 * 短信内容
	 * 
	 * @param receiver
	 * 接收人
	 * 
	 * @param otherParams
	 * 额外需要传递的参数
	 */
	public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception;

	/**
	 * 接收短信
	 */
	public Object[] receive()throws Exception;

	/**
	 * 处理接收到的信息,返回标准回复短信内容实体对象
	 */
	public RecvMsgBean processMsg(Object oneMsg) throws Exception;

	/**
	 * 得到余额
	 */
	public String getBalance() throws Exception;
	/**
	 * 开启接收短信线程
	 */
	public void startRecv();
	/**
	 * 取消接收短信线程
	 */
	public void stopRecv();
	/**
	 * 计算短信条数
	 */
	public Integer calculusSmsNumber(String msg);
}
