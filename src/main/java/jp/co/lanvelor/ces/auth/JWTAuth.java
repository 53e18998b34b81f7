/*
 * Produces JWTs through one implementation picked at class load by ServiceLoader; generateJWT
 * configures that shared instance with a client id and key file path, then calls generate on
 * whatever config returns.
 */
package jp.co.lanvelor.ces.auth;

import java.util.Iterator;
import java.util.ServiceLoader;

/***
 * JWTによる認証を行う。
 */
public abstract class JWTAuth {


	/**
	 * HTTPヘッダ名 <br>
	 * JWTがセットされているHTTPヘッダの名称
	 */
	public static final String HTTP_HEADER_NAME = "x-ces-jwt";

	/**
	 * アサーション生成者
	 */
	public static final String JWT_ISSUER = "ces";

	/**
	 * 既定の実装
	 */
	private static final JWTAuth INSTANCE;

	static{
		// Uses the first registered provider; with none, class loading fails.
		final ServiceLoader<JWTAuth> serviceLoader = ServiceLoader.load(JWTAuth.class);
		final Iterator<JWTAuth> iterator = serviceLoader.iterator();
		if (!iterator.hasNext()) {
			throw new NoClassDefFoundError("JWTAuth実装が見つかりません.");
		}

		INSTANCE = iterator.next();
	}

	/**
	 * コンストラクタ <br>
	 * 外部へは非公開
	 */
	protected JWTAuth() {}

	/**
	 * JWT生成処理
	 *
	 * @param clientId 認証を行うアプリケーションを識別する値
	 * @param secretKeyFilePath 認証を行うアプリケーションの秘密鍵の場所
	 * @return JWT
	 */
	public static synchronized String generateJWT(String clientId, String secretKeyFilePath) {
		// Synchronized since config and generate act on one shared instance and must not
		// interleave across threads.
		return INSTANCE.config(clientId, secretKeyFilePath).generate();
	}

	protected abstract JWTAuth config(String clientId, String secretKeyFilePath);

	protected abstract String generate();
}
