// Stand-in for the host game SDK (the program that loads this channel): the game's login callback.
package com.bytedance.ttgame.rocketapi.account;

public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
