// Stand-in for the host game SDK (the program that loads this channel): a real-name verification answer.
package com.bytedance.ttgame.rocketapi.account;

public class RealVerifyInfo {
    private boolean verify;

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }
}
