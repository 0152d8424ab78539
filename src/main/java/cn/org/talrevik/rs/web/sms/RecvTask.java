/*
 * Polls for incoming messages on its own thread. Each cycle sleeps for the SMSParam interval, asks
 * the ISMSContext for raw messages, converts each one with processMsg and passes its phone,
 * content and time to the IReceiveHandler. setStop ends the loop.
 */
package cn.org.talrevik.rs.web.sms;

import org.apache.log4j.Logger;

public class RecvTask implements Runnable {

	private static final Logger logger = Logger.getLogger(RecvTask.class);

	private IReceiveHandler receiveHandler;

	private SMSParam param;
	
	private ISMSContext context;

	/**
	 * Volatile so that a setStop call from another thread is seen by the running loop.
	 */
	private volatile boolean isStop = false;

	public RecvTask(IReceiveHandler receiveHandler, SMSParam param,ISMSContext context) {
		this.receiveHandler = receiveHandler;
		this.param = param;
		this.context = context;
	}

	@Override
	public void run() {
		while (!isStop) {
			try {
				// An interrupt only cuts the sleep short; the loop goes on unless stopped.
				Thread.sleep(param.getRecv_term());
			} catch (InterruptedException e1) {
			}
			// Checked again after the sleep, so a stop requested during the wait skips the
			// receive.
			if (isStop) {
				break;
			}
			if (this.receiveHandler == null) {
				logger.error("接收和处理短信过程中发生错误！接收处理器不能为空！");
				continue;
			}
			try {
				Object[] msgs = this.context.receive();
				this.processRecvSms(msgs);
			} catch (Exception e) {
				// The failure is logged and polling continues with the next cycle.
				logger.error("接收和处理短信过程中发生错误！", e);
			}
		}
	}

	public void processRecvSms(Object[] msgs) throws Exception {
		if (msgs == null || msgs.length <= 0) {
			return;
		}
		for (Object msg : msgs) {
			RecvMsgBean msgBean = this.context.processMsg(msg);
			// Messages that processMsg maps to null are skipped.
			if (msgBean != null) {			
				String phone = msgBean.getPhone();
				String content = msgBean.getContent();
				String timeString = msgBean.getTimeString();

				logger.info(new StringBuilder("接收到一条短信，来自号码：[").append(phone)
						.append("]，时间：[").append(timeString).append("]，内容：[")
						.append(content).append("]").toString());

				this.receiveHandler.processReceMsg(phone, content, timeString);
			}
		}
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

}
