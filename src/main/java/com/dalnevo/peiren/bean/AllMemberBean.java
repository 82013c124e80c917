package com.dalnevo.peiren.bean;

/**
 * Answer of the chat nickname query (ApiService.queryHxNickName2); no screen reads its fields.
 */
public class AllMemberBean {
}
