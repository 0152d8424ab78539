/*
 * Shared base for SMS providers. init and change store the parameters and handler, then call the
 * subclass init(). When a handler is present they also start a RecvTask on a new thread. stopRecv
 * only flags the current task to stop.
 */
package cn.org.talrevik.rs.web.sms;

public abstract class AbsSMSContext implements ISMSContext {
	protected SMSParam param;
	protected IReceiveHandler receiveHandler;
	protected RecvTask recvTask;

	public SMSParam getSMSParam() {
		return param;
	}

	public boolean init(SMSParam param, IReceiveHandler receiveHandler) throws Exception {
		this.param = param;
		this.receiveHandler = receiveHandler;
		init();
		if (receiveHandler != null) {
			startRecv();
		}
		return true;
	}

	public abstract boolean init() throws Exception;

	/**
	 * The running receiver is stopped first. A null param keeps the old parameters and skips init,
	 * and a null handler keeps the previous one.
	 */
	public void change(SMSParam param, IReceiveHandler receiveHandler) throws Exception {
		stopRecv();
		if (param != null) {
			this.param = param;
			init();
		}
		if (receiveHandler != null) {
			this.receiveHandler = receiveHandler;
		}
		if (this.receiveHandler != null) {
			startRecv();
		}
	}

	public void startRecv() {
		recvTask = new RecvTask(receiveHandler, param, this);
		Thread recvThread = new Thread(recvTask);
		recvThread.start();
	}

	public void stopRecv() {
		if (recvTask != null)
			recvTask.setStop(true);
	}
}
