/*
 * Builds a zip archive from a list of files and folders. Callers register items with addFile, then
 * goZipfile opens the archive, writes each item through the recursive addFileToZip and closes it.
 * A folder adds its name as a path prefix for its contents but gets no entry of its own. zipFile
 * is a command-style entry point that does the same steps from string arguments.
 */
package renvodor.common.util.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件压缩类 用来将指定的File 打包到zipFile<br>
 *   
 * 
 */
public class MyZip {
	protected static Log log=LogFactory.getLog(MyZip.class);
    
	protected File zipFile;//生成的压缩包
	/**
	 * Raw list of File objects in the order they were added; goZipfile casts each one back to
	 * File.
	 */
	protected ArrayList files=new ArrayList();//打包文件
    
	
	/**
	 * 使用指定的文件生成压缩包
	 * @param zipfile
	 */
	public MyZip(File zipfile){
      zipFile=zipfile;
	}
	
	/**
	 * 直接使用指定的名称生成压缩包
	 * @param zipfilename 压缩文件名称
	 */
	public MyZip(String zipfilename){
      zipFile=new File(zipfilename);
	}
	
	/**
	 * 添加一个文件或目录到文件列表中。
	 * @param file
	 */
	public void addFile(File file){
	  files.add(file);	
	}
	
	/**
	 *开始执行压缩过程 ,如果指定的是目录，目录下面所有文件都会加入进来 目录本身不记入压缩文件中<br>
	 *@return
	 */
	public boolean goZipfile(){
		boolean reValue=true;
	    try {
			ZipOutputStream  outStream=new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
			
			for(int i=0;i<files.size();i++){
				File file=(File)files.get(i);
				// Because of &&, once one item fails, the later items are not written at all,
				// though the archive is still closed.
				reValue=reValue && addFileToZip(outStream,"",file);
			}
			// Closing finishes the archive by writing the zip central directory.
			outStream.close();
			log.info("完成打包,压缩文件保存至"+zipFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			reValue=false;
		} catch (IOException e) {
			e.printStackTrace();
			reValue=false;
		}
		return reValue;
	}
	
    /**
	 * 执行实际上的打包过程
	 * @param outStream
	 * @param parentFolder 父目录地址 
	 * @param file 被打包文件 如果是目录，使用递归，将目录下面所有文件打包
	 * 
	 * @return 是否成功
	 */ 
	protected boolean addFileToZip(ZipOutputStream outStream,String parentFolder,File file){
       // A top-level directory's own name becomes the first path element. Levels are joined with
       // '/', the separator of zip entry names.
       if(file.isDirectory()){//目录
    	  if(parentFolder.equalsIgnoreCase("")){
    		  parentFolder=file.getName();
    	  }else{
    	      parentFolder=parentFolder+"/"+file.getName();
    	  }
		  File[] files=file.listFiles();
		  // A folder whose contents cannot be listed makes this branch return false.
		  if(files==null){
			  return false;
		  }
    	   
    	  boolean reValue=true;
		  for(int i=0;i<files.length;i++){
			  File file1=files[i];
			  // After one child fails, the remaining children are skipped because &&
			  // short-circuits.
			  reValue=reValue && addFileToZip(outStream, parentFolder, file1);//递归压缩
		   }
		  return reValue;
       }
       
       BufferedInputStream in=null;
       try {//打包一个文件
	    	in=new BufferedInputStream(new FileInputStream(file));
			
	    	ZipEntry entry=null;
			// For example, a top-level file a.txt gives the entry "a.txt", and docs/sub/b.txt
			// under an added folder docs gives "docs/sub/b.txt".
			if(parentFolder==null||"".equals(parentFolder))
			    entry=new ZipEntry(file.getName());
			else
				entry=new ZipEntry(parentFolder+"/"+file.getName());
				
				
			// Stores the file's modification time in the entry.
			entry.setTime(file.lastModified());
	    	outStream.putNextEntry(entry);
	    	log.info("正在打包 "+entry.getName());
		    // If the copy fails, false is returned while the entry is still open.
		    if(!IOOption.writerStream(in, outStream)){
		    	return false;
		    }
		    
		    outStream.closeEntry();
		} catch (FileNotFoundException e) {//文件丢失
			log.error("文件丢失错误",e);
			return false;
		} catch (IOException e) {
			log.error("文件读写中IO错误",e);
			return false;
		} finally {
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					log.error("无法关闭文件"+file,e);
				}
			}
		}
	    return true;
	}
	
	
	/**
	 * 打包文件
	 * 第一个参数为生成的压缩文件
	 * 第二个及之后的参数为待打包文件
	 * @param args
	 */
	public static void zipFile(String[] args){
		// args[0] names the archive; each later path that exists is added, and missing paths are
		// skipped without a message. The result of goZipfile is not returned.
		if(args.length==0){
			return;
		}
		
		MyZip zip=new MyZip(args[0]);
		for(int i=1;i<args.length;i++){
			String arg=args[i];
			File file=new File(arg);
			if(file.exists()){
			    zip.addFile(file);
			}
	    }
		zip.goZipfile();
	}
	
}
