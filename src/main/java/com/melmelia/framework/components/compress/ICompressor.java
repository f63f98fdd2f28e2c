/*
 * Declares compression of a single file or path, or a list of files, into a zip file, and
 * decompression back out to files.
 */
package com.melmelia.framework.components.compress;

import java.io.File;
import java.util.List;

public interface ICompressor {

    void compress(File fileOrPath, File zipFile);

    void compress(List<File> files, File zipFile);

    void decompress(File srcFile, File dest);

    List<File> decompress(File srcFile);
}
