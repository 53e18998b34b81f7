/*
 * Prints one HTTP header line: the header name, then a JWT built from both command-line arguments.
 */
import jp.co.lanvelor.ces.auth.JWTAuth;

/**
 * 例: JWTを生成し、HTTPヘッダの行として出力する。<br>
 * 引数: クライアントID 秘密鍵ファイルの位置
 */
public class Example {

	public static void main(final String[] args) {
		System.out.println(JWTAuth.HTTP_HEADER_NAME + ": " + JWTAuth.generateJWT(args[0], args[1]));
	}
}
