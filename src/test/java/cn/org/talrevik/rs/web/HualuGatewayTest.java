/*
 * Runs the hualu context against the gateway in STUBS, covering send, balance, reply fetch and the
 * adapter's test calls.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.org.talrevik.rs.web.hualu.EsmsserviceAdapter;
import cn.org.talrevik.rs.web.sms.ISMSContext;

public class HualuGatewayTest extends StubGateways {

	@Test
	public void sendStripsTheTextAndTakesItFromTheAmount() throws Exception {
		ISMSContext hualu = open("hualu", PWD, null);
		int before = Integer.parseInt(hualu.getBalance());
		// Tab, CR and LF are removed before sending, so the gateway records the four characters
		// 停水通知.
		String id = hualu.sendSMSMSG("停水\t通知\r\n", "13800000031", null);
		assertArrayEquals(new String[] { id, "13800000031", "停水通知" }, STUBS.hualu.sent.get(STUBS.hualu.sent.size() - 1));
		// The gateway charges (length + 66) / 67 messages for each number. Four characters to one
		// number is (4 + 66) / 67 = 1, so the balance drops by one.
		assertEquals(String.valueOf(before - 1), hualu.getBalance());
		// A wrong password makes the gateway answer -1, and getBalance returns it unchanged.
		assertEquals("-1", open("hualu", "wrong", null).getBalance());
	}

	@Test
	public void receivePrintsTheReplyListAndReturnsNull() throws Exception {
		ISMSContext hualu = open("hualu", PWD, null);
		STUBS.hualu.replies.add("13800000032,好");
		// receive() prints the raw reply list and returns null. The fetch drains the gateway's
		// queue, which the last assertion checks.
		String printed = stdout(() -> assertNull(hualu.receive()));
		assertEquals("13800000032,好", printed.trim());
		assertTrue(STUBS.hualu.replies.isEmpty());
	}

	@Test
	public void adapterPrintsTheGatewaysAnswerForEachType() throws Exception {
		// Each of the four types prints -1 and returns -100, but the reply list is fetched only
		// once across the four calls.
		int calls = STUBS.hualu.moListCalls;
		for (int type : new int[] { 1, 3, 6, 7 }) {
			assertEquals("type " + type, "-1", stdout(() -> assertEquals("-100", EsmsserviceAdapter.testSend(type))).trim());
		}
		assertEquals(calls + 1, STUBS.hualu.moListCalls);
	}
}
