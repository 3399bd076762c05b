package com.selberia.veterxhospitalmap.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Properties;

public final class FileFolderHelper {

	private static final String TAG = "FileFolderHelper";
	
	public FileFolderHelper(){
		
	}

	public static void deleteFile(Context context, String path, String fileName) {
		File fPath = context.getDir(path, Context.MODE_PRIVATE);
    	final String PATH_FILES = fPath + "/" + fileName;

		File opfile = new File(PATH_FILES);
		if (opfile != null)
			opfile.delete();
	}
	
	public static boolean deleteFile(String path, String fileName) {
		boolean IsDeleted = false;

		File targetDir = new File(path);
		File targetFile = new File(targetDir, fileName);
		if (targetFile.delete() == true)
			IsDeleted = true;
		else
			IsDeleted = false;
		return IsDeleted;
	}

	//폴더 아래의 하위 폴더 및 파일들을 모두 삭제한다.
	public static boolean deleteFolder(File dir){
		boolean IsDeleted = false;
		File childFile[] = dir.listFiles();
		if(childFile != null){
			int size = childFile.length;
			if(size > 0){
				for(int  i = 0;i < size; i++){
					if(childFile[i].isFile()){
						childFile[i].delete();
					}else{
						deleteFolder(childFile[i]);
					}
				}//..for      
			}         
			dir.delete();
			if(!dir.exists()) IsDeleted = true;
		}
		return IsDeleted;
	}  


