// Stand-in for the mini-game SDK: base of its game-data responses (no field is read here).
package com.cmcm.cmgame.gamedata.response;

public class GameDataResponse {
}
