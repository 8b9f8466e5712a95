/*
 * Static helpers over a map from group name to user lists, and over plain user lists, used by the
 * account-review screens. copyMapUserData gives a working copy of the map. localSearch,
 * getSelectedCategoryName and getSelectedUserEntityResp read a map without changing it, while
 * removeCache and removeAllCache edit the lists in place. Entries whose user code equals
 * USER_CODE_ALL stand for a whole group; searches and selection results leave them out. Absence is
 * reported as -1, null or an empty string rather than by throwing.
 */
package com.mivaro.proprietary.ui.more.review;

import android.text.TextUtils;

import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.model.more.UserGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号数据处理的工具类
 */
public class AccountDataUtil {

    /**
     * User code of the entry that stands for every user in a group. removeCache clears a whole
     * list when given this code, and localSearch and getSelectedUserEntityResp drop entries that
     * carry it.
     */
    public static final String USER_CODE_ALL = "-1";

    /**
     * Shallow copy: a new map and a new ArrayList per key, holding the same UserEntityResp
     * references. Adding or removing users in the copy leaves the caller's lists alone, but edits
     * to a user object show in both. A null value becomes an empty list, and a null or empty input
     * gives an empty map.
     */
    public static HashMap<String, List<UserEntityResp>> copyMapUserData(HashMap<String, List<UserEntityResp>> mapUserData) {
        HashMap<String, List<UserEntityResp>> cacheUserData = new HashMap<>();
        if(mapUserData == null || mapUserData.isEmpty()) {
            return cacheUserData;
        }
        for (Map.Entry<String, List<UserEntityResp>> entry : mapUserData.entrySet()) {
            List<UserEntityResp> userList = new ArrayList<>();
            if(entry.getValue() != null) {
                userList.addAll(entry.getValue());
            }
            cacheUserData.put(entry.getKey(), userList);
        }
        return cacheUserData;
    }

    /**
     * 得到所有的子账号，除了值是-1的“全部”
     */
    private static List<UserEntityResp> getUserEntityListExceptAll(List<UserEntityResp> userEntityRespList) {
        List<UserEntityResp> selectedUserList = new ArrayList<>();
        for (UserEntityResp userResp : userEntityRespList) {
            // Keeps the order of the remaining users; for example, codes [-1, 7, 9] give [7, 9].
            if(!USER_CODE_ALL.equals(userResp.getUserCode())) {
                selectedUserList.add(userResp);
            }
        }
        return selectedUserList;
    }

    /**
     * 用户查询出来的结果选中的用户
     */
    public static List<UserEntityResp> getSelectedUserEntityResp(Map<String, List<UserEntityResp>> selectedUserInfos) {
        // Returns null rather than an empty list when nothing is selected, so callers must check
        // for null.
        if(selectedUserInfos == null || selectedUserInfos.isEmpty()) {
            return null;
        }

        // Only the first non-empty list met during iteration is returned. A HashMap has no fixed
        // order, so the result is well defined only when at most one group holds users.
        for (Map.Entry<String, List<UserEntityResp>> entry : selectedUserInfos.entrySet()) {
            if(entry.getValue() != null && !entry.getValue().isEmpty()) {
                return getUserEntityListExceptAll(entry.getValue());
            }
        }
        return null;
    }

