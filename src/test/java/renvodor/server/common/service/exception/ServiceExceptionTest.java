/*
 * Checks that ServiceException renders as a one-line XML error document, with the message and the
 * detail left unescaped in CDATA sections. It also checks that the cause's message joins the
 * source, either a class's full name or a given string, to the detail with a newline.
 */
package renvodor.server.common.service.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServiceExceptionTest {

	@Test
	public void errorMessageXml() {
		ServiceException e = new ServiceException(String.class, "a<b", "d&e");
		assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?><errorMessage><source>java.lang.String</source>"
				+ "<message><![CDATA[a<b]]></message><detail><![CDATA[d&e]]></detail></errorMessage>", e.toString());
		assertEquals("a<b", e.getMessage());
		assertEquals("java.lang.String\nd&e", e.getCause().getMessage());
		ServiceException named = new ServiceException("svc", "m", "d");
		assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?><errorMessage><source>svc</source>"
				+ "<message><![CDATA[m]]></message><detail><![CDATA[d]]></detail></errorMessage>", named.toString());
		assertEquals("svc\nd", named.getCause().getMessage());
	}
}
