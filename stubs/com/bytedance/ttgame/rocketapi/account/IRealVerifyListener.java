// Stand-in for the host game SDK (the program that loads this channel): the game's real-name verification listener.
package com.bytedance.ttgame.rocketapi.account;

public interface IRealVerifyListener {
    void onResponse(RealVerifyInfo info);
}
