package jp.co.lanvelor.ces.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Collections;

import org.junit.Test;

public class JWTAuthTest {

	/**
	 * ServiceLoader経由で生成したJWTの内容を確認する。
	 */
	@Test
	public void generateJWT() {
		final DecodedJWT jwt = JWT.decode(JWTAuth.generateJWT("app1", "/keys/app1.pem"));
		assertEquals("none", jwt.getAlgorithm());
		assertEquals(JWTAuth.JWT_ISSUER, jwt.getIssuer());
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
}
