package renvodor.common.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanMap;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

import renvodor.common.util.StringUtils;

/**
 * 包含对XML进行操作的各种方法
 *
 */
public class XMLOption {
  
  /**
   * 将指定的XML文档保存为XML文件
   * @param fileName 目标文件名称
   * @param doc XML文档
   * @throws IOException
   */
  public static void saveXML(String fileName,Document doc) throws IOException{
	saveXML(new File(fileName),doc);
	
  }
  
  /**
   * 将指定的XML文档保存为XML文件
   * @param file 目标文件
   * @param doc XML文档
   * @throws IOException
   */
  public static void saveXML(File file,Document doc) throws IOException{
	OutputStream out=new FileOutputStream(file);
	// saveXML(OutputStream) only flushes, so the file stream is closed here.
	try {
		saveXML(out,doc);
	} finally {
		out.close();
	}
	
  }
  
  /**
   * 将指定的XML文档以UTF-8格式写入输出流
   * @param out 目标输出流
   * @param doc XML文档
   * @throws IOException
   */
  public static void saveXML(OutputStream out,Document doc) throws IOException{
	     OutputFormat outformat=OutputFormat.createPrettyPrint();
		 // Both the XML declaration and the written bytes use UTF-8, because the writer targets a
		 // byte stream.
		 outformat.setEncoding("UTF-8");
		 XMLWriter writer=new XMLWriter(out,outformat);
		 writer.write(doc);
		 writer.flush();
  }
  
  /**
   * 将一个Bean的各属性转化为xml字符串.
   * @param value
   * @return
   */
  public static String serialToXMLString(Object value) {
	  // No root element is added. Each property gives one line, and null is written as an empty
	  // element. The value is escaped as element text.
	  StringBuffer buffer = new StringBuffer();
	  BeanMap beanMap = new BeanMap(value);
	  Iterator iter = beanMap.keyIterator();
	  while (iter.hasNext()) {
		  String key = (String) iter.next();
		  Object kvalue = beanMap.get(key);
		  String text = kvalue == null ? "" : kvalue.toString();
		  text = StringUtils.replaceWord(StringUtils.replaceWord(StringUtils.replaceWord(text, "&", "&amp;"), "<", "&lt;"), ">", "&gt;");
		  buffer.append("<").append(key).append(">").append(text).append("</").append(key).append(">\n");
	  }
	  return buffer.toString();
  }
}
