// Stand-in for Xiaomi's game centre SDK: the listener that MiCommplatform answers.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int code);
}
