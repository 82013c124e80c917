/*
 * Stateless class; an instance holds nothing beyond its own type.
 */
package com.dalnevo.peiren.eventbus;

public class PublishTaskRefreshEvent {//在线学习发布任务成功刷新界面
}
