/*
 * Runs a command inside a modal RunnerDialog owned by the given frame and returns the exit code
 * that dialog recorded. Each runCommand builds a new dialog, blocks until the user dismisses it,
 * then disposes it. The last dialog is kept, so getCommandOutput can still read its captured text
 * afterwards.
 */
package renvodor.common.util.runner;

import javax.swing.JFrame;

/**
 * 
 * 有界面,一般窗体应用程序使用此类.
 * 会启动一个 RunnerDialog 进行执行.
 * 	Example--如何使用此类?
 * 	String command = "";
 *	// GuiRunner 需要一个父窗体来显示
 *	JFrame frame = new JFrame(); 
 *	..
 *	CommandRunner runner =  new GUIRunner(frame); // 新建一个显示界面的GUIRunner
 *	runner.runCommand(command);
 */
public class GUIRunner implements CommandRunner {
	// 执行界面
	private RunnerDialog dialog;
	
	private JFrame frame;
	
	public GUIRunner(JFrame frame){
		this.frame = frame;
	}
	public int runCommand(String command) {
		// Modal (true) is what makes show() below block until the dialog is hidden or disposed;
		// the command itself is started by the dialog's window-opened handler.
		dialog = new RunnerDialog(frame,true);
		dialog.setTitle("运行" + command);
		dialog.setSize(640, 480);
		// A null argument centres the dialog on the screen instead of over the frame.
		dialog.setLocationRelativeTo(null);
		dialog.setCommand(command);
		dialog.show(); // 显示对话框
		int result = dialog.getResult();
		dialog.dispose();
		return result;
	}

	public String getCommandOutput() {
		// Null before the first run; afterwards the text of the most recent run, read from the
		// dialog's buffer, which is still readable after dispose().
		return dialog == null?null:dialog.getRunnerMessage();
	}
	
	/**
	 * Runs args[0] when one is given, else the built-in sample command, under a temporary frame,
	 * and prints the exit code.
	 */
	public static void main(String[] args) {
		String command = "cmd /c exp appuser/PASSWORD@db_203.0.113.4 file=d:/temp/byp4.dpa";
		if (args.length > 0) command = args[0];
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		CommandRunner runner = new GUIRunner(frame);
		int result = runner.runCommand(command);
		System.out.println("执行结果为：" + result);
		frame.dispose();
	}
}
