package net.sytador.qlibrary.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.Stack;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

/**
 * Zip and unzip helpers built on Commons Compress; entry names are written and read with the given
 * charset, or the platform default when none is given.
 */
public class CompressionUtil {
    private static boolean debugEnabled = false;

	/**
	 * <pre>
	 *   zip파일을 기본 문자셋으로 압축해제한다.
	 *   xxxx.zip 과 동일한 디렉토리에 파일들을 압축 해제한다
	 * </pre>
	 *
	 * @param zipFile 압축 파일
	 * @throws IOException
	 */
	public void unzip(File zipFile) throws IOException {
		unzip(zipFile, Charset.defaultCharset().name());
	}

	/**
	 * <pre>
	 *   zip파일을 지정된 문자셋으로 압축해제한다.
	 *   xxxx.zip 과 동일한 디렉토리에 파일들을 압축 해제한다
	 * </pre>
	 *
	 * @param zipFile 압축 파일
	 * @param charset 압축 파일과 압축해제 파일의 글자셋
	 * @throws IOException
	 */
	public void unzip(File zipFile, String charset) throws IOException {
		unzip(zipFile, zipFile.getParentFile(), charset);
	}

	/**
	 * <pre>
	 *   zip파일을 기본 문자셋으로 압축해제한다.
	 * </pre>
	 *
	 * @param zipFile   압축 파일
	 * @param outputDir 압축해제 결과 파일 디렉토리
	 * @throws IOException
	 */
	public void unzip(File zipFile, File outputDir) throws IOException {
		// This overload neither locks nor closes the stream it opens.
		unzip(new FileInputStream(zipFile), outputDir, Charset.defaultCharset().name());
	}

	/**
	 * <pre>
	 *   ZIP파일을 지정된 문자셋으로 압축해제한다.
	 * </pre>
	 *
	 * @param zipFile   압축 파일
	 * @param outputDir 압축해제 결과 파일 디렉토리
	 * @param charset   압축 파일과 압축해제 파일의 글자셋
	 * @throws IOException
	 */
	public void unzip(File zipFile, File outputDir, String charset) throws IOException {
        FileInputStream in = null;
        FileLock lock = null;
        try {
            in = new FileInputStream(zipFile);
            // Blocks until a shared lock on the zip file is held, so that no writer holding an
            // exclusive lock changes the file while it is unzipped.
            lock = in.getChannel().lock(0L, Long.MAX_VALUE, true);
            if (lock == null) {
                throw new IOException("File is already locked!");
            }
            unzip(in, outputDir, charset);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (lock != null) {
                lock.release();
            }
            if (in != null) {
                // The lock is released before the stream is closed because releasing needs an open
                // channel.
                in.close();
            }
        }
    }

	/**
	 * <pre>
	 *   ZIP스트림을 기본 문자셋으로 압축해제한다.
	 * </pre>
	 *
	 * @param zipFis    압축 스트림
	 * @param outputDir 압축해제 결과 파일 디렉토리
	 * @throws IOException
	 */
	public void unzip(InputStream zipFis, File outputDir) throws IOException {
		unzip(zipFis, outputDir, Charset.defaultCharset().name());
	}

