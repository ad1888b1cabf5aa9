/*
 * Fluent builder shaped like the a builder in this package, but its com.bigkoo.pickerview.c.a
 * instance is created with argument 2, its constructor listener of type g goes into field b, and
 * a() returns an f.c. Each setter writes fields of that one shared instance and returns this for
 * chaining. Beyond the setters it shares with a, it accepts Calendar values, a parent ViewGroup,
 * six strings and a boolean array.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c;

import java.util.Calendar;

public class b {
   private com.bigkoo.pickerview.c.a a = new com.bigkoo.pickerview.c.a(2);

   public b(Context context, g listener) {
      com.bigkoo.pickerview.c.a options = this.a;
      options.P = context;
      options.b = listener;
   }

   public c a() {
      return new c(this.a);
   }

   public b k(int value) {
      this.a.T = value;
      return this;
   }

   public b b(boolean enabled) {
      this.a.i0 = enabled;
      return this;
   }

   public b i(boolean enabled) {
      this.a.h0 = enabled;
      return this;
   }

   /**
    * Sets a single Calendar, t, separate from the u and v pair set by j.
    */
   public b e(Calendar date) {
      this.a.t = date;
      return this;
   }

   public b f(ViewGroup parent) {
      this.a.N = parent;
      return this;
   }

   public b g(int value) {
      this.a.d0 = value;
      return this;
   }

   /**
    * Stores the six strings in order into fields A through F, so argument position alone decides
    * which field each one fills.
    */
   public b h(String first, String second, String third, String fourth, String fifth, String sixth) {
      com.bigkoo.pickerview.c.a options = this.a;
      options.A = first;
      options.B = second;
      options.C = third;
      options.D = fourth;
      options.E = fifth;
      options.F = sixth;
      return this;
   }

   /**
    * Stores start in u and end in v exactly as given, so the argument order decides which bound is
    * which.
    */
   public b j(Calendar start, Calendar end) {
      com.bigkoo.pickerview.c.a options = this.a;
      options.u = start;
      options.v = end;
      return this;
   }

   public b l(int value) {
      this.a.c0 = value;
      return this;
   }

   public b d(int value) {
      this.a.U = value;
      return this;
   }

   public b c(int value) {
      this.a.W = value;
      return this;
   }

   public b m(int value) {
      this.a.X = value;
      return this;
   }

   public b n(String text) {
      this.a.S = text;
      return this;
   }

   /**
    * Stores the caller's array reference in s, so later changes to that array stay visible through
    * the options.
    */
   public b o(boolean[] types) {
      this.a.s = types;
      return this;
   }
}
