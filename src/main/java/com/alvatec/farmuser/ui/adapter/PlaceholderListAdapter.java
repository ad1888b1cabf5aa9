package com.alvatec.farmuser.ui.adapter;

import cn.melsalin.adapter.e_2;

/**
 * Declares no members of its own; all behaviour comes from e_2.
 */
public final class PlaceholderListAdapter extends e_2 {
}
