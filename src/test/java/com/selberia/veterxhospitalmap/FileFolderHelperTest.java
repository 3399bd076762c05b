/*
 * Exercises FileFolderHelper in a veterx folder on Robolectric's external storage. It covers
 * creating, copying, moving, renaming, listing and deleting files, reading in chunks and saving
 * buffers, finding files by name and size, object and properties files, size strings, and
 * media-store URI conversion through the small Media provider.
 */
package com.selberia.veterxhospitalmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.util.FileFolderHelper;

import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Files and folders. */
@RunWith(RobolectricTestRunner.class)
public class FileFolderHelperTest {

	private static File root() {
		return new File(Environment.getExternalStorageDirectory(), "veterx");
	}

	/**
	 * Byte i holds i + 1, so an offset shows in the data: a read from 180 starts with (byte) 181.
	 * Values past 127 wrap in the cast, and the assertion casts the same way.
	 */
	private static byte[] bytes(int count) {
		byte[] data = new byte[count];
		for (int i = 0; i < count; i++) {
			data[i] = (byte) (i + 1);
		}
		return data;
	}

	/** Whether this process holds the file open, by its descriptors in /proc/self/fd. */
	private static boolean isOpen(File file) throws Exception {
		// Each entry in /proc/self/fd is a symbolic link to an open file. A descriptor that closes
		// during the scan counts as no match.
		try (java.util.stream.Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file.toPath());
				} catch (Exception gone) {
					return false;
				}
			});
		}
	}

	@Test
	public void filesAreWrittenCopiedMovedRenamedListedAndDeleted() throws Exception {
		String dir = root() + "/a";
		FileFolderHelper.makeFolder(dir + "/b");
		FileFolderHelper.writeBytes(bytes(10), dir + "/one.bin");
		// copyFile takes the target folder first and the source second, and keeps the file name,
		// so the copy is b/one.bin.
		File copy = FileFolderHelper.copyFile(dir + "/b", dir + "/one.bin");
		FileFolderHelper.copy(dir + "/one.bin", dir + "/two.bin");
		FileFolderHelper.copyTo(dir + "/two.bin", dir + "/three.bin");
		// renameFile takes a bare new name, not a path.
		FileFolderHelper.renameFile(dir + "/three.bin", "four.bin");
		// moveFile takes two.bin out of dir into b; the listing below no longer has it.
		File moved = FileFolderHelper.moveFile(new File(dir + "/two.bin"), new File(dir + "/b"), null);

		assertArrayEquals(bytes(10), FileFolderHelper.readBytes(copy));
		assertArrayEquals(bytes(10), FileFolderHelper.readBytes(dir + "/four.bin"));
		assertTrue(moved.exists());
		// The listing holds bare names, including folder b, in no set order, hence the sort;
		// getFileCount also counts the folder, which gives 3.
		assertEquals(Arrays.asList("b", "four.bin", "one.bin"), FileFolderHelper.getList(dir).stream().sorted().toList());
		assertEquals(3, FileFolderHelper.getFileCount(dir));
		assertEquals(10, FileFolderHelper.getFileSize(dir + "/b/one.bin"));
		// getFileSize must leave no descriptor open on the file it measured.
		assertFalse(isOpen(new File(dir + "/b/one.bin")));
		assertEquals("one.bin", FileFolderHelper.getOnlyFileName(dir + "/one.bin"));
		// getOnlyPath keeps the trailing slash and is an instance method, while getOnlyFileName is
		// static.
		assertEquals(dir + "/", new FileFolderHelper().getOnlyPath(dir + "/one.bin"));

		// A second delete of the same file reports false.
		assertTrue(FileFolderHelper.deleteFile(dir, "one.bin"));
		assertFalse(FileFolderHelper.deleteFile(dir, "one.bin"));
		// deleteFiles removes only plain files and leaves folder b; deleteFolder then removes dir
		// with whatever is still inside it.
		FileFolderHelper.deleteFiles(new File(dir));
		assertEquals(Arrays.asList("b"), FileFolderHelper.getList(dir));
		assertTrue(FileFolderHelper.deleteFolder(new File(dir)));
		FileFolderHelper.writeBytes(bytes(1), root() + "/x.bin");
		FileFolderHelper.delete(root());
		assertFalse(root().exists());
	}

	@Test
	public void readFileCopiesWholeChunksUpToItsLimitAndNoMore() throws Exception {
		FileFolderHelper.makeFolder(root().getPath());
		FileFolderHelper.writeBytes(bytes(10), root() + "/short.bin");
		FileFolderHelper.writeBytes(bytes(200), root() + "/long.bin");

		ByteBuffer small = FileFolderHelper.readFile(root() + "/short.bin", 0, 100);
		assertEquals(10, small.position());
		assertArrayEquals(bytes(10), Arrays.copyOf(small.array(), 10));

		ByteBuffer limited = FileFolderHelper.readFile(root() + "/long.bin", 0, 100);
		assertEquals(144, limited.position());
		assertArrayEquals(Arrays.copyOf(bytes(200), 144), Arrays.copyOf(limited.array(), 144));

		ByteBuffer tail = FileFolderHelper.readFile(root() + "/long.bin", 180, 100);
		assertEquals(20, tail.position());
		assertEquals((byte) 181, tail.get(0));

		assertNull(FileFolderHelper.readFile(root() + "/long.bin", 0, 10));
		assertNull(FileFolderHelper.readFile(root() + "/none.bin", 0, 100));
	}

	@Test
	public void saveFileWritesUpToThePositionOrTheWholeBuffer() throws Exception {
		// The buffer has position 3 and capacity 8. With true only the 3 bytes before the position
		// are written, and the missing new folder is created; with false all 8 bytes are written,
		// including the unfilled zeros. Saving onto a path that is a folder returns false.
		ByteBuffer data = ByteBuffer.allocate(8);
		data.put(bytes(3));
		assertTrue(FileFolderHelper.saveFile(root() + "/new/part.bin", data, true));
		assertArrayEquals(bytes(3), FileFolderHelper.readBytes(root() + "/new/part.bin"));
		assertTrue(FileFolderHelper.saveFile(root() + "/new/part.bin", data, false));
		assertEquals(8, FileFolderHelper.readBytes(root() + "/new/part.bin").length);
		assertFalse(FileFolderHelper.saveFile(root() + "/new", data, true));
	}

	@Test
	public void filesAreFoundByNameAndBySize() throws Exception {
		// The file is two folders deep, so the name search looks below the top level; with a size
		// given, the size must match exactly.
		FileFolderHelper.makeFolder(root() + "/x/y");
		FileFolderHelper.writeBytes(bytes(5), root() + "/x/y/find.bin");
		Context context = RuntimeEnvironment.getApplication();

		assertTrue(FileFolderHelper.isFileExist(context, "find.bin"));
		assertFalse(FileFolderHelper.isFileExist(context, "lost.bin"));
		assertTrue(FileFolderHelper.isFileExist(context, "find.bin", 5));
		assertFalse(FileFolderHelper.isFileExist(context, "find.bin", 6));
		assertEquals(new File(root() + "/x/y/find.bin"), FileFolderHelper.getFile(context, "find.bin"));
		assertEquals(new File(root() + "/x/y/find.bin"), FileFolderHelper.getFile(context, "find.bin", 5));
		assertNull(FileFolderHelper.getFile(context, "find.bin", 6));
		assertNull(FileFolderHelper.getFile(context, "lost.bin"));
	}

	@Test
	public void objectsAndPropertiesComeBackFromTheirFiles() throws Exception {
		// makeFolder also accepts a File.
		FileFolderHelper.makeFolder(root());
		Hospital hospital = new Hospital();
		hospital.setName("튼튼 동물병원");
		FileFolderHelper.saveObject(root() + "/hospital.obj", hospital);
		assertEquals("튼튼 동물병원", ((Hospital) FileFolderHelper.loadObject(root() + "/hospital.obj")).getName());
		// Thread is not Serializable, so nothing loadable is stored and loadObject returns null;
		// an empty path also returns null instead of throwing.
		FileFolderHelper.saveObject(root() + "/thread.obj", new Thread());
		assertNull(FileFolderHelper.loadObject(root() + "/thread.obj"));
		assertNull(FileFolderHelper.loadObject(""));

		try (FileWriter writer = new FileWriter(root() + "/app.properties")) {
			writer.write("sido=busan\n");
		}
		Properties properties = new Properties();
		// readPropertiesFile loads into the Properties passed in and reports whether that worked;
		// a missing file gives false.
		assertTrue(new FileFolderHelper().readPropertiesFile(new File(root() + "/app.properties"), properties));
		assertEquals("busan", properties.getProperty("sido"));
		assertFalse(new FileFolderHelper().readPropertiesFile(new File(root() + "/none"), properties));
	}

	@Test
	public void sizeStringsDivideOnlyAbove1024() {
		assertEquals("1024Byte", FileFolderHelper.toSizeStr("1024"));
		assertEquals("2KB", FileFolderHelper.toSizeStr("2048"));
		assertEquals("1.5MB", FileFolderHelper.toSizeStr("1572864"));
		assertEquals("1.9MB", FileFolderHelper.toSizeStr("2096128"));
		assertEquals("5.0GB", FileFolderHelper.toSizeStr("5368709120"));
		assertEquals("1.9GB", FileFolderHelper.toSizeStr("2146435072"));
		assertEquals("0", FileFolderHelper.toSizeStr("many"));
	}

	@Test
	public void contextFoldersAndMediaUrisResolve() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The file goes in the context's own "saved" directory, which the context-based deleteFile
		// addresses by that directory name.
		File inDir = new File(context.getDir("saved", Context.MODE_PRIVATE), "old.bin");
		FileFolderHelper.writeBytes(bytes(1), inDir.getPath());
		FileFolderHelper.deleteFile(context, "saved", "old.bin");
		assertFalse(inDir.exists());

		// Media is registered under the MediaStore authority, so the helper's queries reach it.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Uri content = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		assertEquals("/sdcard/DCIM/dog.jpg", FileFolderHelper.getRealPathFromURI(context, content));
		// Media.last confirms that the helper closed the cursor it queried.
		assertTrue(Media.last.isClosed());
		assertEquals(Uri.fromFile(new File("/sdcard/DCIM/dog.jpg")), FileFolderHelper.getUriFileToContent(context, content));
		// A file URI is turned back into a content URI by looking up its path and appending the
		// row's _id, 7; a path with no row gives null.
		assertEquals(content, FileFolderHelper.getUriContentToFile(context, Uri.fromFile(new File("/sdcard/DCIM/dog.jpg"))));
		assertNull(FileFolderHelper.getUriContentToFile(context, Uri.fromFile(new File("/sdcard/DCIM/cat.jpg"))));
		assertTrue(Media.last.isClosed());
	}

	/** Test data: a media store holding one image, 7, at /sdcard/DCIM/dog.jpg. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so the test can inspect the latest cursor after the helper has returned.
		 */
		static MatrixCursor last;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", MediaStore.MediaColumns.DATA});
			// A query without selection arguments, as a lookup by URI, always returns the one
			// image; with arguments, only its exact path matches.
			if (args == null || args[0].equals("/sdcard/DCIM/dog.jpg")) {
				cursor.addRow(new Object[] {7, "/sdcard/DCIM/dog.jpg"});
			}
			return last = cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
