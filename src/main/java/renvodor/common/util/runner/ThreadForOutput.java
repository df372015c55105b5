package renvodor.common.util.runner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This reads stderr and stdout concurrently, so neither pipe fills up and stalls the child
 * process.
 */
public class ThreadForOutput{
	interface Handle{
		void handle(String line); 
	}
	private Process p;
	private Handle handle;
	private Thread errReader;
	private Thread outReader;
	ThreadForOutput(Process p){
		this.p = p;
	}
	/**
	 * Setting the handle also starts the reader threads, so call it once, with the handle ready.
	 * Each further call starts two more readers on the same streams.
	 */
	public void setHandle(Handle handle){
		this.handle = handle;
		run();
	}
	private void run(){
		Thread th = new Thread(new Runnable(){
			public void run() {
				outputStream(p.getErrorStream());
			}
		});
		th.start();
		errReader = th;
		th = new Thread(new Runnable(){
			public void run() {
				outputStream(p.getInputStream());
			}
		});
		th.start();
		outReader = th;
	}
	/**
	 * Waits until both reader threads have read their stream to the end, so every line the
	 * process printed has been handed to the handle.
	 */
	public void waitFor() throws InterruptedException{
		errReader.join();
		outReader.join();
	}
	// 逐行读取输入流并交给handle处理
	private void outputStream(InputStream stream){
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(stream));
		try {
			String line;
			// readLine returns null when the process closes the stream. Lines read while handle is
			// null are dropped.
			while ((line = bufferedReader.readLine()) != null) {
				if (handle != null){
					handle.handle(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
