/*
 * Unchecked exception for an invalid level, with an optional message.
 */
package renvodor.common.util.exception;

/**
 * 非法等级引发的异常
 */
public class InvalidLevelException extends RuntimeException{
	public InvalidLevelException(){
		super();
	}

	/**
	 * 非法等级引发的异常
	 */
	public InvalidLevelException(String msg){
		super(msg);
	}
}
