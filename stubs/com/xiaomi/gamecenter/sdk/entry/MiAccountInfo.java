// Stand-in for Xiaomi's game centre SDK: the signed-in account, which the activity does not read.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
