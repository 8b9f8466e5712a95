// Stand-in for Meituan Robust's Patch (com.meituan.robust): where a hot-fix patch file lies, its md5
// and the class that lists what it patches.
package com.meituan.robust;

public class Patch {
    private String md5;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
