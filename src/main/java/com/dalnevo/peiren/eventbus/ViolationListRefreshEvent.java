/*
 * Stateless class; an instance holds nothing beyond its own type.
 */
package com.dalnevo.peiren.eventbus;

public class ViolationListRefreshEvent {//学生违规反馈刷新列表信息
}
