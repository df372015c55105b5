package renvodor.common.util.io;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jar生成器。指定jar文件名称，添加需要打包的文件，
 * 如果指定主类则写入MANIFEST.MF<br>
 * 即可生成jar文件。注意：生成后的MANIFEST.MF临时文件会被删除！
 *
 */
public class JarGenerator {
	  protected  String jarName;//生成的jar包的名称
	  
	  protected  String mainClass;//主类
	  
	  protected  ArrayList jarFiles=new ArrayList();//需要打包的文件
	  
	  /**
	   * @return Returns the jarName.
	   */
	  public String getJarName() {
		return jarName;
	  }
	  /**
	   * @param jarName The jarName to set.
	   */
	  public void setJarName(String jarName) {
		this.jarName = jarName;
	  }
	  /**
	   * @return Returns the mainClass.
	   */
	  public String getMainClass() {
		return mainClass;
	  }
	  /**
	   * @param mainClass The mainClass to set.
	   */
	  public void setMainClass(String mainClass) {
		this.mainClass = mainClass;
	  }
	  
	  /**
	   * 添加一个文件到Jar文件中
	   * @param filename
	   */
	  public void AddFileToJar(String filename){
           jarFiles.add(filename);
	  }
	  
	  /**
	   * 开始执行jar生成过程
	   * @return 是否成功
	   */
	  public boolean generatorJar(){
	    File mfFile=writeMFFile();
	    // This runs the jar tool found on the path. The jar name and MANIFEST.MF are resolved
	    // against the process working directory.
	    ArrayList cmd=new ArrayList();
	    cmd.add("jar");
	    if(mfFile==null){
	    	cmd.addAll(Arrays.asList(new String[]{"cf",jarName}));
	    }else{
	    	cmd.addAll(Arrays.asList(new String[]{"cfm",jarName,"MANIFEST.MF"}));
	    }
	    // Each name is one argument of the command, spaces included.
	    cmd.addAll(jarFiles);//准备文件列表
	    
	    Runtime rtime=Runtime.getRuntime();
	    try {
			Process p=rtime.exec((String[])cmd.toArray(new String[cmd.size()]));
			// Returns true only when the tool exits with status 0.
			int status=p.waitFor();
			p.destroy();
			
			if(mfFile!=null){
		       mfFile.delete();
			}
			return status==0;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	  }

	  /**
	   * Returns null when there is no main class or the write fails; the jar is then built with cf
	   * and the tool's default manifest.
	   */
	  protected File writeMFFile(){
	      if(mainClass==null||mainClass.equals("")){//没有主类，无需写入
	    	  return null;
	    }
	    File mymf=new File("MANIFEST.MF");
	    // Every line, including the last, ends with a newline because a manifest line without one
	    // is ignored.
	    String content="Manifest-Version: 1.0\n"+
	                   "Created-By: 1.4.2_04 (Sun Microsystems Inc.)\n"+
	                   "Main-Class: "+mainClass+"\n";
	    boolean writeValue=IOOption.writeFile(content, mymf);
	    if(writeValue){
	    	return mymf;
	    }
	    return null;
	  }
}
