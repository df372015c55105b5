/*
 * Runs a command without a window, writing each line of the process's standard output and error to
 * the commons-logging log and into a buffer for getCommandOutput. A failure to start or wait
 * returns EXCE_CODE and leaves a fixed message in the buffer.
 */
package renvodor.common.util.runner;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 执行结果会直接记入日志的命令执行器.
 * 
 */
public class LogRunner implements CommandRunner {
	private final static Log log = LogFactory.getLog(LogRunner.class);
	private StringBuffer message;
	
	public int runCommand(String command) {
		// Replaced on every call, so getCommandOutput reflects only the latest command.
		message = new StringBuffer();
		try {
			Process p = Runtime.getRuntime().exec(command);
			log.info("执行命令:" + command);
			ThreadForOutput output = new ThreadForOutput(p);
			output.setHandle(new ThreadForOutput.Handle(){
				public void handle(String line){
					log.info(line);
					// Both reader threads append here; StringBuffer keeps each append whole, but
					// lines from the two streams may interleave.
					message.append(line + "\n");
				}
			});
			int result = p.waitFor();
			// Joining the readers after the exit makes sure every line is in the buffer before the
			// code is returned.
			output.waitFor();
			log.info("执行完成，执行结果为:" + result);
			p.destroy();
			return result;
		} catch (Exception e) {
			log.error("执行命令" + command + "失败:" + e);
			message.append("无法为命令新建进程或命令行有误,请确认运行命令所必须的文件及环境.");
			return EXCE_CODE;
		}
	}

	public String getCommandOutput() {
		return message == null?null:message.toString();
	}
	
	
}
