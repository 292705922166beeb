// Stand-in for the NetEase IM SDK's InvocationFuture: what a service call hands back.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
