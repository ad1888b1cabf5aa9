/*
 * Three load phases: in progress, finished, or failed.
 */
package cn.melsalin.adapter;

public enum LoadState {
   LOADING,
   LOAD_COMPLETED,
   LOAD_FAILED
}
