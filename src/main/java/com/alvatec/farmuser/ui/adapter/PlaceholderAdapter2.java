/*
 * Declares a final MultiSpanAdapter subclass that adds no members of its own.
 */
package com.alvatec.farmuser.ui.adapter;

import cn.melsalin.adapter.MultiSpanAdapter;
public final class PlaceholderAdapter2 extends MultiSpanAdapter {
}
