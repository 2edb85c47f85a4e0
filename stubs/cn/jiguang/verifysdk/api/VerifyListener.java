/* Stand-in for JiGuang's JVerification SDK: the listener of a token or a sign-in result. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
