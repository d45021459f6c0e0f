// Stand-in for the host game SDK (the program that loads this channel): the game's switch-account callback.
package com.bytedance.ttgame.rocketapi.account;

public interface ISwitchCallback<T> {
}
