/*
 * Declares no members, so implementing it adds only the type itself.
 */
package cn.melsalin.adapter;

public interface ItemMarker {
}