	public static void makeFolder(String Fullpath) {
		File f = new File(Fullpath);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	public static void makeFolder(File file)
	{
		if(!file.mkdirs()){
			IsExists(file);
		}

	}

	/**
	 * 주어진 원본파일을 복사한다.
	 * @param tDir
	 * @param sFile
	 * @return
	 * @throws IOException
	 */
	public static File copyFile(String tDir, String sFile) throws IOException {
		File srcFile = new File(sFile);
		File destDir = new File(tDir);
		File destFile = new File(destDir, srcFile.getName());

		FileChannel src = null;
		FileChannel dst = null;
		try {
			src = new FileInputStream(srcFile).getChannel();
			// FileOutputStream truncates an existing destination file of the same name.
			dst = new FileOutputStream(destFile).getChannel();
			src.transferTo(0, src.size(), dst);
		} finally {
			try {
				if (src != null)
					src.close();
			} catch (IOException ex) {
			}
			try {
				if (dst != null)
					dst.close();
			} catch (IOException ex) {
			}
		}

		return destFile;
	}

    @SuppressLint("SdCardPath")
    public static void getDBFile(){
        try {
            // Copies a fixed database path to a fixed external path. Any failure is printed and
            // not rethrown.
            copy("/data/data/com.selberia.veterx/databases/veterx.db", "/sdcard/veterx.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copy(String a_src, String a_dst) throws Exception {
        FileInputStream t_inputStream = null;
        FileOutputStream t_outputStream = null;
        FileChannel t_inputChannel = null;
        FileChannel t_outputChannel = null;
        File t_src = new File(a_src);
        try {
            t_inputStream = new FileInputStream(t_src);
            t_outputStream = new FileOutputStream(a_dst);
            t_inputChannel = t_inputStream.getChannel();
            t_outputChannel = t_outputStream.getChannel();
            long size = t_inputChannel.size();
            t_inputChannel.transferTo(0, size, t_outputChannel);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after being printed, so callers still see the failure.
            throw e;
        }
        finally {
            if (t_outputChannel != null) {
                try {
                    t_outputChannel.close();
                }
                catch (IOException e) {
                }//catch
            }
            if (t_outputStream != null) {
                try {
                    t_outputStream.close();
                }
                catch (IOException e) {
                }//catch
            }
            if (t_inputStream != null) {
                try {
                    t_inputStream.close();
                }
                catch (IOException e) {
                }//catch
            }
        }
    }

	/**
	 * A null destinationDir deletes the source and returns null. Otherwise the returned File is
	 * the target path whether or not renameTo succeeded.
	 */
	public static File moveFile(File sourceFile, File destinationDir, String destFilename) {

		File destinationFile;
		if (destinationDir == null) {
			destinationFile = null;
			delete(sourceFile);
		} else {
			destinationFile = new File(destinationDir, destFilename == null ? sourceFile.getName() : destFilename);
			if (!sourceFile.renameTo(destinationFile)) {
				IsExists(sourceFile);
			}
		}
		return destinationFile;
	}


	/**
	 * source folder or file will be deleted.
	 * @param file - 삭제하고자 하는 폴더,파일
	 */
	public static void delete(File file) {
		deleteRecursively(file);
	}


	/**
	 * Deletes only direct children. A subdirectory is removed only if it is already empty.
	 */
	public static void deleteFiles(File root) {
		if(root.isDirectory())
		{
			File[] files = root.listFiles();
			for (int i = 0; i < files.length; i++)
				files[i].delete();
		}
	}

	// recursively deletes a directory structure
	/**
	 * source folder or file will be deleted.
	 * @param root - 삭제하고자 하는 폴더,파일
	 */
	public static void deleteRecursively(File root) {
		if (root.isDirectory()) {
			File[] files = root.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
		}
		root.delete();
	}

	/**
	 * 
	 * @param path
	 * @param data
	 * @param untilSavePosition
	 *            true-data 포인터를 기준으로 만큼 저장, false-data 의 전체 데이타를 저장
	 * @return
	 */
	public static boolean saveFile(String path, ByteBuffer data, boolean untilSavePosition) {
		boolean result = false;
		File f = new File(path);
		// A missing path gets its parent folders created. An existing file is deleted first, so
		// createNewFile below can succeed.
		if (!f.isFile()) {
			f = f.getAbsoluteFile();
			File dir = new File(f.getParent());
			if (!dir.exists())
				dir.mkdirs();
		} else
			f.delete();

		try {
			// This returns false when something still occupies the path, for example a directory.
			// Nothing is written in that case and the method returns false.
			boolean t_exist = f.createNewFile();
			if (t_exist) {
				FileOutputStream outputFile = null;
				try {
					outputFile = new FileOutputStream(f, false);
					// When true, this writes only array bytes 0 to position-1. Otherwise it writes
					// the whole backing array, ignoring position and limit. Either way the buffer
					// must be array-backed and writable, or array() throws.
					if (untilSavePosition)
						outputFile.write(data.array(), 0, data.position());
					else
						outputFile.write(data.array());
					outputFile.close();
					result = true;
				} catch (FileNotFoundException ignore) {
				} finally {
					if (outputFile != null)
						outputFile.close();
				}
			}
		} catch (IOException ignore) {
		}
		return result;
	}


	//주어진 파일로 부터 properties 를 읽어서 properties 객체에 추가한다.
	public boolean readPropertiesFile(File file_properties, Properties properties) {
		boolean result = false;
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file_properties));
			properties.load(in);
			result = true;
		} catch (IOException e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		return result;
	}


	/**
	 * 주어진 폴더 하위 파일의 개수
	 * 
	 * @param str
	 * @return
	 */
	public static int getFileCount(String str) {
		int leng = 0;
		File tf = new File(str);
		if (tf.isDirectory()) {
			// Counts both files and subfolders, direct children only. A non-directory gives 0.
			File tlist[] = tf.listFiles();
			if (tlist == null)
				leng = 0;
			else
				leng = tlist.length;
		}

		return leng;
	}


	/**
	 * 주어진 파일의 크기
	 * 
	 * @param str
	 * @return
	 */
	public static int getFileSize(String str) {
		int fs = 0;
		File aFile = new File(str);

		FileChannel inChannel;
		FileInputStream inputFile;
		inputFile = null;
		try {
			inputFile = new FileInputStream(aFile);
		} catch (FileNotFoundException e1) {
		}

		// A missing file returns 0, the same as an empty file.
		if (inputFile == null)
			return fs;

		inChannel = inputFile.getChannel();

		try {
			fs = (int) inChannel.size();
		} catch (IOException e1) {
		}
		try {
			inputFile.close();
		} catch (IOException e2) {
		}
		return fs;
	}


	/**
	 * 주어진 폴더 아래의 폴더나 파일의 리스트를 reutrn한다.
	 * 
	 * @param Path
	 * @return
	 */
	public static ArrayList<String> getList(String Path) {

		ArrayList<String> displaylist = new ArrayList<String>();
		File f = new File(Path);

		if (f.isDirectory()) {
			// Adds bare names, not full paths, in listing order.
			String[] dir = f.list();
			for (int i = 0; i < dir.length; i++) {
				displaylist.add(dir[i]);
			}
		}

		return displaylist;
	}

	/**
	 * 주어진 전체 경로에서 파일명을 가져온다.
	 * @param str
	 * @return
	 */
	public static String getOnlyFileName(String str) {
		// "a/b/c.txt" gives "c.txt", and "a/b/" gives "b" because split drops trailing empty
		// strings.
		String[] stringArray = str.split("/");
		return stringArray[stringArray.length - 1];
	}


	/**
	 *  주어진 전체 경로에서 경로만 반환한다.
	 * @param str
	 * @return
	 */
	public String getOnlyPath(String str) {
		// "a/b/c.txt" gives "a/b/" with the trailing slash kept. A string without a slash gives
		// "".
		return str.substring(0, str.lastIndexOf('/') + 1);
	}


	/**
	 * Content Uri 로부터 실제 파일 경로를 반환한다.
	 *
	 * @param context
	 * @param contentUri
	 * @return
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		// Throws if the query result has no _data column.
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	//로컬 저장소의 Content Uri 를 체계에 연결된 전용 Uri 로 변환한다.
	public synchronized static Uri getUriFileToContent(final Context context, final Uri uri) {
		final Cursor c = context.getContentResolver().query(uri, null, null, null, null);
		Uri fileUri;
		String path;
		// A new cursor starts before the first row, so this moves to row one.
		c.moveToNext();
		final int column = c.getColumnIndex(MediaStore.MediaColumns.DATA);
		path = c.getString(column);
		fileUri = Uri.fromFile(new File(path));
		c.close();
		return fileUri;
	}

	//전용 Uri 를 체계에서 사용 가능한 Content Uri 로 전환한다.
	public static Uri getUriContentToFile(final Context context, final Uri uri) {
		String filePath = uri.getPath();

		// Looks up images only, matching the stored _data column against the URI's path. The id is
		// taken from the first column of the first row; a path the store does not hold gives null.
		final Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				"_data = ?", new String[] { filePath }, null);

		int id = 0;
		Uri contentUri = null;
		if (c.moveToNext()) {
			id = c.getInt(0);

			contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
		}
		c.close();

		return contentUri;
	}



    /**
     * 주어진 ExternalStorage 공간안에서 파일이 존재하는지 체크한다.
     * @param context
     * @param fname
     * @return
     */
    public static boolean isFileExist(Context context, String fname)
    {
        return isFileExist(context, Environment.getExternalStorageDirectory().getAbsolutePath(), fname);
    }

    /**
     * 주어진 폴더안에서 파일의 존재를 체크한다.
     * @param context
     * @param path
     * @param fname
     * @return
     */
    public static boolean isFileExist(Context context, String path, String fname)
    {
        // Searches depth-first for an exact name match and stops at the first hit. Directories
        // that cannot be listed are skipped.
        boolean IsFileExist = false;
        File home = new File(path);
        File[] chlidfile = home.listFiles();
        if(chlidfile != null) {
            File tempFile = null;
            for (int i = 0; i < chlidfile.length; i++)
            {
                tempFile = chlidfile[i];
                if (tempFile.isDirectory()) {
                    IsFileExist = isFileExist(context, tempFile.getPath(), fname);
                    if (IsFileExist == true) {
                        return true;
                    }
                } else {
                    if (tempFile.getName().equals(fname)) {
                        IsFileExist = true;
                        return true;
                    }
                }
            }
        }
        return IsFileExist;
    }

	public static boolean IsExists(File file)
	{
		boolean IsResult = false;

		if(file.exists()) IsResult = true;

		return IsResult;
	}


    /**
     * 주어진 ExternalStorage 공간안에서 파일일과 파일크기까지 같은 파일들이 존재하는지 체크한다.
     * @param context
     * @param fname
     * @param fsize
     * @return
     */
    public static boolean isFileExist(Context context, String fname, long fsize)
    {
        return isFileExist(context, Environment.getExternalStorageDirectory().getAbsolutePath(), fname, fsize);
    }

    /**
     * A file with the right name but a different length does not end the search, so it continues
     * to later entries.
     */
    public static boolean isFileExist(Context context, String path, String fname, long fsize)
    {
        boolean IsFileExist = false;
        File home = new File(path);
        File[] chlidfile = home.listFiles();
        if(chlidfile != null)
        {
            File tempFile = null;
            for (int i = 0; i < chlidfile.length; i++)
            {
                tempFile = chlidfile[i];
                if (tempFile.isDirectory()) {
                    IsFileExist = isFileExist(context, tempFile.getPath(), fname, fsize);
                    if (IsFileExist == true) {
                        return true;
                    }
                } else {
                    if (tempFile.getName().equals(fname)) {
                        if (tempFile.length() == fsize) {
                            IsFileExist = true;
                            return true;
                        }
                    }
                }
            }
        }

        return  IsFileExist;
    }

    /**
     * 파라미터로 넘겨진 파일이름의 File 객체를 반환한다.
     * @param context
     * @param fname
     * @return
     */
    public static File getFile(Context context, String fname)
    {
        return getFile(context, Environment.getExternalStorageDirectory().getAbsolutePath(), fname);
    }

    /**
     * Returns the first match in depth-first listing order, or null if there is none.
     * File.listFiles gives no guaranteed order, so with duplicate names the file returned can
     * vary.
     */
    public static File getFile(Context context, String path, String fName)
    {
        File tempFile = null;
        File source = null;

        File sdCard = new File(path);
        File[] root_folderlist = sdCard.listFiles();
        if(root_folderlist != null)
        {

            for (int i = 0; i < root_folderlist.length; i++) {
                tempFile = root_folderlist[i];

                if (tempFile.isDirectory()) {
                    source = getFile(context, tempFile.getPath(), fName);
                    if (source != null) {
                        return source;
                    }
                } else {
                    if (tempFile.getName().equals(fName)) {
                        source = tempFile;
                        if (source != null) {
                            return source;
                        }
                    }

                }
            }
        }
        return source;
    }


    /**
     * 파라미터로 넘겨진 파일이름의 File 객체를 반환한다.
     * @param context
     * @param fname
     * @param fsize
     * @return
     */
    public static File getFile(Context context, String fname, long fsize)
    {
        return getFile(context, Environment.getExternalStorageDirectory().getAbsolutePath(), fname, fsize);
    }

    /**
     * 파라미터로 넘겨진 파일이름과 파일 크기의 File 객체를 반환한다.
     * @param context
     * @param path
     * @param fName
     * @param fSize
     * @return
     */
    public static File getFile(Context context, String path, String fName, long fSize)
    {
        File tempFile = null;
        File source = null;

        File sdCard = new File(path);
        File[] root_folderlist = sdCard.listFiles();
        if(root_folderlist != null)
        {
            for (int i = 0; i < root_folderlist.length; i++) {
                tempFile = root_folderlist[i];

                if (tempFile.isDirectory()) {
                    source = getFile(context, tempFile.getPath(), fName, fSize);
                    if (source != null) {
                        return source;
                    }
                } else {
                    if (tempFile.getName().equals(fName)) {
                        if(tempFile.length() == fSize) {
                            source = tempFile;
                            if (source != null) {
                                return source;
                            }
                        }

                    }

                }
            }
        }

        return source;
    }


    /**
     * Converts a byte count string to a unit string. Each step divides only when the value is
     * strictly above 1024. The digit after the point is the leftover's tenth of 1024. For example,
     * "1024" gives "1024Byte", "1572864" gives 1536 KB and then "1.5MB", and "5242880" gives
     * "5.0MB". Input that is not a number returns "0".
     */
    public static String toSizeStr(String byteSize)
    {
        String retVal = "0";
        String addStr = "Byte";

        try{
            long size = Long.parseLong(byteSize);
            long sVal = 1024;
            long temp = 0;

            if(size > sVal){
                size = size / sVal;
                addStr = "KB";

                if(size > sVal)
                {
                    temp = size;
                    size = size / sVal;
                    temp = (temp - (size * sVal)) * 10 / sVal;
                    addStr = "." + temp +"MB";

                    if( size > sVal)
                    {
                        temp = size;
                        size = size / sVal;
                        temp = (temp - (size * sVal)) * 10 / sVal;
                        addStr = "." + temp +"GB";
                    }
                }
            }

            retVal = String.valueOf(size) + addStr;

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return retVal;
    }


	/**
	 * Reads the file to a byte array. The file length must be less than Integer.MAX_VALUE.
	 */
	public static byte[] readBytes(String path) throws IOException {
		return readBytes(new File(path));
	}

	/**
	 * Writes the byte array to a file.
	 *
	 * @param  path
	 * @param  buffer
	 */
	public static void writeBytes(byte[] buffer, String path) throws IOException {
		writeFile(buffer, new File(path));
	}

	/**
	 * Reads the file to a byte array. The file length must be less than Integer.MAX_VALUE.
	 */
	public static byte[] readBytes(File file) throws IOException {
		// The buffer is sized from the length at call time and filled by a single read. Calling
		// close a second time in finally has no effect on FileInputStream.
		byte[] buffer = new byte[(int)file.length()];
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			is.read(buffer);
			is.close();
		} finally {
			if (is != null)
				is.close();
		}
		return buffer;
	}

	/**
	 * Writes the byte array to a file.
	 *
	 * @param buffer
	 * @param file
	 */
	public static void writeFile(byte[] buffer, File file) throws IOException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(buffer);
			fos.close();
		} finally {
			if (fos != null)
				fos.close();
		}
	}

	/**
	 * Reads the file from startPositionInFile in 48-byte chunks into a buffer of capacity
	 * readMaxSize * 2. It stops once at least readMaxSize bytes are copied, so the result can run
	 * past readMaxSize by up to one chunk. For example, readMaxSize 100 copies 48, 96, then 144
	 * bytes, which fits in 200. With readMaxSize below 24, a full first chunk overflows the buffer
	 * and the method returns null. It also returns null if the file is missing or a read fails.
	 */
	public static ByteBuffer readFile(String path, int startPositionInFile, int readMaxSize) {
		File aFile = new File(path);
		ByteBuffer buffer = null;
		FileChannel inChannel;
		FileInputStream inputFile;
		try {
			inputFile = new FileInputStream(aFile);
		} catch (FileNotFoundException ignore0) {
			return null;
		}

		inChannel = inputFile.getChannel();
		ByteBuffer buf = ByteBuffer.allocate(48);
		int bytesRead = 0;
		int readedCount = 0;
		try {
			buffer = ByteBuffer.allocate(readMaxSize * 2);
			buffer.position(0);

			while ((bytesRead = inChannel.read(buf, startPositionInFile)) != -1) {
				// The copy loop reads with absolute get(index). The position is moved by hand only
				// so that hasRemaining() ends after the bytes this read filled, which flip() marks.
				buf.flip();
				int index = 0;
				while (buf.hasRemaining()) {
					buffer.put(buf.get(index));
					buf.position(buf.position() + 1);
					index++;
					// Advancing the file offset here makes the next positional read continue right
					// after the bytes just copied.
					startPositionInFile++;
					readedCount++;
				}

				if (readedCount >= readMaxSize)
					break;

				// Resets the chunk so the next read fills it from index 0 again.
				buf.clear();
			}
			inputFile.close();
		} catch (IOException ignore) {
			buffer = null;
		} catch (BufferOverflowException ignore2) {
			buffer = null;
		} finally {
			try {
				inputFile.close();
			} catch (IOException ignore3) {
			}
		}
		// The returned buffer is not flipped. Its position equals the number of bytes copied.
		return buffer;
	}

	public static void copyTo(String a_src, String a_dst) throws IOException {
		// Copies in 4096-byte chunks and writes only the bytes actually read. For example, a
		// 10000-byte file goes out as 4096, 4096, then 1808.
		FileInputStream fis = new FileInputStream(a_src);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(a_dst);
			byte[] buffer = new byte[4096];
			while (true) {
				int readed = fis.read(buffer, 0, 4096);
				if (readed == -1)
					break;
				fos.write(buffer, 0, readed);
			}
		} finally {
			if (fos != null)
				fos.close();
			fis.close();
		}
	}

	public static void renameFile( String a_savePathWithFileName, String onlyFileName) throws IOException {
		if(a_savePathWithFileName == null || onlyFileName == null){
			return ;
		}
		//Get path
		String fullPath;
		// Keeps the directory part, including its slash. For example, "/x/y/old.db" with "new.db"
		// becomes "/x/y/new.db". The renameTo result is not checked.
		fullPath = a_savePathWithFileName.substring(0, a_savePathWithFileName.lastIndexOf("/")+1);

		//Change file name
		fullPath += onlyFileName;
		File	file1 = new File(a_savePathWithFileName);
		File	file2 = new File(fullPath);
		file1.renameTo(file2);
	}



	/**
	 * Does nothing for a null or empty path or a null object. obj must be Serializable, otherwise
	 * writeObject throws and the failure is only logged.
	 */
	public static void saveObject( String fullpathWithFileName, Object obj)
	{
		if(fullpathWithFileName == null || 0 == fullpathWithFileName.length()){return;}
		if( null == obj){ return ; }

		FileOutputStream fos = null;
		try{
			fos = new FileOutputStream(fullpathWithFileName);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);

			if(oos != null){oos.close();}
			if(fos != null){fos.close();}

		}catch(Exception ex){
			Log.i(TAG, "saveObject File fail");
		}finally{
			try{ if(fos != null){fos.close();} }catch(IOException ignore){}
		}
	}

	/**
	 * Returns null for a null or empty path or any read failure. Callers cast the result
	 * themselves.
	 */
	public static Object loadObject( String fullpathWithFileName)
	{
		Object obj = null;
		if(fullpathWithFileName == null || 0 == fullpathWithFileName.length()){
			return obj;
		}

		FileInputStream fis = null;
		try{
			fis = new FileInputStream(fullpathWithFileName);
			ObjectInputStream ois = new ObjectInputStream(fis);
			obj = ois.readObject();

			if(ois != null){ois.close();}
			if(fis != null){fis.close();}
		}catch(Exception ex){
			Log.i(TAG, "loadObject File fail");
		}finally{
			try{ if(fis != null){fis.close();} }catch(IOException ignore){}
		}

		return obj;
	}


}
