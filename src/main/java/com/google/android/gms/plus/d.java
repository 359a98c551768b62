/*
 * Gathers static fields for the plus package: a key a, a builder b, and c made from both, plus two
 * r values and single lq, lr, ln and lo instances.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.r;
import com.google.android.gms.internal.ln;
import com.google.android.gms.internal.lo;
import com.google.android.gms.internal.lq;
import com.google.android.gms.internal.lr;

public final class d
{
  public static final i<com.google.android.gms.plus.internal.g> a = new i<>();
  static final h<com.google.android.gms.plus.internal.g, f> b = new e();
  /**
   * Static fields initialize in declaration order, so b and a are already set when c is built from
   * them.
   */
  public static final a<f> c = new a<>(com.google.android.gms.plus.d.b, com.google.android.gms.plus.d.a);
  public static final r d = new r("https://www.googleapis.com/auth/plus.login");
  public static final r e = new r("https://www.googleapis.com/auth/plus.me");
  public static final b f = new lq();
  public static final c g = new lr();
  public static final a_2 h = new ln();
  public static final g i = new lo();
}
