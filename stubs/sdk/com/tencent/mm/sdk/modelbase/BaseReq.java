/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，请求不会被发出，支付一律视为未支付。
 * 发给微信的请求。
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; the WeChat SDK's BaseReq declares fields and methods.
 */
public abstract class BaseReq {
}
