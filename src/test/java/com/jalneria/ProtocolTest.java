/*
 * Checks the client's protocol against the HallServer from AppTestBase. Each way of producing uidx
 * must give the same hex, which the server decrypts back to the id. A signed request passes, while
 * one altered after signing is refused.
 */
package com.jalneria;

import static org.junit.Assert.*;

import com.jalneria.download.Config;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.stub.HallServer;
import com.jalneria.webservice.JsonRequest;

import org.json.JSONObject;
import org.junit.Test;

public class ProtocolTest extends AppTestBase {
	@Test
	public void everyUidxFormGivesOneValueThatTheServerReads() throws Exception {
		String uidx = StringCodec.toHex(StringCodec.encrypt("10042"));
		assertEquals(uidx, StringCodec.encode(StringCodec.encrypt("10042")));
		// URL-decoding lowercase hex changes nothing, so decode and transform pass the encoded id
		// through.
		assertEquals(uidx, StringCodec.decode(StringCodec.encode("10042")));
		assertEquals(uidx, StringCodec.transform(StringCodec.encode("10042")));
		assertNotEquals(uidx, StringCodec.encode("10043"));
		assertEquals(10042, HallServer.decryptUid(uidx));
		assertNull(StringCodec.decodeResponse(null));
	}

	@Test
	public void aRequestWhoseTokenDoesNotMatchIsRefused() throws Exception {
		HallServer.User user = server.newUser(0);
		String url = Config.baseUrl + Config.userPath + Config.loginPath + "uidx=" + StringCodec.encode("" + user.id)
				+ "&productId=" + Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.platform;
		JsonRequest request = new JsonRequest(app(), null);
		JSONObject signed = new JSONObject(StringCodec.decodeResponse(request.getstartResult(RequestUtils.sign(url))));
		assertTrue(ResponseChecker.checkResponse(signed.get("errorcode").toString(), app()));
		// The token was computed over the old productId, so the server's check fails;
		// ResponseChecker shows error_token only for code 4.
		String forged = RequestUtils.sign(url).replace("productId=" + Config.productId, "productId=9");
		JSONObject refused = new JSONObject(StringCodec.decodeResponse(request.getstartResult(forged)));
		assertFalse(ResponseChecker.checkResponse(refused.get("errorcode").toString(), app()));
		assertEquals(app().getString(R.string.error_token), lastToast());
	}
}
