/*
 * Calls a remote service over HTTP POST. invoker turns a request table into one "key:=value" line
 * per entry and sends them as UTF-8 to the service.url read from service.properties on the
 * classpath. stringToHashtable then parses the reply text back into a new table. Failures to
 * connect, write or read, and any status other than 200, are raised as ServiceInvokerException.
 */
package renvodor.common.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import renvodor.common.util.PropertiesUtils;
import renvodor.common.util.io.IOOption;
import renvodor.common.util.net.exception.ServiceInvokerException;

/**
 * 调用服务服务器的工具类.
 * 请求与应答都是每行一个"key:=value"的文本,以UTF-8编码,通过HTTP POST传送.
 * 服务服务器的地址为类路径下service.properties中的service.url.
 */
public class ServiceInvokerUtil {
	private static final String SETTINGS = "/service.properties";

	/**
	 * 把含有":="的每一行放入table. 键为第一个':'之前的文字,值为第一个'='之后的文字,都去掉首尾空白.
	 * @param str 每行一个"key:=value"的文本
	 * @param table 存放结果的表
	 * @return table
	 */
	public static Hashtable stringToHashtable(String str, Hashtable table) {
		String[] lines = str.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			if (line.indexOf(":=") != -1) {
				// The key ends at the first ':' and the value starts after the first '=', so
				// "a:b:=c" gives key "a" and value "c". Text split on "\n" alone keeps a trailing
				// '\r', which trim removes. A repeated key keeps the last value.
				table.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf('=') + 1).trim());
			}
		}
		return table;
	}

	/**
	 * 把请求发送到服务服务器,返回应答中的各字段.
	 * @param request 请求的各字段
	 * @return 应答的各字段
	 * @throws ServiceInvokerException 无法连接服务器或服务器没有返回200
	 */
	public static Hashtable invoker(Hashtable request) throws ServiceInvokerException {
		// The URL is looked up again on every call and is not cached.
		String serviceUrl = PropertiesUtils.loadProperties(SETTINGS).getProperty("service.url");
		StringBuffer body = new StringBuffer();
		for (Iterator iter = request.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			// Each entry becomes one line in the same form that stringToHashtable reads back, in
			// the table's iteration order.
			body.append(entry.getKey()).append(":=").append(entry.getValue()).append("\n");
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			// The body must be written and its stream closed before getResponseCode, which sends
			// the request and waits for the reply status.
			out.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ServiceInvokerException("服务" + serviceUrl + "返回了状态" + code);
			}
			InputStream in = conn.getInputStream();
			String reply = new String(IOOption.getBytesFromInputStream(in), "UTF-8");
			in.close();
			return stringToHashtable(reply, new Hashtable());
		} catch (IOException e) {
			throw new ServiceInvokerException("无法调用服务" + serviceUrl + ":" + e, e);
		}
	}
}
