/*
 * Exercises the MyZip and MyUnzip pair by zipping a temporary folder tree and unzipping it again.
 * It uses both the static runUnzip and zipFile entry points and the instance methods unzipTo,
 * loadEntry and unzip. Failure is signalled in two ways that callers must handle apart: runUnzip
 * and unzip return false, while unzipTo and loadEntry throw ZipException.
 */
package renvodor.common.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void folderRoundTrip() throws Exception {
		File src = tmp.newFolder("src");
		IOOption.writeFile("a", new File(src, "a.txt"));
		new File(src, "sub").mkdir();
		IOOption.writeFile("b", new File(src, "sub/b.txt"));
		File zip = new File(tmp.getRoot(), "x.zip");
		MyZip myZip = new MyZip(zip);
		myZip.addFile(src);
		// The archive keeps the added folder's own name as its top entry, which is why every
		// extracted path below starts with src/.
		assertTrue(myZip.goZipfile());

		String out = tmp.getRoot() + "/out";
		// runUnzip takes the archive path and the output folder first. For an archive that does
		// not exist it returns false rather than throwing, as the check further down shows.
		assertTrue(MyUnzip.runUnzip(new String[] { zip.getPath(), out, "false" }));
		assertEquals("a", IOOption.readFile(new File(out, "src/a.txt")));
		assertEquals("b", IOOption.readFile(new File(out, "src/sub/b.txt")));
		assertFalse(MyUnzip.runUnzip(new String[] { tmp.getRoot() + "/none.zip", out }));

		MyUnzip unzip = new MyUnzip(zip);
		unzip.unzipTo(tmp.getRoot() + "/out2");
		assertEquals("b", IOOption.readFile(new File(tmp.getRoot(), "out2/src/sub/b.txt")));
		InputStream entry = unzip.loadEntry("src/a.txt");
		assertEquals("a", IOOption.getStringFromInputStream(entry));
		try {
			unzip.loadEntry("src/none.txt");
			fail();
		} catch (ZipException e) {
		}

		File zip2 = new File(tmp.getRoot(), "y.zip");
		// zipFile takes the archive path first and then the files to add. A missing input does not
		// stop the archive from being written, and a plain file is stored under its bare name, so
		// loadEntry finds it as a.txt.
		MyZip.zipFile(new String[] { zip2.getPath(), src + "/a.txt", src + "/missing.txt" });
		assertEquals("a", IOOption.getStringFromInputStream(new MyUnzip(zip2).loadEntry("a.txt")));
	}

	@Test
	public void truncatedArchiveFails() throws Exception {
		File src = tmp.newFolder("src");
		IOOption.writeFile("a", new File(src, "a.txt"));
		File zip = new File(tmp.getRoot(), "x.zip");
		MyZip myZip = new MyZip(zip);
		myZip.addFile(src);
		assertTrue(myZip.goZipfile());
		byte[] bytes = IOOption.getBytesFromInputStream(new FileInputStream(zip));
		FileOutputStream out = new FileOutputStream(zip);
		// Keeping only the first 32 bytes cuts the archive far short of its entry data and central
		// directory, and unzip must then report false.
		out.write(bytes, 0, 32);
		out.close();

		MyUnzip unzip = new MyUnzip(zip);
		unzip.setOutputFolder(tmp.getRoot() + "/out");
		assertFalse(unzip.unzip(false, false));
	}

	@Test
	public void entriesOutsideTheTargetAreRefused() throws Exception {
		File zip = new File(tmp.getRoot(), "evil.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("../evil.txt"));
		out.write("x".getBytes());
		out.putNextEntry(new ZipEntry("good.txt"));
		out.write("g".getBytes());
		out.close();
		File target = tmp.newFolder("target");

		MyUnzip unzip = new MyUnzip(zip);
		unzip.setOutputFolder(target.getPath());
		// unzip returns false for the archive as a whole, yet it still writes good.txt after
		// refusing the entry that climbs out of the target. unzipTo throws instead, and neither
		// call writes evil.txt beside the target.
		assertFalse(unzip.unzip(false, false));
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
		assertEquals("g", IOOption.readFile(new File(target, "good.txt")));
		try {
			unzip.unzipTo(tmp.newFolder("target2").getPath());
			fail();
		} catch (ZipException e) {
		}
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
	}
}
