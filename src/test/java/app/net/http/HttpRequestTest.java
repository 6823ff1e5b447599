/*
 * Tests HttpRequest against a JDK HttpServer bound to a free loopback port for each test. The
 * server echoes the method, raw query, X-Token header and body, and answers 404 "nope" on
 * /missing. On /cut it sends a 200 and then aborts. send runs the request's own thread to
 * completion, then drains the main looper so callbacks posted there have run. Results are recorded
 * in call order, so index i belongs to the i-th send.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP client against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	private HttpServer m_server;
	private String m_strBase;
	private final List<String> m_results = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which m_strBase reads back after start.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_server.createContext("/", exchange -> {
			byte[] body;
			if (exchange.getRequestURI().getPath().equals("/cut")) {//200后连接中断
				// A length of 0 makes HttpServer use chunked encoding. Throwing after "part"
				// leaves the body unterminated, so the client hits a broken read.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write("part".getBytes());
				exchange.getResponseBody().flush();
				throw new IOException("cut");
			}
			int code = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
			// A missing query or header is echoed as "null", which the expected strings rely on.
			String strBody = code == 404 ? "nope" : exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
					+ " " + exchange.getRequestHeaders().getFirst("X-Token")
					+ " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			body = strBody.getBytes("UTF-8");
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		m_server.start();
		m_strBase = "http://127.0.0.1:" + m_server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		m_server.stop(0);
	}

	private void send(String method, String url, HashMap<String, String> headers, HashMap<String, String> params) throws Exception {
		HttpRequest request = new HttpRequest(method, url, headers, params, new ResponseCallback.StringCallback() {
			@Override
			public void onSuccess(String result) {
				m_results.add("success " + result);
			}

			@Override
			public void onResult(int code, String result) {
				m_results.add(code + " " + result);
			}
		});
		request.thread.start();
		// join waits for the network work, and idle then runs whatever the request posted to the
		// main looper.
		request.thread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static HashMap<String, String> map(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		return map;
	}

	@Test
	public void getSendsHeadersAsQueryAndParamsAsProperties() throws Exception {
		send("GET", m_strBase + "/ok", map("room", "42"), map("X-Token", "t1"));
		// The map passed as headers becomes the query, and the params map becomes request
		// properties. The result ends with a newline the server never sent.
		assertEquals("success GET room=42 t1 \n", m_results.get(0));
		send("GET", m_strBase + "/ok", map("q", "a b&c=d"), null);
		// Space becomes "+", "&" becomes "%26" and "=" becomes "%3D", so one value cannot split
		// into extra parameters.
		assertEquals("success GET q=a+b%26c%3Dd null \n", m_results.get(1));
	}

	@Test
	public void postSendsHeadersAsAFormBody() throws Exception {
		send("POST", m_strBase + "/ok", map("name", "a b"), map("X-Token", "t2"));
		assertEquals("success POST null t2 name=a+b\n", m_results.get(0));
	}

	@Test
	public void otherCodesAndNoConnectionGoToOnResult() throws Exception {
		send("GET", m_strBase + "/missing", null, null);
		assertEquals("404 nope\n", m_results.get(0));
		int closedPort;
		// Binding and then closing a socket frees a port with nothing listening, so the connection
		// is refused; a failure without a response is reported with code 0.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		send("POST", "http://127.0.0.1:" + closedPort + "/ok", null, null);
		assertTrue(m_results.get(1), m_results.get(1).startsWith("0 Connection refused"));
		send("GET", m_strBase + "/cut", null, null);
		// The aborted body goes to onResult with code 0 rather than to onSuccess.
		assertTrue(m_results.get(2), m_results.get(2).startsWith("0 "));
	}
}
