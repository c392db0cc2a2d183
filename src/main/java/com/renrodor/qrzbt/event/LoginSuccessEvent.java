package com.renrodor.qrzbt.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
