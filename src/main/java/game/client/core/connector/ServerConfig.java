/*
 * Holds the client's connection settings as mutable static fields: server address, port, meta URL,
 * and the avatar download and upload URLs. setLocal, setTest and setProduction each overwrite a
 * subset of those fields from private presets. The static block applies the production preset when
 * the class loads, so readers see non-null values before any selector is called. The chosen values
 * stay in place until another selector runs.
 */
package game.client.core.connector;

public class ServerConfig {

    public static String GRAPH_API_VERSION = "v2.6";
    public static String APP_FB_ID = "YOUR_FACEBOOK_APP_ID";
    public static String EMAIL = "support@game-one.example";
    public static String SUPPORT = "https://t.me/example_support";
    public static String FANPAGE = "https://www.facebook.com/example-page";

    public static String FANPAGE_ID = "YOUR_FANPAGE_ID";
    public static String LINK_FB_REDIRECT = "https://game-one.example:8443/w/html/oauthWindow.html";

    public static String TEST_GAME_DOMAIN = "test.game-two.example";
    public static String PRODUCT_GAME_DOMAIN = "game-one.example";

    /**
     * Field initializers run in textual order, so the test avatar URLs below are built from this
     * value as it stands at class load. Reassigning GAME_DOMAIN later does not rebuild them.
     */
    public static String GAME_DOMAIN = PRODUCT_GAME_DOMAIN;

    public static String PREF_FILENAME = ".fbSession";

    private static int localPort = 9966;
    private static String localServer = "192.168.1.5";
    public static String LOCAL_META = "http://local.game-two.example/110local/meta";

    private static String testServer = "203.0.113.20";
    private static int testPort = 9942;
    public static String TEST_META = "http://" + TEST_GAME_DOMAIN + "/110/meta";
    private static String testUrlDownloadAvatar = "http://" + GAME_DOMAIN + "/ugame/u/";
    private static String testUrlUploadAvatar = "http://" + GAME_DOMAIN + "/ugame/account/upload-avatar";

    private static String productionServer = "203.0.113.10";
    private static int productionPort = 7443;

    public static String PRODUCT_META = "http://game-three.example/x9/meta";
    private static String productUrlDownloadAvatar = "http://game-three.example/ugame/u/";
    private static String productUrlUploadAvatar = "http://game-three.example/ugame/account/upload-avatar";

    public static String META;
    public static String SERVER;
    public static String URL_UP_AVATAR;
    public static int PORT;

    public static String URL_DOWNLOAD_AVATAR;

    static {
        setProduction();
    }

    /**
     * Changes only server, port and meta URL. The avatar URLs and GAME_DOMAIN keep whatever the
     * previous selector set.
     */
    public static void setLocal() {
        SERVER = localServer;
        PORT = localPort;

        META = LOCAL_META;
    }

    public static void setTest() {
        META = TEST_META;
        SERVER = testServer;
        PORT = testPort;
        URL_DOWNLOAD_AVATAR = testUrlDownloadAvatar;
        URL_UP_AVATAR = testUrlUploadAvatar;
        GAME_DOMAIN = TEST_GAME_DOMAIN;
    }

    public static void setProduction() {
        META = PRODUCT_META;
        SERVER = productionServer;
        PORT = productionPort;
        URL_DOWNLOAD_AVATAR = productUrlDownloadAvatar;
        URL_UP_AVATAR = productUrlUploadAvatar;
    }
}
