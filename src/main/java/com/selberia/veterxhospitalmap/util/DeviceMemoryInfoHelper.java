/*
 * Reads storage sizes through StatFs for the data directory and the primary external storage
 * directory, and turns byte counts into short text. Total and available sizes are block count
 * times block size, and used is total minus available, taken from two separate StatFs reads. The
 * external methods return -1 unless the storage state is mounted. formatSize picks the largest
 * unit the value reaches.
 */
package com.selberia.veterxhospitalmap.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

public class DeviceMemoryInfoHelper {

	public static boolean IsExternalMemoryAvailable(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String getExternalRoot(){
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		return root;
	}
	
	public static String getInternalRoot(){
		String root = Environment.getDataDirectory().getAbsolutePath();
		return root;
	}
	
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // The product is computed in long, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000
        // bytes, which would overflow an int.
        long totalSizeBySecureFreeMemory = totalBlocks * blockSize ;  
        return totalSizeBySecureFreeMemory;
    }  
  
    public static long getAvailableInternalMemorySize() {
    	File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath()); 
        long blockSize = stat.getBlockSize();
        // Available blocks are those free to applications, which can be fewer than all free
        // blocks.
        long availableBlocks = stat.getAvailableBlocks();
        long availableSizeBySecureFreeMemory = availableBlocks * blockSize;
        return availableSizeBySecureFreeMemory;
    }  
    
    public static long getUsedInternalMemorySize(){
    	long available = getAvailableInternalMemorySize();
    	long total = getTotalInternalMemorySize();
    	// Blocks reserved and not available to applications therefore count as used.
    	return total - available; 
    }
    
    public static long getTotalExternalMemorySize() {
    	long totalSizeBySecureFreeMemory;
        // Only the plain mounted state passes; a read-only mount gives -1 below.
        if(IsExternalMemoryAvailable()){
        	File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize(); 
            long totalBlocks = stat.getBlockCount(); 
            totalSizeBySecureFreeMemory = totalBlocks * blockSize; 
        } else {
            totalSizeBySecureFreeMemory = -1;
        }
        return totalSizeBySecureFreeMemory;
    }
  
    public static long getAvailableExternalMemorySize() {
        long availableSizeBySecureFreeMemory;
        if(IsExternalMemoryAvailable()){
        	File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();  
            long availableBlocks = stat.getAvailableBlocks(); 
            availableSizeBySecureFreeMemory = availableBlocks * blockSize; 
        } else {
        	availableSizeBySecureFreeMemory = -1;
        }
        return availableSizeBySecureFreeMemory;
    }
    
    public static long getUsedExternalMemorySize(){
    	long available = getAvailableExternalMemorySize();
    	long total = getTotalExternalMemorySize();
    	// When storage is not mounted both calls return -1, so the result is 0, not -1.
    	return total - available; 
    }
	
	public static String formatSize(long size) {  
        // Units are doubles so the divisions below keep fractions.
        double rtnKiloByteUnit = 1024;  
        double rtnMegaByteUnit = 1024 * 1024;  
        double rtnGigaByteUnit = 1024 * 1024 * 1024;  
      
        String rtnByteUnit = "";  
        // Gigabytes keep one decimal rounded half up, e.g. 1,610,612,736 bytes is 1.5, shown as
        // "1.5GB".
        if (size >= rtnGigaByteUnit) {  
        	rtnByteUnit = new BigDecimal(size / rtnGigaByteUnit).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "GB";  
        } else if (size >= rtnMegaByteUnit) {  
        	// Megabytes are rounded to whole numbers, e.g. 1,572,864 bytes is 1.5, shown as "2MB".
        	rtnByteUnit = new BigDecimal(size / rtnMegaByteUnit).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "MB";  
        } else if (size >= rtnKiloByteUnit) {  
        	// Kilobytes round the same way, e.g. 1536 bytes gives "2KB".
        	rtnByteUnit = Math.round(size / rtnKiloByteUnit) + "KB";  
        } else if (size == 0){  
        	rtnByteUnit = "0KB";  
        } else {  
        	rtnByteUnit = size + "Byte";  
        }  
      
        return rtnByteUnit;  
	}
}
