package com.tornenor.bldld.constants;

/**
 * Holds the game id that SdkManager passes to the UC SDK at init.
 */
public class GameConstants {

    public static final int GAME_ID = 0;
}
