/*
 * Unchecked exception for an illegal code rule, with an optional message.
 */
package renvodor.common.util.exception;

/**
 * 非法代码规则引发的异常
 */
public class IllegalCodeRuleException extends RuntimeException {
	public IllegalCodeRuleException(){
		super();
	}

	/**
	 * 非法规则引发的异常
	 */
	public IllegalCodeRuleException(String msg){
		super(msg);
	}
}
