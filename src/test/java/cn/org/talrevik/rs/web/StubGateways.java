/*
 * Base class for the gateway tests. Its static block starts the gateways in STUBS once per run,
 * before any subclass opens a context. open() builds a context with the shared account and a 100
 * ms receive term. Replies queues what a handler receives so tests can wait for it. stdout()
 * captures System.out while a block runs.
 */
package cn.org.talrevik.rs.web;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.org.talrevik.rs.web.sms.IReceiveHandler;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.SMSContextFactory;
import cn.org.talrevik.rs.web.sms.SMSParam;
import stubs.Stubs;

/** Starts the gateway stand-ins once, before any class that reads their system properties loads. */
public abstract class StubGateways {
	protected static final String SN = "demo";
	protected static final String PWD = "secret";
	protected static final Stubs STUBS;

	static {
		try {
			// This runs in the static initializer, so every subclass shares one set of gateways
			// and their state. Tests therefore compare against balances read at run time rather
			// than fixed values.
			STUBS = Stubs.start(SN, PWD, 1000, 0);
		} catch (Exception e) {
			// A start failure fails the class load, and every test in the class errors instead of
			// running against nothing.
			throw new ExceptionInInitializerError(e);
		}
	}

	protected static ISMSContext open(String key, String pwd, IReceiveHandler handler) throws Exception {
		SMSParam param = new SMSParam();
		param.setAttribute("sn", SN);
		param.setAttribute("pwd", pwd);
		// A short term keeps reply tests quick. Tests that wait for a reply allow up to five
		// seconds.
		param.setRecv_term(100);
		return SMSContextFactory.createSMSContext(param, key, handler);
	}

	/** A handler that keeps each reply as "phone,content" */
	protected static class Replies implements IReceiveHandler {
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();

		public boolean processReceMsg(String phone, String content, String timeString) {
			// add on an unbounded LinkedBlockingQueue always returns true, so the handler always
			// reports the reply as processed.
			return got.add(phone + "," + content);
		}

		protected String next(long millis) throws InterruptedException {
			// Waits up to millis for a reply and gives null on timeout. With 0 it only checks what
			// is already there.
			return got.poll(millis, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Like Runnable, but its body may throw checked exceptions, so test code can be passed as a
	 * lambda.
	 */
	protected interface Run {
		void run() throws Exception;
	}

	protected static String stdout(Run run) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8 are set so that Chinese output decodes the same way when read back
		// below.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			run.run();
		} finally {
			// System.out is restored even if run throws. The exception then propagates and no
			// captured text is returned.
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}
}
