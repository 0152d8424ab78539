/*
 * Checks SMSContextFactory for every key: unknown keys and blank credentials are refused, and
 * message counts follow the 67-character rule.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.SMSContextFactory;
import cn.org.talrevik.rs.web.sms.SMSParam;

public class SMSContextFactoryTest extends StubGateways {
	/**
	 * The five keys each test walks through.
	 */
	private static final String[] KEYS = { "mandao", "mengwang", "hualu", "weimi", "crmbj" };

	/**
	 * Tries to build a context and returns the message of the exception thrown. The test fails if
	 * no exception is thrown.
	 */
	private static String refusal(String key, String sn, String pwd) {
		SMSParam param = new SMSParam();
		param.setAttribute("sn", sn);
		param.setAttribute("pwd", pwd);
		try {
			SMSContextFactory.createSMSContext(param, key, null);
		} catch (Exception e) {
			return e.getMessage();
		}
		fail("no exception for " + key);
		return null;
	}

	@Test
	public void unknownKeyIsRefused() {
		assertTrue(refusal("nosuch", SN, PWD).startsWith("没有找到contextKey:[nosuch]"));
	}

	@Test
	public void everyKeyRefusesBlankSnOrPwd() {
		for (String key : KEYS) {
			// A space, a null and an empty string all count as blank, and sn is checked before
			// pwd.
			assertEquals(key, "参数sn不能为空！", refusal(key, " ", PWD));
			assertEquals(key, "参数sn不能为空！", refusal(key, null, PWD));
			assertEquals(key, "参数pwd不能为空！", refusal(key, SN, ""));
		}
	}

	@Test
	public void everyKeyCountsSixtySevenCharactersAMessage() throws Exception {
		for (String key : KEYS) {
			ISMSContext context = open(key, PWD, null);
			// Each message holds 67 characters: 0 characters give 0 messages, 67 give 1, 68 give
			// 2, and 135 = 2 × 67 + 1 gives 3.
			assertEquals(key, Integer.valueOf(0), context.calculusSmsNumber(""));
			assertEquals(key, Integer.valueOf(1), context.calculusSmsNumber(repeat(67)));
			assertEquals(key, Integer.valueOf(2), context.calculusSmsNumber(repeat(68)));
			assertEquals(key, Integer.valueOf(3), context.calculusSmsNumber(repeat(135)));
		}
	}

	private static String repeat(int n) {
		// new char[n] holds n NUL characters, and each is replaced by one Chinese character, so
		// the string length is exactly n.
		return new String(new char[n]).replace('\0', '短');
	}
}
