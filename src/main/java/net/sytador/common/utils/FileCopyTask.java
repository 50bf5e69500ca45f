/*
 * Thread that copies one file to another and reports through onFinished or onFailed. Either
 * constructor sets the paths, and run does nothing when either path is missing. Otherwise copy
 * streams the bytes in 8 KB chunks while holding an exclusive lock on the output file.
 */
package net.sytador.common.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;

public abstract class FileCopyTask extends Thread{
    private String mInPath;
    private String mOutPath;
    
    public abstract void onFinished();
    public abstract void onFailed();
    
    /**
     * If either file is null, both paths stay null and run returns with no callback.
     */
    public FileCopyTask(File in, File out) {
        if(in != null && out != null) {
            mInPath = in.getAbsolutePath();
            mOutPath = out.getAbsolutePath();
        }
    }
    
    /**
     * An empty or null path leaves both fields null, so run returns without calling either
     * callback.
     */
    public FileCopyTask(String in, String out) {
        if(!TextUtils.isEmpty(in) && !TextUtils.isEmpty(out)) {
            mInPath = in;
            mOutPath = out;
        }
    }

    public void run(){
        if(TextUtils.isEmpty(mInPath) || TextUtils.isEmpty(mOutPath)) return;
        try{
            boolean result = copy();

            if(result){
                onFinished();
            }else{
                onFailed();
            }
        }catch(Exception e){
            e.printStackTrace();
            onFailed();
        }
    }

    /**
     * Returns true only after every byte has been written and flushed under the lock; any
     * Throwable during the copy gives false.
     */
    private boolean copy() throws Exception {
        byte[] buffer = new byte[8192];
        // The source is opened before the try, so a missing file throws out to run, which calls
        // onFailed.
        FileInputStream is = new FileInputStream(mInPath);
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        FileLock lock = null;

        try{
            bis = new BufferedInputStream(is);
            // Opening the output this way truncates any file already there.
            fos = new FileOutputStream(mOutPath);
            // lock() blocks until it holds an exclusive lock on the whole output file.
            lock = fos.getChannel().lock();

            if(lock != null){
                int len;
                while( (len = bis.read(buffer)) >= 0 ){
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                return true;
            }
        }catch(Throwable e){
            return false;
        }finally{
            if(lock != null){
                lock.release();
            }

            if(fos != null){
                fos.close();
                bis.close();
            }
        }

        return false;
    }

}
