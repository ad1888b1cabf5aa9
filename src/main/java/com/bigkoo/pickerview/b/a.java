/*
 * Fluent builder that records settings in one com.bigkoo.pickerview.c.a instance, created with
 * argument 1, and passes that instance to a new com.bigkoo.pickerview.f.b in a(). Each setter
 * writes one field of that shared instance, or two in the case of i, and returns this so that
 * calls chain.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.d.e_2;

public class a {
   private com.bigkoo.pickerview.c.a a = new com.bigkoo.pickerview.c.a(1);

   /**
    * Both arguments are mandatory for construction: the context goes into field P and the e_2
    * listener into field a.
    */
   public a(Context context, e_2 listener) {
      com.bigkoo.pickerview.c.a options = this.a;
      options.P = context;
      options.a = listener;
   }

   /**
    * Each call creates a new f.b from the same options instance, typed by the caller's T.
    */
   public <T> com.bigkoo.pickerview.f.b<T> a() {
      return new com.bigkoo.pickerview.f.b<>(this.a);
   }

   public a l(int value) {
      this.a.T = value;
      return this;
   }

   public a k(boolean enabled) {
      this.a.h0 = enabled;
      return this;
   }

   public a b(boolean enabled) {
      this.a.i0 = enabled;
      return this;
   }

   public a c(boolean enabled) {
      this.a.g0 = enabled;
      return this;
   }

   public a h(int value) {
      this.a.d0 = value;
      return this;
   }

   public a g(int value) {
      this.a.a0 = value;
      return this;
   }

   public a f(String text) {
      this.a.R_2 = text;
      return this;
   }

   /**
    * Sets two fields together, the value into M and the listener into e.
    */
   public a i(int value, com.bigkoo.pickerview.d.a listener) {
      com.bigkoo.pickerview.c.a options = this.a;
      options.M = value;
      options.e = listener;
      return this;
   }

   public a j(d listener) {
      this.a.d = listener;
      return this;
   }

   public a n(int value) {
      this.a.c0 = value;
      return this;
   }

   public a m(String text) {
      this.a.Q = text;
      return this;
   }

   public a e(int value) {
      this.a.U = value;
      return this;
   }

   public a d(int value) {
      this.a.W = value;
      return this;
   }

   public a o(int value) {
      this.a.X = value;
      return this;
   }

   public a p(String text) {
      this.a.S = text;
      return this;
   }
}
