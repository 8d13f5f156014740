// Stand-in for Tencent's MMKV, whose native library cannot load on the JVM: only initialize(),
// which makes MMKV's root folder under the app's files and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
