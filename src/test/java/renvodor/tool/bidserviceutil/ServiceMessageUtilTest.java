/*
 * Drives ServiceMessageUtil.serviceInvoke against the port of service.url from /service.properties
 * in three phases. First the stubs/ServiceServer.java program runs as a child JVM, then nothing
 * listens on the port, and then an in-process HttpServer answers every request with 500. The child
 * must be destroyed and waited for before the later phases, because they need the port free.
 * mainParsesTheSample swaps System.out to capture what main prints and restores it in finally.
 */
package renvodor.tool.bidserviceutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import renvodor.common.util.PropertiesUtils;
import renvodor.common.util.net.exception.ServiceInvokerException;

public class ServiceMessageUtilTest {
	/**
	 * Lines of key:=value, with spaces around := that the echoing server trims, so bb comes back
	 * as czz.
	 */
	private static final String MESSAGE = "service :=\naaaa:=78998\nbb := czz";

	@Test
	public void invokeThroughTheStandInServer() throws Exception {
		int port = new URL(PropertiesUtils.loadProperties("/service.properties").getProperty("service.url")).getPort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child runs the source file directly, and its console output is kept in
		// target/service-server.log.
		Process server = new ProcessBuilder(new String[] { java, "stubs/ServiceServer.java", String.valueOf(port) })
				.redirectErrorStream(true).redirectOutput(new File("target/service-server.log")).start();
		try {
			waitForPort(port);
			Map reply = ServiceMessageUtil.serviceInvoke(MESSAGE, "service");
			assertEquals("78998", reply.get("aaaa"));
			assertEquals("czz", reply.get("bb"));
			assertEquals("czz", ServiceMessageUtil.serviceInvoke(MESSAGE, "service", "bb"));
			// A key that is missing from the reply gives an empty string, not null.
			assertEquals("", ServiceMessageUtil.serviceInvoke(MESSAGE, "service", "zz"));
		} finally {
			server.destroy();
			server.waitFor();
		}
		assertInvokeFails("Connection refused");
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		failing.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// A length of -1 sends no body, so the reply is a bare 500 status.
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
		failing.start();
		try {
			assertInvokeFails("500");
		} finally {
			failing.stop(0);
		}
	}

	private static void assertInvokeFails(String why) {
		try {
			ServiceMessageUtil.serviceInvoke(MESSAGE, "service");
			fail();
		} catch (ServiceInvokerException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(why));
		}
	}

	@Test
	public void mainParsesTheSample() throws Exception {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			ServiceMessageUtil.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		String printed = out.toString();
		assertTrue(printed, printed.contains("cc=s:=da"));
		assertTrue(printed, printed.contains("bb=czz"));
		// main prints the parsed sample, including a value that itself holds :=, as in cc=s:=da,
		// and its output ends with count=4.
		assertTrue(printed, printed.trim().endsWith("count=4"));
	}

	private static void waitForPort(int port) throws InterruptedException {
		// Polls for up to about 30 seconds, because the child JVM has to compile and start its
		// server before the port accepts connections.
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("localhost", port).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		fail("the stand-in server did not start on port " + port);
	}
}
