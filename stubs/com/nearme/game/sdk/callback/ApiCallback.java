// Stand-in for the game-center SDK (its sign-in and billing service, not rebuilt): the answer of one call.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
