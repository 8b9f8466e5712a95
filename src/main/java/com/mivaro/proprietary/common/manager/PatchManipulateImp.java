/*
 * Supplies the hot-fix library with a single local patch and checks it before it is applied.
 * fetchPatchList builds one Patch whose files live under the configured cache path.
 * ensurePatchExist checks that the patch file is present. verifyPatch compares a salted MD5 of the
 * file with the digest in the global hot-fix record, then copies the file to its temp path. The
 * md5 given to the constructor is both the patch's md5 and the salt, and each method first lets a
 * loaded patch replace it through PatchProxy.
 */
package com.mivaro.proprietary.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * =======================================
 * 热更新, PatchManipulate
 * <p/>
 * ========================================
 */
public class PatchManipulateImp extends PatchManipulate {
    /**
     * While this is null the PatchProxy checks fall through to the code below; once a patch that
     * redirects this class is loaded, supported methods return the patch's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Digest passed in by the caller; it is set as the Patch md5 and also used as the salt,
     * forwards and reversed, in judgeJarFileAvailable.
     */
    private String md5;

    public PatchManipulateImp(String md5) {
        this.md5 = md5;
    }
    //获取补丁列表
    @Override
    public List<Patch> fetchPatchList(Context context) {
        // Method number 246 identifies this method to a loaded patch; if the patch supports it,
        // its list is returned unchanged.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 246, new Class[]{Context.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List<Patch>) patchProxyResult.result;
        }
        // The list always holds exactly one entry, describing a fixed local file rather than
        // anything fetched here.
        List<Patch> list = new ArrayList<>();
        Patch p = new Patch();
        p.setMd5(md5);
        // The local path holds the downloaded patch, and the temp path receives the copy made in
        // verifyPatch.
        p.setLocalPath(ProprietaryConfig.cachePath + File.separator + "patch");
        p.setTempPath(ProprietaryConfig.cachePath + File.separator + "patch_temp");
        // Names the class inside the patch that the library reads to learn which classes the patch
        // replaces.
        p.setPatchesInfoImplClassFullName("com.mivaro.proprietary.PatchesInfoImpl");
        list.add(p);
        return list;
    }

    //补丁校验
    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 247, new Class[]{Context.class, Patch.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        LogUtils.i("robust", "开始验证补丁");
        // The signature check runs first, and the copy happens only for a matching patch; each
        // outcome sends a hotfix statistics click event.
        if (judgeJarFileAvailable(patch)) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_native_modid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_verify_success));
            LogUtils.i("result", "补丁验证完成， 加载热更新补丁");
            try {
                // A failed copy counts as a verification failure, so the patch is rejected even
                // though its signature matched.
                copy(patch.getLocalPath(), patch.getTempPath());
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_native_modid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_verify_failure));
                return false;
            }
            LogUtils.i("result", "补丁拷贝完成");
            return true;
        } else {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_native_modid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_verify_failure));
            LogUtils.i("result", "签名校验失败");
            return false;
        }

    }

    /**
     * 进行签名校验
     * md5（盐值 + 补丁文件md5 + 颠倒顺序的盐值）与服务器返回的md5比较
     */
    private boolean judgeJarFileAvailable(Patch patch) {
        // Method number 248 lets a loaded patch supply the signature result.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{patch}, this, changeQuickRedirect, false, 248, new Class[]{Patch.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        LogUtils.i("robust", "开始校验签名");
        // MD5 of the patch file on disk; the method returns false if this is empty, or if the
        // global hot-fix record or its md5 is missing.
        String newMd5 = StringUtils.getMD5(new File(patch.getLocalPath()));
        if (!TextUtils.isEmpty(newMd5) && ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getMd5())) {
            // Example: with md5 "ab12" the reversed salt is "21ba", so the string hashed is "ab12"
            // + file MD5 + "21ba", and that result must equal the record's md5 exactly.
            String saltfront = new StringBuilder(md5).reverse().toString();
            String saltcheck = StringUtils.getMD5(md5 + newMd5 + saltfront);
            if (TextUtils.equals(saltcheck, ZSGlobleData.getInstance().mCurrentHotDto.getMd5())) {
                LogUtils.i("robust", "签名校验成功");
                return true;
            } else {
                LogUtils.i("robust", "签名校验失败");
                return false;
            }

        }
        return false;
    }

    //补丁是否存在
    @Override
    public boolean ensurePatchExist(Patch patch) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{patch}, this, changeQuickRedirect, false, 249, new Class[]{Patch.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // A null patch counts as absent instead of throwing.
        if (patch == null) {
            return false;
        }

        // Only existence is checked here; the content is checked later in verifyPatch.
        File file = new File(patch.getLocalPath());
        return file.exists();
    }

    /**
     * Copies one file byte for byte, creating the destination's parent directories first;
     * FileOutputStream overwrites any existing destination.
     */
    public void copy(String srcPath, String dstPath) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcPath, dstPath}, this, changeQuickRedirect, false, 250, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        File src = new File(srcPath);
        // A missing source throws an unchecked RuntimeException rather than an IOException;
        // verifyPatch catches Exception, so this still becomes a failure there.
        if (!src.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File dst = new File(dstPath);
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(src);
        // The nested finally blocks close the output before the input, and they close the input
        // even when opening the output throws.
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop; each pass writes only the
                // len bytes actually read into the 1024-byte buffer.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
