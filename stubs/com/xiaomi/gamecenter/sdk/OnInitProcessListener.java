// Stand-in for Xiaomi's game centre SDK: the listener that MiCommplatform answers.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> supportedFuncList, int result);

    void onMiSplashEnd();
}
