/*
 * Walks FileUtils through one lifecycle in a JUnit temporary folder: it creates a directory and a
 * file, appends text and a mixed list, overwrites with lines, reads back, then deletes. The order
 * matters, because deleting the directory is expected to fail while the file still exists and to
 * succeed once the file is gone.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createWriteReadDelete() {
		String dir = tmp.getRoot().getPath() + "/d";
		FileUtils.createDir(dir);
		assertTrue(FileUtils.isDirExist(dir));
		String file = dir + "/a.txt";
		assertFalse(FileUtils.isFileExist(file));
		FileUtils.createFile(file);
		assertTrue(FileUtils.isFileExist(file));
		assertTrue(FileUtils.isEmptyFile(file));
		FileUtils.writeDataToFile(file, "ab");
		FileUtils.writeDataToFile(file, Arrays.asList(new Object[] { "c", "d".getBytes() }));
		// Both writeDataToFile calls append. The string is written as it is, while each list
		// element, whether a String or a byte array, is followed by a carriage return.
		assertEquals("abc\rd\r", FileUtils.readFileData(file));
		assertFalse(FileUtils.isEmptyFile(file));
		FileUtils.writeListDataToFile(file, Arrays.asList(new String[] { "x", "y" }));
		assertEquals(Arrays.asList(new String[] { "x", "y" }), FileUtils.readFileDataLine(file));
		assertFalse(FileUtils.delDir(dir));
		assertTrue(FileUtils.delFile(file));
		assertFalse(new File(file).exists());
		// Once the file is deleted, the line reader returns null but the whole-file reader returns
		// an empty string.
		assertNull(FileUtils.readFileDataLine(file));
		assertEquals("", FileUtils.readFileData(file));
		assertTrue(FileUtils.delDir(dir));
		assertFalse(FileUtils.isDirExist(dir));
	}
}
