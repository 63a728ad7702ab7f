package com.brabelor.musiclib.helper;

import android.content.Context;
import android.os.Environment;

import com.brabelor.musiclib.utilities.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folder on external storage, where the catalogue and downloaded songs are kept.
 */
public class DownloadHelper {
    Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * The app's folder, named after the package, ending with a separator.
     */
    public String getStrDefaultFolder() {
        return Environment.getExternalStorageDirectory() + File.separator
                + context.getPackageName() + File.separator;
    }

    /**
     * Writes the stream to the named file in the default folder. False on any failure.
     */
    public boolean CopyXmlFileFromServer(String fileName, InputStream inputStream) {
        try {
            File folder = new File(getStrDefaultFolder());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            OutputStream out = new FileOutputStream(new File(folder, fileName));
            copy(inputStream, out);
            out.close();
            return true;
        } catch (IOException e) {
            MyLog.e("DownloadHelper", "copy failed: " + e);
            return false;
        }
    }

    public String convertStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(inputStream, out);
        return out.toString("UTF-8");
    }

    /** Copies the whole stream and closes it. */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
    }
}
