// Stand-in for the EZVIZ UIKit camera SDK: the app key and access token the players use, and the camera cloud's cameras, those stored in the backend stand-in's seed-steward.json.
package com.ezvizuikit.open;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * No camera cloud can be reached here: the cameras it serves are the "cameras" of the backend
 * stand-in's seed-steward.json (beside the seed named by -Dbackend.seed), each ezopen URL under
 * the app key it belongs to.
 */
public class EZUIKit {

    static String sAppKey;
    static String sAccessToken;
    private static final Map<String, String> sCameras = new HashMap<>();

    static {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))
                .resolveSibling("seed-steward.json"))) {
            for (JsonElement camera : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("cameras")) {
                sCameras.put(camera.getAsJsonObject().get("ezopenUrl").getAsString(), camera.getAsJsonObject().get("appKey").getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void initWithAppKey(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setAccessToken(String accessToken) {
        sAccessToken = accessToken;
    }

    /** Why the current app key and token cannot play this URL, or null when they can. */
    static synchronized EZUIError check(String url) {
        if (sAppKey == null || sAppKey.isEmpty()) {
            return new EZUIError(EZUIError.UE_APPKEY);
        }
        if (sAccessToken == null || sAccessToken.isEmpty()) {
            return new EZUIError(EZUIError.UE_TOKEN);
        }
        if (url == null || !sAppKey.equals(sCameras.get(url))) {
            return new EZUIError(EZUIError.UE_NOT_FOUND);
        }
        return null;
    }
}
