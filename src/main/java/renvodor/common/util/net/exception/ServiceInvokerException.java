/*
 * Checked exception that ServiceInvokerUtil throws when a service call fails, optionally keeping
 * the cause.
 */
package renvodor.common.util.net.exception;

/**
 * 调用服务失败引发的异常
 */
public class ServiceInvokerException extends Exception {
	public ServiceInvokerException(String msg) {
		super(msg);
	}

	public ServiceInvokerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
