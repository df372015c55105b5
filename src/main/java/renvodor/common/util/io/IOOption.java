package renvodor.common.util.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IO相关操作<br>
 * 1.writerStream(InputStream in,OutputStream out) 将指定的输入流转写事至OutputStream<br>
 * 2.InputStreamToFile(InputStream in,File outputFile,boolean autoCreate)将输入流储存为文件。
 * 如果目录不存在且没有设置自动创建，返回-1，需要先创建目录，然后再写入文件<br>
 *     (可选)如果设置自动创建目录，则会在写入文件之前，自动创建目录。
 * 注意:如果自动创建目录失败，返回-2；如果写入文件失败，返回-3<br>
 * 3.readFile(File file)读取文件<br>
 * 4.writeFile(String content,File file)将指定的字符串写入文件<br>
 * 5.appendToFile(String content,File file)将指定的字符串添加到文件的尾部<br>
 *  
 *
 */
public class IOOption {
	private static Log log = LogFactory.getLog(IOOption.class);

	/**
	 * 将指定的输入流转写事至OutputStream
	 * 
	 * @param in
	 * @param out
	 * @return
	 */
	public static boolean writerStream(InputStream in, OutputStream out) {

		// Copies until read returns 0 or -1. Neither stream is closed here, so the caller owns
		// both.
		byte[] buffer = new byte[1024];
		int bufferLength = 0;
		try {
			do {
				bufferLength = in.read(buffer);
				if (bufferLength > 0) {
					out.write(buffer, 0, bufferLength);
				}
			} while (bufferLength > 0);
		} catch (IOException e) {
			log.error("流读写失败", e);
			return false;
		}
		return true;
	}

	/**
	 * 将输入流存储到指定文件中
	 * 1 正常
	 * 0 条件错误
	 * -1 文件夹不存在且不自动创建
	 * -2 文件夹创建失败
	 * -3 文件写入错误
	 * @param in
	 * @param outputFile
	 * @param autoCreate  自动创建目录
	 * @return
	 */
	public static int InputStreamToFile(InputStream in, File outputFile,
			boolean autoCreate) {
		// Return codes: 1 written, 0 null argument, -1 folder missing and not created, -2 mkdirs
		// failed, -3 write failed.
		if (in == null || outputFile == null) {
			return 0;
		}
		File parentFile = outputFile.getParentFile();
		// A bare file name has no parent and is written in the working directory without any
		// folder check.
		if (parentFile != null && !parentFile.exists()) {// 输出文件的父文件夹不存在

			if (!autoCreate) {// 不会自动创建
				log.error("文件" + outputFile + "不存在，无法写入文件。" + "或使用IOOption.InputStreamToFile(in,file,true),"
						+ "将自动创建文件设置为True");
				return -1;
			} else {// 自动创建
				log.info("创建文件夹" + parentFile.getPath());
				if (!parentFile.mkdirs()) {
					log.error("创建文件夹" + parentFile.getPath() + "失败。");
					return -2;
				} else {
					log.info("成功创建文件夹" + parentFile.getPath());
				}
			}
		}

		FileOutputStream out = null;
		try {
			// Any existing content is replaced. The input stream is left open for the caller.
			out = new FileOutputStream(outputFile);
			if (!writerStream(in, out)) {
				log.error("写入到文件" + outputFile + "失败");
				out.close();
				return -3;
			}
			out.close();
		} catch (FileNotFoundException e) {
			log.error("文件不存在", e);
			return -3;
		} catch (IOException e) {
			log.error("IO错误", e);
			return -3;
		}
		return 1;
	}

	/**
	 * copy文件或目录. 
	 * @param source 源路径文件或目录
	 * @param dest 目标目录 如果测试路径不存在，将自动创建
	 * @return
	 */
	public static boolean copyFile(File source, File dest) {
		 // A missing source gives false without touching dest.
		 if(source==null||!source.exists()||dest==null){
			 return false;
		 }
		// For a directory, dest is the target folder and each child is copied into it. All
		// children are still tried after a failure, but any failure makes the result false.
		if (source.isDirectory()) {
			File[] files = source.listFiles();
			if (files == null) {
				return false;
			}
			boolean rvalue = true;
			boolean copyReturn = false;
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				File destFile = new File(dest.getPath() + File.separator
						+ file.getName());
				copyReturn = copyFile(file, destFile);
				rvalue = rvalue && copyReturn;
			}
			return rvalue;
		}

		try {
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(source));
			
