// Stand-in for the game-center SDK (its sign-in and billing service, not rebuilt): the player's exit confirmation.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
