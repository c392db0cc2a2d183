// Stand-in for the mini-game SDK: the SDK info of a response's "data" (no field is read here).
package com.cmcm.cmgame.gamedata.bean;

public class CmGameSdkInfo {
}
