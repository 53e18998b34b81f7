/*
 * Stores a client id and key file path in config, which returns this instance, then builds in
 * generate a token with the fixed issuer, the client id as audience, and both values as claims, so
 * config must run first.
 */
package jp.co.lanvelor.ces.auth.impl;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import jp.co.lanvelor.ces.auth.JWTAuth;

public class DefaultJWTAuthImpl extends JWTAuth {

	private String clientId;
	private String secretKeyFilePath;

	@Override
	protected JWTAuth config(final String clientId, final String secretKeyFilePath) {
		// Rejects null or empty input before anything is stored, so a failed call leaves earlier
		// values in place.
		if(clientId == null || clientId.isEmpty()){
			throw new IllegalArgumentException("clientIdが指定されていません.");
		}

		if(secretKeyFilePath == null || secretKeyFilePath.isEmpty()){
			throw new IllegalArgumentException("secretKeyFilePathが指定されていません.");

		}

		this.clientId = clientId;
		this.secretKeyFilePath = secretKeyFilePath;
		return this;
	}

	@Override
	protected String generate() {
		final Algorithm algorithm = Algorithm.none();

		try {
			return JWT.create()
					//JWT生成者(固定値)
					.withIssuer(JWT_ISSUER)
					//JWT利用者(ClientIDの値を想定)
					.withAudience(clientId)
					//JWT発行実施日時
					.withIssuedAt(new SimpleDateFormat("yyyyMMddHHmmss").parse("20180102123456"))
					//属性:クライアントID
					.withClaim("clientId", clientId)
					//属性:クライアントの秘密鍵ファイルの位置
					.withClaim("secretKeyFilePath", secretKeyFilePath)
					.sign(algorithm);
		} catch (ParseException e) {
			// On a parse failure the stack trace is printed and the method falls through to return
			// null.
			e.printStackTrace();
		}
		
		return null;
	}
}