	/**
	 * <pre>
	 *   ZIP스트림을 지정된 문자셋으로 압축해제한다.
	 * </pre>
	 *
	 * @param zipFis    압축 스트림
	 * @param outputDir 압축해제 결과 파일 디렉토리
	 * @param charset   압축 파일과 압축해제 파일의 글자셋
	 * @throws IOException
	 */
	public void unzip(InputStream zipFis, File outputDir, String charset) throws IOException {
		ZipArchiveInputStream zis = null;
		BufferedOutputStream bos = null;
		FileLock fileLock = null;
		// Zip 파일 읽을 스트림
		zis = new ZipArchiveInputStream(zipFis, charset, false);

		ZipArchiveEntry zipentry = null;

		String fileNameToUnzip;

		byte[] buffer = new byte[8192];
		int size = 0;

		File file;

		// Zip 파일 압출 해제
		while ((zipentry = zis.getNextZipEntry()) != null) {
			// Image entries are written with ".dat" appended to their names.
			fileNameToUnzip = removeFileExtentsion(zipentry.getName());

			// Throws when an entry name resolves outside the output directory, which stops the
			// whole extraction.
			file = resolveEntryFile(outputDir, fileNameToUnzip);
			// Entry가 디렉토리일 경우 생성
			if (zipentry.isDirectory()) {
				file.mkdirs();

				debug("dir  : " + fileNameToUnzip);
			} else {// 파일일 경우 파일을 읽어서 바이트단위로 씀
				// Parent directories are not created here, so a file entry must come after its
				// directory entry, or the parent directory must already exist.
				file.createNewFile();

				FileOutputStream fos = null;
				fileLock = null;
				try {
					// 바이트 단위로 파일 생성
					fos = new FileOutputStream(file);
					fileLock = fos.getChannel().lock();

					bos = new BufferedOutputStream(fos);



					if(fileLock==null) {
						throw new IOException("File is already locked!");
					}



					// Reading stops at the end of the current entry, not at the end of the
					// archive.
					while ((size = zis.read(buffer)) >= 0) {
						bos.write(buffer, 0, size);
					}

					debug("file : " + fileNameToUnzip);
				}catch(IOException | Error e){
					e.printStackTrace();
					throw e;
				}finally {
					// 스트림 종료
					if (fileLock != null) {
						fileLock.release();
					}
					if (bos != null) {
						bos.close();
					}
					if (fos != null) {
						fos.close();
					}
				}



			}
		}

		// The caller's stream is closed along with this one.
		zis.close();
	}

	/**
	 * <pre>
	 *   ZIP스트림을 기본 문자셋으로 지정한 파일만 압축해제한다.
	 * </pre>
	 *
	 * @param zipFis    압축 스트림
	 * @param outputDir 압축해제 결과 파일 디렉토리
	 * @param targetFileName 압축해제 대상 파일명 ( 이미지 파일명은 .dat 가 붙은 이름으로 비교함)
	 * @throws IOException
	 */
	public void unzipForTargetFile(InputStream zipFis, File outputDir, String targetFileName ) throws IOException {
		// Extracts only the entry whose adjusted name equals targetFileName, ignoring case; all
		// other entries are skipped.
		ZipArchiveInputStream zis = null;
		BufferedOutputStream bos = null;

		FileLock fileLock = null;

		// Zip 파일 읽을 스트림
		zis = new ZipArchiveInputStream(zipFis, Charset.defaultCharset().name(), false);

		ZipArchiveEntry zipentry = null;

		String fileNameToUnzip;

		byte[] buffer = new byte[8192];
		int size = 0;

		File file;

		// Zip 파일 압출 해제
		while ((zipentry = zis.getNextZipEntry()) != null) {
			fileNameToUnzip = removeFileExtentsion(zipentry.getName());

			file = new File(outputDir, fileNameToUnzip);
			// Entry가 디렉토리일 경우
			if (zipentry.isDirectory()) {

				debug("dir  : " + fileNameToUnzip);
			} else {// 파일일 경우 파일을 읽어서 바이트단위로 씀

				// The name is compared after ".dat" is added, so a target image must be given as
				// "x.jpg.dat".
				if(targetFileName != null && targetFileName.equalsIgnoreCase(fileNameToUnzip)) {
					file = resolveEntryFile(outputDir, fileNameToUnzip);

					file.createNewFile();
					FileOutputStream fos = null;
					fileLock = null;
					try {
						// 바이트 단위로 파일 생성

						fos = new FileOutputStream(file);

						fileLock = fos.getChannel().lock();

						bos = new BufferedOutputStream(fos);



						if(fileLock==null) {
							throw new IOException("File is already locked!");
						}



						while ((size = zis.read(buffer)) >= 0) {
							bos.write(buffer, 0, size);
						}

						debug("file : " + fileNameToUnzip);
					}catch(IOException | Error e){
						e.printStackTrace();
						throw e;
					}finally {
						// 스트림 종료
						if (fileLock != null) {
							fileLock.release();
						}
						if (bos != null) {
							bos.close();
						}
						if (fos != null) {
							fos.close();
						}
					}

				}


			}
		}

		zis.close();
	}

