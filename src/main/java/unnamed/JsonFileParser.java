/*
 * Loads the app's configuration JSON into an AppConfig and keeps a copy on the device, encrypted
 * with Encryptor. loadArticles picks the source. An existing copy in the DownloadHelper default
 * folder is decrypted and parsed. Otherwise the bundled asset is encrypted and copied, to that
 * folder or to internal storage when external storage is not mounted, and then read back. If the
 * copy fails, it falls back to parseArticles. The network paths read the whole response, parse it
 * and write an encrypted copy back. Every reader shares readText, the cipher built in the
 * constructor and a Gson set to the date pattern M/d/yy hh:mm a.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solmevex.kannadafolksongs.AudioModelClass;
import com.solmevex.kannadafolksongs.MoreAppsModelClass;
import com.solmevex.kannadafolksongs.R;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class JsonFileParser {

    Utilities utilities;
    Context context;
    /**
     * Asset name read from the Json_name_in_assets resource. The loadArticles paths use it as the
     * file name in both the default folder and internal storage.
     */
    String assetFileName;
    /**
     * Server address, read from the str_json_url string resource.
     */
    String jsonUrl;
    /**
     * Set once in the constructor. If Encryptor.getInstance throws, the exception is only printed
     * and this field stays null.
     */
    Encryptor cipher;

    /**
     * Supplies the default folder path. Most paths here append the file name straight to
     * getStrDefaultFolder() with no separator.
     */
    private DownloadHelper downloadHelper;


    public JsonFileParser(Context appContext,String url) {
        this.context=appContext;
         downloadHelper=new DownloadHelper(appContext);
         utilities=new Utilities(appContext);
        assetFileName = appContext.getString(R.string.Json_name_in_assets);
        this.jsonUrl=appContext.getString(R.string.str_json_url);

        try {
            cipher = Encryptor.getInstance(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
     * final chunk of 300 bytes writes 300, not 1024. Neither stream is closed here.
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int bytetransferred;
        while ((bytetransferred = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytetransferred);
        }
    }

    /**
     * Returns null when the chosen path fails, because any exception is printed and swallowed at
     * the end.
     */
    public AppConfig loadArticles() {
        AppConfig articlesPack = null;

        try {
            // An existing copy in the default folder takes precedence over the asset, so a copy
            // saved earlier by a network path is reused here.
            if(new File(downloadHelper.getStrDefaultFolder()+assetFileName).exists())
            {
                //if with file then parse offline articles
                articlesPack = parseOfflineArticles(jsonUrl, assetFileName);
            }
            else
            {
                //check whether external storage is mounted
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {//then copy the asset to the default folder
                    if (copyFileFromAssets(assetFileName)){
                        //if copied then parse offline articles
                        articlesPack = parseOfflineArticles(jsonUrl, assetFileName);
                    }
                    else{
                        //otherwise parse from the server
                        articlesPack = parseArticles(jsonUrl, assetFileName);
                    }

                }else//if external storage is not avaialble
                {//then copy file to internal storage
                    // The internal-storage copy is read back by loadInternalArticles, because only
                    // that reader looks in getFilesDir().
                    if(copyFileFromAssetsToInternalStorage(assetFileName)){
                        //if copied then parse offline articles
                        articlesPack = loadInternalArticles(jsonUrl, assetFileName);
                    }else{
                        //otherwise parse from the server
                        articlesPack = parseArticles(jsonUrl, assetFileName);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return articlesPack;
    }



    /**
     * The file name comes from the Json_name_in_assets resource in the default folder. Decrypt or
     * Gson exceptions propagate to the caller, and a missing file gives null.
     */
    public AppConfig parseOfflineArticles(final String jsonUrl, String fileName)
            throws Exception {

        AppConfig articlesPack = null;
        GsonBuilder gsonb = new GsonBuilder();
        // Dates in the JSON must match this pattern for Gson to parse them into Date fields.
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();
        String offlineFileName = context.getResources().getString(R.string.Json_name_in_assets);
        File offlineFile = new File(downloadHelper.getStrDefaultFolder()+offlineFileName);
        if(offlineFile.exists())
        {
            // readText drops line breaks, so decrypt receives the file content with its newlines
            // removed.
            String encrypted = readText(new FileInputStream(offlineFile));
            String json=cipher.decrypt(encrypted);
            articlesPack = gson.fromJson(json, AppConfig.class);

        }else
        {
            MyLog.e("parseArticlesOffline : ", "File Not Found");
        }
        return articlesPack;
    }

    /**
     * Encodes the string as UTF-8. The catch branch would return null, but every Java platform
     * supports UTF-8.
     */
    public InputStream toInputStream(String str) {

            ByteArrayInputStream bais = null;
            try
            {
                bais = new ByteArrayInputStream(str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            return bais;

    }

    /**
     * Decodes with the platform default charset and drops line terminators: lines "a" and "b"
     * become "ab". On an IOException, the text read so far is returned. Closing the reader in
     * finally also closes the given stream.
     */
    public String readText(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null)
                sb.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes into the default folder, creating the folder if needed and replacing any existing
     * file. Returns false on any exception. The input stream is closed only on success.
     */
    public boolean writeFile(String fileName, InputStream is) {

        MyLog.w("writing file", fileName+":"+fileName);
            try {
                File f=new File(new DownloadHelper(context).getStrDefaultFolder());
                if(!f.exists()){
                    f.mkdirs();
                }
                // Unlike the other methods, this one inserts "/" between the folder and the name.
                File destFile = new File(new DownloadHelper(context).getStrDefaultFolder() + "/" + fileName);
                MyLog.d("DOWNOAD HELPER", "to "+ destFile.getPath());
                if (destFile.exists())
                    destFile.delete();
                OutputStream outStream = new FileOutputStream(destFile);
                copyStream(is, outStream);
                is.close();
                outStream.flush();
                outStream.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        return false;
    }

    /**
     * When online, it downloads, parses and saves an encrypted copy under fileName, and any
     * exception gives null. When offline, it decrypts the copy named by assetFileName, and decrypt
     * or parse exceptions propagate.
     */
    public AppConfig parseArticles(final String jsonUrl, String fileName)
            throws Exception {

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        if (utilities.isOnline(context)) {
            AppConfig articlesPack = null;
            try {
                URL url = new URL(jsonUrl);
                URLConnection conn = url.openConnection();
                // This is a JVM-wide system property, so it also affects later HTTP connections
                // made anywhere in the process.
                System.setProperty("http.keepAlive", "false");
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                String json = readText(inputStream);
                // Parsing happens before encryption. If encrypt or the write throws, the catch
                // still returns the config already parsed, but nothing is saved.
                articlesPack = gson.fromJson(json, AppConfig.class);
                writeFile(fileName, toInputStream(cipher.encrypt(json)));

            } catch (Exception e) {

                e.printStackTrace();
            }
            return articlesPack;
        } else {
            AppConfig articlesPack = null;
            // Offline, reads the encrypted copy in the default folder. Gives null if absent.
            File offlineFile = new File(downloadHelper.getStrDefaultFolder()+assetFileName);


            // A missing copy while offline returns null and only logs an error.
            if (offlineFile.exists()) {

                String encrypted = readText(new FileInputStream(offlineFile));

                String json= cipher.decrypt(encrypted);

                 articlesPack = gson.fromJson(json, AppConfig.class);

            } else {
                MyLog.e("parseArticles : ", "File Not Found");
            }


            return articlesPack;
        }
    }


    /**
     * Downloads the JSON from the server and saves it encrypted to storage.
     *
     */
    public boolean downloadXmlFile() {
        // Only IOException is caught here. A failure from the URL or the connection returns false.
        try {
            URL url = new URL(jsonUrl);
            URLConnection conn = url.openConnection();
            System.setProperty("http.keepAlive", "false");
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            String xmlText=readText(inputStream);
            // If encryption throws, xmlText still holds the plain JSON, and that text is saved
            // instead.
            try {
                xmlText=cipher.encrypt(xmlText);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saving is delegated to DownloadHelper.CopyXmlFileFromServer under assetFileName, and
            // its boolean becomes the result.
            if(downloadHelper.CopyXmlFileFromServer(assetFileName, toInputStream(xmlText)))
            {
                return  true;
            }
            else{
                return  false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the JSON from the asset folder, encrypted, to the default folder.
     *
     * @param assetFileName ignored; the configured asset file name is used
     */
    public boolean copyFileFromAssets(String assetFileName) {

        assetFileName = this.assetFileName;

        MyLog.d("ParserCls", "started copying file from assets");
        AssetManager assetManager = context.getAssets();
        String destinationFile = downloadHelper.getStrDefaultFolder() + assetFileName;

        // Creates the default folder first so that the FileOutputStream below can create the file.
        File tempFile = new File(downloadHelper.getStrDefaultFolder() + "/");
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        try {
            File desFile = new File(destinationFile);
            InputStream inputStream=assetManager.open(assetFileName);
            String text=readText(inputStream);
            // On success, the encrypted text replaces the asset stream as the source for
            // copyStream.
            try{
                text=cipher.encrypt(text);
                inputStream = toInputStream(text);

            }catch (Exception e){
                e.printStackTrace();
            }

            // FileOutputStream creates or truncates the destination. The finally block closes it
            // even when copying throws, and that IOException then returns false.
            OutputStream outputStream = new FileOutputStream(desFile);
            try {
                copyStream(inputStream, outputStream);
                inputStream.close();
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            MyLog.d("ParserCls", "success copying file from assets");

            return true;
        } catch (IOException e) {
            MyLog.d("ParserCls", "failure copying file from assets");
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Reads from getFilesDir(), where copyFileFromAssetsToInternalStorage writes. If decryption
     * throws, the stored text is parsed as it is. A missing file returns an empty AppConfig rather
     * than null.
     */
    public AppConfig loadInternalArticles(final String jsonUrl, String fileName)
            throws Exception {

        AppConfig articlesPack = new AppConfig();
        ArrayList<AudioModelClass> audios  = new ArrayList<>();
        ArrayList<MoreAppsModelClass> moreApps = new ArrayList<>();

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();
        File offlineFile = new File(context.getFilesDir()+File.separator+assetFileName);



        if (offlineFile.exists()) {



            String stored = readText(new FileInputStream(offlineFile));
            String json=stored;
            try{
                json= cipher.decrypt(stored);
            }catch (Exception e){
                e.printStackTrace();
            }


            // An empty file makes fromJson return null, and the next line then throws to the
            // caller. Audios, moreApps and categories are carried over.
            AppConfig storedConfig = gson.fromJson(json, AppConfig.class);
            audios = storedConfig.getAudios();
            moreApps = storedConfig.getMoreApps();
            articlesPack.setAudios(audios);
            articlesPack.setMoreApps(moreApps);
            articlesPack.setCategories(storedConfig.getCategories());


        } else {
            MyLog.e("parseArticlesOffline : ", "File Not Found");
        }
        return articlesPack;
    }

    /**
     * Writes the encrypted text to the same file in getFilesDir() twice. The first write goes
     * through a FileWriter in the default charset. The second goes through openFileOutput in
     * MODE_PRIVATE, which rewrites the file with the text's default-charset bytes.
     */
    public boolean copyFileFromAssetsToInternalStorage(String assetFileName) {

        assetFileName = this.assetFileName;

        MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");

        try
        {
            // The FileWriter creates or truncates the target before the asset is opened.
            BufferedWriter fw = new BufferedWriter(new FileWriter(new File(context.getFilesDir()+File.separator+assetFileName)));
            InputStream in = context.getAssets().open(assetFileName);


            String text=readText(in);
            try{
                // If encryption throws, the plain asset text is written instead.
                text=cipher.encrypt(text);

            }catch (Exception e){
                e.printStackTrace();
            }


            fw.write(text);
            fw.close();

            FileOutputStream fos =  context.openFileOutput(assetFileName, Context.MODE_PRIVATE);
            fos.write(text.getBytes());
            fos.close();

            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage finished copying file from assets");

            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
            return false;
        }


    }

    /**
     * Behaves like the online branch of parseArticles, but saves to the fixed name Version.json
     * and gets the Encryptor afresh rather than using the field. When offline, it returns null
     * without reading any stored copy.
     */
    public AppConfig fetchArticles(final String jsonUrl, String fileName)
            throws Exception {

        AppConfig articlesPack = null;
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        if (utilities.isOnline(context)) {
            try {
                URL url = new URL(jsonUrl);
                URLConnection conn = url.openConnection();
                System.setProperty("http.keepAlive", "false");
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                String json =   readText(inputStream);
                articlesPack = gson.fromJson(json, AppConfig.class);

                writeFile("Version.json", toInputStream(Encryptor.getInstance(this.context).encrypt(json)));

            } catch (Exception e) {

                e.printStackTrace();
            }
            return articlesPack;

        } else {
            return null;
        }
    }
}
