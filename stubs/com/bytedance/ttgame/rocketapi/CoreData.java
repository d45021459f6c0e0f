// Stand-in for the host game SDK (the program that loads this channel): data the host fills in before the channel runs.
package com.bytedance.ttgame.rocketapi;

public class CoreData {
    public String mainActivityName;
}
