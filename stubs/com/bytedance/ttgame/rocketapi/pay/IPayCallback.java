// Stand-in for the host game SDK (the program that loads this channel): the game's pay callback.
package com.bytedance.ttgame.rocketapi.pay;

public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
