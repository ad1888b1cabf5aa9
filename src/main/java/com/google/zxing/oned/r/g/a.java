/*
 * Writes a list of pairs into a sized `com.google.zxing.common.a`. For each value, bits 11 down to
 * 0 are read in order, and `l` is called at the running position for each set bit.
 */
package com.google.zxing.oned.r.g;

import java.util.List;

final class a {

  static com.google.zxing.common.a a(List<b> pairs) {
    // The size is 2×pairs−1 values, minus one when the last pair's `d()` is null, times 12. For
    // example, 3 pairs whose last `d()` is null give (6−1−1)×12 = 48 positions.
    int d = (pairs.size() << 1) - 1;
    if (pairs.get(pairs.size() - 1).d() == null) {
      d--;
    }
    com.google.zxing.common.a buffer = new com.google.zxing.common.a(d * 12);
    int pos = 0;
    // The first pair contributes only its `d()` value, and its `c()` is never read. Every later
    // pair contributes `c()`, then `d()` when that is not null, which matches the size computed
    // above.
    int firstValue = pairs.get(0).d().b();
    for (int i = 11; i >= 0; --i) {
      if ((firstValue & (1 << i)) != 0) {
        buffer.l(pos);
      }
      pos++;
    }
    for (int i = 1, size = pairs.size(); i < size; ++i) {
      b pair = pairs.get(i);
      int leftValue = pair.c().b();
      for (int j = 11; j >= 0; --j) {
        if ((leftValue & (1 << j)) != 0) {
          buffer.l(pos);
        }
        pos++;
      }
      if (pair.d() != null) {
        int rightValue = pair.d().b();
        for (int j = 11; j >= 0; --j) {
          if ((rightValue & (1 << j)) != 0) {
            buffer.l(pos);
          }
          pos++;
        }
      }
    }
    return buffer;
  }
}
