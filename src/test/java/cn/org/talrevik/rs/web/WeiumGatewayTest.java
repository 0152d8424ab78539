/*
 * Tests weimi and crmbj, which share one gateway: sending, balances per goods type, replies passed
 * to handlers across change and stopRecv, and the raw POST helper.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.util.HttpclientUtils;

/** weimi and crmbj, both through the weium gateway */
public class WeiumGatewayTest extends StubGateways {

	@Test
	public void weimiSendsStrippedTextAndTakesItFromTheNoticeBalance() throws Exception {
		ISMSContext weimi = open("weimi", PWD, null);
		int before = Integer.parseInt(weimi.getBalance());
		// weimi's send returns null on success and an error text otherwise.
		assertNull(weimi.sendSMSMSG("周五\t开会\r\n", "13800000001,13800000002", null));
		// weimi always sends as goods 1. Two numbers cost two messages from that balance.
		assertArrayEquals(new String[] { "1", "13800000001,13800000002", "周五开会" }, last());
		assertEquals(String.valueOf(before - 2), weimi.getBalance());
		// With a wrong password, the error text starts with the gateway's raw failure answer after
		// the prefix.
		assertTrue(open("weimi", "wrong", null).sendSMSMSG("x", "13800000001", null).startsWith("发送失败！:0&&"));
		// Empty text is refused with the gateway's stated reason appended.
		assertEquals("发送失败！:短信内容不能为空", weimi.sendSMSMSG("", "13800000001", null));
		assertEquals("查询失败！", open("weimi", "wrong", null).getBalance());
	}

	@Test
	public void crmbjSendsAsSalesUnlessGoodsIdIsGiven() throws Exception {
		ISMSContext crmbj = open("crmbj", PWD, null);
		// Built before sending: without a goodsId, crmbj sends as goods 2, so after one message
		// the sales count should be one lower.
		String balance = "通知类条数:[" + STUBS.weium.balance.get(1) + "]，营销类条数:[" + (STUBS.weium.balance.get(2) - 1) + "]";
		assertNull(crmbj.sendSMSMSG("a\tb", "13800000003", null));
		assertArrayEquals(new String[] { "2", "13800000003", "ab" }, last());
		assertEquals(balance, crmbj.getBalance());
		// A goodsId of "1" in the extra map makes crmbj send as goods 1 instead.
		assertNull(crmbj.sendSMSMSG("c", "13800000003", Collections.<String, Object>singletonMap("goodsId", "1")));
		assertEquals("1", last()[0]);
		// crmbj's failures come back as the bare text, with no reason appended.
		assertEquals("发送失败！", open("crmbj", "wrong", null).sendSMSMSG("x", "13800000003", null));
		assertEquals("发送失败！", crmbj.sendSMSMSG("", "13800000003", null));
	}

	/**
	 * Keeps fields 1 to 3 of the last record: goods id, numbers and text.
	 */
	private static String[] last() {
		String[] sent = STUBS.weium.sent.get(STUBS.weium.sent.size() - 1);
		return new String[] { sent[1], sent[2], sent[3] };
	}

	@Test
	public void repliesGoToTheHandlerUntilChangedOrStopped() throws Exception {
		Replies first = new Replies();
		Replies second = new Replies();
		ISMSContext weimi = open("weimi", PWD, first);
		STUBS.weium.replies.add(new String[] { "13800000004", "收到" });
		assertEquals("13800000004,收到", first.next(5000));
		// change(null, handler) swaps only the handler. The 300 ms sleep covers a few 100 ms
		// rounds so the old handler is no longer polling.
		weimi.change(null, second);
		Thread.sleep(300);
		STUBS.weium.replies.add(new String[] { "13800000005", "好的" });
		assertEquals("13800000005,好的", second.next(5000));
		// Passing the same param with a null handler keeps the second handler, as the next reply
		// shows.
		weimi.change(weimi.getSMSParam(), null);
		Thread.sleep(300);
		STUBS.weium.replies.add(new String[] { "13800000005", "再见" });
		assertEquals("13800000005,再见", second.next(5000));
		// After stopRecv no handler receives the reply, and it stays queued at the gateway.
		weimi.stopRecv();
		Thread.sleep(300);
		STUBS.weium.replies.add(new String[] { "13800000006", "晚点" });
		assertNull(second.next(500));
		assertNull(first.next(0));
		assertEquals(1, STUBS.weium.replies.size());
		// A new crmbj context polls the same gateway, so it picks up the leftover reply.
		ISMSContext crmbj = open("crmbj", PWD, first);
		assertEquals("13800000006,晚点", first.next(5000));
		crmbj.stopRecv();
		assertEquals(0, open("crmbj", "wrong", null).receive().length);
		// change with a refused account's param makes later sends fail.
		crmbj.change(open("crmbj", "wrong", null).getSMSParam(), null);
		assertEquals("发送失败！", crmbj.sendSMSMSG("x", "13800000006", null));
		crmbj.stopRecv();
	}

	@Test
	public void postAndReturnPostsTheParametersAndReturnsTheBody() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestType", "balance");
		params.put("userName", SN);
		params.put("code", PWD);
		params.put("goodsId", "2");
		// postAndReturn posts the form fields and returns the body as is. Here that is the goods 2
		// balance as a number.
		assertEquals(String.valueOf(STUBS.weium.balance.get(2)),
				HttpclientUtils.postAndReturn(System.getProperty("weium.url") + "/receipt/send/saveSms", params));
	}
}