    /**
     * 得到分组名称在列表中的位置
     */
    public static int getIndexFromList(List<UserGroupBean> groupBeans, String groupName) {
        // -1 means not found, and it is also returned for a null or empty list or an empty name.
        if(groupBeans == null || groupBeans.isEmpty() || TextUtils.isEmpty(groupName)) {
            return -1;
        }

        for (int i = 0; i < groupBeans.size(); i++) {
            // Exact match on the group name, so with duplicate names the first index wins.
            if(TextUtils.equals(groupName, groupBeans.get(i).getCatagroupName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 在当前用户信息列表中，查找用户
     */
    public static List<UserEntityResp> localSearch(List<UserEntityResp> userEntityResps, String searchKeyword) {
        List<UserEntityResp> searchResult = new ArrayList<>();
        if(userEntityResps == null || userEntityResps.isEmpty()) {
            return searchResult;
        }
        for (UserEntityResp userResp : userEntityResps) {
            // Case-sensitive substring match on the user name. An empty keyword matches every user
            // except the USER_CODE_ALL entry. For example, the keyword "an" keeps "Zhang" and
            // "Wang" but not "Li".
            if (userResp.getUserName().contains(searchKeyword) && !TextUtils.equals(USER_CODE_ALL, userResp.getUserCode())) {
                searchResult.add(userResp);
            }
        }

        return searchResult;
    }

    /**
     * 在当前的缓存中，查找和搜索词相关联的用户
     */
    public static HashMap<String, List<UserEntityResp>> localSearch(String searchKeyword,
                                                                    HashMap<String, List<UserEntityResp>> mapUserData) {

        HashMap<String, List<UserEntityResp>> searchResults = new HashMap<>();

        if(mapUserData == null || mapUserData.isEmpty()) {
            return searchResults;
        }

        // 遍历所有用户信息，筛选出和keyword相关联的用户
        for (Map.Entry<String, List<UserEntityResp>> entry : mapUserData.entrySet()) {
            // Every key is kept even when its filtered list is empty, so the result has the same
            // groups as the input.
            List<UserEntityResp> userEntityResps = localSearch(entry.getValue(), searchKeyword);
            searchResults.put(entry.getKey(), userEntityResps);
        }

        return searchResults;
    }

    /**
     * 获得缓存中已选中的分组名称
     */
    public static String getSelectedCategoryName(HashMap<String, List<UserEntityResp>> mapUserData) {
        // The selected group is taken to be the first key that holds a non-empty list; "" is
        // returned when there is none.
        if(mapUserData != null) {
            // 已选择的分组名称
            for (Map.Entry<String, List<UserEntityResp>> entry : mapUserData.entrySet()) {
                if(entry.getValue() != null && !entry.getValue().isEmpty()) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    /**
     * 构建分组列表
     */
    public static List<UserGroupBean> buildGroupBeanList(Map<String, List<UserEntityResp>> userEntityResps) {
        List<UserGroupBean> userGroupBeans = new ArrayList<>();

        if(userEntityResps != null && !userEntityResps.isEmpty()) {
            for (Map.Entry<String, List<UserEntityResp>> entry : userEntityResps.entrySet()) {
                // Each bean is built from the map's own list object, in the map's iteration order.
                userGroupBeans.add(new UserGroupBean(entry.getKey(), entry.getValue()));
            }
        }

        return userGroupBeans;
    }

    /**
     * 根据用户编号找到已选择的用户信息
     */
    public static UserEntityResp getUserEntityResp(List<UserEntityResp> userEntityResps, String userCode) {
        UserEntityResp userEntityResp;
        // Linear scan by exact user code; returns the first match, or null when none matches.
        for (int i = 0; i < userEntityResps.size(); i++) {
            userEntityResp = userEntityResps.get(i);
            if(TextUtils.equals(userEntityResp.getUserCode(), userCode)) {
                return userEntityResp;
            }
        }
        return null;
    }

    /**
     * 得到userCode所在的位置信息
     */
    public static int getPosition(List<UserEntityResp> userEntityResps, String userCode) {
        // Index of the first user with this code, or -1. removeCache uses it to remove users by
        // position.
        for (int i = 0; i < userEntityResps.size(); i++) {
            if(TextUtils.equals(userEntityResps.get(i).getUserCode(), userCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从缓存中获得已选的用户信息
     */
    public static UserEntityResp getCacheSelectedUserEntity(
            HashMap<String, List<UserEntityResp>> allUserMap, String selectedCategoryName, String userCode) {
        // Looks only inside the named group. A missing or empty group, or an empty code, gives
        // null.
        if(allUserMap != null && !allUserMap.isEmpty()
                && allUserMap.get(selectedCategoryName) != null
                && !allUserMap.get(selectedCategoryName).isEmpty() && !TextUtils.isEmpty(userCode)) {
            return getUserEntityResp(allUserMap.get(selectedCategoryName), userCode);
        }
        return null;
    }

    /**
     * 移除所有缓存
     */
    public static void removeAllCache(HashMap<String, List<UserEntityResp>> allUserMap) {
        if(allUserMap != null && !allUserMap.isEmpty()) {
            for (Map.Entry<String, List<UserEntityResp>> entry : allUserMap.entrySet()) {
                // Each list is cleared before the map, so any other holder of the same list
                // objects also sees them empty.
                entry.getValue().clear();
            }
            allUserMap.clear();
        }
    }

    /**
     * 移除账号缓存.
     * selectedUserList所选的账号列表至少存在一个
     */
    public static void removeCache(HashMap<String, List<UserEntityResp>> allUserMap,
                        String selectedCategoryName, String selectedUsercode) {

        // Does nothing unless the named group exists and has users, and a code is given.
        if(allUserMap != null && !allUserMap.isEmpty()
                && allUserMap.get(selectedCategoryName) != null
                && !allUserMap.get(selectedCategoryName).isEmpty()
                && !TextUtils.isEmpty(selectedUsercode)) {

            List<UserEntityResp> selectedUserList = allUserMap.get(selectedCategoryName);
            // Deselecting the all entry drops the whole group's selection.
            if(USER_CODE_ALL.equals(selectedUsercode)){
                selectedUserList.clear();
            } else {
                // 移除该用户
                int position = getPosition(selectedUserList, selectedUsercode);
                if(position != -1 ) {
                    selectedUserList.remove(position);
                }
                // 移除“全部”
                position = getPosition(selectedUserList, AccountDataUtil.USER_CODE_ALL);
                if(position != -1) {
                    selectedUserList.remove(position);
                }
            }
        }
    }

    /**
     * 判断是否包含“全部”信息
     */
    public static boolean isContainAll(List<UserEntityResp> userEntityRespList) {
        if(userEntityRespList == null || userEntityRespList.isEmpty()) {
            return false;
        }
        for (UserEntityResp userResp : userEntityRespList) {
            // Compares user codes only and returns true at the first entry carrying USER_CODE_ALL.
            if(TextUtils.equals(userResp.getUserCode(), AccountDataUtil.USER_CODE_ALL)) {
               return true;
            }
        }
        return false;
    }
}
