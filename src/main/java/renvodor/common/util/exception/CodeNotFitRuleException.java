/*
 * Unchecked exception for a code string that does not fit a rule.
 */
package renvodor.common.util.exception;

/**
 * 代码字符串不符合规则引发的异常
 */
public class CodeNotFitRuleException extends RuntimeException{
	public  CodeNotFitRuleException(){
		super();
	}

	/**
	 * 规则错误引发的异常
	 */
	public  CodeNotFitRuleException(String msg){
		super(msg);
	}
}
