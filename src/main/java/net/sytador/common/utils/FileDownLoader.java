/*
 * Thread that downloads a URL into a file, resuming from the file's current length with an HTTP
 * Range header. Subclasses get downloadStart first, then downloadComplete or downloadFail. Any
 * exception thrown by downLoadFile ends in downloadFail through run.
 */
package net.sytador.common.utils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class FileDownLoader extends Thread{
    private final String TAG = "IntroFileDownLoader";
    /**
     * Both timeouts are in milliseconds, 10 seconds each.
     */
    private final int DEFAULT_CONNECT_TIMEOUT = 10000;
    private final int DEFAULT_READ_TIMEOUT = 10000;
    private String filePath;
    private String fileUrl;

    public FileDownLoader(String filePath, String fileUrl) {
        this.filePath = filePath;
        this.fileUrl = fileUrl;
    }

    public abstract void downloadStart();
    public abstract void downloadComplete(String fileUrl);
    public abstract void downloadFail();

    public void run(){
        try{
            downLoadFile();
        }catch(Exception e){
            e.printStackTrace();
            downloadFail();
        }
    }

    public void downLoadFile() throws Exception {
        downloadStart();


        // Any content already in the file is kept and counted as downloaded.
        File file = new File(filePath);
        if(!file.exists()){
            file.createNewFile();
        }

        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        // startPoint is the resume offset; a 4000-byte file, for example, sends "bytes=4000-".
        long startPoint = randomAccessFile.length();
        randomAccessFile.seek(startPoint);

        URL url = new URL(fileUrl);
        URLConnection conn = url.openConnection();
        conn.setRequestProperty("Range","bytes="+String.valueOf(startPoint)+"-");
        conn.setDoOutput(false);
        conn.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        conn.setReadTimeout(DEFAULT_READ_TIMEOUT);
        conn.connect();

        // A 200 reply to a range request carries the whole file, so the partial content is
        // discarded and writing restarts at offset 0.
        if(startPoint > 0 && conn instanceof HttpURLConnection
                && ((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK){
            randomAccessFile.setLength(0);
            startPoint = 0;
            randomAccessFile.seek(0);
        }

        // An unknown length is -1; then the download completes when the stream ends normally.
        long fileSize = conn.getContentLength();
        // When the length is unknown, totalLength is not used, because the check below accepts
        // fileSize < 0 first.
        long totalLength = startPoint + fileSize;

        // An empty body ends the download without calling either the completion or the failure
        // callback.
        if(fileSize == 0){
            randomAccessFile.close();
            return;
        }

        InputStream inputStream = null;

        try{
            inputStream = conn.getInputStream();
            byte[] buffer = new byte[1024];

            int readBytes = 0;

            while ( (readBytes = inputStream.read(buffer)) != -1 ){
                randomAccessFile.write(buffer, 0, readBytes);
            }

        }catch(Exception e){
            // Read errors are printed and passed on to the caller.
            e.printStackTrace();
            throw e;

        }finally{

            randomAccessFile.close();
            inputStream.close();
        }

        // The size is read after the file is closed, so every write is counted.
        long savedFileSize = new File(filePath).length();

        // Completes only when the file holds start plus content length, for example 4000 + 6000 =
        // 10000. On a mismatch the failure callback runs.
        if(fileSize < 0 || savedFileSize == totalLength){
            downloadComplete(fileUrl);
        }else{
            downloadFail();
        }

    }
}
