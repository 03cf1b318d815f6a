/*
 * Stand-in for the WeChat open SDK, which no registry serves: the switch that decides how the
 * stand-in answers a sign-in request. Granted (ERR_OK) unless a test sets another answer.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SignInStandIn {
    private static volatile int answer = BaseResp.ErrCode.ERR_OK;

    private SignInStandIn() {
    }

    /** The errCode of the next sign-in answers, e.g. BaseResp.ErrCode.ERR_USER_CANCEL. */
    public static void setAnswer(int errCode) {
        answer = errCode;
    }

    public static int answer() {
        return answer;
    }
}
