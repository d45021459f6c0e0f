// Stand-in for the host game SDK (the program that loads this channel): the game's exit callback.
package com.bytedance.ttgame.rocketapi.account;

public interface IExitCallback {
    void onExit();
}
