/*
 * Runs a command without a window, echoing each line of its standard output and error to
 * System.out and keeping them in a buffer that getCommandOutput returns. It returns the process
 * exit code. If the process cannot be started or waited for, it returns EXCE_CODE and stores the
 * exception message in the buffer.
 */
package renvodor.common.util.runner;

/**
 * 
 * 无界面,一般的命令行程序的执行程序
 * Example--如何使用此类?
 * 	String command = "";
 *	CommandRunner runner =  new TextRunner(); // 新建一个无界面的TextRunner
 *	runner.runCommand(command);
 */
public class TextRunner implements CommandRunner {
	private StringBuffer message;
	
	public int runCommand(String command) {
		// A new buffer per call, so earlier output is dropped.
		message = new StringBuffer();
		try {
			Process p = Runtime.getRuntime().exec(command);
			ThreadForOutput output = new ThreadForOutput(p);
			output.setHandle(new ThreadForOutput.Handle(){
				public void handle(String line){
					System.out.println(line);
					message.append(line + "\n");
				}
			});
			int result = p.waitFor();
			// Joins both reader threads after the process exits, so the buffer is complete before
			// the result is returned.
			output.waitFor();
			p.destroy();
			return result;
		} catch (Exception e) {
			// The stack trace goes to standard error, while the buffer gets a short header
			// followed by the exception message.
			e.printStackTrace();
			message.append("发生错误，错误信息为:\n");
			message.append(e.getMessage());
			return EXCE_CODE;
		}
	}

	public String getCommandOutput() {
		return message == null?null:message.toString();
	}
	
	/**
	 * Runs args[0] when one is given, else the built-in sample, and prints both the exit code and
	 * the collected output.
	 */
	public static void main(String[] args) {
		String command = "imp appuser/PASSWORD@db_203.0.113.4 file=byp3.dpa";
		if (args.length > 0) command = args[0];
		CommandRunner runner = new TextRunner();
		int result = runner.runCommand(command);
		System.out.println("执行结果为：" + result);
		System.out.println("执行输出结果为：" + runner.getCommandOutput());
	}
}
