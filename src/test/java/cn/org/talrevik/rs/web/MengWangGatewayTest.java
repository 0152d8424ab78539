/*
 * Checks the mengwang context: sending to several numbers, error answers, replies pushed to a
 * handler, and status and deliver fetches by request type.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.org.talrevik.rs.web.mengwang.MengWangSMSNewContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;

public class MengWangGatewayTest extends StubGateways {

	@Test
	public void sendAnswersTheIdOrTheCodesText() throws Exception {
		ISMSContext mengwang = open("mengwang", PWD, null);
		int before = Integer.parseInt(mengwang.getBalance());
		// Two comma-separated numbers cost two messages. The gateway records id, numbers and
		// stripped text joined by commas.
		String id = mengwang.sendSMSMSG("今晚\t加班\n", "13800000021,13800000022", null);
		assertTrue(STUBS.mengwang.sent.contains(id + ",13800000021,13800000022,今晚加班"));
		assertEquals(String.valueOf(before - 2), mengwang.getBalance());
		// On refusal, send returns the gateway's error text rather than a code, while getBalance
		// returns -10001.
		assertEquals("用户登陆不成功(帐号不存在/停用/密码错误)", open("mengwang", "wrong", null).sendSMSMSG("x", "13800000021", null));
		assertEquals("-10001", open("mengwang", "wrong", null).getBalance());
	}

	@Test
	public void repliesGoToTheHandler() throws Exception {
		Replies replies = new Replies();
		ISMSContext mengwang = open("mengwang", PWD, replies);
		// The content itself holds a comma and still reaches the handler whole.
		STUBS.mengwang.addReply("13800000023", "明天,见");
		assertEquals("13800000023,明天,见", replies.next(5000));
		mengwang.stopRecv();
	}

	@Test
	public void statusReportsAndDeliveriesByRequestType() throws Exception {
		MengWangSMSNewContext mengwang = (MengWangSMSNewContext) open("mengwang", PWD, null);
		String id = mengwang.sendSMSMSG("a", "13800000024", null);
		// Status reports are drained: one report for the send just made, holding ",id,number,",
		// and nothing on the next call.
		String[] reports = mengwang.getSendStatus();
		assertEquals(1, reports.length);
		assertTrue(reports[0].contains("," + id + ",13800000024,"));
		assertEquals(0, mengwang.getSendStatus().length);

		mengwang.sendSMSMSG("b", "13800000025", null);
		STUBS.mengwang.addReply("13800000026", "c");
		// Type UP returns only the reply. The status report for "b" stays queued for the STATUS
		// fetch after it.
		String[] replies = mengwang.getDeliver(MengWangSMSNewContext.DELIVER_REQ_TYPE_UP);
		assertEquals(1, replies.length);
		// processMsg splits one raw reply record into phone and content.
		assertEquals("13800000026", mengwang.processMsg(replies[0]).getPhone());
		assertEquals("c", mengwang.processMsg(replies[0]).getContent());
		assertTrue(mengwang.getDeliver(MengWangSMSNewContext.DELIVER_REQ_TYPE_STATUS)[0].contains(",13800000025,"));

		mengwang.sendSMSMSG("d", "13800000027", null);
		STUBS.mengwang.addReply("13800000028", "e");
		// UP_STATUS returns both the reply and the report in one call, and a second fetch gives an
		// empty array.
		assertEquals(2, mengwang.getDeliver(MengWangSMSNewContext.DELIVER_REQ_TYPE_UP_STATUS).length);
		assertArrayEquals(new String[0], mengwang.getDeliver(MengWangSMSNewContext.DELIVER_REQ_TYPE_UP_STATUS));
	}
}
