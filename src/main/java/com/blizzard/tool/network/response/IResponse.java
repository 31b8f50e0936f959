package com.blizzard.tool.network.response;

/**
 * Callback of a network request: the response's data converted to {@code T}, or the failure's code and message.
 */
public interface IResponse<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
