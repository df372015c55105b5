/*
 * Dialog that runs a command and shows its output live in a read-only text pane. The constructor
 * builds the layout. Opening the window, through runCommand or through setCommand followed by
 * show, fires windowOpened, which starts a thread that executes the command, appends each output
 * and error line to textBuffer and the pane, and stores the exit code in result. Stop interrupts
 * that thread. When the command ends, the Stop button gives way to OK, which hides the dialog and
 * so releases a modal show().
 */
package renvodor.common.util.runner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * 
 * 用于执行命令并显示其输出的对话框
 */
public class RunnerDialog extends JDialog implements CommandRunner{

	private JButton btnCancel = null;
	private JButton btnClose = null;
	private JPanel btnPane = null;
	/**
	 * Read by the worker thread when the window opens, so setCommand must be called before show().
	 */
	private String command;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Exit code of the run; 0 until a command finishes, and EXCE_CODE after a stop or a failure.
	 */
	private int result;
	
	/**
	 * 已经显示的文字的持续的高度
	 */
	private int sHeight;
	
	/**
	 * Holds every line shown; the pane text is always rebuilt from it, so getRunnerMessage and
	 * getCommandOutput return the same text.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	private JTextPane txtPane = null;
	/**
	 * Set to null after a normal finish; the catch block destroys the process only while it is
	 * still set.
	 */
	private Process p;
	
	/**
	 * Created on window open; stopEvent interrupts it only while it is alive.
	 */
	protected Thread windowOpenThread;
	
	public RunnerDialog(JFrame frame,boolean modal){
		super(frame,modal);
		initialize();
		sHeight = this.getTxtPane().getBounds().height;
	}

	public String getCommandOutput() {
		return getTxtPane().getText();
	}

	public int getResult() {
		return result;
	}

	public String getRunnerMessage() {
		return textBuffer.toString();
	}

	/**
	 * Blocks in show() only when the dialog was built modal; after that, result holds the code of
	 * the finished or stopped run.
	 */
	public int runCommand(String command) {
		setTitle("运行" + command);
		setSize(640, 480);
		setLocationRelativeTo(null);
		setCommand(command);
		show();
		return result;
	}

	public void setCommand(String command){
		this.command = command;
	}
	
	private void appendMessage(String message) {
		textBuffer.append(message + "\n");
		// The whole buffer is written back for each line, so each update costs more as the output
		// grows.
		this.getTxtPane().setText(textBuffer.toString());
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton();
			btnCancel.setText("停止(S)");
			btnCancel.setMnemonic(KeyEvent.VK_S);
			btnCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopEvent(e);
				}
			});
		}
		return btnCancel;
	}

	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText("确定(OK)");
			btnClose.setMnemonic(KeyEvent.VK_O);
			// Hidden until windowOpenedEvent has finished the command and swaps this button in for
			// Stop.
			btnClose.setVisible(false);
			btnClose.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding ends a modal show(), so runCommand or GUIRunner can go on and read
					// the result.
					hide();
				}

			});
		}
		return btnClose;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getBtnPane() {
		if (btnPane == null) {
			btnPane = new JPanel();
			btnPane.add(getBtnCancel(), null);
			btnPane.add(getBtnClose(), null);
		}
		return btnPane;
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The output area takes the centre and grows with the dialog; the buttons stay along
			// the bottom.
			jContentPane.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
			jContentPane.add(getBtnPane(), java.awt.BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getTxtPane());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getTxtPane() {
		if (txtPane == null) {
			txtPane = new JTextPane();
			txtPane.setEditable(false);
		}
		return txtPane;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Closing the window stops a running command as Stop does, then disposes the dialog,
		// which also ends a modal show().
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(300, 200);
		this.setContentPane(getJContentPane());
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				stopEvent(null);
				dispose();
			}
			public void windowOpened(final java.awt.event.WindowEvent e) {
				// The command runs off the event thread, so the dialog can still repaint and
				// handle Stop while the worker waits on the process.
				windowOpenThread = new Thread(new Runnable(){
					public void run() {
						windowOpenedEvent(e);
					}
				});
				windowOpenThread.start();
			}
		});
	}
	
	/**
	 * 执行停止操作
	 * @param e ActionEvent
	 */
	private void stopEvent(ActionEvent e){
		// Interrupting the command thread breaks its waitFor with InterruptedException, and the
		// catch below then destroys the process. EXCE_CODE is recorded at once, so a show() that
		// returns now reports it.
		if(windowOpenThread != null && windowOpenThread.isAlive()){
			result = EXCE_CODE;
			windowOpenThread.interrupt();
			this.appendMessage("用户停止了命令执行");
		}
	}
	
	/**
	 * 窗体显示之后需要执行的操作
	 * 
	 * @param e WindowEvent
	 */
	private void windowOpenedEvent(WindowEvent e) {
		try {
			p = Runtime.getRuntime().exec(command);
			// Reading both streams on their own threads keeps the process from stalling on a full
			// pipe while waitFor blocks.
			ThreadForOutput output = new ThreadForOutput(p);
			output.setHandle(new ThreadForOutput.Handle(){
				public void handle(String line){
					appendMessage(line);
				}
			});
			if(p != null){
				result = p.waitFor();
				// Waiting for the readers after the exit ensures the last lines are shown before
				// the buttons change.
				output.waitFor();
				p.destroy();
				p = null;
			}
			
			// 隐藏停止按钮和显示确定按钮
			getBtnCancel().setVisible(false);
			getBtnClose().setVisible(true);
			// 滚动滚动条到最大
			JScrollBar bar = this.getJScrollPane().getVerticalScrollBar();
			// Scrolls to the end so the final output lines are visible.
			bar.setValue(bar.getMaximum());
		} catch (Exception e1) {
			// Also reached when exec cannot start the command, in which case p may still hold a
			// process from an earlier run.
			if(p != null){
				p.destroy();
			}
			String message = "无法执行命令" + command + "发生错误:" + e1.getMessage();
			this.appendMessage(message);
			// Set after the message, so any code stored earlier is replaced and callers see
			// EXCE_CODE for every failure or stop.
			result = EXCE_CODE;
		}
	}
}
