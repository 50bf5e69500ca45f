/*
 * Starts a ShopServer before each test and stops it after, then talks to it over plain
 * HttpURLConnection. Three things are checked. First, the contents-version list points at a zip
 * whose MD5 matches its File-CheckSum header. Second, a multipart upload returns a path that
 * serves the same bytes back. Third, wish, cart and follow calls made under one login key change
 * what later answers report for that key. post sends a body with a content type and an optional
 * Sytador-Auth header, and api unwraps the replies whose JSON arrives as a string under "d".
 */
package shopserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in shop server over plain HTTP: contents, uploads, and state that later answers show. */
public class ShopServerTest {

    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = ShopServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * HttpURLConnection buffers the body written here and sends the request only when the reply is
     * first read. This is why callers that do not need a reply still read getInputStream, so that
     * the call really happens before the next one.
     */
    private HttpURLConnection post(String path, String type, byte[] body, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // The login key goes in this header; the server keeps wishes, cart and follows per key, so
        // calls with the same key see each other's changes.
        if (auth != null) c.setRequestProperty("Sytador-Auth", auth);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return c;
    }

    /** An open API call; the answer is the JSON string under "d". */
    private JsonElement api(String method, String json, String auth) throws Exception {
        HttpURLConnection c = post("/api/" + method, "application/json", json.getBytes(StandardCharsets.UTF_8), auth);
        JsonObject body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply is JSON twice over: the outer object's d member is a string that itself holds
        // JSON, so it is parsed a second time.
        return JsonParser.parseString(body.get("d").getAsString());
    }

    @Test
    public void contentsVersionsNameZipsThatDownloadWithTheirChecksum() throws Exception {
        // Here d is a JSON array rather than a string, so this call cannot go through api().
        HttpURLConnection c = post("/api/GetContentsVersion2", "application/json", "{\"mobile_app_cd\":\"SHOPIN\"}".getBytes(), null);
        JsonArray versions = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("d");
        JsonObject appInfo = versions.get(0).getAsJsonObject();
        assertEquals("ContentsAppInfo", appInfo.get("contents_nm").getAsString());

        HttpURLConnection zip = (HttpURLConnection) new URL(appInfo.get("contents_file_url").getAsString() + "?1_20250101").openConnection();
        byte[] data = zip.getInputStream().readAllBytes();
        StringBuilder md5 = new StringBuilder();
        // %02x gives two lowercase hex digits per byte and keeps leading zeros, for example 10
        // becomes 0a, so the 16-byte digest always yields 32 characters to compare with the
        // header.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) md5.append(String.format("%02x", b));
        assertEquals(zip.getHeaderField("File-CheckSum"), md5.toString());
        // A zip file starts with the bytes "PK", so a first byte of 'P' is a quick sign that the
        // body is the zip itself and not an error page.
        assertEquals('P', (char) data[0]);
    }

    @Test
    public void uploadIsStoredAndServedBack() throws Exception {
        byte[] file = "not really a video".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A hand-built multipart body with boundary b0: one part named attachFile whose headers
        // end at the blank line, then the raw bytes, then the closing boundary marked by the
        // trailing "--".
        body.write(("--b0\r\nContent-Disposition: form-data; name=\"attachFile\"; filename=\"clip.mp4\"\r\n"
                + "Content-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = post("/FileUpload/Upload.aspx?ext=video&folder=review", "multipart/form-data; boundary=b0", body.toByteArray(), null);
        String result = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(result, result.startsWith("result:OK,path:/uploads/"));
        assertTrue(result, result.contains(",vc_no:"));

        // The reply is comma-separated key:value pairs, and the second is the path. For example,
        // "result:OK,path:/uploads/u7.mp4,vc_no:3" gives "/uploads/u7.mp4", which is then fetched
        // relative to baseUrl.
        String path = result.split(",")[1].substring("path:".length());
        assertArrayEquals(file, new URL(server.baseUrl() + path).openStream().readAllBytes());
    }

    @Test
    public void wishesCartAndFollowsShowInLaterAnswers() throws Exception {
        // This key belongs to no catalogue member; the server still keeps state under a key it
        // does not know, so any string serves.
        String alice = "member-key-alice";
        for (String call : new String[]{"wish?gd_no=1000013", "cart?gd_no=1000013", "cart?gd_no=1000005"}) {
            // These calls pass the key as key_value in the query, not in the header; the counts
            // below show that both reach the same state.
            post("/web/api/" + call + "&key_value=" + alice, "text/plain", new byte[0], null).getInputStream().readAllBytes();
        }
        JsonObject counts = api("GetMyItemCount3", "{\"call_from\":\"QBOX\"}", alice).getAsJsonObject();
        // Two different goods in the cart give CartCount 2, and the single wish gives
        // WishListCount 1.
        assertEquals(2, counts.get("CartCount").getAsInt());
        assertEquals(1, counts.get("WishListCount").getAsInt());

        post("/livecast/SetMyFollower", "application/x-www-form-urlencoded",
                ("auth_key=" + alice + "&encrypt_seller_cust_no=9001&type=Y&room_no=R7001&svc_nation_cd=IN").getBytes(), null)
                .getInputStream().readAllBytes();
        // Sent with the same key after following seller 9001; the answer must show that follow as
        // type F, and a member count of 1 for this one join with flag Y.
        HttpURLConnection member = post("/livecast/SetLiveForumOnAirMember", "application/json",
                "{\"onair_no\":\"7001\",\"flag\":\"Y\"}".getBytes(), alice);
        JsonObject state = JsonParser.parseString(new String(member.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("F", state.get("follow_type").getAsString());
        assertEquals("1", state.get("curr_member_cnt").getAsString());
    }
}
