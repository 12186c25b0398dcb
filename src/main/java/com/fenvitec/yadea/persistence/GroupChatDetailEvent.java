package com.fenvitec.yadea.persistence;

/**
 * Entity of table "GROUP_CHAT_DETAIL_EVENT".
 */
public class GroupChatDetailEvent extends KeyOnlyEntity {
}
