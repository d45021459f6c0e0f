// Stand-in for the host game SDK (the program that loads this channel): a finished init.
package com.bytedance.ttgame.rocketapi.callback;

public class InitResult {
}
