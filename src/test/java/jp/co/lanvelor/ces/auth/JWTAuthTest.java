/*
 * Tests JWTAuth.generateJWT by decoding its output with the auth0 JWT library and checking the
 * header and claims. One test checks the decoded fields for a single client, one checks that null
 * or empty arguments are refused, and one checks that concurrent calls each return their own
 * client's token.
 */
package jp.co.lanvelor.ces.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class JWTAuthTest {

	/**
	 * ServiceLoader経由で生成したJWTの内容を確認する。
	 */
	@Test
	public void generateJWT() {
		// JWT.decode only parses the token and checks no signature, so the claims can be read
		// directly.
		final DecodedJWT jwt = JWT.decode(JWTAuth.generateJWT("app1", "/keys/app1.pem"));
		assertEquals("none", jwt.getAlgorithm());
		assertEquals(JWTAuth.JWT_ISSUER, jwt.getIssuer());
		// The audience decodes as a list, so the client ID must be its sole entry.
		assertEquals(Collections.singletonList("app1"), jwt.getAudience());
		assertEquals("app1", jwt.getClaim("clientId").asString());
		assertEquals("/keys/app1.pem", jwt.getClaim("secretKeyFilePath").asString());
	}

	/**
	 * 未指定・空の引数は拒否される。
	 */
	@Test
	public void generateJWTRefusesMissingArguments() {
		assertThrows(IllegalArgumentException.class, () -> JWTAuth.generateJWT(null, "/keys/app1.pem"));
		assertThrows(IllegalArgumentException.class, () -> JWTAuth.generateJWT("", "/keys/app1.pem"));
		assertThrows(IllegalArgumentException.class, () -> JWTAuth.generateJWT("app1", null));
		assertThrows(IllegalArgumentException.class, () -> JWTAuth.generateJWT("app1", ""));
	}

	/**
	 * 複数スレッドから同時に生成しても、各JWTは呼び出したクライアントのものになる。
	 */
	@Test
	public void generateJWTFromManyThreads() throws Exception {
		final ExecutorService executor = Executors.newFixedThreadPool(8);
		final List<Future<?>> futures = new ArrayList<>();
		// With 2000 tasks on 8 threads, many calls overlap, and each task's distinct client ID
		// makes any mixed-up result show as a wrong audience.
		for (int i = 0; i < 2000; i++) {
			final String clientId = "app" + i;
			futures.add(executor.submit(() -> {
				final DecodedJWT jwt = JWT.decode(JWTAuth.generateJWT(clientId, "/keys/" + clientId + ".pem"));
				assertEquals(Collections.singletonList(clientId), jwt.getAudience());
			}));
		}
		// get rethrows a task's assertion failure inside an ExecutionException; without this loop,
		// failures in pool threads would not fail the test.
		for (final Future<?> future : futures) {
			future.get();
		}
		executor.shutdown();
	}
}
