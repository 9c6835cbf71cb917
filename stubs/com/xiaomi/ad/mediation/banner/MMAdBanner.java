// Stand-in for Xiaomi's ad SDK: the banner loader, which the activity declares and never uses.
package com.xiaomi.ad.mediation.banner;

public class MMAdBanner {
}
