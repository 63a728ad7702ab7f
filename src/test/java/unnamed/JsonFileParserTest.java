/*
 * Tests JsonFileParser against the bundled folksongs.json asset and the stub server. loadArticles
 * writes an encrypted copy of the catalogue to the download folder when external storage is
 * mounted, or to internal files otherwise, and then parses it. fetchArticles and downloadXmlFile
 * take newer files from the server, and later reads then return those files. With no stored file
 * or no network, the read methods return null. The helpers stored and decrypted read a written
 * file back, first as stored and then decrypted with the app's Encryptor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.solmevex.kannadafolksongs.AudioModelClass;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue load, as SplashAct runs it through JsonFileParser. */
@RunWith(RobolectricTestRunner.class)
public class JsonFileParserTest {
    /**
     * The fetch and download tests read from this server.
     */
    @ClassRule
    public static final Host.Server server = new Host.Server();
    Application app;
    JsonFileParser parser;

    /**
     * Each test gets a new parser built from the app's str_json_url resource.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        parser = new JsonFileParser(app, app.getString(com.solmevex.kannadafolksongs.R.string.str_json_url));
    }

    /**
     * Reads the file's raw stored text through the parser's own readText.
     */
    private String stored(File file) throws Exception {
        return parser.readText(new FileInputStream(file));
    }

    private String decrypted(File file) throws Exception {
        return Encryptor.getInstance(app).decrypt(stored(file));
    }

    @Test
    public void externalStorageCopiesTheBundledCatalogueEncryptedAndParsesIt() throws Exception {
        // With storage mounted, loadArticles takes the external branch, and the copy lands in
        // DownloadHelper's default folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig config = parser.loadArticles();

        File copy = new File(new DownloadHelper(app).getStrDefaultFolder() + "folksongs.json");
        assertFalse(stored(copy).contains("Harvest"));
        // Decrypting the copy must give exactly the asset's text.
        assertEquals(parser.readText(app.getAssets().open("folksongs.json")), decrypted(copy));
        // The asset holds 4 songs, 2 categories, 2 more-apps entries and version 1.0.
        assertEquals(4, config.getAudios().size());
        assertEquals(2, config.getCategories().size());
        assertEquals("Harvest Songs", config.getCategories().get(0).getTitle());
        assertEquals(2, config.getMoreApps().size());
        assertEquals(1.0f, config.getVersions().get(0).version, 0f);

        AudioModelClass song = config.getAudios().get(0);
        Parcel parcel = Parcel.obtain();
        song.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so that createFromParcel reads from the start of
        // what writeToParcel wrote.
        parcel.setDataPosition(0);
        AudioModelClass received = (AudioModelClass) AudioModelClass.CREATOR.createFromParcel(parcel);
        assertEquals(song.getVLink(), received.getVLink());
        assertEquals(song.getTLink(), received.getTLink());
    }

    @Test
    public void internalStorageCarriesSongsMoreAppsAndCategories() throws Exception {
        // With storage removed, loadArticles writes the copy to getFilesDir instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AppConfig config = parser.loadArticles();

        File copy = new File(app.getFilesDir(), "folksongs.json");
        assertFalse(stored(copy).contains("Harvest"));
        assertEquals(4, config.getAudios().size());
        assertEquals(2, config.getMoreApps().size());
        assertEquals("Harvest Songs", config.getCategories().get(0).getTitle());
    }

    @Test
    public void versionFileAndNewerCatalogueComeFromTheServer() throws Exception {
        // The name "Version" makes fetchArticles save the response as Version.json in the download
        // folder; the server's version is 2.0, against the asset's 1.0.
        AppConfig version = parser.fetchArticles(app.getString(com.solmevex.kannadafolksongs.R.string.strVerXMLURL), "Version");
        assertEquals(2.0f, version.getVersions().get(0).version, 0f);
        assertEquals(1, version.getAndroidVersion().getiThreshold());
        assertEquals("stub-banner-id", version.getBannerAd().getItemId());
        assertTrue(new File(new DownloadHelper(app).getStrDefaultFolder() + "Version.json").exists());

        // After downloadXmlFile, the server's 5-song catalogue is what both the offline read and
        // loadArticles return, so the stored copy wins over the 4-song asset.
        assertTrue(parser.downloadXmlFile());
        AppConfig newer = parser.parseOfflineArticles(null, null);
        assertEquals(5, newer.getAudios().size());
        assertEquals(5, parser.loadArticles().getAudios().size());
        // With no active network, parseArticles still returns 5 songs, read from the stored copy.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(5, parser.parseArticles(parser.jsonUrl, "folksongs.json").getAudios().size());
    }

    @Test
    public void missingStoredFilesAndNoNetwork() throws Exception {
        // With no stored file, parseOfflineArticles returns null, while loadInternalArticles
        // returns a config whose song list is null.
        assertNull(parser.parseOfflineArticles(null, null));
        AppConfig internal = parser.loadInternalArticles(null, null);
        assertNotNull(internal);
        assertNull(internal.getAudios());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(parser.fetchArticles(app.getString(com.solmevex.kannadafolksongs.R.string.strVerXMLURL), "Version"));
        assertNull(parser.parseArticles(app.getString(com.solmevex.kannadafolksongs.R.string.str_json_url), "folksongs.json"));
    }

    @Test
    public void aServerErrorLeavesNoDownload() {
        // Pointing jsonUrl at a path the stub server does not serve makes downloadXmlFile report
        // false.
        parser.jsonUrl = server.stub.baseUrl() + "/nope.json";
        assertFalse(parser.downloadXmlFile());
    }
}
