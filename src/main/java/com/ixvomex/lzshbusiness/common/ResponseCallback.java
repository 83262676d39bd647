/*
 * Turns Retrofit's two outcomes into onSuccess and onError. Success requires HTTP 200 and a
 * BaseResponse body whose own code is also 200. Every other outcome calls onError. A non-401
 * failure also shows a toast, built from the server message, a generic text or the HTTP status. An
 * HTTP 401 stays silent.
 */
package com.ixvomex.lzshbusiness.common;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {


    private boolean showToast;

    public ResponseCallback() {
        this(true);
    }

    public ResponseCallback(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (200 == response.code()) {
            // Casts the body to BaseResponse, so T must be a BaseResponse type or this cast
            // throws.
            BaseResponse result = (BaseResponse) response.body();
            if (result != null) {
                if (result.getCode() == 200) {
                    onSuccess(call, response);
                } else {
                    ToastHelper.showLong(MyApplication.getInstance(), result.getMsg());
                    // A business-level error reaches onError with a null throwable and the full
                    // response.
                    onError(call, null, response);
                }
            } else {
                Toast.makeText(MyApplication.getInstance(), "获取数据失败", Toast.LENGTH_SHORT).show();
                onError(call, null, response);
            }
        } else if (401 != response.code()) {
            // 401 responses get no toast
            Toast.makeText(MyApplication.getInstance(), "请求失败" + response.code(), Toast.LENGTH_SHORT).show();
            onError(call, null, response);

        } else {
            // Silent 401, still reported through onError.
            onError(call, null, response);
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Toast.makeText(MyApplication.getInstance(), "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
        // A transport failure has no response, so onError gets the throwable and null.
        onError(call, t, null);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Exactly one of t and response is non-null: t for transport failures, response for HTTP or
     * business errors.
     */
    public abstract void onError(Call<T> call, Throwable t, Response<T> response);

}
