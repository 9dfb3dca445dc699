/*
 * Runs one file download on a worker thread and reports the outcome to the Handler it was given.
 * Each message carries the thread number as what and a status text as obj. run either skips the
 * fetch or calls downloadFile. downloadFile streams the response from the beautytips.fileHost
 * system property plus the id into a private app directory. Each run ends with one sendMessage
 * whose text starts with "Thread Completed" or "Thread Failed", and receivers match on that text.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LongThread implements Runnable{

    private String TAG = "AM_LongThread";

    private Handler handler;
    private int threadNo;
    private String fileId;
    private Activity activity;
    private Utils utils;

    /**
     * run needs the four-argument constructor, because with this one handler, activity and utils
     * stay null.
     */
    public LongThread(){
        //NOP
    }

    public LongThread(int threadNo, String fileId, Handler handler, Activity activity) {
        this.threadNo = threadNo;
        this.handler = handler;
        this.fileId = fileId;
        this.activity = activity;
        utils = new Utils(activity);
    }



    @Override
    public void run() {
        Log.i(TAG,"Starting Thread : "+threadNo);

        // The main activity thread always downloads; others only when the file is missing
        if(threadNo != Utils.MAIN_ACT_THREAD && utils.isFileAvailable(fileId)) {
            // The skip path puts the id into the message, which is the same text the download path
            // sends, since downloadFile returns the id on success.
            sendMessage(threadNo, "Thread Completed " + fileId);
        }else{
            String fileName = downloadFile(fileId);
            if (fileName != null){

                sendMessage(threadNo, "Thread Completed " + fileName);
            }
            else
                sendMessage(threadNo, "Thread Failed " + fileId);
        }

        Log.i(TAG,"Thread Completed "+threadNo);
    }

    public void sendMessage(int threadNo, String msg){
        // obtainMessage sets what to threadNo and obj to msg, and sendToTarget queues it on the
        // Handler's looper, so the callback runs on that thread rather than on this worker.
        handler.obtainMessage(threadNo,msg).sendToTarget();
    }

    /**
     * Returns the id when the whole file was saved, otherwise null. The file is named by the id, so
     * the same id always writes the same file.
     */
    private String downloadFile(String id) {
        URL url;
        HttpURLConnection connection = null;
        FileOutputStream output = null;
        InputStream input = null;

        File img = null;
        try {
            // The id is appended unencoded, so it must already be valid in a URL; with no property
            // set, the id "abc" is requested at the default prefix followed by "abc".
            url = new URL(System.getProperty("beautytips.fileHost", "https://drive.google.com/uc?id=1") + id);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading are each capped at 30 seconds, and a timeout is thrown as an
            // exception and takes the failure path.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            input = connection.getInputStream();
            if (input != null) {
                File directory = new ContextWrapper(activity.getApplicationContext())
                        .getDir("imageDir", Context.MODE_PRIVATE);

                // The id is the file name, so a new download overwrites any earlier copy.
                img = new File(directory, id);
                output = new FileOutputStream(img);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // Each write uses only the byteCount bytes just read, because read may fill less
                // than the 1024-byte buffer before returning -1 at the end.
                while (-1 != (byteCount = input.read(buffer))) {
                    output.write(buffer, 0, byteCount);

                }
            } else
                img = null;

        } catch (Exception e) {
            e.printStackTrace();
            // A download cut off part way leaves no file, so it is fetched again later.
            if (img != null)
                img.delete();
            img = null;
        } finally {
            // Cleanup runs on both the success and failure paths, and a close failure is only
            // logged without changing the returned value.
            if (connection != null)
                connection.disconnect();
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (IOException e) {
                Log.e(TAG, "Error in when close the inputstream." + e);
            }
        }
        // img is non-null only when the copy loop finished without an exception.
        if (img != null)
            return id;
        else
            return null;
    }
}