	// 이미지 파일명(jpg, png, gif)에 ".dat" 를 덧붙인다 (이미 ".dat" 가 있으면 그대로)
	public String removeFileExtentsion(String fileNameToUnzip)
	{
		String resultStr = fileNameToUnzip ;

		if (!resultStr.contains(".dat"))
		{
			if (resultStr.contains(".jpg") || resultStr.contains(".JPG"))
				resultStr = resultStr + ".dat" ;

			if (resultStr.contains(".png") || resultStr.contains(".PNG"))
				resultStr = resultStr + ".dat" ;

			if (resultStr.contains(".gif") || resultStr.contains(".GIF"))
				resultStr = resultStr + ".dat" ;
		}

		return resultStr ;
	}
	/**
	 * <pre>
	 *   대상 폴더 or 파일을 기본 문자셋으로 ZIP 파일 생성
	 * </pre>
	 *
	 * @param srcFile 대상 폴더
	 * @throws IOException
	 */
	public void zip(File srcFile) throws IOException {
		zip(srcFile, Charset.defaultCharset().name(), true);
	}

	/**
	 * <pre>
	 *   대상 폴더 or 파일을 기본 문자셋으로 ZIP 파일 생성
	 *   srcFile이 Directory라면 includeDir에 의해 결정
	 * </pre>
	 *
	 * @param srcFile    대상 폴더 or 파일
	 * @param includeDir 폴더일 경우 해당 폴더를 포함할지 결정
	 * @throws IOException
	 */
	public void zip(File srcFile, boolean includeDir) throws IOException {
		zip(srcFile, Charset.defaultCharset().name(), includeDir);
	}

	/**
	 * <pre>
	 *   지정된 문자셋으로 ZIP 파일 생성
	 *   srcFile이 Directory라면 includeDir에 의해 결정
	 * </pre>
	 *
	 * @param srcFile    대상 폴더 or 파일
	 * @param charset    ZIP 결과 파일의 문자셋
	 * @param includeDir Directory일경우 해당 Directory를 포함할지 결정
	 * @throws IOException
	 */
	public void zip(File srcFile, String charset, boolean includeDir) throws IOException {
		zip(srcFile, srcFile.getParentFile(), charset, includeDir);
	}

	/**
	 * <pre>
	 *   대상 폴더 or 파일을 기본 문자셋으로 ZIP 스트림에 기록
	 * </pre>
	 *
	 * @param srcFile  대상 폴더 or 파일
	 * @param destFile ZIP 결과 스트림
	 * @throws IOException
	 */
	public void zip(File srcFile, OutputStream destFile) throws IOException {
		zip(srcFile, destFile, Charset.defaultCharset().name(), true);
	}

