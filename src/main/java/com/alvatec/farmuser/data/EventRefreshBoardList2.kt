/*
 * Carries a board's integer id and its name together.
 */
package com.alvatec.farmuser.data

class EventRefreshBoardList2(val boardId: Int, val boardName: String)
