/*
 * Static helpers over java.io check, create and delete files and directories, read a file whole or
 * line by line, and write strings or lists, either appended or as a full rewrite. Before touching
 * the disk, the file methods call isFileExist, which treats a path as absent when
 * StringUtils.justFileName gives an empty name. The write methods create a missing file first.
 * Failures are printed and returned as values, not thrown: false for writes, null or an empty
 * string for reads, and true for emptiness checks and for deleting absent paths.
 */
package renvodor.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 文件处理
 * </p>
 */
public class FileUtils
{
	public FileUtils()
	{
	}

	/**
	 * 判断目录路径的目录是否存在
	 *
	 * @param dirPath String 目录路径
	 * @return boolean true: 存在;flase 不存在
	 */
	public static boolean isDirExist(String dirPath)
	{
		File d = new File(dirPath);
		// File.exists is true for any existing path, so a regular file at dirPath also counts as
		// present.
		if (d.exists())
		{
			return true;
		}
		return false;
	}

	/**
	 * 创建目录
	 *
	 * @param dirPath String 目录路径
	 */
	public static void createDir(String dirPath)
	{
		if (isDirExist(dirPath))
		{
			return;
		}

		File d = new File(dirPath);
		// mkdir creates only the last path element, and its boolean result is not passed back to
		// the caller.
		d.mkdir();

	}

	public static boolean delDir(String dirPath)
	{
		if (!isDirExist(dirPath))
		{
			return true;
		}

		File d = new File(dirPath);
		// File.delete removes only an empty directory, so a directory with contents gives false.
		return d.delete();
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param filePath String 文件路径
	 * @return boolean true: 存在;flase 不存在
	 */
	public static boolean isFileExist(String filePath)
	{
		String fileName = "";
		fileName = StringUtils.justFileName(filePath);
		// An empty file name is reported as absent without consulting the file system.
		if (fileName.equals(""))
		{
			return false;
		}

		File f = new File(filePath);
		if (f.exists())
		{
			return true;
		}
		return false;
	}

	/**
	 * 创建文件
	 *
	 * @param filePath String 文件路径
	 * @return 是否成功
	 */
	public static boolean createFile(String filePath)
	{
		// An existing file counts as success and is left untouched.
		if (isFileExist(filePath))
		{
			return true;
		}
		File f = new File(filePath);
		try
		{
			return f.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 删除文件
	 *
	 * @param filePath String 文件路径
	 * @return 是否删除成功
	 */
	public static boolean delFile(String filePath)
	{
		// Deleting a file that is absent counts as success.
		if (!isFileExist(filePath))
		{
			return true;
		}

		File d = new File(filePath);
		return d.delete();
	}

	/**
	 * 文件是否为空
	 *
	 * @param filePath String
	 * @return boolean
	 */
	public static boolean isEmptyFile(String filePath)
	{
		boolean reFlg = true;
		try
		{
			FileReader fr = new FileReader(filePath);
			try
			{
				// Reading a single character is enough to tell an empty file from a non-empty one.
				if (fr.read() == -1)
				{
					reFlg = true;
				}
				else
				{
					reFlg = false;
				}
			}
			finally
			{
				fr.close();
			}
			return reFlg;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// A missing or unreadable file is reported as empty.
		return true;
	}

	/**
	 * 读取文件数据
	 *
	 * @param filePath String
	 * @return String
	 */
	public static String readFileData(String filePath)
	{
		String fileData = "";
		int c;
		if (!isFileExist(filePath))
		{
			// A missing file gives an empty string; a file that disappears before it is opened
			// also ends with the empty fileData.
			return "";
		}

		try
		{
			// Uses the platform default charset; a read error gives null, not the characters read
			// so far.
			FileReader fr = new FileReader(filePath);
			try
			{
				c = fr.read();
				while (c != -1)
				{
					fileData += (char) c;
					c = fr.read();
				}
			}
			finally
			{
				fr.close();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return fileData;
	}

	public static List readFileDataLine(String filePath)
	{
		List lst = new ArrayList();
		if (!isFileExist(filePath))
		{
			// null is returned both for a missing file and for a read error, while an existing
			// empty file gives an empty list.
			return null;
		}

		try
		{
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr);
			try
			{
				int i = 0;
				String line = br.readLine();
				while (line != null)
				{
					// i always equals the list size here, so each line is appended in file order;
					// readLine has already stripped the line terminator.
					lst.add(i, line);
					i++;
					line = br.readLine();
				}
			}
			finally
			{
				br.close();
			}
			return lst;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 写字符串到文件
	 *
	 * @param filePath String
	 * @param writeData String
	 * @return 是否成功
	 */
	public static boolean writeDataToFile(String filePath, String writeData)
	{
		if (!isFileExist(filePath))
		{
			createFile(filePath);
		}

		try
		{
			RandomAccessFile rf = new RandomAccessFile(filePath, "rw");
			try
			{
				// Seeking to the current length makes every write an append.
				rf.seek(rf.length());
				// writeBytes keeps only the low eight bits of each char, writing one byte per
				// char.
				rf.writeBytes(writeData);
			}
			finally
			{
				rf.close();
			}
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 写列表到文件(追加到文件末尾,每项之后写入回车符)
	 *
	 * @param filePath String
	 * @param list List
	 * @return 是否成功
	 */
	public static boolean writeDataToFile(String filePath, List list)
	{
		if (list == null)
		{
			return false;
		}

		int count = list.size();
		if (!isFileExist(filePath))
		{
			createFile(filePath);
		}

		try
		{
			RandomAccessFile rf = new RandomAccessFile(filePath, "rw");
			try
			{
				rf.seek(rf.length());
				Object od;
				for (int i = 0; i < count; i++)
				{
					od = list.get(i);
					// An element that is neither a String nor a byte[], null included, writes
					// nothing but still gets the separator byte.
					if (od instanceof String)
					{
						rf.writeBytes( (String) od);
					}
					else if (od instanceof byte[])
					{
						rf.write( (byte[]) od);
					}
					// Byte 13, a carriage return, follows every element, including the last one.
					rf.writeByte(13);

				}
			}
			finally
			{
				rf.close();
			}
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 写列表到文件(新写入的数据,将文件中的其他数据一起删除)
	 *
	 * @param filePath String
	 * @param list List
	 * @return 是否成功
	 */
	public static boolean writeListDataToFile(String filePath, List list)
	{
		if (list == null)
		{
			return false;
		}

		int count = list.size();

		// 先删除文件
		delFile(filePath);

		// Deleting and then creating leaves an empty file; the FileWriter below would also
		// truncate it.
		createFile(filePath);
		try
		{
			FileWriter fw = new FileWriter(filePath);
			BufferedWriter bw = new BufferedWriter(fw);
			try
			{
				for (int i = 0; i < count; i++)
				{
					// Each element must be a String; any other type throws ClassCastException,
					// which is not caught here.
					bw.write( (String) list.get(i));
					// newLine writes the platform line separator, unlike the carriage return used
					// by the list-appending writeDataToFile.
					bw.newLine();
				}
				// This flush moves the buffered text into fw; the finally block closes fw
				// directly, not bw.
				bw.flush();
			}
			finally
			{
				fw.close();
			}
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return false;
	}

}