	/**
	 * <pre>
	 *   지정된 문자셋으로 ZIP 파일 생성
	 * </pre>
	 *
	 * @param srcFile    대상 폴더 or 파일
	 * @param destDir    ZIP 결과 파일 저장 폴더
	 * @param charset    ZIP 결과 파일의 문자셋
	 * @param includeDir 폴더일 경우 해당 폴더를 포함할지 결정
	 * @throws IOException
	 */
	public void zip(File srcFile, File destDir, String charset, boolean includeDir) throws IOException {

		String fileName = srcFile.getName();
		if (srcFile.isDirectory() == false) {
			int extPos = fileName.lastIndexOf(".");
			// For a file the last extension is dropped; e.g. "a.txt" becomes "a.zip". A dot at
			// position 0 is kept, e.g. ".rc" becomes ".rc.zip".
			fileName = extPos > 0 ? fileName.substring(0, extPos) : fileName;
		}
		fileName += ".zip";

		File destFile = new File(destDir, fileName);

		if (!destFile.exists()) {
			destFile.createNewFile();
		}

		// The FileOutputStream is closed through zos.close() in the overload that is called.
		zip(srcFile, new FileOutputStream(destFile), charset, includeDir);
	}

	/**
	 * Walks the tree with a stack instead of recursion. Subdirectories are pushed on top, while
	 * files go to the bottom of the stack.
	 */
	public void zip(File srcFile, OutputStream output, String charset, boolean includeDir) throws IOException {
		ZipArchiveOutputStream zos = new ZipArchiveOutputStream(output);
		zos.setEncoding(charset);

		File parent = srcFile.getAbsoluteFile();

		byte[] buffer = new byte[8192];
		int size = 0;


		Stack<File> fileStack = new Stack<File>();

		String zipEntryName;

		if (srcFile.isDirectory()) {
			if (includeDir) {
				fileStack.push(srcFile);
				// Entry names are made relative to the parent, so the directory itself becomes the
				// first path segment.
				parent = parent.getParentFile();
			} else {
				File[] files = srcFile.listFiles();
				// listFiles returns null when the directory cannot be read, which makes this loop
				// throw.
				for (int i = 0; i < files.length; ++i) {
					fileStack.push(files[i]);
				}
			}
		} else {
			fileStack.push(srcFile);
			parent = parent.getParentFile();
		}

		File file;
		while (fileStack.isEmpty() == false) {
			file = fileStack.pop();
			zipEntryName = toPath(parent, file);

			if (file.isDirectory()) {
				debug("dir  : " + zipEntryName);

				File[] files = file.listFiles();
				for (int i = 0; i < files.length; ++i) {
					if (files[i].isDirectory()) {
						fileStack.push(files[i]);
					} else {
						fileStack.add(0, files[i]);
					}
				}
			} else {
				debug("file : " + zipEntryName);

				zos.putArchiveEntry(new ZipArchiveEntry(zipEntryName));

				FileInputStream fis = new FileInputStream(file);
				while ((size = fis.read(buffer, 0, buffer.length)) >= 0) {
					zos.write(buffer, 0, size);
				}
				fis.close();

				zos.closeArchiveEntry();
			}
		}

		zos.close();
	}

	private String toPath(File parent, File file) {
		// Assumes file lies under parent; the prefix is cut by length, e.g. "/a/b/c.txt" under
		// "/a" gives "b/c.txt".
		String zipDirName = file.getAbsolutePath().substring(parent.getAbsolutePath().length());

		zipDirName = zipDirName.replace(File.separatorChar, '/');

		if (zipDirName.startsWith("/")) {
			zipDirName = zipDirName.substring(1);
		}

		// Directory names end in "/", but directories are never written as entries, so empty
		// directories are lost.
		if (file.isDirectory() && zipDirName.endsWith("/") == false) {
			zipDirName += "/";
		}

		return zipDirName;
	}

	/**
	 * Compares canonical paths so that "..", symlinks and absolute entry names cannot place output
	 * outside outputDir. Equal to the base is allowed. A null outputDir is resolved against the
	 * current directory.
	 */
	private File resolveEntryFile(File outputDir, String entryName) throws IOException {
		File file = new File(outputDir, entryName);
		String basePath = (outputDir != null ? outputDir : new File("")).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator is added so that a sibling such as "/out2" does not match the base "/out".
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return file;
	}

	private static void debug(String msg) {
		if (debugEnabled) {
			System.out.println(msg);
		}
	}
}
