// Stand-in for the mini-game SDK: the classify tabs of a response's "data" (no field is read here).
package com.cmcm.cmgame.gamedata.bean;

public class CmGameClassifyTabsInfo {
}
