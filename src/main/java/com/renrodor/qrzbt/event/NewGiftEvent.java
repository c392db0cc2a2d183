package com.renrodor.qrzbt.event;

/**
 * 新人礼包已打开
 */
public class NewGiftEvent {
}