			// An existing directory as dest receives the file under the source name; otherwise
			// dest is the target file itself.
			if(dest.isDirectory()){
				dest=new File(dest,source.getName());
			}
			log.info("正在复制"+source);
			boolean result=InputStreamToFile(in, dest, true) > 0;
			if(!result){
				log.error("复制文件"+source+"到"+dest+"出错！");
			}
			// Done after writing, since writing would reset the copy's time.
			dest.setLastModified(source.lastModified());
			in.close();
			return result;
		} catch (FileNotFoundException e) {
			log.error("找不到相应文件", e);
		} catch (IOException e) {
			log.error("IO错误", e);
		}

		return false;
	}
	
	
	/**
	 * 读取File，如果文件不存在，则返回null。
	 * @param file 
	 * @return
	 */
	public static String readFile(File file) {
	     // The file must not be null. The bytes are decoded with the platform default charset.
	     if(!file.exists()){
	    	  return null;
	     }
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		try {
			FileInputStream in = new FileInputStream(file);
			boolean result=IOOption.writerStream(in, out);
			in.close();
			out.close();
			// A read error gives null like a missing file, not the part read so far.
			return result ? out.toString() : null;
		} catch (FileNotFoundException e) {
			log.error("找不到文件"+file,e);
		} catch (IOException e) {
			log.error("读取文件"+file+"IO错误",e);
		}
		
        return null;
	}

	/**
	 * 将指定的字符串写入file
	 * @param content 写入的内容
	 * @param file
	 * @return
	 */
	public static boolean writeFile(String content, File file) {
		// Encodes with the platform default charset and replaces existing content.
		byte[] bytes = content.getBytes();
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			boolean result=IOOption.writerStream(in, out);
			in.close();
			out.close();
			return result;
		} catch (FileNotFoundException e) {
			log.error("无法写入，"+file+"不存在",e);
		} catch (IOException e) {
			log.error("写入文件"+file+"IO错误",e);
		}
		return false;
	}
	
	/**
	 * 将指定的字符串添加到文件的尾部
	 * @param content
	 * @param file
	 * @return
	 */
	public static boolean appendToFile(String content,File file){
		  // Rewrites the whole file; a missing file counts as empty content, and a file that
		  // cannot be read is left as it is.
		  String filecontent=readFile(file);
		  if(filecontent==null && file.exists()){
			  return false;
		  }
		  return writeFile((filecontent==null?"":filecontent)+content,file);
	}
	
	/**
	 * 删除指定文件夹。
	 * 删除成功返回true,删除失败或检测路径不存在,返回false。
	 * @param file 输入文件既可为文本文件,也可为目录。
	 * @return
	 */
	public static boolean delFolder(File file){
		 boolean result=true;
		 
		 if(file==null){
			 return false;
		 }
		 if(!file.exists()){
			 return false;
		 }
		
		 // Anything that is not a plain file is treated as a directory. Children go first because
		 // a directory must be empty to be deleted.
		 if(!file.isFile()){
			  File[] subFiles=file.listFiles();
			  if(subFiles==null){
				  return false;
			  }
			  
			  boolean delValue=false;
			  
			  for(File subFile:subFiles){
				  delValue=delFolder(subFile);
				  
				  result=result && delValue;//删除所有子文件
			  }
			  
			  // If any child failed, the directory is kept and false is returned, though every
			  // child was still tried.
			  if(result){
				  result=file.delete();
				  log.info("删除文件夹"+file+" "+result);
			  }
		}else{//是文本文件
             result=file.delete();
             log.info("删除文件"+file+" "+result);
		}
		return result;
	}
	
	
	/**
	 * 获取文件大小。文件目录下面所有文件大小
	 * 如果file为null，返回－1
	 * @param file
	 * @return
	 */
	public static long getFileSize(File file){
		if(file==null){
			return -1;
		}
		long filesize=0L;
		// A missing or unreadable path lists as null and counts as 0.
		if(!file.isFile()){//是目录
			File[] subFile=file.listFiles();
			if(subFile==null){
				return 0L;
			}
			for(int i=0;i<subFile.length;i++){
				File file1 = subFile[i];
				filesize+=getFileSize(file1);
			}
			return filesize;
		}else{//是文件
			filesize=file.length();
		}
		return filesize;
	}
	
	/**
	 * 将输入流转化为字符串
	 * @param stream
	 * @return
	 */
	public static String getStringFromInputStream(InputStream stream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		writerStream(stream, out);

		// Decoded with the platform default charset. The stream is not closed here.
		String content = new String(out.toByteArray());

		return content;
	}
	
	/**
	 * 将输入流转换为字节
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static byte[] getBytesFromInputStream(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Read errors are only logged by writerStream; the bytes read up to that point are
		// returned.
		writerStream(stream, out);
		out.flush();
		byte[] result=out.toByteArray();
		out.close();
		
		return result;
	}
	
}
