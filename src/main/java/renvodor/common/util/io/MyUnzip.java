/*
 * Extracts a zip file's entries into a folder, either all at once or one entry at a time. runUnzip
 * turns command-style arguments into an instance and calls unzip; unzip reports failure as false,
 * while unzipTo throws. Both stream each file entry through IOOption.InputStreamToFile, which
 * creates missing parent folders. Both refuse entries whose resolved path falls outside the output
 * folder. loadEntry reads single entries through a ZipFile that it opens on first use.
 */
package renvodor.common.util.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 解压zip格式的文件 
 * 使用方面，将拟解压的文件传递至MyUnzip即可<br>
 * <br>
 * 
 */
public class MyUnzip {
	private static Log log=LogFactory.getLog(MyUnzip.class);
	protected String outputFolder;//解压后路径
    protected File zipFile;//待解压文件
    /**
     * Opened from zipFile on the first loadEntry call and reused by later calls.
     */
    private ZipFile zipStream;
    
    /**
     * 执行文件解压缩操作
     * 1.输入文件名称
     * 2.解压的文件夹
     * 3.是否显示解压缩的信息<br>
     * 4.是否作为临时文件处理<br>
     * @param args
     * @return
     */
    public static boolean runUnzip(String[] args){
   	    // The arguments are the zip path, the output folder, an optional show-log flag and an
   	    // optional temp flag.
   	    if(args.length<2){
   		  return false;
   	    } 
   	    
   	    MyUnzip unzip=new MyUnzip();
   	    File zipfile=new File(args[0]);
   	    if(zipfile!=null&&!zipfile.isDirectory()&&zipfile.exists()){//文件存在
   		  unzip.setZipFile(zipfile);
   	    }else{
   		  log.info("压缩文件"+args[0]+"不存在或者不可读");
   		  return false;
   	    }
   	    unzip.setOutputFolder(args[1]);
   	    boolean showLog=true;
   	    // Only "true", in any case, turns a flag on. For example, "yes" turns logging off. showLog
   	    // defaults to true and istmp to false.
   	    if(args.length>=3){
   		showLog=args[2].equalsIgnoreCase("true");
   	    }  
   	    
   	    boolean istmp=false;
   	    if(args.length>=4){
   	    	istmp=args[3].equalsIgnoreCase("true");
   	    }
   	    return unzip.unzip(showLog,istmp);
    }
    
    
    
    /**
	 * @return Returns the outputFolder.
	 */
	public String getOutputFolder() {
		return outputFolder;
	}
	
	/**
	 * 构造函数
	 */
	public MyUnzip(){
		
	}
	
	/**
	 * @param zipFile The zipFile to set.
	 */
	public MyUnzip(File zipFile) {
		this.zipFile = zipFile;
	}
	
	/**
	 * @return Returns the zipFile.
	 */
	public File getZipFile() {
		return zipFile;
	}
	
	/**
	 * 从zipFile读取输入流
	 * @param entryName
	 * @return
	 * @throws ZipException
	 * @throws IOException
	 */
	public InputStream loadEntry(String entryName) throws ZipException,IOException{
		// Later calls reuse the opened ZipFile, so setting a new zipFile afterwards does not
		// change what loadEntry reads.
		if(zipStream==null)
		  zipStream=new ZipFile(zipFile);
		
		ZipEntry entry=zipStream.getEntry(entryName);
		if(entry!=null){
		  return zipStream.getInputStream(entry);
		}	
        // A missing entry is reported as ZipException, not as null.
        throw new ZipException("压缩文件" +zipFile+ "中，不存在"  + entryName );
	}
	
	/**
	 * @param outputFolder The outputFolder to set.
	 */
	public void setOutputFolder(String outputFolder) {
		this.outputFolder = outputFolder;
	}
	
	/**
	 * @param zipFile The zipFile to set.
	 */
	public void setZipFile(File zipFile) {
		this.zipFile = zipFile;
	}
	
	/**
	 * 将文件解压缩至相应目录
	 * @param showMessage 是否显示文件操作提示
	 * @param istmpFile 是否作为临时文件处理
	 * @return 是否成功
	 */
	public boolean unzip(boolean showMessage,boolean istmpFile){
		// Starts true and is cleared by any failed write, any escaping entry or an IO error.
		// Extraction goes on past failed entries.
		boolean result=true;
		ZipInputStream in=null;
		try {
			in=new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
			ZipEntry entry=in.getNextEntry();
			while(entry!=null){
				// Directory entries write nothing; folders are created when the files inside them
				// are written.
				if(!entry.isDirectory()){//不是一个Dirtory
					File output=new File(outputFolder+File.separator+entry.getName());
					// An entry such as "../x" resolves outside outputFolder, so it is logged and
					// skipped, and the result becomes false.
					if(!isInsideFolder(new File(outputFolder+File.separator), output)){
						log.error("压缩文件"+zipFile+"中的"+entry.getName()+"不在解压目录"+outputFolder+"内");
						result=false;
						entry=in.getNextEntry();
						continue;
					}
					if(showMessage){//显示文件解压信息
						log.info("正在解压缩"+entry.getName());
					}
					// Reading the ZipInputStream stops at the end of the current entry, and
					// InputStreamToFile does not close it, so getNextEntry can continue with the
					// next entry.
					int iReturn=IOOption.InputStreamToFile(in, output, true);
					result=result && (iReturn==1);
					// Stamps the extracted file with the entry's modification time.
					output.setLastModified(entry.getTime());
					if(istmpFile){
						// deleteOnExit removes the file when the JVM terminates normally.
						output.deleteOnExit();//临时文件将在程序运行结束后,自动删除
					}
				}
				entry=in.getNextEntry();
				
			}
		} catch (IOException e) {
			log.error("读取压缩文件"+zipFile+"IO错误！",e);
			result=false;
		} finally {
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					log.error("无法关闭文件"+zipFile,e);
				}
			}
		}

		return result;
	}
	
	/**
	 * 解压文件 <br>
	 * 指定目标文件夹
	 * @param outputFolder
	 * @throws IOException 
	 */
	public void unzipTo(String outputFolder) throws IOException{
			// The folder comes from the parameter, and the outputFolder field is left as it is. An
			// escaping entry stops extraction with ZipException, and entries written before it
			// stay on disk.
			ZipInputStream in=null;
			try {
				in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
				ZipEntry entry = in.getNextEntry();
				while (entry != null) {
					if (!entry.isDirectory()) {// 不是一个Dirtory
					
						File output = new File(outputFolder + File.separator+ entry.getName());
						if (!isInsideFolder(new File(outputFolder + File.separator), output)) {
							throw new ZipException("压缩文件" + zipFile + "中的" + entry.getName() + "不在解压目录" + outputFolder + "内");
						}
						log.info("正在解压缩" + entry.getName());
						IOOption.InputStreamToFile(in, output, true);
						output.setLastModified(entry.getTime());
					}
					entry = in.getNextEntry();
	
				}
			}catch(IOException e){
				// Rethrown as it is; the finally block still closes the stream.
				throw e;
			}finally{
				if(in!=null)
				   in.close();
			}
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
	 */
	private static boolean isInsideFolder(File folder, File target) throws IOException {
		String folderPath = folder.getCanonicalPath();
		// The trailing separator stops a sibling such as "/out2/a" from matching the folder
		// "/out".
		if (!folderPath.endsWith(File.separator)) {
			folderPath += File.separator;
		}
		return target.getCanonicalPath().startsWith(folderPath);
	}

}
