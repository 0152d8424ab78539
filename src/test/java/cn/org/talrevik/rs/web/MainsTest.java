/*
 * Runs each gateway context's own main with no arguments against the gateways in STUBS and
 * compares what it prints. The outputs are the gateways' refusals: -1 from hualu, -2 from mandao,
 * the login-failure text from mengwang and 查询失败！ from weimi.
 */
package cn.org.talrevik.rs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.org.talrevik.rs.web.hualu.EsmsserviceAdapter;
import cn.org.talrevik.rs.web.hualu.EsmsserviceSMSContext;
import cn.org.talrevik.rs.web.mandao.ManDaoSMSContext;
import cn.org.talrevik.rs.web.mengwang.MengWangSMSNewContext;
import cn.org.talrevik.rs.web.weimi.WeimiSMSContext;

/** The classes' own mains print the stand-ins' answers to their placeholder accounts */
public class MainsTest extends StubGateways {

	@Test
	public void mainsPrintTheGatewaysAnswers() throws Exception {
		String[] none = new String[0];
		assertTrue(stdout(() -> WeimiSMSContext.main(none)).endsWith("查询失败！\n"));
		// main_recv's output is checked only at its end, since what it prints before that varies.
		assertTrue(stdout(() -> WeimiSMSContext.main_recv(none)).endsWith("]\n2\n"));
		assertEquals("用户登陆不成功(帐号不存在/停用/密码错误)\n", stdout(() -> MengWangSMSNewContext.main(none)));
		// Three lines are printed: two -1 refusals and then null.
		assertEquals("-1\n-1\nnull\n", stdout(() -> EsmsserviceSMSContext.main(none)));
		assertEquals("-2\n", stdout(() -> ManDaoSMSContext.main(none)));
		assertEquals("-1\n", stdout(() -> EsmsserviceAdapter.main(none)));
	}
}
