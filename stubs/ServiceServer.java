/*
 * Stand-in for the service server that renvodor.common.util.net.ServiceInvokerUtil calls. The real
 * server is not part of this library and cannot be had here. This one answers every POST with the
 * request's own fields, one "key:=value" line each, in UTF-8.
 *
 * Run from the project root: java stubs/ServiceServer.java [port]
 * The default port is the one of service.url in src/main/resources/service.properties.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ServiceServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String[] lines = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("\n");
				StringBuffer reply = new StringBuffer();
				for (int i = 0; i < lines.length; i++) {
					int pos = lines[i].indexOf(":=");
					if (pos != -1) {
						reply.append(lines[i].substring(0, pos).trim()).append(":=")
								.append(lines[i].substring(pos + 2).trim()).append("\n");
					}
				}
				byte[] bytes = reply.toString().getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		System.out.println("service stand-in listening on http://localhost:" + port + "/");
	}
}
