/*
 * Sends each request through get, which runs one blocking OkHttp call, checks its status and
 * parses the JSON body; the only value carried between calls is the page token from the first
 * search.
 */
package id.prinevik.android.youtubert.test;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server's own rules, which the app's tests reach only in part: keys, referers, paging tokens. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    @Rule public StandIn standIn = new StandIn();
    private final OkHttpClient client = new OkHttpClient();

    /**
     * headers holds name and value in turn; a status mismatch fails with the URL as its message.
     */
    private JsonObject get(int status, String url, String... headers) throws Exception {
        Request.Builder request = new Request.Builder().url("https://www.googleapis.com/youtube/v3/" + url);
        for (int i = 0; i < headers.length; i += 2) request.header(headers[i], headers[i + 1]);
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(url, status, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void keysAndPaging() throws Exception {
        String search = "search?part=snippet&type=channel&maxResults=10&q=MUSIC&key=AIzaStandIn-open-key-3";
        // Twelve channels in all: a full page of ten, then the last two.
        JsonObject first = get(200, search);
        assertEquals(10, first.getAsJsonArray("items").size());
        JsonObject last = get(200, search + "&pageToken=" + first.get("nextPageToken").getAsString());
        assertEquals(2, last.getAsJsonArray("items").size());
        assertEquals("p0", last.get("prevPageToken").getAsString());
        // An absent member reads as null, so the last page must omit nextPageToken.
        assertEquals(null, last.get("nextPageToken"));

        // No key gives 403, the placeholder key 400, and the referer key 403 until a Referer
        // header is sent; an expired bearer token gives 401.
        String stats = "channels?part=statistics&id=UCstandinChannel00000001";
        get(403, stats);
        get(400, stats + "&key=YOUR_GOOGLE_API_KEY");
        get(403, stats + "&key=AIzaStandIn-referer-key-1");
        get(200, stats + "&key=AIzaStandIn-referer-key-1", "Referer", "https://youtubert.example/");
        get(401, "channels?part=snippet&mine=true", "Authorization", "Bearer expired");
        assertEquals(null, get(200, "channels?part=snippet&id=UCnone&key=AIzaStandIn-open-key-4").get("items"));
    }
}
