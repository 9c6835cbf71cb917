// Stand-in for Xiaomi's ad SDK: the error of a failed load, which no stand-in load gives.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
