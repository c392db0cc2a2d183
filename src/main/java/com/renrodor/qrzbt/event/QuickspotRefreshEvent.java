package com.renrodor.qrzbt.event;

/**
 * 找不同关卡图片已刷新
 */
public class QuickspotRefreshEvent {
}
