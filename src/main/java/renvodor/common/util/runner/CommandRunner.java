package renvodor.common.util.runner;

/**
 * 为CommandRunner定义标准接口
 */
public interface CommandRunner {
	/**
	 * Commandrunner 的公共接口定义
	 * int runCommand(String command)--执行命令
	 * String getCommandOutput()--获取命令输出
	 */
	public int EXCE_CODE = -65535;
	
	/**
	 * runCommand(String command)--执行命令
	 * @param command --需要执行的命令,命令应该能够被JDK中的 Runtime接受
	 * @return int 该命令的运行结果
	 */
	public abstract int runCommand(String command);
	
	/**
	 * getCommandOutput()--获取命令输出
	 * @return String 命令的输出结果
	 */
	public abstract String getCommandOutput();
}
