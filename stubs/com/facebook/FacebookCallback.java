// Stand-in for Facebook's result callback: success, cancel or error of a sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
