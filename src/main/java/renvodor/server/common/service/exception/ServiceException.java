/*
 * Carries a failure raised while a service runs, holding its source, message and detail, and
 * renders them as an XML error document through toString.
 */
package renvodor.server.common.service.exception;

/**
 *
 * <p>内容说明： 服务执行过程中产生的异常 </p>
 */
public class ServiceException extends Exception {
	private String source;
	private String message;
	private String detail;
	
	/*******************************************************************************
	 * 常量定义说明
	 ******************************************************************************/
	public static String systemexception = "v6system";
	public static String servicecannotfind = "服务没有找到！";
	public static String serviceisstopping = "服务已经停止！";

	public ServiceException(Class sourceclass , String message, String detail) {
		// The cause Throwable joins the source name and the detail with a newline, so both appear
		// in a printed stack trace; a null class throws NullPointerException here.
		super(message, new Throwable(sourceclass.getName() + "\n" +  detail));
		this.source = sourceclass.getName();
		this.message = message;
		this.detail = detail;
	}

	public ServiceException(String source , String message, String detail) {
		super(message, new Throwable(source + "\n" +  detail));
		this.source = source;
		this.message = message;
		this.detail = detail;
	}
	
	/**
	 * Message and detail go inside CDATA sections so markup characters in them need no escaping,
	 * while source is written as is.
	 */
	public String toString(){
		StringBuffer tmpsb = new StringBuffer();
		tmpsb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		tmpsb.append("<errorMessage>");
		tmpsb.append("<source>").append(this.source).append("</source>");
		tmpsb.append("<message><![CDATA[").append(this.message).append("]]></message>");
		tmpsb.append("<detail><![CDATA[").append(this.detail).append("]]></detail>");
		tmpsb.append("</errorMessage>");
		return tmpsb.toString();
	}
}
