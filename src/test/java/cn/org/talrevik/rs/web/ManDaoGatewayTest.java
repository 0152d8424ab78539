/*
 * Checks the mandao context against the gateway in STUBS: sending and balance, replies pushed to a
 * handler, card charging and registration.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.org.talrevik.rs.web.mandao.ManDaoSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;

public class ManDaoGatewayTest extends StubGateways {

	@Test
	public void sendStripsTheTextAndTakesItFromTheBalance() throws Exception {
		ISMSContext mandao = open("mandao", PWD, null);
		int before = Integer.parseInt(mandao.getBalance());
		// Tab, CR and LF are removed before sending. The gateway's record starts with the same id
		// that sendSMSMSG returned.
		String id = mandao.sendSMSMSG("验证码\t1234\r\n", "13800000011", null);
		String[] sent = STUBS.mandao.sent.get(STUBS.mandao.sent.size() - 1);
		assertArrayEquals(new String[] { id, "13800000011", "验证码1234" }, sent);
		assertEquals(String.valueOf(before - 1), mandao.getBalance());
		// With a wrong password, sending fails with a negative code rather than an exception.
		assertTrue(open("mandao", "wrong", null).sendSMSMSG("x", "13800000011", null).startsWith("-"));
	}

	@Test
	public void chineseRepliesSurviveTheGb2312RoundTrip() throws Exception {
		Replies replies = new Replies();
		ISMSContext mandao = open("mandao", PWD, replies);
		STUBS.mandao.replies.add(new String[] { "13800000012", "退订，谢谢" });
		STUBS.mandao.replies.add(new String[] { "13800000013", "好" });
		// Replies arrive on the context's receive rounds every 100 ms, so next waits up to five
		// seconds before giving null.
		assertEquals("13800000012,退订，谢谢", replies.next(5000));
		assertEquals("13800000013,好", replies.next(5000));
		mandao.stopRecv();
		// A refused account's receive() gives an empty array, not null.
		assertEquals(0, open("mandao", "wrong", null).receive().length);
	}

	@Test
	public void chargeTakesACardOnceAndRegisterIsPassedOn() throws Exception {
		ManDaoSMSContext mandao = (ManDaoSMSContext) open("mandao", PWD, null);
		int before = Integer.parseInt(mandao.getBalance());
		// Card C001 with password 8888 is worth 50. The first charge answers the new balance, and
		// charging the same card again fails with a negative code.
		STUBS.mandao.cards.put("C001,8888", 50);
		assertArrayEquals(new String[] { String.valueOf(before + 50) }, mandao.charge("C001", "8888"));
		assertTrue(mandao.charge("C001", "8888")[0].startsWith("-"));
		// Registration answers 0, and the gateway keeps the submitted fields, entname among them.
		assertEquals("0", mandao.register("广东省", "深圳市", "零售", "示例公司", "李四", "0755-1", "13800000014", "a@b.c", "0755-2", "示例路2号", "518000", "示例"));
		assertEquals("示例公司", STUBS.mandao.registered.get(STUBS.mandao.registered.size() - 1).get("entname"));
	}
}
