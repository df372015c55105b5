/*
 * Filters files by extension for both Swing file choosers and java.io file listing. Directories
 * always pass, and a filter built without an extension list passes every file.
 */
package renvodor.common.util.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *FileFilter扩展文件名过滤器
 */
public class ExtensionFileFilter extends FileFilter implements
		java.io.FileFilter {
	private String description;

	private String[] extensions;

	public ExtensionFileFilter(String extens, String description) {

		this.description = description;
		// The list is split on ';', so "txt; xml" gives "txt" and " xml", trimmed at compare time;
		// a null string leaves extensions null.
		if (extens != null)
			this.extensions = extens.split(";");
	}

	public boolean accept(File file) {
		if (file.isDirectory())
			return true;

		if (extensions == null)
			return true;

		boolean result = false;
		String fileExt = getExtes(file);

		for (int i = 0; i < extensions.length; i++) {
			String ext = extensions[i].trim();
			result = result || ext.equalsIgnoreCase(fileExt);

			// The entry NULL also matches names with no dot, such as "README", where getExtes
			// gives null.
			if ("NULL".equalsIgnoreCase(ext))
				result = result || (fileExt == null);

			if (result)
				break;
		}
		return result;
	}

	public String getDescription() {
		return this.description;
	}

	private String getExtes(File file) {
		String fileName = file.getName();
		final int pos = fileName.lastIndexOf(".");

		// Takes the text after the last dot: "a.tar.gz" gives "gz", and "name." gives an empty
		// string.
		return ((pos > -1) && (fileName.length() > pos)) ? fileName
				.substring(pos + 1) : null;
	}
}
