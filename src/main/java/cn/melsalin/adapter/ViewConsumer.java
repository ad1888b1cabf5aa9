/*
 * Generic single-method callback that receives a value of type T.
 */
package cn.melsalin.adapter;

public interface ViewConsumer<T> {
   void accept(T view);
}
