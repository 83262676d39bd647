/*
 * Feeds ResponseCallback hand-built Retrofit responses and failures directly, with a null Call and
 * no server, and records which of onSuccess or onError ran and with what throwable. Each test
 * covers one way a call can end. A body code of 200 gives success. Any other code gives an error
 * and a toast of the body's msg. A null body gives an error, and so does an HTTP error status,
 * whose toast ends in that status. A 401 gives an error with no toast. A network failure gives an
 * error carrying the cause, with a toast.
 */
package com.ixvomex.lzshbusiness.common;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    private String called = "";
    /**
     * Holds the throwable from the last onError, so networkFailureErrsWithTheCause can check that
     * the cause is passed through unchanged.
     */
    private Throwable error;

    private final ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
        @Override
        public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
            called = "success";
        }

        @Override
        public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            called = "error";
            error = t;
        }
    };

    private static BaseResponse<String> body(int code, String msg) {
        // msg is pasted in unescaped, so it must not hold quotes or backslashes; body(500, "wrong
        // verification code") parses {"code":500,"msg":"wrong verification code","data":"x"}.
        return new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":\"x\"}", BaseResponse.class);
    }

    private static Response<BaseResponse<String>> httpError(int status) {
        // Retrofit's Response.error throws IllegalArgumentException for a status below 400, so
        // only error statuses can be passed here.
        return Response.error(status, ResponseBody.create(MediaType.parse("text/plain"), ""));
    }

    @Test
    public void codeTwoHundredIsSuccess() {
        callback.onResponse(null, Response.success(body(200, "")));
        assertEquals("success", called);
    }

    @Test
    public void otherCodeToastsTheMessageAndErrs() {
        callback.onResponse(null, Response.success(body(500, "wrong verification code")));
        assertEquals("error", called);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyBodyErrs() {
        // The cast picks the Response.success(T) overload, giving an HTTP success whose body is
        // null.
        callback.onResponse(null, Response.success((BaseResponse<String>) null));
        assertEquals("error", called);
    }

    @Test
    public void httpErrorToastsItsStatusAndErrs() {
        callback.onResponse(null, httpError(500));
        assertEquals("error", called);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("500"));
    }

    @Test
    public void unauthorizedAfterTheReLoginErrsWithoutAToast() {
        callback.onResponse(null, httpError(401));
        assertEquals("error", called);
        // Robolectric clears toasts between tests, so a null here means this call showed no toast
        // at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void networkFailureErrsWithTheCause() {
        IOException cause = new IOException("refused");
        callback.onFailure(null, cause);
        assertEquals("error", called);
        assertSame(cause, error);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
