/*
 * Part of the stand-in backend (see StubServer): the answer to each action the app sends, worked
 * out from the device's and the account's state and from content.json.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class Actions {

    private final StubServer server;

    Actions(StubServer server) {
        this.server = server;
    }

    Object answer(StubServer.Device device, int action, Map<String, String> p, Map<String, byte[]> uploads)
            throws StubServer.Refusal {
        switch (action) {
            case 402: // version check
                return server.plain(server.section("version"));
            default:
                throw new StubServer.Refusal(1, "未知的接口: " + action);
        }
    }
}
