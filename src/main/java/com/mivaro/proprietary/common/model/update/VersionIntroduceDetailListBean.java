/*
 * Holds a version-introduction response: a success flag plus a list of nested entries, each with
 * an id, version name, title, introduction text and two image URLs. Every member is a plain getter
 * or setter with no validation, so the list and any string stay null until set.
 */
package com.mivaro.proprietary.common.model.update;

import java.util.List;

public class VersionIntroduceDetailListBean {
    /**
     * A primitive boolean, so it reads false until setIsSuccess is called.
     */
    private boolean isSuccess;
    /**
     * The getter returns this same reference, so a caller that changes the returned list changes
     * this bean's contents.
     */
    private List< QueryVersionModularListBean > queryVersionModularList;

    public List< QueryVersionModularListBean > getQueryVersionModularList() {
        return queryVersionModularList;
    }

    public void setQueryVersionModularList( List< QueryVersionModularListBean > queryVersionModularList ) {
        this.queryVersionModularList = queryVersionModularList;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess( boolean isSuccess ) {
        this.isSuccess = isSuccess;
    }

    /**
     * Static nested class, so entries can be created without an enclosing
     * VersionIntroduceDetailListBean instance.
     */
    public static class QueryVersionModularListBean {
        private String  id;
        private String  versionName;
        private String  versionTitle;
        private String  versionIntroduce;
        /**
         * imageUrlLeft and imageUrlRight are independent strings; nothing here requires either to
         * be set or ties one to the other.
         */
        private String  imageUrlLeft;
        private String  imageUrlRight;

        public String getId() {
            return id;
        }

        public void setId( String id ) {
            this.id = id;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName( String versionName ) {
            this.versionName = versionName;
        }

        public String getVersionTitle() {
            return versionTitle;
        }

        public void setVersionTitle( String versionTitle ) {
            this.versionTitle = versionTitle;
        }

        public String getVersionIntroduce() {
            return versionIntroduce;
        }

        public void setVersionIntroduce( String versionIntroduce ) {
            this.versionIntroduce = versionIntroduce;
        }

        public String getImageUrlLeft() {
            return imageUrlLeft;
        }

        public void setImageUrlLeft( String imageUrlLeft ) {
            this.imageUrlLeft = imageUrlLeft;
        }

        public String getImageUrlRight() {
            return imageUrlRight;
        }

        public void setImageUrlRight( String imageUrlRight ) {
            this.imageUrlRight = imageUrlRight;
        }
    }
}
