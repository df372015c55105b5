/*
 * PropertiesUtils keeps one Properties cache that is filled lazily from an optional file on first
 * access, changed in memory, and written back to that same file by saveProperties. The static
 * helpers load sets from classpath resources, streams or files, or save a set to a file. Most IO
 * failures are logged and give an empty or partial set instead of an exception. loadPropertiesEx
 * is its own line parser rather than Properties.load.
 */
package renvodor.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import renvodor.common.util.io.IOOption;

/**
 * <p>
 * 文件说明：属性集操作封装类
 * <p>
 * 文件包含：renvodor.common.util.PropertiesUtils
 * <p>
 * 功能描述：属性集操作封装类
 * <p>
 * 
 */
public class PropertiesUtils {
	/**
	 * Shared by the static and instance methods.
	 */
	private static final Log log=LogFactory.getLog(PropertiesUtils.class);
	/*
	 * 存储属性的文件
	 */
	private File propertiesFile;
	/**
	 * 存储属性的集合.
	 */
	protected Properties properties;
	/**
	 * 使用存储属性的文件构造.
	 * @param propertiesFile 存储属性的文件
	 */
	public PropertiesUtils(File propertiesFile)
	{
		// The file may be null or not exist yet; reads then yield an empty set and saveProperties
		// returns false.
		this.propertiesFile=propertiesFile;
	}
	/**
	 * 无参数构造,不指定属性文件.
	 *
	 */
	public PropertiesUtils()
	{
		
	}

