// Stand-in for the host game SDK (the program that loads this channel): what the game sells; price is in fen.
package com.bytedance.ttgame.rocketapi.pay;

public class RocketPayInfo {
    public String productId;
    public String productName;
    public String productDesc;
    public int price;
    public String ext;
}
