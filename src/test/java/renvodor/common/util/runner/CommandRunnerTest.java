/*
 * Runs shell scripts written to a temporary folder through the three CommandRunner kinds and
 * checks the exit code and the captured output. A script that prints 200 lines on stdout and as
 * many on stderr checks that every line of both streams is kept and that its exit code of 3 comes
 * back; a missing command must give EXCE_CODE. The GUIRunner tests call runCommand on a separate
 * thread so the test can work the dialog meanwhile. They press the dialog's buttons on the Swing
 * event thread, then use the process id the script prints and /proc to confirm that the process
 * has ended after a stop or a close.
 */
package renvodor.common.util.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renvodor.common.util.io.IOOption;

public class CommandRunnerTest {
	/**
	 * Each stream gets this many lines and assertAllLines checks every one of them, so a single
	 * dropped line from either stream fails the test.
	 */
	private static final int LINES = 200;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A command printing LINES lines on stdout and as many on stderr, then exiting with 3. */
	private String command() {
		File script = new File(tmp.getRoot(), "print.sh");
		// The script is rewritten on every call. seq makes the lines out1 to out200 and err1 to
		// err200, each ending in a newline, which is the form assertAllLines searches for.
		IOOption.writeFile("for i in $(seq 1 " + LINES + "); do echo out$i; echo err$i >&2; done\nexit 3\n", script);
		return "sh " + script.getPath();
	}

	private static void assertAllLines(String output) {
		for (int i = 1; i <= LINES; i++) {
			assertTrue("out" + i, output.contains("out" + i + "\n"));
			assertTrue("err" + i, output.contains("err" + i + "\n"));
		}
	}

	@Test
	public void textRunner() {
		// Five runs in a row, each with a fresh runner, catch output that is only sometimes
		// captured in full.
		for (int i = 0; i < 5; i++) {
			CommandRunner runner = new TextRunner();
			assertEquals(3, runner.runCommand(command()));
			assertAllLines(runner.getCommandOutput());
		}
		CommandRunner runner = new TextRunner();
		assertEquals(CommandRunner.EXCE_CODE, runner.runCommand("/nonexistent/command"));
		// When the command is missing, the captured output includes the command text itself.
		assertTrue(runner.getCommandOutput(), runner.getCommandOutput().contains("/nonexistent/command"));
	}

	@Test
	public void logRunner() {
		CommandRunner runner = new LogRunner();
		assertEquals(3, runner.runCommand(command()));
		assertAllLines(runner.getCommandOutput());
		assertEquals(CommandRunner.EXCE_CODE, runner.runCommand("/nonexistent/command"));
	}

	@Test
	public void guiRunnerShowsOutputThenOk() throws Exception {
		final GUIRunner runner = new GUIRunner(new JFrame());
		final int[] result = { 0 };
		Thread thread = run(runner, command(), result);
		click(waitForButton("\u786e\u5b9a(OK)"));
		// The command thread is joined for at most ten seconds. If runCommand has not returned by
		// then, result still holds 0 and the assertion fails instead of the test hanging.
		thread.join(10000);
		assertEquals(3, result[0]);
		assertAllLines(runner.getCommandOutput());
	}

	/** A command that prints its process id, then sleeps for ten seconds in the same process. */
	private String slowCommand() {
		File script = new File(tmp.getRoot(), "slow.sh");
		// exec replaces the shell with sleep, so the pid printed by $$ belongs to the very process
		// that has to end for assertEnded to pass.
		IOOption.writeFile("echo pid$$\nexec sleep 10\n", script);
		return "sh " + script.getPath();
	}

	private static File waitForProcess(GUIRunner runner) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			String output = runner.getCommandOutput();
			// The output is read while the command is still running, so it may be null or hold
			// only part of the pid line. Requiring the newline waits for the whole number, and at
			// + 3 skips the letters pid.
			int at = output == null ? -1 : output.indexOf("pid");
			if (at != -1 && output.indexOf('\n', at) != -1) {
				return new File("/proc/" + output.substring(at + 3, output.indexOf('\n', at)));
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the command did not start");
	}

	private static void assertEnded(File process) throws InterruptedException {
		// Polls /proc/<pid> for up to about five seconds, because the process can take a moment to
		// disappear after a stop or a close.
		for (int i = 0; i < 50 && process.exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse(process + " still runs", process.exists());
	}

	@Test
	public void guiRunnerStop() throws Exception {
		final GUIRunner runner = new GUIRunner(new JFrame());
		final int[] result = { 0 };
		Thread thread = run(runner, slowCommand(), result);
		AbstractButton stop = waitForButton("\u505c\u6b62(S)");
		File process = waitForProcess(runner);
		// Stop only acts once the opened window has started the command, which can come after the
		// button shows, so it is clicked until the command thread reports the stop.
		for (int i = 0; i < 100 && runner.getCommandOutput().indexOf("\u65e0\u6cd5\u6267\u884c\u547d\u4ee4") == -1; i++) {
			click(stop);
			Thread.sleep(100);
		}
		// The window that holds the stop button is disposed on the event thread before the join.
		// After that, result must be EXCE_CODE and the output must hold the message checked below.
		final Window dialog = SwingUtilities.getWindowAncestor(stop);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.dispose();
			}
		});
		thread.join(10000);
		assertEquals(CommandRunner.EXCE_CODE, result[0]);
		assertTrue(runner.getCommandOutput().contains("\u7528\u6237\u505c\u6b62\u4e86\u547d\u4ee4\u6267\u884c"));
		assertEnded(process);
	}

	@Test
	public void guiRunnerClosedWhileRunning() throws Exception {
		final GUIRunner runner = new GUIRunner(new JFrame());
		final int[] result = { 0 };
		Thread thread = run(runner, slowCommand(), result);
		final Window dialog = SwingUtilities.getWindowAncestor(waitForButton("\u505c\u6b62(S)"));
		File process = waitForProcess(runner);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// A WINDOW_CLOSING event acts like the user closing the dialog. It must make
				// runCommand return EXCE_CODE and must also end the sleeping process.
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			}
		});
		thread.join(10000);
		assertEquals(CommandRunner.EXCE_CODE, result[0]);
		assertEnded(process);
	}

	/**
	 * result is a one-element array so the anonymous thread can hand back runCommand's exit code.
	 * It stays 0 until the call returns.
	 */
	private static Thread run(final CommandRunner runner, final String command, final int[] result) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				result[0] = runner.runCommand(command);
			}
		});
		thread.start();
		return thread;
	}

	private static AbstractButton waitForButton(String text) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				// Only RunnerDialog windows that are showing are searched, so hidden or disposed
				// dialogs from earlier tests that carry the same label are passed over.
				AbstractButton button = windows[j] instanceof RunnerDialog && windows[j].isShowing() ? find(windows[j], text) : null;
				if (button != null && button.isShowing()) {
					return button;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no visible button " + text);
	}

	/**
	 * Searches the component tree depth first for the first button whose text equals text exactly,
	 * and returns null if there is none.
	 */
	private static AbstractButton find(Container container, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText())) {
				return (AbstractButton) children[i];
			}
			AbstractButton found = children[i] instanceof Container ? find((Container) children[i], text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * invokeAndWait waits until doClick has run on the event thread, so the click's handlers have
	 * finished before the test carries on.
	 */
	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
