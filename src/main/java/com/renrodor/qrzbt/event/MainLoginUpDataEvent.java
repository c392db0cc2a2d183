package com.renrodor.qrzbt.event;

/**
 * 首页登录状态刷新
 */
public class MainLoginUpDataEvent {
}