	/**
	 * 从指定的属性文件中读取属性集.
	 * @return 属性集.
	 */
	protected Properties getPropertiesFromFile()
	{
		Properties pro=new Properties();
		// A null or missing file is not an error here: the caller simply gets an empty set.
		if(propertiesFile!=null && propertiesFile.exists())
		{
			InputStream stream=null;
			try {
				stream=new FileInputStream(this.propertiesFile);
				pro.load(stream);
				
			} catch (IOException e) {
				// The failure is logged rather than thrown, so the caller receives whatever was
				// read before the error.
				log.error("从属性文件中读取属性集发生IO错误"+e.getMessage());
			}finally
			{
				if(stream!=null)
				{
					try {
						stream.close();
					} catch (IOException e) {
						log.error("无法关闭文件.",e);
					}
				}
			}
			return pro;
		}else
		{
			return pro;
		}
	}
	/**
	 * 获取属性集.
	 * @return 属性集.
	 */
	public  Properties getProperties()
	{
		// The file is read once; later edits to the file are not seen, and in-memory changes are
		// only persisted by saveProperties.
		if(properties==null)
		{
			properties=this.getPropertiesFromFile();
		}
		return properties;
	}
	/**
	 * 保存该属性集到文件中.
	 *@return true:成功,false:失败.
	 */
	public boolean saveProperties()
	{
		if(this.propertiesFile==null)
		{
			log.error("没有指定属性文件,不能保存属性集到文件");
			return false;
		}
		// A null cache means nothing was ever loaded or set, so the file is left untouched and
		// this counts as success.
		if(this.properties==null)
		{
			return true;
		}
		OutputStream out=null;
		try {
			// Opening the stream truncates the existing file before store writes the header
			// comment and all entries.
			out=new FileOutputStream(propertiesFile);
			properties.store(out, "store by PropertiesUtils");			
			return true;
		} catch (IOException e) {
			log.error("保存属性集时发生IO错误."+e.getMessage());
		}finally
		{
			if(out!=null)
			{
				try {
					out.close();
				} catch (IOException e) {
					log.error("无法关闭文件.",e);
				}
			}
		}
		return false;
		
	}
	/**
	 * 获取指定的属性键值.
	 * @param key 键值.
	 * @return  属性键值.
	 */
	public  String getProperty(String key)
	{
		if(properties==null)
		{
			properties=getPropertiesFromFile();
		}
		return  properties.getProperty(key);
	}
	/**
	 * 获取指定的属性键值.
	 * @param key 键.
	 * @param defaultValue 默认值
	 * @return 属性键值
	 */
	public  String getProperty(String key,String defaultValue)
	{
		if(properties==null)
		{
			properties=getPropertiesFromFile();
		}
		return properties.getProperty(key,defaultValue);
	}
	/**
	 * 设置指定的属性值.
	 * @param key 属性键.
	 * @param value 属性值.
	 */
	public  void setProperty(String key,String value)
	{
		if(properties==null)
		{
			properties=this.getProperties();
		}
		// A null value is skipped because the Hashtable behind Properties rejects null values.
		if(value!=null)
		{
			properties.setProperty(key,value);
		}
	}
	/**
	 * 向属性集中添加一组属性.
	 * @param addproperties 不能为null
	 */
	public void addProperites(Properties addproperties)
	{
		if(properties==null)
		{
			properties=this.getProperties();
		}
		// Entries with keys already present are overwritten by the added set.
		properties.putAll(addproperties);
	}
	/**
	 * 移除指定的属性.
	 * @param key
	 */
	public  void remove(String key)
	{
		// Relies on an earlier read or set having filled the cache.
		properties.remove(key);
	}
	/**
	 * 清除集合中的属性.
	 *
	 */
	public  void removeAll()
	{
		properties.clear();
	}
	/**
	 * 加载类路径下的指定名称的属性文件存储到属性集合中.
	 * 如果该资源不存在或者读取该资源时出现异常返回一个空白的属性集合.
	 * @param resourcepath 资源文件路径.
	 * @return 属性集合.
	 */
	public  static Properties loadProperties(String resourcepath)
	{
		// Class.getResourceAsStream resolves a name without a leading slash relative to this
		// class's package.
		return loadProperties(PropertiesUtils.class, resourcepath);
	}
	/**
	 * 指定类加载属性文件.
	 * @param clazz class.
	 * @param resourcepath 文件路径.
	 * @return 属性集合.
	 */
	public static Properties loadProperties(Class clazz,String resourcepath)
	{
		Properties pro=new Properties();

		try {
			log.info("加载资源"+resourcepath);
			// A missing resource gives a null stream, so an empty set is returned.
			InputStream stream=clazz.getResourceAsStream(resourcepath);
		
			if(stream!=null)
			{
				try {
					pro.load(stream);
				} finally {
					stream.close();
				}
			}
		} catch (IOException e) {
			log.error("从资源"+resourcepath+"中读取属性集时发生错误，"+e.getMessage());
		
		}catch(NullPointerException e)
		{
			log.error("不存在资源"+resourcepath);
		}
		return pro;
	}
	/**
	 * 从指定的输入流中读取属性集.
	 * 当在读取过程中出现异常返回一个空白属性集<b>不会关闭流</b>.
	 * @param stream 输入流,为null时返回空白属性集.
	 * @return 返回属性集合.
	 */
	public static Properties loadProperties(InputStream stream)
	{
		Properties pro=new Properties();
		// The caller owns the stream and must close it.
		if(stream!=null)
		{
			try {
				pro.load(stream);
			} catch (IOException e) {
				log.error("在输入流中读取属性集发生错误，"+e.getMessage());
			}
		}
		return pro;
	}
	/**
	 * 从指定的文件中加载属性集.
	 * @param fileName 文件地址.
	 * @return 文件不存在或者解析属性集时出错返回一个空白属性集合.
	 */
	public static Properties loadProperties(File fileName)
	{
		// Reuses the lazy instance load, so a missing file gives an empty set.
		PropertiesUtils propertiesUti=new PropertiesUtils(fileName);
		return propertiesUti.getProperties();

	}
	/**
	 * 保存属性到指定的文件中.
	 * 文件或属性集为null时不做任何操作.
	 * @param file 输出文件.
	 * @param properties 属性集.
	 * @throws IOException 抛出输出异常.
	 */
	public static void saveProperties(File file, Properties properties)
			throws IOException {
		if(properties==null || file==null)
		{
			return;
		}
		OutputStream stream=null;
		try {
			stream=new FileOutputStream(file);
			properties.store(stream, "save by PropertiesUtils");			
			
		} catch (IOException e) {			
			// Rethrown so the caller sees the failure; the finally block still closes the stream
			// first.
			throw e;
		}finally
		{
			if(stream!=null)
			{
				try {
					stream.close();
				} catch (IOException e) {
					log.error("无法关闭文件.",e);
				}
			}
		}
	}
	/**
	 * 读取一个输入流中的属性文件内容，属性形式是key=value或key value.
	 * 如果输入流为null将会产生一个异常.以#开头的行被忽略.
	 * @param stream 输入流.
	 * @return 属性集合.
	 */
	public static Properties loadPropertiesEx(InputStream stream)
		throws IOException
	{
		
		if(stream==null)
		{
			throw new IOException("输入流为空");
		}
		Properties pro=new Properties();
		String context=IOOption.getStringFromInputStream(stream);
		if(context!=null)
		{
			// Lines ending in CRLF keep a trailing carriage return, but the trims below remove it.
			String[] lines=context.split("\n");
			for(int i=0;i<lines.length;i++)
			{
				if(lines[i]==null || "".equals(lines[i]))continue;
				if(lines[i].startsWith("#"))continue;
				// Splits at the first '=', or at the first space only if there is no '='. For
				// example, "k = v" gives key "k" and value "v", and "name value x" gives key
				// "name" and value "value x". A line without either character is dropped.
				int index=lines[i].indexOf('=');
				if(index==-1)
				{
					index=lines[i].indexOf(' ');
				}
				if(index>-1)
				{
					String key=lines[i].substring(0,index).trim();
					String value=lines[i].substring(index+1).trim();
					pro.setProperty(key, value);
				}
			}
			
			return pro;
		}else
		{
			return pro;
		}
	}



}
