/*
 * Exercises IOOption end to end in a temporary folder: copying streams, writing a stream to a
 * nested file, writing and appending text, measuring, copying and deleting folder trees, and how
 * each call reports failure. Later steps rely on earlier ones, because the copy and size checks
 * read the files created above.
 */
package renvodor.common.util.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOOptionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void streamsFilesAndFolders() throws Exception {
		// The 3000 bytes cycle through all 256 values, so any dropped or reordered chunk would
		// show.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(IOOption.writerStream(new ByteArrayInputStream(data), out));
		assertArrayEquals(data, out.toByteArray());
		assertArrayEquals(data, IOOption.getBytesFromInputStream(new ByteArrayInputStream(data)));
		assertEquals("abc", IOOption.getStringFromInputStream(new ByteArrayInputStream("abc".getBytes())));

		File src = new File(tmp.getRoot(), "src");
		File deep = new File(src, "a/b/data.bin");
		// Without the create flag the missing parent folders make the write fail with -1; with it
		// they are created and 1 is returned, while a null stream gives 0.
		assertEquals(-1, IOOption.InputStreamToFile(new ByteArrayInputStream(data), deep, false));
		assertEquals(1, IOOption.InputStreamToFile(new ByteArrayInputStream(data), deep, true));
		assertEquals(0, IOOption.InputStreamToFile(null, deep, true));
		File text = new File(src, "t.txt");
		assertTrue(IOOption.writeFile("one", text));
		assertTrue(IOOption.appendToFile("two", text));
		assertEquals("onetwo", IOOption.readFile(text));
		// The folder size sums every file below it: 3000 bytes of data plus the 6 bytes of onetwo.
		assertEquals(3006, IOOption.getFileSize(src));

		File copy = new File(tmp.getRoot(), "copy");
		// Copying a folder copies its whole tree and keeps modification times; copying a file onto
		// an existing folder places it inside, and a missing source gives false.
		assertTrue(IOOption.copyFile(src, copy));
		assertEquals("onetwo", IOOption.readFile(new File(copy, "t.txt")));
		assertEquals(3006, IOOption.getFileSize(copy));
		assertEquals(text.lastModified(), new File(copy, "t.txt").lastModified());
		File folder = tmp.newFolder("into");
		assertTrue(IOOption.copyFile(text, folder));
		assertEquals("onetwo", IOOption.readFile(new File(folder, "t.txt")));
		assertFalse(IOOption.copyFile(new File(tmp.getRoot(), "missing"), copy));

		assertTrue(IOOption.delFolder(copy));
		assertFalse(copy.exists());
		// Deleting a folder that is already gone gives false; reading a missing file gives null
		// and its size is 0, while a null file gives -1.
		assertFalse(IOOption.delFolder(copy));
		assertNull(IOOption.readFile(new File(copy, "t.txt")));
		assertEquals(0, IOOption.getFileSize(copy));
		assertEquals(-1, IOOption.getFileSize(null));
	}

	@Test
	public void readErrorGivesNull() {
		// Linux answers a read at the start of a process's own memory file with an I/O error.
		assertNull(IOOption.readFile(new File("/proc/self/mem")));
	}
}
