/*
 * During attachBaseContext, looks for hotfix.apk in the external cache directory and copies it
 * into the code cache directory. It goes on only if the copy's signing certificates equal the
 * installed app's certificates. It then opens the copy with a DexClassLoader and uses reflection
 * on BaseDexClassLoader's pathList and its dexElements array. The patch's elements are placed in
 * front of those of the app's own class loader, so that loader searches the patch first.
 * copyToPrivate and isSignedLikeApp are gates in one condition, and if either fails the class
 * loader is left untouched.
 */
package com.evlero.app.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

public class HotFixApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        // The base context has to be attached first, because the directory, class loader and
        // package lookups below delegate to it.
        super.attachBaseContext(base);
        // 1.需要获取一个app运行期间，就已经存在的dex文件的classLoader
        ClassLoader baseClassLoader = getClassLoader();
        // 2.要加载的apk文件
        File source = new File(getExternalCacheDir() + "/hotfix.apk");
        // Loading from this private copy, not from the external file, means the file whose
        // signatures are checked is the same file that is later loaded.
        File local = new File(getCodeCacheDir(), "hotfix.apk");
        // The && order matters: the copy must exist before its signatures can be read. A missing
        // source, a failed copy or a signature mismatch skips patching entirely.
        if (source.exists() && copyToPrivate(source, local) && isSignedLikeApp(local)) {
            // The merged array is written back only as the last step, so a reflection failure part
            // way through leaves the base loader's elements unchanged.
            try {
                // 3.创建ClassLoader，传入4个参数
                DexClassLoader dexClassLoader = new DexClassLoader(local.getPath(),
                        getCodeCacheDir().getPath(), null, getClassLoader());
                // 4.获取BaseDexClassLoader的pathList的属性，进行合并
                Field field = BaseDexClassLoader.class.getDeclaredField("pathList");
                // 5.暴力反射
                field.setAccessible(true);
                // 6.获取dexClassLoader下的pathList
                Object dexPathList = field.get(dexClassLoader);
                // 7.获取dexPathList里面的dexElements属性
                Field field1 = dexPathList.getClass().getDeclaredField("dexElements");
                // 8.暴力反射
                field1.setAccessible(true);
                // 9.获取pathList + dexElements = element
                Object dexElements = field1.get(dexPathList);
                // 10.获取BaseClassLoader下的pathList
                Object pathList = field.get(baseClassLoader);
                // 11.获取PathList里面的dexElements属性
                Object elements = field1.get(pathList);
                // 12.合并数组
                int elementsLength = Array.getLength(elements);
                // Example: a base loader with 3 elements and a patch with 1 gives a 4-slot array,
                // with the patch element at index 0 and the base elements at 1 to 3.
                int dexElementsLength = Array.getLength(dexElements);
                // 13. new一个新的数组  两个dexElements的类型一样
                Object concatDexElements = Array.newInstance(dexElements.getClass().getComponentType(),
                        dexElementsLength + elementsLength);
                // 14.合并操作
                for (int i = 0; i < dexElementsLength; i++) {
                    // Patch elements fill the front. A class found in both resolves from the
                    // patch, and appending them instead would let the original class win.
                    Array.set(concatDexElements, i, Array.get(dexElements, i));
                }
                for (int i = 0; i < elementsLength; i++) {
                    // Base elements are shifted by dexElementsLength so they follow every patch
                    // element.
                    Array.set(concatDexElements, dexElementsLength + i, Array.get(elements, i));
                }
                // 15.设置给base的pathList的属性
                field1.set(pathList, concatDexElements);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                // Only the two reflection exceptions are caught; startup continues without the
                // patch.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces any existing destination with a byte copy of the source and marks it read-only. It
     * returns false if the old file cannot be deleted or any read or write fails, and in that case
     * the partial copy is deleted.
     */
    private boolean copyToPrivate(File from, File to) {
        if (to.exists() && !to.delete()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            // read may return fewer than 8192 bytes, so exactly n bytes are written on each pass;
            // -1 marks end of stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            to.delete();
            return false;
        }
        to.setReadOnly();
        return true;
    }

    /**
     * Returns true only when both the archive and the installed package report at least one
     * signature and the two sets are equal. Order and duplicates are ignored, but a subset is
     * rejected: {A} against {A, B} gives false.
     */
    private boolean isSignedLikeApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
        // also counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException ex) {
            // If the app's own package cannot be found there is nothing to compare against, so the
            // patch is rejected.
            return false;
        }
    }
}
